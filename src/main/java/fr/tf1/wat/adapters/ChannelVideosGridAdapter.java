/*
 * Grid adapter for a channel's videos, built like the playlist grid. setVideoContents swaps in the
 * list and refreshes. getCount pads to a multiple of four on tablets, and getView binds the title,
 * formatted duration and picture, or hides padding cells. Tapping a cell asks the activity to open
 * the player with the video's link.
 */
package fr.tf1.wat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.datamodel.channel.ChannelContent;
import fr.tf1.wat.utils.Constants;

import java.util.List;

public class ChannelVideosGridAdapter extends BaseAdapter {

	private WatActivity ctx;
	private List<ChannelContent> list;
	private final LayoutInflater mLayoutInflater;

	public ChannelVideosGridAdapter(WatActivity context) {
		mLayoutInflater = LayoutInflater.from(context);
		this.ctx = context;
	}

	public void setVideoContents(List<ChannelContent> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VideosViewHolder vh;

		// Reuses a recycled view only if its tag is a VideosViewHolder; otherwise it inflates a
		// new cell.
		if (view == null
				|| ((VideosViewHolder) (view.getTag() instanceof VideosViewHolder ? view
						.getTag() : null) == null)) {
			view = mLayoutInflater.inflate(R.layout.adapter_channel_video,
					parent, false);
			vh = new VideosViewHolder();
			vh.txtLineOne = (TextView) view.findViewById(R.id.textview);
			vh.txtDuration = (TextView) view.findViewById(R.id.duration);
			vh.imageIcon = (ObreRexImageView) view.findViewById(R.id.imageIcon);
			vh.imageViewSync = (ObreRexImageView) view
					.findViewById(R.id.imageViewSync);

			view.setTag(vh);
		} else {
			vh = (VideosViewHolder) view.getTag();
		}
		final ChannelContent item = getItem(position);

		if (item != null) {
			view.setVisibility(View.VISIBLE);

			// A null or empty title is shown as an empty string.
			vh.txtLineOne
					.setText(item != null
							&& !StringUtils.isNullOrEmpty(item.getTitle()) ? item
							.getTitle() : "");
			vh.txtDuration.setText(Constants.getFormatedDuration((int) item
					.getDuration()));

			// Phones and tablets both use the normal picture here; with no pictures, an empty URL
			// is passed with the placeholder.
			if (item.getPictures() != null) {

				vh.imageViewSync.loadView(item.getPictures().getNormal(),
						R.drawable.placeholder);
			} else
				vh.imageViewSync.loadView("", R.drawable.placeholder);

			// The listener is rebound each time so a recycled cell launches its current video.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ctx.launchPlayerView(item.getLink());
				}
			});
		} else {
			// Padding positions keep their grid space but show nothing.
			view.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		} else {
			// Example: ten videos on a tablet give 12, and positions 10 and 11 get null from
			// getItem.
			int numberOfItem = list.size();
			if (ctx.getResources().getBoolean(R.bool.isTablet)) {
				while (numberOfItem % 4 != 0)
					numberOfItem++;
			}
			return numberOfItem;
		}
	}

	@Override
	public ChannelContent getItem(int position) {
		return list != null && position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class VideosViewHolder {
		TextView txtLineOne;
		TextView txtDuration;
		ObreRexImageView imageIcon;
		ObreRexImageView imageViewSync;
	}

}
