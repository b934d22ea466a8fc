/*
 * Feeds a player playlist to a list view, one row per PlayerListContent, and tracks which row is
 * currently playing. setContent swaps the list and asks the view to rebind. getView inflates or
 * recycles a row, fills in the title, thumbnail and duration, and marks the row whose index equals
 * the reading position. Tapping any other row moves the reading position, rebinds every row, and
 * then tells the owning PlayerActivity to refresh its navigation button and video details. The
 * activity can also step the position with the increase and decrease methods, which trigger the
 * same rebind.
 */
package fr.tf1.wat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.PlayerActivity;
import fr.tf1.wat.R;
import fr.tf1.wat.datamodel.playerlist.PlayerListContent;
import fr.tf1.wat.utils.Constants;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayListAdapter extends BaseAdapter {
    
    static class ViewHolder {
        TextView txtLineOne;
        TextView txtReading;
        ObreRexImageView imageViewSync;
        TextView txtDuration;
    }
    
    private PlayerActivity ctx;
    private List<PlayerListContent> list;
    
    private final LayoutInflater mLayoutInflater;
    
    private int mLastPosition = -1;
    
    /**
     * Index of the row shown as playing, starting at the first row. It is compared with each row's
     * position during binding, not with item identity, so replacing the list keeps the same index.
     */
    private int mReadingPosition = 0;
    
    private AtomicBoolean mIsAllowToAnimate = new AtomicBoolean(false);
    
    public PlayListAdapter(final PlayerActivity context) {
        mLayoutInflater = LayoutInflater.from(context);
        ctx = context;
    }
    
    /**
     * Stores the caller's list as given and rebinds. Passing null empties the view, since getCount
     * then reports zero.
     */
    public void setContent(List<PlayerListContent> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        
        // Child views are looked up and cached only for a newly inflated row. A recycled row
        // reuses the holder stored in its tag, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.activity_player_playlist_item, parent, false);
            
            vh = new ViewHolder();
            
            vh.txtLineOne = (TextView) convertView.findViewById(R.id.textview);
            vh.txtDuration = (TextView) convertView.findViewById(R.id.duration);
            vh.txtReading = (TextView) convertView.findViewById(R.id.reading);
            vh.imageViewSync = (ObreRexImageView) convertView.findViewById(R.id.imageViewSync);
            
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        
        PlayerListContent item = getItem(position);
        
        if (item != null) {
            
            vh.txtLineOne.setText(item == null || StringUtils.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            
            vh.imageViewSync.loadView(item.getPictures().getNormal(), R.drawable.placeholder);
            
            // Both branches set visibility and the click listener because rows are recycled.
            // Without the else branch, a reused row could keep the marker or listener of the row
            // it showed before. The playing row gets no listener, so tapping it does nothing.
            if (mReadingPosition == position) {
                vh.txtReading.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(null);
            } else {
                vh.txtReading.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // The reading position is updated and rebound before the activity
                        // callbacks run, so the activity acts after the adapter already reflects
                        // the new selection.
                        PlayListAdapter.this.setReadingPosition(position);
                        ctx.updateNavigationButton(true);
                        ctx.displayVideoInformation();
                    }
                });
                
            }
            
            // findViewById returns null when the inflated layout has no view with that id, and
            // this guard skips the duration in that case.
            if (vh.txtDuration != null) {
                vh.txtDuration.setText(Constants.getFormatedDuration((int) item.getDuration()));
            }
            
        }
        
        return convertView;
    }
    
    @Override
    public int getCount() {
        int c = list == null ? 0 : list.size();
        return c;
    }
    
    @Override
    public PlayerListContent getItem(int position) {
        // Returns null instead of throwing when there is no list or the index is at or past its
        // end.
        return list == null || position >= list.size() ? null : list.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }
    
    public int getReadingPosition() {
        return mReadingPosition;
    }
    
    /**
     * Private, so the position changes only through a row tap or the step methods. Each change
     * rebinds all visible rows so the marker moves.
     */
    private void setReadingPosition(int readingPosition) {
        mReadingPosition = readingPosition;
        notifyDataSetChanged();
    }
    
    /**
     * Moves the marker one row down, e.g. from 3 to 4, and rebinds. decreaseReadingPosition does
     * the reverse.
     */
    public void increaseReadingPosition() {
        setReadingPosition(mReadingPosition + 1);
    }
    
    public void decreaseReadingPosition() {
        setReadingPosition(mReadingPosition - 1);
    }
    
    public void allScrollAnimation(boolean allow) {
        mIsAllowToAnimate.set(allow);
    }
    
    /**
     * Returns the same field as getReadingPosition.
     */
    public int getCurrentReadingPosition() {
        return mReadingPosition;
    }
    
    private void applyTranslateAnimation(View viewToApply) {
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(250);
        viewToApply.startAnimation(anim);
    }
}
