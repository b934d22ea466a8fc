/*
 * Builds the views of an expandable menu from ParentItem groups holding ChildItem entries. Group 0
 * uses an empty header layout and group 2's children use a separate layout; getGroupType and
 * getChildType choose these so recycled views match their layout. setCurrentSelected records the
 * highlighted child and refreshes, and getChildView draws that child disabled in the heavy font.
 * Expanding or collapsing groups 1 and 3 is stored in shared preferences. Groups that are not
 * expandable, or have no name, are forced open whenever their header is drawn.
 */
package fr.tf1.wat.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.obrerex.text.StringUtils;
import fr.obrerex.widgets.FontTextView;
import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.menu.ChildItem;
import fr.tf1.wat.datamodel.menu.ParentItem;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<ParentItem> mlistData;
	/**
	 * The selection is group 0, child 0 until setCurrentSelected is called.
	 */
	private int mGroupPosition = 0;
	private int mChildPosition = 0;

	private final LayoutInflater mLayoutInflater;

	private static final int GROUP_TYPE_DEFAULT = 0;
	private static final int GROUP_TYPE_EMPTY = 1;
	private static final int GROUP_TYPE_COUNT = 2;

	private static final int CHILD_TYPE_DEFAULT = 0;
	private static final int CHILD_TYPE_POPULAIRE = 1;
	private static final int CHILD_TYPE_COUNT = GROUP_TYPE_COUNT;

	/**
	 * One holder serves both group and child rows, and each path fills only the fields its layout
	 * uses. A holder for group 0's empty layout has every field null.
	 */
	static class ViewHolder {
		TextView textViewGroupTitle;
		FontTextView textViewChildTitle;
		ImageView imageViewExpand;
		ImageView imageViewCollapse;
		ObreRexImageView imageViewIcon;
		ObreRexImageView imageIconRight;
		FontTextView lblListItemNotification;
	}

	public ExpandableListAdapter(Context context, List<ParentItem> listData) {
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mlistData = listData;
	}

	@Override
	public ChildItem getChild(int groupPosition, int childPosititon) {
		// Both positions must be in range, because each lookup is a plain List.get.
		return (ChildItem) mlistData.get(groupPosition).getChildItemList().get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildItem childItem = (ChildItem) getChild(groupPosition,
				childPosition);

		// Resource récupérée
		ViewHolder vh;

		// Pas de ressource
		if (convertView == null) {
			// Récup du layout
			if (getChildType(groupPosition, childPosition) == CHILD_TYPE_POPULAIRE)
				convertView = mLayoutInflater.inflate(
						R.layout.adapter_menu_list_populaire_item, null);
			else
				convertView = mLayoutInflater.inflate(
						R.layout.adapter_menu_list_item, null);

			// Génération du holder
			vh = new ViewHolder();

			// Gestion des variables
			vh.textViewChildTitle = (FontTextView) convertView
					.findViewById(R.id.lblListItem);
			// These two views may be missing from the inflated layout, so both are null-checked
			// before use.
			vh.lblListItemNotification = (FontTextView) convertView
					.findViewById(R.id.lblListItemNotification);
			vh.imageViewIcon = (ObreRexImageView) convertView
					.findViewById(R.id.imageIcon);
			vh.imageIconRight = (ObreRexImageView) convertView
					.findViewById(R.id.imageIconRight);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Affectation du sous-titre du menu
		vh.textViewChildTitle.setText(childItem.getName());

		// Affectation dynamique notification
		if (vh.lblListItemNotification != null) {
			// The badge appears only on the child whose name matches submenu_abonnements, ignoring
			// case, and only when the stored SHARED_NEW_SUBSCRIPTIONS count is above zero. A
			// stored 3 shows "3"; a stored 0 or a missing key hides it.
			if (mContext.getResources().getString(R.string.submenu_abonnements)
					.equalsIgnoreCase(childItem.getName())) {

				int notification = SharedPreferencesManager.getInstance()
						.getInteger(mContext, "SHARED_NEW_SUBSCRIPTIONS", 0);
				if (notification > 0) {
					vh.lblListItemNotification
							.setText(String.valueOf(notification));
					vh.lblListItemNotification.setVisibility(View.VISIBLE);
				} else
					vh.lblListItemNotification.setVisibility(View.GONE);
			} else
				vh.lblListItemNotification.setVisibility(View.GONE);
		}

		// Affectation de la couleur du sous-titre
		if (childItem.getColor() != -1)
			vh.textViewChildTitle.setTextColor(childItem.getColor());
		else
			vh.textViewChildTitle.setTextColor(mContext.getResources().getColor(
					R.color.menu_text_color));

		// Affichage de l'image si besoin
		if (!StringUtils.isNullOrEmpty(childItem.getIconUrl())) {
			// Visibility is set on both branches because the row may be recycled from a child that
			// had an icon.
			vh.imageViewIcon.loadView(childItem.getIconUrl(),
					R.drawable.placeholder);
			vh.imageViewIcon.setVisibility(View.VISIBLE);
		} else {
			vh.imageViewIcon.loadView(null, R.drawable.placeholder);
			vh.imageViewIcon.setVisibility(View.GONE);
		}

		// Affichage de l'image de droite si besoin
		if (vh.imageIconRight != null) {

			// A positive resource id shows the right icon and switches the title to the
			// helveticacd font; otherwise the icon is hidden and helvetica is used.
			if (childItem.getIconRessource() > 0) {
				vh.imageIconRight.loadView(childItem.getIconRessource(),
						R.drawable.placeholder, R.drawable.placeholder);
				vh.imageIconRight.setVisibility(View.VISIBLE);
				vh.textViewChildTitle.setCustomTypeface(mContext
						.getString(R.string.helveticacd_ttf));
			} else {
				vh.textViewChildTitle.setCustomTypeface(mContext
						.getString(R.string.helvetica_ttc));
				vh.imageIconRight.loadView(null, R.drawable.placeholder);
				vh.imageIconRight.setVisibility(View.GONE);
			}
		}

		// Mise en évidence de l'élément sélectionné
		if (mGroupPosition == groupPosition && mChildPosition == childPosition) {
			// The selected child is disabled and drawn in the heavy font; outside group 1, its
			// text also turns white, overriding the color set above. Every other row is re-enabled
			// and reset to the regular font, which recycled rows need.
			convertView.setEnabled(false);
			if (groupPosition != 1)
				vh.textViewChildTitle.setTextColor(mContext.getResources()
						.getColor(R.color.white));

			vh.textViewChildTitle.setCustomTypeface(mContext
					.getString(R.string.helveticahv_ttf));

		} else {
			vh.textViewChildTitle.setCustomTypeface(mContext
					.getString(R.string.helvetica_ttc));
			convertView.setEnabled(true);
		}

		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mlistData.get(groupPosition).getChildItemList().size();
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Must agree with the inflation choice in getChildView, since a convertView is only handed
		// back for the same type.
		return groupPosition == 2 ? CHILD_TYPE_POPULAIRE : CHILD_TYPE_DEFAULT;
	}

	@Override
	public int getChildTypeCount() {
		return CHILD_TYPE_COUNT;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mlistData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mlistData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {

		ParentItem parentItem = (ParentItem) getGroup(groupPosition);
		ViewHolder vh;
		if (convertView == null) {

			vh = new ViewHolder();

			// Group 0 inflates the empty layout and leaves the holder's views null.
			if (getGroupType(groupPosition) == GROUP_TYPE_EMPTY) {
				convertView = mLayoutInflater.inflate(
						R.layout.adapter_menu_list_group_empty, null);
			} else {
				convertView = mLayoutInflater.inflate(
						R.layout.adapter_menu_list_group, null);

				// Variables
				vh.textViewGroupTitle = (TextView) convertView
						.findViewById(R.id.lblListHeader);

				vh.imageViewExpand = (ImageView) (convertView
						.findViewById(R.id.list_expand));
				vh.imageViewCollapse = (ImageView) (convertView
						.findViewById(R.id.list_collapse));
			}

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// Because group 0's holder has no title or arrow views, this branch requires group 0's
		// item or its name to be null.
		if (parentItem != null && parentItem.getName() != null) {
			vh.textViewGroupTitle.setTypeface(null, Typeface.BOLD);
			vh.textViewGroupTitle.setText(parentItem.getName());

			// Non-expandable groups are expanded on every draw and show no arrow. Expandable
			// groups show the collapse arrow when open and the expand arrow when closed.
			if (!parentItem.isExpandable()) {

				// parent must be an ExpandableListView. expandGroup reports back through
				// onGroupExpanded, which stores preferences for groups 1 and 3.
				ExpandableListView mExpandableListView = (ExpandableListView) parent;

				mExpandableListView.expandGroup(groupPosition);
				vh.imageViewCollapse.setVisibility(View.GONE);
				vh.imageViewExpand.setVisibility(View.GONE);
			} else {
				if (isExpanded) {
					vh.imageViewCollapse.setVisibility(View.VISIBLE);
					vh.imageViewExpand.setVisibility(View.GONE);
				} else {
					vh.imageViewCollapse.setVisibility(View.GONE);
					vh.imageViewExpand.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Groups with no item or no name are likewise kept expanded.
			ExpandableListView mExpandableListView = (ExpandableListView) parent;
			mExpandableListView.expandGroup(groupPosition);

		}

		return convertView;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return groupPosition == 0 ? GROUP_TYPE_EMPTY : GROUP_TYPE_DEFAULT;
	}

	@Override
	public int getGroupTypeCount() {
		return GROUP_TYPE_COUNT;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		// Only group 1, under SHARED_IS_THEME_EXPANDED, and group 3, under
		// SHARED_IS_MENU_ABOUT_EXPANDED, have their state stored.
		switch (groupPosition) {
		case 1:
			SharedPreferencesManager.getInstance().saveBoolean(mContext,
					"SHARED_IS_THEME_EXPANDED", false);
			break;

		case 3:
			SharedPreferencesManager.getInstance().saveBoolean(mContext,
					"SHARED_IS_MENU_ABOUT_EXPANDED", false);
			break;
		default:
			break;
		}

	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		// Writes true to the same keys that onGroupCollapsed clears.
		switch (groupPosition) {
		case 1:
			SharedPreferencesManager.getInstance().saveBoolean(mContext,
					"SHARED_IS_THEME_EXPANDED", true);
			break;

		case 3:
			SharedPreferencesManager.getInstance().saveBoolean(mContext,
					"SHARED_IS_MENU_ABOUT_EXPANDED", true);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean hasStableIds() {
		// The ids declared stable are simply the positions returned by getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Set current selected item
	 * 
	 * @param groupPosition
	 * @param childPosition
	 */
	public void setCurrentSelected(int groupPosition, int childPosition) {
		// The refresh redraws visible children, so the old selection loses its highlight and the
		// new one gains it.
		mGroupPosition = groupPosition;
		mChildPosition = childPosition;
		notifyDataSetChanged();
	}

}
