/*
 * Binds channel search results into a grid in which each cell shows a channel's title, thumbnail,
 * video and subscriber counts, and a subscribe toggle. The list arrives through setChannelContent.
 * getView reads each channel's subscription state from the shared UserManager at bind time and
 * picks the toggle icon or a progress bar from it. Tapping a cell opens the channel's playlist
 * screen, while tapping the toggle asks the UserManager to subscribe or unsubscribe and then
 * rebinds so the state is read again. On tablets the count is padded to whole rows of three, and
 * the padding cells stay invisible.
 */
package fr.tf1.wat.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.ChannelPlaylistActivity_;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.datamodel.search.ChannelsResult;
import fr.tf1.wat.utils.UserManager;

import java.text.MessageFormat;
import java.util.List;

public class SearchResultChannelGridAdapter extends BaseAdapter {
    
    static class ChannelViewHolder {
        TextView txtLineOne;
        ObreRexImageView imageViewSync;
        TextView channelClients;
        TextView channelVideos;
        ImageView channelSubscritionState;
        ProgressBar channelSubscritionProgress;
        View channelSubscrition;
    }
    
    private WatActivity ctx;
    /**
     * Shared source of subscription state. It is queried on every bind, so a cell reflects a
     * change only after a rebind.
     */
    private UserManager mUserManager;
    
    private List<ChannelsResult> list;
    
    private final LayoutInflater mLayoutInflater;
    
    public SearchResultChannelGridAdapter(final WatActivity context, UserManager userManager) {
        mUserManager = userManager;
        mLayoutInflater = LayoutInflater.from(context);
        ctx = context;
        
    }
    
    public void setChannelContent(List<ChannelsResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelViewHolder channelViewHolder;
        
        // A recycled view is reused only if its tag holds this adapter's holder. A null tag or a
        // different holder type forces a fresh inflate, so the cast below cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof ChannelViewHolder)) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_search_channel_item_list, parent, false);
            
            channelViewHolder = new ChannelViewHolder();
            channelViewHolder.txtLineOne = (TextView) convertView.findViewById(R.id.textview);
            channelViewHolder.channelClients = (TextView) convertView.findViewById(R.id.channelClients);
            channelViewHolder.channelVideos = (TextView) convertView.findViewById(R.id.channelVideos);
            channelViewHolder.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
            channelViewHolder.channelSubscritionState = (ImageView) convertView.findViewById(R.id.addImageView);
            channelViewHolder.channelSubscritionProgress = (ProgressBar) convertView
                    .findViewById(R.id.addImageViewProgress);
            channelViewHolder.channelSubscrition = convertView.findViewById(R.id.subscribeLayout);
            
            convertView.setTag(channelViewHolder);
        } else {
            channelViewHolder = (ChannelViewHolder) convertView.getTag();
        }
        
        final ChannelsResult item = getItem(position);
        
        // A null item marks a padding cell past the real list. It is made invisible rather than
        // removed so the grid keeps its column alignment, and this branch restores visibility
        // because cells are recycled.
        if (item != null) {
            convertView.setVisibility(View.VISIBLE);
            
            channelViewHolder.txtLineOne
                    .setText(item == null || StringUtils.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            // MessageFormat fills the localized pattern's placeholders with the count, so both the
            // wording and where the number appears come from the resources.
            channelViewHolder.channelVideos.setText(MessageFormat.format(ctx.getResources().getString(
                    R.string.channel_videos), item.getTotalVideos()));
            channelViewHolder.channelClients.setText(MessageFormat.format(ctx.getResources().getString(
                    R.string.channel_subscribers), item.getTotalSubscribers()));
            channelViewHolder.imageViewSync.loadView(item.getVignette(), R.drawable.placeholder);
            
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(ctx, ChannelPlaylistActivity_.class);
                    // The channel link goes to the playlist screen as the EXTRA_RELATED_URL extra.
                    // The item is final, so the listener uses the channel bound at this moment.
                    myIntent.putExtra("EXTRA_RELATED_URL", item.getLink());
                    ctx.startActivity(myIntent);
                }
            });
            
            // The state is captured once per bind. The toggle listener below acts on this captured
            // value, not on a fresh query.
            final UserManager.CHANNEL_STATE channelSubscribedState = mUserManager.isChannelSusbscribeByUser(item.getId());
            
            if (channelSubscribedState == UserManager.CHANNEL_STATE.SUBSCRIBED) {
                channelViewHolder.channelSubscritionState.setImageResource(R.drawable.button_remove);
                channelViewHolder.channelSubscritionProgress.setVisibility(View.GONE);
                channelViewHolder.channelSubscritionState.setVisibility(View.VISIBLE);
            } else if (channelSubscribedState == UserManager.CHANNEL_STATE.NOT_SUBSCRIBED) {
                channelViewHolder.channelSubscritionState.setImageResource(R.drawable.ic_button_plus);
                channelViewHolder.channelSubscritionProgress.setVisibility(View.GONE);
                channelViewHolder.channelSubscritionState.setVisibility(View.VISIBLE);
            } else {
                channelViewHolder.channelSubscritionProgress.setVisibility(View.VISIBLE);
                channelViewHolder.channelSubscritionState.setVisibility(View.GONE);
            }
            
            channelViewHolder.channelSubscrition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (channelSubscribedState == UserManager.CHANNEL_STATE.NOT_SUBSCRIBED) {
                        mUserManager.subscribeChannel(item.getId());
                    } else if (channelSubscribedState == UserManager.CHANNEL_STATE.SUBSCRIBED) {
                        // Unsubscribing takes an array of ids, so the single channel id is wrapped
                        // in a one-element array.
                        mUserManager.unSubscribeChannel(new int[] {item.getId()});
                    }
                    
                    // Rebinds right away so every cell re-reads its state from the UserManager and
                    // updates its icon or progress bar.
                    notifyDataSetChanged();
                }
            });
            
        } else {
            convertView.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
    
    @Override
    public int getCount() {
        int c = list == null ? 0 : list.size();
        // On tablets, pad the count to fill the last row of three
        if (ctx.getResources().getBoolean(R.bool.isTablet)) {
            // Rounds up to the next multiple of three, e.g. 7 results give 9 cells, and positions
            // 7 and 8 get a null item and render invisible. Zero results stay at zero.
            while (c % 3 != 0) {
                c++;
            }
        }
        return c;
    }
    
    @Override
    public ChannelsResult getItem(int position) {
        // Returns null for padding positions at or beyond the list size, which getView uses to
        // hide those cells.
        return list == null || position >= list.size() ? null : list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
}
