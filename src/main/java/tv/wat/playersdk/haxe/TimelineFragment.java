/*
 * Places event markers and labelled separators over the player's timeline, at positions given as a
 * fraction of the timeline's width, and keeps them there as that width changes. The fragment has
 * no view of its own: onCreateView keeps the container and its timeline and duration labels, and
 * each created view is added to that container just before the multicam fragment. Each placed view
 * stores its fraction as its tag, so onResume, onNewLayout and beforeAnimate can recompute left
 * margins from the current timeline width. The two lists record what was added, so the remove
 * methods can take it out again.
 */
package tv.wat.playersdk.haxe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.wat.playersdk.R;

public class TimelineFragment extends Fragment{

	private static final String LOG_TAG = TimelineFragment.class.getSimpleName();
    private static final int LOG_LEVEL_LOCAL = 4;
    private static final int LOG_LEVEL = 4;

	/**
	 * Views added by addEventOnTimeline and createSeparatorForTimeline, each tagged with a Double.
	 * They stay null until onCreateView runs, and the other methods rely on that call having
	 * happened.
	 */
	private ArrayList<View> mEventViews = null;
	private ArrayList<View> mSeparatorViews = null;
	
	
	private ViewGroup mSuperView = null;
	private View mTimelineView = null;
	private View mTimeElapsedLabel = null;
	private View mTimeRemainingLabel = null;

	/**
	 * The event width also serves as the width of any view not yet measured.
	 */
	private int mEventsWidth = 0;
	private int mSeparatorsWidth = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// New lists are made each time the view is created, so views from an earlier pass are no
		// longer tracked.
		mEventViews = new ArrayList<View>();
		mSeparatorViews = new ArrayList<View>();
		
		mSuperView = container;

		mTimeElapsedLabel = mSuperView.findViewById(R.id.wat_player_actions_duration_played);
		mTimeRemainingLabel = mSuperView.findViewById(R.id.wat_player_actions_duration_to_play);
		mTimelineView = mSuperView.findViewById(R.id.wat_player_timeline);
		
		mEventsWidth = getResources().getDimensionPixelSize(R.dimen.wat_player_events_width);
		mSeparatorsWidth = getResources().getDimensionPixelSize(R.dimen.wat_player_separators_width);
		
		// Returns null, so nothing is inflated and the fragment works on the container's existing
		// children.
		return null;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Recomputes every tracked view's position against the current timeline width.
		this.onNewLayout();
	}

	//Common
	public View createTimelineEvent(int idImg) {
		// Image view for the given drawable with no background; the caller places it with
		// addEventOnTimeline.
		ImageView tmp = new ImageView(getActivity());
		tmp.setImageResource(idImg);
		tmp.setBackground(null);
		return tmp;
	}
	
	private void addSpecificView(View view) {
		// Inserts the view at the multicam fragment's index, so it sits just before that fragment
		// in drawing order. If that id is absent, indexOfChild gives -1 and addView appends at the
		// end.
		mSuperView.addView(view, mSuperView.indexOfChild(mSuperView.findViewById(R.id.multicam_frag) ));
	}
	//Separator
	public View createSeparatorForTimeline(double relativePos, String text) {

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated without a parent, so the layout params are set explicitly below.
		View view = inflater.inflate(R.layout.wat_player_timeline_separator, null);
		TextView tv = (TextView)view.findViewById(R.id.wat_player_label_separator);

		view.setTag(relativePos);
		tv.setText(text);
		
		// Positioned before measurement, so getWidth's fallback width applies.
		int xPos = getXPositionBasedOnTimeline(view, relativePos);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT); 
		params.addRule(RelativeLayout.ALIGN_LEFT,R.id.wat_player_timeline);
		params.leftMargin = xPos;
		params.addRule(RelativeLayout.ALIGN_TOP,R.id.wat_player_timeline);
		
		// A negative top margin lifts the separator above the timeline's top by the configured
		// distance.
		params.topMargin = -getResources().getDimensionPixelSize(R.dimen.wat_player_timeline_separator_top_distance);
		
		view.setLayoutParams(params);
		addSpecificView(view);
		mSeparatorViews.add(view);
		
		return view;
	}
	public void removeSeparators() {
		for(int i=0;i<mSeparatorViews.size();i++) {
			mSuperView.removeView((View) mSeparatorViews.get(i));
		}
		// Clearing the list keeps later position updates from touching removed views.
		mSeparatorViews.clear();
	}
	
	//Event
	public void removeEvents() {
		for(int i=0;i<mEventViews.size();i++) {
			mSuperView.removeView((View) mEventViews.get(i));
		}
		mEventViews.clear();
	}
	
	public void addEventOnTimeline(View view, boolean up, double relativePos) {
		
		int xPos = getXPositionBasedOnTimeline(view, relativePos);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		view.setTag(relativePos);

		params.addRule(RelativeLayout.ALIGN_LEFT,R.id.wat_player_timeline);
		
		// Up markers are aligned to the timeline's bottom and down markers to its top, each offset
		// by a negative margin of its own distance.
		if(up) {
			params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.wat_player_timeline); 
			params.bottomMargin = -getResources().getDimensionPixelSize(R.dimen.wat_player_timeline_button_bottom_distance);
		}
		else {
			params.addRule(RelativeLayout.ALIGN_TOP,R.id.wat_player_timeline);
			params.topMargin = -getResources().getDimensionPixelSize(R.dimen.wat_player_timeline_button_top_distance);
		}
		params.leftMargin = xPos;
		
		view.setLayoutParams(params);
		addSpecificView(view);
		mEventViews.add(view);
	}
	
	//Common
	public void setDown(Boolean mDown) {
	}
	
	//Consistency
	public void setTimelineLabelsState(boolean on) {
		// When off, INVISIBLE keeps the labels' space and their width is fixed to the disabled
		// width; when on, the width returns to WRAP_CONTENT.
		mTimeElapsedLabel.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		mTimeRemainingLabel.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		RelativeLayout.LayoutParams pA = (RelativeLayout.LayoutParams) mTimeElapsedLabel.getLayoutParams();
		RelativeLayout.LayoutParams pB = (RelativeLayout.LayoutParams) mTimeRemainingLabel.getLayoutParams();
		// Visibility is already applied above, so if the dimension lookup fails only the widths
		// stay unchanged.
		try {
			int width = getResources().getDimensionPixelSize(R.dimen.wat_player_text_disabled_width);
			pA.width = on ? RelativeLayout.LayoutParams.WRAP_CONTENT : width;
			pB.width = on ? RelativeLayout.LayoutParams.WRAP_CONTENT : width;
		} catch(Exception e) {
			
		}
	}

	//Layout update
	public void onNewLayout() {
		this.updateEventsPositions();
		this.updateSeparatorsPositions();
	}
	
	//Positions
	private void updateElementsPosition(List<View> views) {
		for (View tab : views) {
			// Unboxing the tag requires each tracked view to carry a Double, which both adding
			// methods set.
			double relative = (Double) tab.getTag();
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tab.getLayoutParams();
			// The existing params object is updated in place.
			p.leftMargin = getXPositionBasedOnTimeline(tab, relative);
		}
	}
	
	private void updateEventsPositions() {
		updateElementsPosition(mEventViews);
	}

	private void updateSeparatorsPositions() {
		updateElementsPosition(mSeparatorViews);
	}
	
	//Utils
	private int getXPositionBasedOnTimeline(View view, double relativePos) {
		// Centers the view on the fraction: a 800 px timeline, fraction 0.25 and a 40 px view give
		// 200 - 20 = 180. Halving uses integer division, so a 41 px view also subtracts 20.
		int timelineWidth = mTimelineView.getWidth();
		double res = timelineWidth * relativePos - (getWidth(view)/2);
		return (int)res;
	}
	
	// Views not laid out yet report no width, so fall back on the event width
	private int getWidth(View view) {
		int w = view.getWidth();
		if(w == 0)
			w = mEventsWidth;
		return w;
	}
	
	/**
	 * Same recomputation as onNewLayout, for use ahead of an animation.
	 */
	public void beforeAnimate() {
		updateEventsPositions();
		updateSeparatorsPositions();
	}
}
