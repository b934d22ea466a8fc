package tv.wat.playersdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is a Core class that aims to ease creation of adapter by assisting in insertion
 * and more importantly in managing the setup of different view types within the adapter.
 *
 * Each item is an AbstractDataWrapper that defines two methods:
 *
 * <br><br>The <tt>updateView</tt> method is used to display an element of the list.
 *
 * <br><br>The <tt>createNewView</tt> method may be used to create a graphical
 * representation for this element if a previously generated View cannot be reused.
 *
 */
public class DataWrapperAdapter extends BaseAdapter {

	private static final int DEFAULT_MAX_VIEW_TYPE_COUNT = 10;

	// -- Attributes
	
	private Context context;
	private List<AbstractDataWrapper> mItems;
	private HashMap<String, Integer> mTypes;
	private boolean mNotifyOnChange = true;
	private int mMaxViewTypeCount;
	
	// -- Maintains methods

    public void refactorItems(List<AbstractDataWrapper> items, int maxViewTypeCount) {
        // This empties the list held until now, unless items is that same list.
        if (items != mItems) {
            clear();
        }

        mItems = items;
        // The limit is raised while scanning so that addItem never throws during the rebuild.
        mMaxViewTypeCount = Integer.MAX_VALUE;
        mTypes = new HashMap<String, Integer>();

		for (AbstractDataWrapper item : mItems) {
			addItem(item);
		}

		// Compute exact view type count
		mMaxViewTypeCount = Math.max(1, Math.max(mTypes.size(), maxViewTypeCount));

		notifyDataSetChanged();
	}

	private void addItem(AbstractDataWrapper item) {
		if (item != null) {
			// Each wrapper supplies its own key, so the wrapper class decides which rows may share
			// recycled views.
			String typeKey = item.getTypeKey();
			Integer viewType = mTypes.get(typeKey);
			if (viewType == null) {
				// Ids follow first appearance: 0, 1, 2, ...
				viewType = new Integer(mTypes.size());
				if (viewType.intValue() >= mMaxViewTypeCount) {
					// Past the count fixed at setup, a new kind added through add or insert
					// throws.
					throw new RuntimeException("This ItemAdapter may handle only "+mMaxViewTypeCount+" different view types.");
				}
				mTypes.put(typeKey, viewType);
			}
		}
	}

	public int getActualViewTypeCount() {
		return mTypes.size();
	}

	public void add(AbstractDataWrapper item) {
		mItems.add(item);
		addItem(item);
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	public void insert(AbstractDataWrapper item, int index) {
		mItems.add(index, item);
		addItem(item);
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		mItems.clear();
		mTypes.clear();
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	// -- Implementation of ListAdapter Interface

	@Override
	public int getCount() {
		return (mItems == null) ? 0 : mItems.size();
	}
	
	@Override
	public Object getItem(int position) {
		if (mItems.size() == 0 || position < 0) {
            return null;
        }
        return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		AbstractDataWrapper item = (AbstractDataWrapper) getItem(position);
		// The value is unboxed, so a wrapper whose key was never registered throws
		// NullPointerException. -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE.
		return (item == null) ? -1 : mTypes.get(item.getTypeKey());
	}

	@Override
	public boolean isEnabled(int position) {
		AbstractDataWrapper item = (AbstractDataWrapper) getItem(position);
		return (item == null) ? false : item.isEnabled();
	}

	@Override
	public int getViewTypeCount() {
		return mMaxViewTypeCount;
	}

	@Override
	public View getView(int position, View cell, ViewGroup parent) {

		AbstractDataWrapper item = (AbstractDataWrapper) getItem(position);
		if (item != null) {
			if(cell == null) {
				// updateView returns nothing, so the same cell, recycled or new, is always
				// returned.
				cell = item.createNewView(context, parent);
			}
			item.updateView(context, cell, position);
		}
		return cell;
	}

	// -- Constructors

	public DataWrapperAdapter(Context context) {
		this(context, new ArrayList<AbstractDataWrapper>());
	}

	public DataWrapperAdapter(Context context, List<AbstractDataWrapper> items) {
		this(context, items, DEFAULT_MAX_VIEW_TYPE_COUNT);
	}

	public DataWrapperAdapter(Context context, List<AbstractDataWrapper> items, int maxViewTypeCount) {
		this.context = context;
        // This repeats the refactorItems scan without clear() or notifyDataSetChanged(), because
        // no observer can be registered yet. 3 kinds with the default of 10 gives 10.
        mItems = items;
        mTypes = new HashMap<String, Integer>();
        mMaxViewTypeCount = Integer.MAX_VALUE;

        for (AbstractDataWrapper item : mItems) {
            addItem(item);
        }

        // Compute exact view type count
        mMaxViewTypeCount = Math.max(1, Math.max(mTypes.size(), maxViewTypeCount));
	}

}
