/*
 * Shows a logged-in user's subscribed channels in a grid adapter. The first row is a header, then
 * comes one cell per channel, and on tablets invisible padding cells fill out the last row.
 * getView picks a layout from the inherited view type, caches lookups in a ChannelViewHolder, then
 * passes the view to updateHeader, updateEmptyHeader or updateListItemContent. The header's
 * settings button calls updateDeletionState to switch a deletion mode on or off; in that mode a
 * channel click adds or removes it from a selection list the fragment reads through
 * getListOfSelectedChannel, and outside it a click opens the channel's playlist. Nothing appears
 * until setChannelResults is called, because getCount returns 0 while the list is null.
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
import fr.tf1.wat.datamodel.logged.Channel;
import fr.tf1.wat.fragments.LoggedSubscriptionsFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoggedChannelsSubscriptionAdapter extends AbstractSubcriptionAdapter {

	private List<Channel> mListOfChannel;
	/**
	 * Channels chosen while deletion mode is on; every updateDeletionState call empties it, and
	 * getListOfSelectedChannel hands out this same list rather than a copy.
	 */
	private List<Channel> mListOfSelectedItem;

	/**
	 * Read by the click listeners and during binding; a change shows on screen only after
	 * notifyDataSetChanged redraws the cells.
	 */
	private AtomicBoolean mIsDeletetionModeOn = new AtomicBoolean(false);

	/**
	 * Told of every deletion-mode change so it can update its delete button.
	 */
	private LoggedSubscriptionsFragment mFragment;

	public LoggedChannelsSubscriptionAdapter(WatActivity context, LoggedSubscriptionsFragment fragment) {
		mFragment = fragment;
		mListOfSelectedItem = new ArrayList<Channel>();
		initializeAdapter(context, NUMBER_ELEMENTS_IN_ROW.THREE_ELEMENTS);
	}

	@Override
	public int getCount() {
		int count = 0;
		// The header takes mIncrement cells, so count is channels plus mIncrement; e.g. with
		// mIncrement 3 and 5 channels count is 8, and a tablet pads it to 9, a position
		// getItemToDisplay maps to no channel.
		if (mListOfChannel == null) {
			count = 0;
		} else {
			// mIncrement : Cause header --> occupe an full line
			count = (mListOfChannel.size() + mIncrement);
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
		ChannelViewHolder vh;

		// A recycled view is reused whenever its tag is a ChannelViewHolder; otherwise a new view
		// is inflated for this position's type.
		if (convertView != null && convertView.getTag() instanceof ChannelViewHolder) {
			vh = (ChannelViewHolder) convertView.getTag();
		} else {
			// Types 0 and 2 share the header layout; any other type gets the channel cell layout.
			if (type == 0) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_logged_channel_item_header, parent, false);
			} else if (type == 2) {
				convertView = mLayoutInflater.inflate(R.layout.adapter_logged_channel_item_header, parent, false);
			}else {
				convertView = mLayoutInflater.inflate(R.layout.adapter_subscription_channel, parent, false);
			}

			// The same holder is built for every layout; findViewById returns null for ids a
			// layout lacks, so header holders carry null fields.
			vh = new ChannelViewHolder();
			vh.txtLineOne = (TextView) convertView.findViewById(R.id.textview);
			vh.channelClients = (TextView) convertView.findViewById(R.id.channelClients);
			vh.channelVideos = (TextView) convertView.findViewById(R.id.channelVideos);
			vh.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
			vh.deletion = convertView.findViewById(R.id.deleteLayout);
			vh.notifications = (TextView) convertView.findViewById(R.id.lblListItemNotification);

			convertView.setTag(vh);
		}
		
		if (type == 2) {
			updateEmptyHeader(position, convertView);
		} else if (type == 0) {
			updateHeader(position, convertView);
		} else {
			final Channel item = (Channel) getItem(position);
			if (item != null) {
				convertView.setVisibility(View.VISIBLE);
				updateListItemContent(convertView, vh, item);
			} else {
				// A position with no channel, such as a tablet padding cell, keeps its space in
				// the grid but is hidden.
				convertView.setVisibility(View.INVISIBLE);
			}
			manageItemMargin(position, convertView);
		}

		return convertView;
	}
	
	private void updateEmptyHeader (int position,  View convertView) {
        // we re initialize the content of the header
        final View settingsView = convertView.findViewById(R.id.paramsButton);
		if(settingsView != null) {
			// Only the empty-header cell at position mIncrement - 1, the last cell of the first
			// row, shows the settings button; other empty-header cells hide it, since recycled
			// views may still show it.
			if (position == mIncrement - 1) {
				settingsView.setVisibility(View.VISIBLE);
				settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                        updateDeletionState(!mIsDeletetionModeOn.get());
                    }
                });
			}else {
				settingsView.setVisibility(View.GONE);
			}
		}

        // Empty-header cells past the first row get the top header margin; cells in the first row
        // keep whatever padding the view already has.
        if (position > mIncrement) {
            convertView.setPadding(0, mTopHeaderMargin, 0, 0);
        }
	}

	private void updateHeader(int position,  View convertView) {
        TextView text = (TextView) convertView.findViewById(R.id.headerTitle);
        TextView textp2 = (TextView) convertView.findViewById(R.id.headerTitlep2);
        View settingsView = convertView.findViewById(R.id.paramsButton);

        // Only position 0 gets the title and the channel count; padding is reset to zero because a
        // recycled view may still carry mTopHeaderMargin.
        if (position == 0) {

            // We re-set the padding
            convertView.setPadding(0, 0, 0, 0);
            text.setText(mActivivty.getString(R.string.my_subcribing));

            int nb = 0;
            if (mListOfChannel != null) {
                nb = mListOfChannel.size();
            }
            // MessageFormat puts nb into the string's placeholder; nb is 0 when no list has been
            // set.
            textp2.setText(MessageFormat.format(mActivivty.getResources().getString(R.string.channel_subscribed), nb));
        }

        if(settingsView != null) {
			settingsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateDeletionState(!mIsDeletetionModeOn.get());
				}
			});
			// Tablets hide this button, so there the toggle is reachable only from the
			// empty-header cell at position mIncrement - 1.
			if (mActivivty.getResources().getBoolean(R.bool.isTablet) ) {
				settingsView.setVisibility(View.GONE);
			}else {
				settingsView.setVisibility(View.VISIBLE);
			}

		}
	}

	private void updateListItemContent(View convertView, ChannelViewHolder vh, final Channel item) {
		vh.txtLineOne.setText(item != null && !StringUtils.isNullOrEmpty(item.getTitle()) ? item.getTitle() : "");
		vh.channelVideos.setText(MessageFormat.format(mActivivty.getResources().getString(R.string.channel_videos),
				item.getTotalVideos()));
		vh.channelClients.setText(MessageFormat.format(
				mActivivty.getResources().getString(R.string.channel_subscribers), item.getTotalSubscribers()));
		vh.imageViewSync.loadView(item.getVignette(), R.drawable.placeholder);

		// The listener is set again on each bind so it captures the channel now shown in this
		// recycled view.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsDeletetionModeOn.get()) {

					// Membership depends on Channel.equals through contains and remove; the redraw
					// then swaps the checkbox image.
					if (mListOfSelectedItem.contains(item)) {
						mListOfSelectedItem.remove(item);
					} else {
						mListOfSelectedItem.add(item);
					}
					notifyDataSetChanged();

				} else {
					Intent myIntent = new Intent(mActivivty, ChannelPlaylistActivity_.class);
					myIntent.putExtra("EXTRA_RELATED_URL", item.getLink());
					mActivivty.startActivity(myIntent);
				}
			}
		});

		// The badge appears only for a positive count of new videos; zero hides it.
		if (item.getNotificationVideosChannel() > 0) {
			vh.notifications.setText(String.valueOf(item.getNotificationVideosChannel()));
			vh.notifications.setVisibility(View.VISIBLE);
		} else {
			vh.notifications.setVisibility(View.GONE);
		}

		// In deletion mode a selected channel shows button_remove and an unselected one
		// checkbox_empty_remove; outside the mode the whole overlay is hidden.
		if (vh.deletion != null) {
			if (mIsDeletetionModeOn.get()) {
				vh.deletion.setVisibility(View.VISIBLE);

				if (mListOfSelectedItem.contains(item)) {
					((ImageView) vh.deletion.findViewById(R.id.deleteImage)).setImageResource(R.drawable.button_remove);
				} else {
					((ImageView) vh.deletion.findViewById(R.id.deleteImage))
							.setImageResource(R.drawable.checkbox_empty_remove);
				}

			} else {
				vh.deletion.setVisibility(View.GONE);
			}

		}
	}

	public List<Channel> getListOfSelectedChannel() {
		return mListOfSelectedItem;
	}

	public void updateDeletionState(boolean state) {
		// The selection is cleared both when the mode turns on and when it turns off, so each
		// deletion session starts with nothing chosen.
		mListOfSelectedItem.clear();
		mIsDeletetionModeOn.set(state);
		mFragment.updateDeleteButton(mIsDeletetionModeOn.get());
		notifyDataSetChanged();
	}

	public Object getItemToDisplay(int position) {
		// Skips the header row: with mIncrement 3, position 3 gives index 0 and position 7 gives
		// index 4; from size + mIncrement onward it returns null.
		if (mListOfChannel != null && position > 0 && position < mListOfChannel.size() + mIncrement) {
			return mListOfChannel.get(position - mIncrement);
		} else {
			return null;
		}
	}

	@Override
	public Object getItemHeader(int position) {
		return null;
	}

	@Override
	public Object getItemHeaderEmpty(int position) {
		return null;
	}

	public void setChannelResults(ArrayList<Channel> listOfchannel) {
		this.mListOfChannel = listOfchannel;
        // Registers one header at position 0; the list is kept by reference.
        initializeHeaderIndex(new int[]{0});
	}

	/**
	 * Caches view lookups for each recycled view; of these fields only deletion is checked for
	 * null before use.
	 */
	static class ChannelViewHolder {
		TextView channelClients, channelVideos, notifications;
		TextView txtLineOne;
		ObreRexImageView imageViewSync;
		View deletion;
	}

}
