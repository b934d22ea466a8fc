/*
 * A SurfaceView that turns touches into tap, horizontal swipe and pinch-zoom callbacks for the
 * registered TapListeners, and sizes itself to keep the content's aspect ratio. Each touch event
 * goes to a ScaleGestureDetector first and to a GestureDetector only while no pinch is running,
 * and both detectors call into the same listener list. setContetSize stores the size that
 * onMeasure fits inside the space the parent offers.
 */
package tv.wat.playersdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * Sub-class of SurfaceView that is able to detect tapping and swiping
 */
public class TappableSurfaceView extends SurfaceView {

	// App log info
	private static final int LOG_LEVEL_LOCAL = 4;
	private static final int LOG_LEVEL = 4;
	private static final String LOG_TAG = TappableSurfaceView.class.getSimpleName();

	// Content size, used to keep the aspect ratio when measuring
	private int videoWidth, videoHeight;
	
	// Gesture detection
	private ArrayList<TapListener> listeners = new ArrayList<>();
	private GestureDetector gesture = null;
	private ScaleGestureDetector pinchGesture = null;
	
	public TappableSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Field initializers have already run before this constructor body, so both listener
		// fields are set when they are passed to the detectors here.
		gesture = new GestureDetector(getContext(), gestureListener);
		pinchGesture = new ScaleGestureDetector(getContext(), pinchGestureListener);
	}
	
	// Forwards all touch events to pinch detector or swipe detector, whichever is necessary
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The pinch detector sees every event so it can follow a second finger; the tap and swipe
		// detector is skipped while a pinch is in progress, so a pinch does not also fire taps or
		// swipes.
		boolean result = pinchGesture.onTouchEvent(event);
	    boolean isScaling = pinchGesture.isInProgress();
	    if (!isScaling) {
	    	result = gesture.onTouchEvent(event);
	    }
	    return result;
	}

	// Simple tap and swipe listeners
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    	private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;
        
		@Override
	    public boolean onDown(MotionEvent e) {
			// Returning true on the down event makes onTouchEvent return true, which keeps the
			// rest of the gesture coming to this view.
			return true;
	    }
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			for (TapListener l : listeners) {
				l.onTap(e);
			}
			return true;
		}
	    
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	        // A swipe needs more than 120 px of horizontal travel and a horizontal speed above 200
	        // px/s: a fling from x=400 to x=200 at -800 px/s gives 200 > 120, so onSwipeLeft
	        // fires.
	        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				for (TapListener l : listeners) {
					l.onSwipeLeft();
				}
	            return true;
	        } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	        	for (TapListener l : listeners) {
					l.onSwipeRight();
				}
	            return true;
	        }
	        return false;
	    }
	};
	
	//Simple pinch listener
	private ScaleGestureDetector.OnScaleGestureListener pinchGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
	    private float mScaleFactor = 1.f;
	    
	    @Override
	    public boolean onScale(ScaleGestureDetector detector) {
	        mScaleFactor *= detector.getScaleFactor();
	        return true;
	    }
	    
	    @Override
	    public void onScaleEnd(ScaleGestureDetector detector) {
	    	// Only the net factor of the whole pinch counts: steps of 1.2 and 1.1 give 1.32 and
	    	// fire onZoomIn, 0.8 fires onZoomOut, and exactly 1 fires nothing.
	    	if (mScaleFactor > 1) {
				for (TapListener l : listeners) {
					l.onZoomIn();
				}
	    	} else if (mScaleFactor < 1) {
				for (TapListener l : listeners) {
					l.onZoomOut();
				}
	    	}
	    	mScaleFactor = 1;
	    }
	};
	
	/* LISTENER INTERFACE */
	public interface TapListener {
		public void onTap(MotionEvent e);
		public void onZoomIn();
		public void onZoomOut();
		public void onSwipeRight();
		public void onSwipeLeft();
	}
	
	/* ADDERS AND REMOVERS FOR GESTURE LISTENER */
	public void addTapListener(TapListener l) { listeners.add(l); };
	public void removeTapListener(TapListener l) { listeners.remove(l); };

	/**
	 * Defines content size
	 * @param width
	 * @param height
	 */
	public void setContetSize(int width, int height) {
		this.videoWidth = width;
		this.videoHeight = height;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		
		if (videoWidth > 0 && videoHeight > 0) {
			// Cross-multiplying compares the two ratios without dividing: content 1920x1080 in a
			// 1000x1000 space gives 1920*1000 > 1080*1000, so the height becomes 1080*1000/1920 =
			// 562. A zero content dimension skips fitting.
			if (videoWidth * height  > videoHeight * width) {
				height = videoHeight * width / videoWidth;
			} else if (videoWidth * height  < videoHeight * width) {
				width = videoWidth * height / videoHeight;
			}
		}

		setMeasuredDimension(width, height);
	}
	
}
