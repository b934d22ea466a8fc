/*
 * Binds video search results into a grid in which each cell shows the title, duration, preview
 * image, author and an icon. Tapping a cell hands the video's link to the hosting WatActivity
 * through launchPlayerView. setVideoResults replaces the list and triggers a rebind. On tablets
 * the count is padded up to full rows of four, and padding cells render invisible.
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
import fr.tf1.wat.datamodel.search.Result;
import fr.tf1.wat.utils.Constants;

import java.util.List;

public class SearchResultVideoGridAdapter extends BaseAdapter {
    
    static class VideosViewHolder {
        TextView txtLineOne;
        ObreRexImageView imageViewSync;
        ObreRexImageView imageIcon;
        TextView txtDuration;
        TextView txtAuthor;
    }
    
    private List<Result> list;
    private WatActivity ctx;
    
    private final LayoutInflater mLayoutInflater;
    
    public SearchResultVideoGridAdapter(WatActivity ctx) {
        mLayoutInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }
    
    public void setVideoResults(List<Result> videosResult) {
        this.list = videosResult;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideosViewHolder videoViewHolder;
        
        // Reuses a recycled view only when its tag is this adapter's holder type. A view carrying
        // another holder, or none, is replaced by a fresh inflate.
        if (convertView == null || !(convertView.getTag() instanceof VideosViewHolder)) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_search_video_item_list, parent, false);
            
            videoViewHolder = new VideosViewHolder();
            videoViewHolder.txtLineOne = (TextView) convertView.findViewById(R.id.textview);
            videoViewHolder.txtDuration = (TextView) convertView.findViewById(R.id.duration);
            videoViewHolder.txtAuthor = (TextView) convertView.findViewById(R.id.author);
            videoViewHolder.imageIcon = (ObreRexImageView) convertView.findViewById(R.id.imageIcon);
            videoViewHolder.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
            
            convertView.setTag(videoViewHolder);
        } else {
            videoViewHolder = (VideosViewHolder) convertView.getTag();
        }
        
        final Result item = getItem(position);
        
        if (item != null) {
            convertView.setVisibility(View.VISIBLE);
            
            videoViewHolder.txtLineOne
                    .setText(item == null || StringUtils.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            
            videoViewHolder.txtDuration.setText(Constants.getFormatedDuration((int) item.getDuration()));
            
            videoViewHolder.imageViewSync.loadView(item.getPreview_url(), R.drawable.placeholder);
            
            // The author and icon views can be null when the inflated layout lacks those ids, and
            // these guards skip them then.
            if (videoViewHolder.txtAuthor != null) {
                videoViewHolder.txtAuthor.setText(ctx.getString(R.string.by) + " " + item.getAuthor());
            }
            
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    ctx.launchPlayerView(item.getLink());
                }
            });
            
            if (videoViewHolder.imageIcon != null) {
                // The icon loads only when the item has a url. Otherwise an empty source is loaded
                // with the placeholder rather than skipping the call, so every bind issues a load
                // for this view.
                if (item.getUrl() != null) {
                    videoViewHolder.imageIcon.loadView(item.getIcon(), R.drawable.placeholder);
                } else {
                    videoViewHolder.imageIcon.loadView("", R.drawable.placeholder);
                }
            }
            
        } else {
            // Padding cells beyond the list are hidden to keep the grid aligned. The visible
            // branch above restores visibility on recycled cells.
            convertView.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
    
    @Override
    public int getCount() {
        int c = list == null ? 0 : list.size();
        // On tablets, pad the count to fill the last row of four
        if (ctx.getResources().getBoolean(R.bool.isTablet)) {
            // Rounds up to a multiple of four, e.g. 5 results become 8 cells, 8 stay 8 and 0 stays
            // 0.
            while (c % 4 != 0) {
                c++;
            }
        }
        return c;
    }
    
    @Override
    public Result getItem(int position) {
        // Null for any position at or past the list size, which is how padding cells are
        // recognized.
        return list == null || position >= list.size() ? null : list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
}
