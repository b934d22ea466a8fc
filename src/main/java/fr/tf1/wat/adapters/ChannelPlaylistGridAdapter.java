/*
 * Grid adapter for a channel's playlists. setPlaylistContent swaps in the list and refreshes the
 * grid. getCount pads the size on tablets to a multiple of three, and getView binds each playlist
 * into a recycled cell or hides padding cells. Tapping a bound cell asks the activity to open the
 * player with the playlist's link.
 */
package fr.tf1.wat.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.datamodel.channel.playlist.ChannelPlaylistsContent;

import java.text.MessageFormat;
import java.util.List;

public class ChannelPlaylistGridAdapter extends BaseAdapter {
	private List<ChannelPlaylistsContent> mList;

	private final LayoutInflater mLayoutInflater;
	private WatActivity mContext;

	public ChannelPlaylistGridAdapter(WatActivity context) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public void setPlaylistContent(List<ChannelPlaylistsContent> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChannelViewHolder vh;
		// A recycled view is reused only when its tag is a ChannelViewHolder; any other view is
		// replaced by a fresh inflation.
		if (view == null
				|| ((ChannelViewHolder) (view.getTag() instanceof ChannelViewHolder ? view
						.getTag() : null) == null)) {
			view = mLayoutInflater.inflate(R.layout.adapter_channel_playlist_item,
					parent, false);
			vh = new ChannelViewHolder();

			vh.txtLineOne = (TextView) view.findViewById(R.id.textview);
			vh.txtTitle = (TextView) view.findViewById(R.id.informationTitle);
			vh.txtVideos = (TextView) view.findViewById(R.id.informationVideos);
			vh.imageViewSync = (ObreRexImageView) view
					.findViewById(R.id.imageViewSync);
			view.setTag(vh);
		} else {

			vh = (ChannelViewHolder) view.getTag();
		}

		// Null for the padding positions past the end of the list that getCount adds on tablets.
		final ChannelPlaylistsContent item = getItem(position);

		if (item != null) {
			view.setVisibility(View.VISIBLE);
			// The line is built as HTML, with the title in bold after the localized prefix, then
			// rendered through Html.fromHtml.
			StringBuilder builderTitle = new StringBuilder(
					mContext.getString(R.string.channel_playlist));
			builderTitle.append(" ").append("<b>").append(item.getTitle())
					.append("</b>");

			if (vh.txtLineOne != null)
				vh.txtLineOne.setText(Html.fromHtml(builderTitle.toString()));
			if (vh.txtTitle != null)
				vh.txtTitle.setText(item.getTitle());
			if (vh.txtVideos != null) {
				String formattedNumber = MessageFormat.format(mContext
						.getResources().getString(R.string.channel_videos),
						item.getTotalVideos());
				vh.txtVideos.setText(formattedNumber);
			}
			// Tablets load the normal picture and phones the mobile one; with no pictures, an
			// empty URL is passed with the placeholder.
			if (item.getPictures() != null) {
				if (mContext.getResources().getBoolean(R.bool.isTablet))
					vh.imageViewSync.loadView(item.getPictures().getNormal(),
							R.drawable.placeholder);
				else {
					vh.imageViewSync.loadView(item.getPictures().getMobile(),
							R.drawable.placeholder);
				}

			} else
				vh.imageViewSync.loadView("", R.drawable.placeholder);

			// The listener is set on every bind, so a recycled cell opens the item it now shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mContext.launchPlayerView(item.getLink());
				}
			});

		} else {
			// INVISIBLE keeps the padding cell's space in the grid.
			view.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	@Override
	public int getCount() {
		// Example: seven playlists on a tablet give a count of 9, and positions 7 and 8 are drawn
		// as invisible cells.
		if (mList == null) {
			return 0;
		} else {
			int numberOfItem = mList.size();
			if (mContext.getResources().getBoolean(R.bool.isTablet)) {
				while (numberOfItem % 3 != 0)
					numberOfItem++;
			}
			return numberOfItem;
		}
	}

	@Override
	public ChannelPlaylistsContent getItem(int position) {
		return mList != null && position < mList.size() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ChannelViewHolder {
		TextView txtLineOne;
		TextView txtTitle;
		TextView txtVideos;
		ObreRexImageView imageViewSync;
	}

}
