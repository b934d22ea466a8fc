/*
 * Shows channels to a user who is not logged in, in two sections, most followed then recommended,
 * each with a header row of mIncrement cells in a grid adapter. Each list setter recomputes the
 * header positions with calculateHeaderIndex and passes them to the inherited
 * initializeHeaderIndex. getCount and getItemToDisplay use the same layout, in which a null or
 * empty list drops its whole section. getView sets header titles by position and gives each
 * channel cell two actions: opening the channel's playlist, and subscribing through the
 * UserManager.
 */
package fr.tf1.wat.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.ChannelPlaylistActivity_;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.datamodel.notlogged.Channel;
import fr.tf1.wat.utils.UserManager;

import java.text.MessageFormat;
import java.util.List;

public class NotLoggedSubscriptionAdapter extends AbstractSubcriptionAdapter {

	private List<Channel> mListOfMostFollowed, mListOfRecommended;
	/**
	 * Takes the subscribe requests from the plus button on each channel cell.
	 */
	private UserManager mUserManager;

	public NotLoggedSubscriptionAdapter(WatActivity context, UserManager userManager) {
		mUserManager = userManager;
		initializeAdapter(context, NUMBER_ELEMENTS_IN_ROW.THREE_ELEMENTS);
	}

	public void setListOfMostFollowed(List<Channel> pListOfMostFollowed) {
		mListOfMostFollowed = pListOfMostFollowed;
		// Header positions move with the size of the most-followed list, so they are recomputed
		// here.
		initializeHeaderIndex( calculateHeaderIndex());
	}

	public void setListOfRecommand(List<Channel> pListOfRecommended) {
		mListOfRecommended = pListOfRecommended;
		// Also recomputed here, although the indexes depend only on the most-followed list.
		initializeHeaderIndex( calculateHeaderIndex());
	}

	public int [] calculateHeaderIndex () {
		// The first header is always at 0; the second comes after the most-followed section, e.g.
		// 5 channels with mIncrement 3 give {0, 8}; with no most-followed channels both entries
		// stay 0.
		int [] tab =  {0 ,0};
		if (mListOfMostFollowed != null && !mListOfMostFollowed.isEmpty()) { 
			tab [1] = mListOfMostFollowed.size() + mIncrement;
		}
		return tab;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ChannelViewHolder vh;

		// A non-null view is reused without checking its tag, which is cast straight to this
		// class's holder.
		if (convertView == null) {
			if (type == 0) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_not_logged_channel_item_header, parent, false);
			} else if (type == 2) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_not_logged_channel_item_header, parent, false);
			} else {
				convertView = mLayoutInflater.inflate(R.layout.adapter_not_logged_channel_item_list, parent, false);
			}
			vh = new ChannelViewHolder();
			vh.txtLineOne = (TextView) convertView.findViewById(R.id.textview);

			vh.channelClients = (TextView) convertView.findViewById(R.id.channelClients);
			vh.channelVideos = (TextView) convertView.findViewById(R.id.channelVideos);
			vh.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
			vh.subscribe = convertView.findViewById(R.id.addImage);
			vh.subscribeImageView = (ImageView) convertView.findViewById(R.id.addImageView);

			convertView.setTag(vh);
		} else {
			vh = (ChannelViewHolder) convertView.getTag();
		}


		if (type == 2) {
		
			if (position > mIncrement) {
				convertView.setPadding(0, mTopHeaderMargin, 0, 0);
			}
		} else if (type == 0) {
			TextView text = (TextView) convertView.findViewById(R.id.headerTitle);
			TextView textp2 = (TextView) convertView.findViewById(R.id.headerTitlep2);

			// Header cells past the first row get the recommended title and the top margin;
			// first-row headers get the most-followed title and zero padding.
			if (position > mIncrement) {

				convertView.setPadding(0, mTopHeaderMargin, 0, 0);
				// We re-set the padding
				text.setText(mActivivty.getString(R.string.subscriptions_header_channel_recommended));

				textp2.setText(mActivivty.getString(R.string.subscriptions_header_channel_recommendedp2));

			} else {

				// We re-set the padding
				convertView.setPadding(0, 0, 0, 0);
				text.setText(mActivivty.getString(R.string.subscriptions_header_channel_followed));

				textp2.setText(mActivivty.getString(R.string.subscriptions_header_channel_followedp2));

			}
		} else {
			final Channel item = (Channel) getItem(position);
			if (item != null) {
				convertView.setVisibility(View.VISIBLE);
				vh.txtLineOne.setText(item != null && !StringUtils.isNullOrEmpty(item.getTitle()) ? item.getTitle()
						: "");
				vh.channelVideos.setText(MessageFormat.format(mActivivty.getResources()
						.getString(R.string.channel_videos), item.getTotalVideos()));
				vh.channelClients.setText(MessageFormat.format(
						mActivivty.getResources().getString(R.string.channel_subscribers),
						item.getTotalSubscribers()));
				vh.imageViewSync.loadView(item.getVignette(), R.drawable.placeholder);

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The playlist opens only when the adapter still holds an activity.
						if (mActivivty != null) {
							Intent myIntent = new Intent(mActivivty, ChannelPlaylistActivity_.class);
							myIntent.putExtra("EXTRA_RELATED_URL", item.getLink());
							mActivivty.startActivity(myIntent);

						}
					}
				});

				// The plus icon is set again on every bind because the view may be recycled from
				// another channel; the button subscribes by the channel's id.
				vh.subscribeImageView.setImageResource(R.drawable.ic_button_plus);
				vh.subscribe.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mUserManager.subscribeChannel(item.getId());						
					}
				});

			} else {
				convertView.setVisibility(View.INVISIBLE);
			}
			manageItemMargin(position,  convertView);
		}

		return convertView;
	}

	@Override
	public int getCount() {

		int count = 0;

		// Each non-empty section adds its size plus one header row; e.g. 5 most followed and 2
		// recommended with mIncrement 3 give 8 + 5 = 13.
		if (mListOfMostFollowed != null && !mListOfMostFollowed.isEmpty()) {
			count = count + mListOfMostFollowed.size() + mIncrement;
		}

		if (mListOfRecommended != null && !mListOfRecommended.isEmpty()) {
			count = count + mListOfRecommended.size() + mIncrement;
		}

		// On tablets, pad the count so that the last row is full
		while (mActivivty.getResources().getBoolean(R.bool.isTablet) && count % 3 != 0) {
			count++;
		}

		return count;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Object getItemToDisplay(int position) {
		Object objectToReturn = null;

		// Positions 1 through size + mIncrement - 1 map into the most-followed list at position -
		// mIncrement.
		if (mListOfMostFollowed != null && position > 0 && position < mListOfMostFollowed.size() + mIncrement) {
			objectToReturn = mListOfMostFollowed.get(position - mIncrement);
		} else {

			// previousCount is the number of positions the most-followed section fills, header
			// included; e.g. 5 channels with mIncrement 3 give 8, so position 8 matches neither
			// range and returns null, position 11 maps to recommended index 0, and with 4
			// recommended the last one, index 3, sits at position 14.
			int previousCount = 0;
			if (mListOfMostFollowed != null && !mListOfMostFollowed.isEmpty()) {
				previousCount = mListOfMostFollowed.size() + mIncrement;
			}

			if (mListOfRecommended != null && position > previousCount
					&& position < mListOfRecommended.size() + previousCount + mIncrement) {
				objectToReturn = mListOfRecommended.get(position - mIncrement - previousCount);
			}
		}
		return objectToReturn;
	}

	@Override
	public Object getItemHeader(int position) {
		return null;
	}

	static class ChannelViewHolder {
		TextView channelClients, channelVideos;
		TextView txtLineOne;
		ObreRexImageView imageViewSync;
		ImageView subscribeImageView;
		View subscribe;
	}

	@Override
	public Object getItemHeaderEmpty(int position) {
		return null;
	}

}
