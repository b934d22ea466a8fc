package tv.wat.playersdk.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is a Core class that aims to ease creation of adapter by assisting in insertion
 * and more importantly in managing the setup of different view types within the adapter.
 *
 * A class that implements AbstractListAdapter must define two methods:
 *
 * <br><br>The <tt>updateView</tt> method is used to display an element of the list.
 *
 * <br><br>The <tt>createNewView</tt> method may be used to create a graphical
 * representation for this element if a previously generated View cannot be reused.
 *
 * @param <T> The type of elements handled by this ListAdapter, should be a base class of all items
 */
public abstract class AbstractListAdapter<T> extends BaseAdapter {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = AbstractListAdapter.class.getSimpleName();
	@SuppressWarnings("unused")
	private static final int LOG_LEVEL_LOCAL = Log.INFO;
	@SuppressWarnings("unused")
	private static final int LOG_LEVEL = Log.INFO;
	
	private static final int DEFAULT_MAX_VIEW_TYPE_COUNT = 10;

	/**
	 * Retrieve the ListAdapter of this onject, regardless it use a header
	 *
	 * @param adapterView the non null object using this adapter
	 * @return the adapter of this object
	 */
	@SuppressWarnings("unchecked")
	public static <T> AbstractListAdapter<T> getAdapter(AdapterView<?> adapterView) {

		// Lists with headers or footers wrap the adapter in a HeaderViewListAdapter, which is
		// unwrapped here. The cast is unchecked, so any other adapter type fails with
		// ClassCastException when the result is used.
		ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}

		return (AbstractListAdapter<T>) adapter;
	}

	// -- Attributes
	
	private List<T> mItems;
	private HashMap<String, Integer> mTypes;
	private boolean mNotifyOnChange = true;
	private int mMaxViewTypeCount;

	// -- Maintains methods

	public void setItems(List<T> items, int maxViewTypeCount) {
		// The caller's list is stored as it is, so add, insert and clear also change that list.
		mItems = items;
		mTypes = new HashMap<String, Integer>();
		// The limit is raised while scanning so that addItem never throws during a bulk set. The
		// real count is fixed just below.
		mMaxViewTypeCount = Integer.MAX_VALUE;

		for (T item : mItems) {
			addItem(item);
		}

		// Compute exact view type count
		mMaxViewTypeCount = Math.max(1, Math.max(mTypes.size(), maxViewTypeCount));

		// The count is now max(1, distinct keys, requested). With 3 keys and the default of 10 it
		// becomes 10; with 12 keys it becomes 12.
		notifyDataSetChanged();
	}

	public void setItems(List<T> items) {
		setItems(items, DEFAULT_MAX_VIEW_TYPE_COUNT);
	}

	/**
	 * Add an item to this ListAdapter
	 *
	 * @param item tha added item
	 */
	private void addItem(T item) {
		if (item != null) {
			String typeKey = getTypeKey(item);
			Integer viewType = mTypes.get(typeKey);
			if (viewType == null) {
				// Ids are handed out in order of first appearance (0, 1, 2, ...), which keeps them
				// within [0, getViewTypeCount()).
				viewType = new Integer(mTypes.size());
				// Once setItems has returned, the count is fixed, so add or insert of a kind
				// beyond it throws.
				if (viewType.intValue() >= mMaxViewTypeCount) {
					throw new RuntimeException("This ItemAdapter may handle only "+mMaxViewTypeCount+" different view types.");
				}
				mTypes.put(typeKey, viewType);
			}
		}
	}

	public int getActualViewTypeCount() {
		return mTypes.size();
	}

	public void add(T item) {
		mItems.add(item);
		addItem(item);
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	public void insert(T item, int index) {
		mItems.add(index, item);
		addItem(item);
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		mItems.clear();
		// Type ids restart from 0 while mMaxViewTypeCount keeps its value.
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
	public T getItem(int position)
	{
		// Returns null for an empty list or a negative position. A position at or past the size
		// still throws IndexOutOfBoundsException.
		return ((mItems.size() == 0) || (position < 0)) ? null : mItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		T item = getItem(position);
		// -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so null rows are never recycled.
		if (item == null)
			return -1;
		String typeKey = getTypeKey(item);
		// The value is unboxed, so an item whose key was never registered throws
		// NullPointerException.
		return mTypes.get(typeKey);
	}

	@Override
	public boolean isEnabled(int position) {
		T item = getItem(position);
		return (item == null) ? false : isEnabled(item);
	}

	@Override
	public int getViewTypeCount() {
		return mMaxViewTypeCount;
	}

	@Override
	public View getView(int position, View cell, ViewGroup parent)
	{
		T item = getItem(position);
		if (item != null) {
			// Recycled cells come only from the same view type, so updateView can assume the
			// layout that createNewView built. For a null item, cell is returned unchanged,
			// possibly null.
			if(cell == null) {
				cell = createNewView(item, parent, position);
			}
			cell = updateView(cell, item, parent, position);
		}
		return cell;
	}

	// -- Abstract methods

	protected abstract View createNewView(T item, ViewGroup parent, int position);
	protected abstract View updateView(View view, T item, ViewGroup parent, int position);
	
	// -- Overridable methods

	/**
	 * Specify how are identified the Views of this DataWrapper.
	 * Makes more sense to override getTypeKey to avoid usage of magic constants.
	 *
	 * @return the Unique identifier of this view type
	 */
	protected String getTypeKey(T item) {
		// By default all items of one class share a single view type.
		return item.getClass().getName();
	}

	/**
	 * Determine if this object is the view is enable or to disable?
	 *
	 * @return is this view enabled
	 */
	protected boolean isEnabled(T item) {
		return true;
	}

	// -- Constructors

	public AbstractListAdapter() {
		this(new ArrayList<T>());
	}

	public AbstractListAdapter(List<T> items)
	{
		this(items, DEFAULT_MAX_VIEW_TYPE_COUNT);
	}

	public AbstractListAdapter(List<T> items, int maxViewTypeCount)
	{
		// setItems calls getTypeKey here, before the subclass's fields are initialized, so
		// overrides must not depend on them.
		setItems(items, maxViewTypeCount);
	}

}
