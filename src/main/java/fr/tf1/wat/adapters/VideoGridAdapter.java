/*
 * Binds theme content into the video grid shown by a VideoGridFragment. Each cell shows a picture,
 * a channel icon and name, and one of two captions: a plain video title with its duration, or, for
 * any non-video type, a centered selection caption with the title in bold. Clicks go to the
 * fragment with the item's theme content id and link, so navigation is handled there.
 * updateContent swaps the list and rebinds. On tablets the count is padded to whole rows of three,
 * and the padding cells are invisible.
 */
package fr.tf1.wat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.theme.Content;
import fr.tf1.wat.fragments.VideoGridFragment;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.widgets.WatSlopeButton;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    
    static class ViewHolder {
        TextView txtLineOne;
        ObreRexImageView imageViewSync;
        ObreRexImageView channelImageViewSync;
        WatSlopeButton watMenuButton;
        TextView txtDuration;
        TextView txtAuthor;
    }
    
    /**
     * Receives item clicks through performOnItemClick.
     */
    private VideoGridFragment mFragment;
    
    private List<Content> mList;
    
    private final LayoutInflater mLayoutInflater;
    
    private int mLastPosition = -1;
    
    private Context mContext;
    
    public VideoGridAdapter(Context context, VideoGridFragment fragment) {
        mFragment = fragment;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }
    
    public void updateContent(List<Content> list) {
        mList = list;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        
        // A null convertView is the only case that inflates. Otherwise the holder from the tag is
        // reused.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_video_grid_item_list, parent, false);
            
            vh = new ViewHolder();
            vh.txtLineOne = (TextView) convertView.findViewById(R.id.textview);
            vh.txtDuration = (TextView) convertView.findViewById(R.id.duration);
            vh.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
            vh.channelImageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageIcon);
            vh.txtAuthor = (TextView) convertView.findViewById(R.id.author);
            
            // The menu button's slope and color do not depend on the item, so they are set once
            // per inflated view and recycled views keep them.
            vh.watMenuButton = (WatSlopeButton) convertView.findViewById(R.id.watMenuButton);
            vh.watMenuButton.setSlope(.55f);
            vh.watMenuButton.changeColor(Color.RED, 0, false);
            
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        
        final Content item = getItem(position);
        
        if (item != null) {
            convertView.setVisibility(View.VISIBLE);
            
            String textToDisplay = "";
            
            // Any type other than "video" (compared case-insensitively), including a null type,
            // gets the selection style. Each branch sets gravity and duration visibility
            // explicitly because a recycled cell may have been styled by the other branch.
            if (!"video".equalsIgnoreCase(item.getType())) {
                vh.txtLineOne.setGravity(Gravity.CENTER);
                // The caption is HTML: the localized prefix followed by the title wrapped in b
                // tags. An empty title gives an empty caption with no prefix.
                textToDisplay = item == null || StringUtils.isNullOrEmpty(item.getTitle()) ? ""
                        : mContext.getString(R.string.video_grid_item_selection) + " <b>" + item.getTitle() + "</b>";
                vh.txtDuration.setVisibility(View.GONE);
            } else {
                textToDisplay = item == null || StringUtils.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle();
                vh.txtLineOne.setGravity(Gravity.LEFT);
                vh.txtDuration.setText(Constants.getFormatedDuration((int) item.getDuree()));
                vh.txtDuration.setVisibility(View.VISIBLE);
            }
            
            // Both branches go through Html.fromHtml so the bold markup renders, and plain titles
            // are parsed the same way.
            vh.txtLineOne.setText(Html.fromHtml(textToDisplay));
            // Pictures may be null. In that case an empty source is loaded so the call still runs
            // with the placeholder.
            if (item.getPictures() != null) {
                vh.imageViewSync.loadView(item.getPictures().getNormal(), R.drawable.placeholder);
            } else {
                vh.imageViewSync.loadView("", R.drawable.placeholder);
            }
            
            if (vh.channelImageViewSync != null) {
                if (item.getChannelIcon() != null) {
                    vh.channelImageViewSync.loadView(item.getChannelIcon(), R.drawable.placeholder);
                } else {
                    vh.channelImageViewSync.loadView("", R.drawable.placeholder);
                }
            }
            
            if (vh.txtAuthor != null) {
                // Without a channel name the author line is made INVISIBLE rather than GONE, so it
                // keeps its space and the cell layout does not shift.
                if (!StringUtils.isNullOrEmpty(item.getChannelName())) {
                    vh.txtAuthor.setText(mContext.getString(R.string.by) + " " + item.getChannelName());
                    vh.txtAuthor.setVisibility(View.VISIBLE);
                } else {
                    vh.txtAuthor.setVisibility(View.INVISIBLE);
                }
            }
            
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The theme content id is passed as a string alongside the link.
                    mFragment.performOnItemClick(String.valueOf(item.getThemeContentId()), item.getLink());
                }
            });
            
        } else {
            convertView.setVisibility(View.INVISIBLE);
        }
        
        if (position > mLastPosition) {
            applyTranslateAnimation(convertView);
        } else {
            applyAlphaAnimation(convertView);
        }
        mLastPosition = position;
        
        return convertView;
    }
    
    @Override
    public int getCount() {
        int c = mList == null ? 0 : mList.size();
        // On tablets, pad the count to fill the last row of three
        if (mContext.getResources().getBoolean(R.bool.isTablet)) {
            // For example, 4 items become 6 cells, and positions 4 and 5 get null and are hidden.
            while (c % 3 != 0) {
                c++;
            }
        }
        return c;
    }
    
    @Override
    public Content getItem(int position) {
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    private void applyAlphaAnimation(View viewToApply) {
    }
    
    private void applyTranslateAnimation(View viewToApply) {
    }
    
    private void applyScaleAnimation(View viewToApply) {
    }
}
