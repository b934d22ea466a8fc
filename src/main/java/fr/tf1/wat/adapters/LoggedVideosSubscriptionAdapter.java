/*
 * Shows a logged-in user's subscription videos in a grid adapter: one header row of mIncrement
 * cells at position 0, then one cell per video, and on tablets invisible padding cells up to a
 * full row. setVideoResults stores the list and registers the single header index. getCount and
 * getItemToDisplay then work out positions from mHeaderIndex and mIncrement. getView picks a
 * layout from the inherited view type, binds header text or video data, and makes a video click
 * start the player with that video's link.
 */
package fr.tf1.wat.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.datamodel.logged.Video;
import fr.tf1.wat.utils.Constants;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LoggedVideosSubscriptionAdapter extends AbstractSubcriptionAdapter {

	/**
	 * Stays null until setVideoResults is called, and getCount returns 0 until then.
	 */
	private List<Video> mListOfVideos;

	public LoggedVideosSubscriptionAdapter(WatActivity context) {
		initializeAdapter(context, NUMBER_ELEMENTS_IN_ROW.FOUR_ELEMENTS);
	}

	@Override
	public int getCount() {
		// Each entry in mHeaderIndex adds a header row of mIncrement cells; e.g. with mIncrement 4
		// and 10 videos count is 14, which a tablet pads to 16.
		int count = 0;

		if (mListOfVideos == null) {
			count = 0;
		} else {
			// mIncrement : Cause header --> occupe an full line
			count = (mListOfVideos.size()) + (mIncrement * mHeaderIndex.length);
			// On tablets, pad the count so that the last row is full
			while (mActivivty.getResources().getBoolean(R.bool.isTablet) && count % mIncrement != 0) {
				count++;
			}
		}
		return count;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final int type = getItemViewType(position);
		VideosViewHolder vh;

		// A view is reused only when its tag is a VideosViewHolder; otherwise one is inflated for
		// the position's type.
		if (convertView != null && convertView.getTag() instanceof VideosViewHolder) {
			vh = (VideosViewHolder) convertView.getTag();
		} else {
			// Type 0 uses the logged header layout, type 2 the not-logged header layout, and any
			// other type the video cell.
			if (type == 0) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_logged_channel_item_header, parent, false);
			} else if (type == 2) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_not_logged_channel_item_header, parent, false);
			} else {
				convertView = mLayoutInflater.inflate(R.layout.adapter_subscription_video, parent, false);
			}
			vh = new VideosViewHolder();
			vh.txtLineOne = (TextView) convertView.findViewById(R.id.textview);
			vh.txtDuration = (TextView) convertView.findViewById(R.id.duration);
			vh.txtAuthor = (TextView) convertView.findViewById(R.id.author);
			vh.imageIcon = (ObreRexImageView) convertView.findViewById(R.id.imageIcon);
			vh.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
			convertView.setTag(vh);
		}

		if (type == 2) {
			if (position > mIncrement) {
				convertView.setPadding(0, mTopHeaderMargin, 0, 0);
			}
		} else if (type == 0) {
			TextView text = (TextView) convertView.findViewById(R.id.headerTitle);
			TextView textp2 = (TextView) convertView.findViewById(R.id.headerTitlep2);

			// Header cells up to position mIncrement get the title, the video count and zero
			// padding, which clears a top margin left on a recycled view; mListOfVideos cannot be
			// null here because getCount is 0 without it.
			if (position <= mIncrement) {

				// We re-set the padding
				convertView.setPadding(0, 0, 0, 0);

				text.setText(mActivivty.getString(R.string.today));

				textp2.setText(MessageFormat.format(mActivivty.getResources().getString(R.string.video_subscribed),
						mListOfVideos.size()));

			}
		} else {
			final Video item = (Video) getItem(position);
			if (item != null) {
				convertView.setVisibility(View.VISIBLE);
				vh.txtLineOne.setText(item != null && !StringUtils.isNullOrEmpty(item.getTitle()) ? item.getTitle()
						: "");
				vh.txtDuration.setText(Constants.getFormatedDuration((int) item.getDuration()));

				if (vh.txtAuthor != null) {
					vh.txtAuthor.setText(mActivivty.getString(R.string.by) + " " + item.getAuthor());
				}

				// When the picture set or the channel vignette is missing, loadView is still
				// called, with an empty path and the placeholder, so the image is rebound on every
				// pass.
				if (item.getPictures() != null) {
					vh.imageViewSync.loadView(item.getPictures().getNormal(), R.drawable.placeholder);
				} else {
					vh.imageViewSync.loadView("", R.drawable.placeholder);
				}

				if (vh.imageIcon != null) {
					if (item.getChannelVignette() != null) {
						vh.imageIcon.loadView(item.getChannelVignette(), R.drawable.placeholder);
					} else {
						vh.imageIcon.loadView("", R.drawable.placeholder);
					}
				}

				// The listener is set again on each bind so it captures this position's video.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mActivivty.launchPlayerView(item.getLink());
					}
				});

			} else {
				// Positions with no video, such as tablet padding cells, keep their space but are
				// hidden.
				convertView.setVisibility(View.INVISIBLE);
			}

			manageItemMargin(position, convertView);
		}
		return convertView;
	}

	public Object getItemToDisplay(int position) {
		int nbHeader = 0;
		// Each header index below position moves it back by one header row; e.g. with the header
		// at 0 and mIncrement 4, position 4 becomes index 0 and position 13 index 9, while with 10
		// videos position 14 becomes 10 and returns null.
		for (int index : mHeaderIndex) {
			if (position > index) {
				nbHeader++;
			}
		}

		position = position - (mIncrement * nbHeader);

		if (mListOfVideos != null && position >= 0 && position < mListOfVideos.size()) {
			return mListOfVideos.get(position);
		} else {
			return null;
		}
	}

	@Override
	public Object getItemHeader(int position) {
		return null;
	}

	public void setVideoResults(ArrayList<Video> listOfVideo) {
		this.mListOfVideos = listOfVideo;
		initializeHeaderIndex(new int[]{0});
	}

	static class VideosViewHolder {
		/**
		 * These private fields are still readable by the enclosing adapter, as Java allows for
		 * nested classes.
		 */
		private TextView txtLineOne, txtAuthor, txtDuration;
		private ObreRexImageView imageViewSync, imageIcon;
	}

	@Override
	public Object getItemHeaderEmpty(int position) {
		return null;
	}
}
