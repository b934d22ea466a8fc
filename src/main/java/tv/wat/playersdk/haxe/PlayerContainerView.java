/*
 * Slides the player's edge controls off and back onto the screen and shrinks or restores the
 * timeline bar, all as one 300 ms animation. setup puts the views in two lists, which are animated
 * through their bottom or top margins, while the timeline and its two duration labels are resized
 * or shifted. setDown drives all of this, and mDown records the side last requested. The
 * horizontal insets measured on the way down are added back on the way up. The view listens to its
 * own animation set and forwards start and end to an optional timeline reference.
 */
package tv.wat.playersdk.haxe;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import tv.wat.playersdk.R;
import tv.wat.playersdk.view.animation.LayoutParamsEvaluator;

import xplayer.view.TimelineLogicalViewGroupAndroid;

public class PlayerContainerView extends RelativeLayout implements Animator.AnimatorListener {
	private static final String LOG_TAG = PlayerContainerView.class.getSimpleName();
    private static final int LOG_LEVEL_LOCAL = 2;
    private static final int LOG_LEVEL = 4;
    private ViewGroup mTimeline;
    /**
     * The running transition set, kept so that a new setDown can stop it first; it is cleared when
     * the set ends or is cancelled.
     */
    private Animator mAnimator;
    private View mPlayed, mToPlay;
    private int mPlayedWidth, mToPlayWidth;
    private int textPadding;
    private View mTimelineButton;
    /**
     * Gaps between the timeline and this view's left and right edges, measured when going down and
     * reused when coming up.
     */
    private float mTimelineMarginLeft, mTimelineMarginRight;
    /**
     * Views moved off the bottom edge and off the top edge; filled by setup, which skips ids
     * absent from the layout.
     */
    private ArrayList<View> mControlsDown, mControlsUp;
    /**
     * Last state requested through setDown; setup sets it to true, so setDown(true) right after
     * construction does nothing.
     */
    private boolean mDown;
    
    /**
     * Optional receiver of animation start and end; while it is null, no notifications are sent.
     */
    private TimelineLogicalViewGroupAndroid mTimelineReference;
    
	/**
	 * Looks up child views by id and fills the two control lists. When the layout is inflated from
	 * XML, children are added after the constructor, so these lookups can return null here;
	 * setDown runs setup again while either list is empty.
	 */
	private void setup() {
		this.mTimeline = (ViewGroup) this.findViewById(R.id.wat_player_timeline);
		this.mPlayed = this.findViewById(R.id.wat_player_actions_duration_played);
		this.mToPlay = this.findViewById(R.id.wat_player_actions_duration_to_play);
		this.mTimelineButton = this.findViewById(R.id.wat_player_timeline_button);
		this.textPadding = getResources().getDimensionPixelSize(R.dimen.wat_player_text_padding);
		this.mControlsDown = new ArrayList<View>();
		this.mControlsUp = new ArrayList<View>();
		// Each helper only adds the views it finds to its list.
		scrollDown();
		scrollUp();
		mDown = true;
	}
	private void scrollDown() {
		addViewToArray(findViewById(R.id.wat_player_bottom_bar), mControlsDown);
		addViewToArray(findViewById(R.id.wat_player_timeline_seekzone), mControlsDown);
		addViewToArray(findViewById(R.id.wat_player_timeline_button),mControlsDown);
		addViewToArray(findViewById(R.id.wat_player_share_button),mControlsDown);
		addViewToArray(findViewById(R.id.wat_player_controls_label),mControlsDown);
	}
	private void scrollUp() {
		addViewToArray(findViewById(R.id.wat_player_top_bar),mControlsUp);
		addViewToArray(findViewById(R.id.fullscreen_container),mControlsUp);
		addViewToArray(findViewById(R.id.multicam_frag),mControlsUp);
	}
	/**
	 * A null view, from an id not present in the layout, is skipped, so the lists hold only found
	 * views.
	 */
	private void addViewToArray(View view, ArrayList<View> list) {
		if (null != view)
			list.add(view);
	}
	public PlayerContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public PlayerContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	public PlayerContainerView(Context context)  {
		super(context);
		setup();
	}
	
	//Public Control
	public void setDown(boolean down) {
		
			if(mDown!=down) {
				
				// Runs setup again if either list is empty; the mDown that setup resets is
				// overwritten at the end of this method.
				if(mControlsDown==null || mControlsDown.size()==0 || mControlsUp==null || mControlsUp.size()==0)
					setup();
				
				// Listeners are removed before end(), so jumping the old set to its final values
				// fires no onAnimationEnd here and the timeline reference hears only the new run.
				if(mAnimator != null) {
					mAnimator.removeAllListeners();
					mAnimator.end();
					mAnimator = null;
				}

				RelativeLayout.LayoutParams lp = (LayoutParams) mTimeline.getLayoutParams();

				Resources res = getResources();
				// Timeline height when expanded and when dimmed, plus its bottom margin when
				// expanded.
				int totalHeight = res.getDimensionPixelSize(R.dimen.wat_player_timeline_full_height);
				int timelineDimmedHeight = res.getDimensionPixelSize(R.dimen.wat_player_timeline_dimmed_height);
				int timelineBottomMargin = res.getDimensionPixelSize(R.dimen.wat_player_timeline_bottom_margin);
				int timelineHeight = lp.height;
				
				if(down) {
					mTimelineButton.setVisibility(View.GONE);
				} else {
					// The button shows again only where the timeline it sits on is shown.
					mTimelineButton.setVisibility(mTimeline.getVisibility());
				}

				ArrayList<Animator> anims = new ArrayList<Animator>();

				Animator timelineAnim;
				
				if(down) {
					// Each control slides by its own current height: a 48 px bar goes from
					// bottomMargin 0 to -48, and top controls do the same through topMargin.
					for (int i = 0; i < mControlsDown.size(); i++)
						anims.add(LayoutParamsEvaluator.animator(mControlsDown.get(i), "bottomMargin",0,-mControlsDown.get(i).getHeight()));
					for (int i = 0; i < mControlsUp.size(); i++)
						anims.add(LayoutParamsEvaluator.animator(mControlsUp.get(i), "topMargin",0,-mControlsUp.get(i).getHeight()));
					
					// The timeline shrinks to the dimmed height and its bottom margin drops to
					// zero.
					timelineAnim = LayoutParamsEvaluator.animator(mTimeline, "height", totalHeight,timelineDimmedHeight);
					
					anims.add(LayoutParamsEvaluator.animator(mTimeline, "bottomMargin",  timelineBottomMargin, 0));
					
					// Insets are read before anything moves. Example: width 1000 with the timeline
					// at x 40 and 900 wide gives left 40 and right 60.
					mTimelineMarginLeft = mTimeline.getX();
					mTimelineMarginRight = this.getWidth() - mTimeline.getX() - mTimeline.getWidth();

					handlePlayedAnimation(down, anims);
					handleToPlayAnimation(down, anims);

					anims.add(ObjectAnimator.ofFloat(findViewById(R.id.wat_player_event_title), "alpha", 1, 0));

				} else {
					// Reverses the down animations, from minus each control's current height back
					// to zero.
					for (int i = 0; i < mControlsDown.size(); i++)
						anims.add(LayoutParamsEvaluator.animator(mControlsDown.get(i), "bottomMargin",-mControlsDown.get(i).getHeight(),0));
					for (int i = 0; i < mControlsUp.size(); i++)
						anims.add(LayoutParamsEvaluator.animator(mControlsUp.get(i), "topMargin",-mControlsUp.get(i).getHeight(),0));
					
					timelineAnim = LayoutParamsEvaluator.animator(mTimeline, "height", timelineDimmedHeight,totalHeight);
					
					anims.add(LayoutParamsEvaluator.animator(mTimeline, "bottomMargin",  0, timelineBottomMargin));
					
					// Uses the insets stored by the last down transition and adds them back to the
					// label margins.
					handlePlayedAnimation(down, anims);
					handleToPlayAnimation(down, anims);

					anims.add(ObjectAnimator.ofFloat(findViewById(R.id.wat_player_event_title), "alpha", 0, 1));

				}
				anims.add(timelineAnim);

				AnimatorSet animSet = new AnimatorSet();
				animSet.playTogether(anims);
				animSet.setDuration(300);
				animSet.addListener(this);
				animSet.start();

				// State and animator are recorded as the set starts, so a call during the
				// animation already sees the new state and ends this set first.
				mDown = down;
				mAnimator = animSet;
				
			}
	}
	
	/**
	 * Shifts the played label's leftMargin from its current value by the left inset: with margin
	 * 10 and inset 40, down goes from 10 to -30 and up goes back to 10.
	 */
	private void handlePlayedAnimation(boolean down,ArrayList<Animator> anims) {
		LayoutParams lp = (LayoutParams) mPlayed.getLayoutParams();
		if (down)
			anims.add(LayoutParamsEvaluator.animator(mPlayed, "leftMargin", lp.leftMargin,lp.leftMargin-mTimelineMarginLeft));
		else
			anims.add(LayoutParamsEvaluator.animator(mPlayed, "leftMargin", lp.leftMargin,lp.leftMargin+mTimelineMarginLeft));
	}
	
	/**
	 * Does the same for the remaining-time label's rightMargin with the right inset, and moves the
	 * share button's rightMargin between 0 and minus that inset.
	 */
	private void handleToPlayAnimation(boolean down,ArrayList<Animator> anims) {
		LayoutParams lp = (LayoutParams) mToPlay.getLayoutParams();
		if (down) {
			anims.add(LayoutParamsEvaluator.animator(mToPlay, "rightMargin", lp.rightMargin,lp.rightMargin-mTimelineMarginRight));
			anims.add(LayoutParamsEvaluator.animator(findViewById(R.id.wat_player_share_button), "rightMargin",0,-mTimelineMarginRight));
		} else {
			anims.add(LayoutParamsEvaluator.animator(mToPlay, "rightMargin", lp.rightMargin,lp.rightMargin+mTimelineMarginRight));
			anims.add(LayoutParamsEvaluator.animator(findViewById(R.id.wat_player_share_button), "rightMargin",-mTimelineMarginRight,0));
		}
	}
	
	//Listener
	@Override
	public void onAnimationCancel(Animator animation) {
		// Also cleared on cancel, but the timeline reference is not notified.
		mAnimator = null;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Notifies only when a set finishes while still listened to; setDown removes the listeners
		// before ending an interrupted set.
		mAnimator = null;
		if(mTimelineReference!=null)
			mTimelineReference.animationDidEnd();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {
		if(mTimelineReference!=null)
			mTimelineReference.animationDidStart();
	}
	
	public void setTimelineReference(TimelineLogicalViewGroupAndroid timeline) {
		this.mTimelineReference = timeline;
	}
}
