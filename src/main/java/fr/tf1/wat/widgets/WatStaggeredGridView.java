/*
 * Grid that reports the scroll direction to an IScrollingDirection listener. Each scroll callback
 * compares the first visible item and the first child's top with the previous values to decide up
 * or down, and checks for over-scroll at the top while scrolling up on the first item. Separately,
 * touch events feed a velocity tracker, and a fast fling once direction detection has run also
 * reports up or down. The client's own scroll listener is kept aside and still called, because the
 * internal listener takes the grid's only slot.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AbsListView;

import com.etsy.android.grid.StaggeredGridView;

/**
 * Staggeredgridview personnalisée qui donne la direction du scroll
 * 
 */
public class WatStaggeredGridView extends StaggeredGridView {

    /**
     * Latest direction from onDetectListScroll; true also makes a scroll callback on item 0 check
     * for top over-scroll instead of detecting direction.
     */
    private boolean            mIsScrollUp          = false;
    private boolean            mIsFirstItemVisible  = false;
    private IScrollingDirection mScrollingListener;
    /**
     * Client scroll listener stored by the overridden setter and called from the internal
     * listener.
     */
    private AbsListView.OnScrollListener mScrollListener;
    private int                mHeight;
    /**
     * Top of the first child and index of the first visible item at the last detection, compared
     * against on the next scroll callback.
     */
    private int                mOldTop;
    private int                mOldFirstVisibleItem;
    private boolean            mLastItemVisible;
    /**
     * Stays false until a scroll has been analysed, so flings before that report nothing.
     */
    private boolean            mIsScrollDetected    = false;
    private View.OnTouchListener mTouchListener;

    public WatStaggeredGridView(Context context) {
        super(context);
        initScrollListener();
    }

    public WatStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public WatStaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();

    }

    /**
     * Reports overscroll when the first child's top is below -15 px. Does nothing without a child,
     * and needs a scrolling listener, which the caller checks.
     */
    private void checkOverScrollTop() {

        View v = getChildAt(0);

        // Fires when the first child's top is greater than -15 px, that is, within 15 px of the
        // top edge or pulled below it.
        if (v != null && v.getTop() > -15) {
            mScrollingListener.onOverScrollTop();

        }
    }

    private boolean checkOverScrollBottom() {
        boolean result = false;

        return result;

    }

    private void initScrollListener() {

        mHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        // Goes through super because this class's own setter only stores the listener instead of
        // installing it.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                int lastItem      = firstVisibleItem + visibleItemCount;
                mLastItemVisible  = (lastItem == totalItemCount);

                if (mScrollingListener != null) {
                    // Scroll vers le haut : vérifie si on est en overscroll
                    if (mIsScrollUp && firstVisibleItem == 0) {
                        checkOverScrollTop();
                    }

                    // Sinon, détection de la direction du scroll
                    else {
                        onDetectListScroll(view, firstVisibleItem);
                    }
                }
            }

        });

        // A fling counts when faster than 1000 px/s: a positive speed goes to onScrollingDown
        // unless checkOverScrollBottom returns true, and every other qualifying fling, say -1500,
        // goes to onScrollingUp.
        setScrollVelocityDetector(new IScrollVelocityDetector() {

            @Override
            public void onFlingVelocityDetected(int velocity) {

                if (mIsScrollDetected && Math.abs(velocity) > 1000) {

                    if (velocity > 0 && !checkOverScrollBottom()) {
                        mScrollingListener.onScrollingDown(false);
                    }

                    else {
                        mScrollingListener.onScrollingUp();
                    }
                }

            }
        });

    }

    /**
     * Verifie si le scroll effectue est vers le haut ou vers le bas.
     * 
     * @param view
     * @param firstVisibleItem
     */
    private void onDetectListScroll(AbsListView view, int firstVisibleItem) {

        View v = view.getChildAt(0);

        // An empty grid counts as a top of 0.
        int top = (v == null) ? 0 : v.getTop();
        mIsScrollDetected = true;

        // Within the same first item the top offset decides: a top rising from -40 to -20 means
        // the content moved down, which is scrolling up. An equal top changes nothing.
        if (firstVisibleItem == mOldFirstVisibleItem) {
            if (top > mOldTop) {
                mIsScrollUp          = true;
                mIsFirstItemVisible = false;

            } else if (top < mOldTop) {
                mIsScrollUp          = false;
                mIsFirstItemVisible = firstVisibleItem == 0 ? true : false;

            }
        } else {
            // When the first item changes, the index decides, e.g. 3 to 2 is up and 2 to 3 is
            // down.
            if (firstVisibleItem < mOldFirstVisibleItem) {
                mIsScrollUp      = true;
                mIsFirstItemVisible = false;

            } else {
                mIsScrollUp      = false;
                mIsFirstItemVisible = firstVisibleItem == 0 ? true : false;

            }
        }

        mOldTop              	= top;
        mOldFirstVisibleItem 	= firstVisibleItem;
    }

    /**
     * setter de la callback de scroll
     * 
     * @param scrollingListener
     */
    public void setOnScrollingDirectionListener(IScrollingDirection scrollingListener) {
        mScrollingListener = scrollingListener;
    }

    /**
     * setter de scrollListener, récupère la callback lors de l'overriding
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    /**
     * setter fake pour onTouch
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        mTouchListener = l;
    }

    /**
     * The served grid reports no fling velocity, so the vertical velocity of each gesture is
     * measured here and handed on when the finger lifts: positive when the content moves up.
     */
    public interface IScrollVelocityDetector {
        void onFlingVelocityDetected(int velocity);
    }

    private IScrollVelocityDetector mVelocityDetector;
    private VelocityTracker mVelocityTracker;

    public void setScrollVelocityDetector(IScrollVelocityDetector velocityDetector) {
        mVelocityDetector = velocityDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tracker is taken at the first event of each gesture and released when the gesture
        // ends.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Velocity in pixels per second; the sign is flipped so that a finger moving up, a
            // negative y speed, is reported as positive.
            mVelocityTracker.computeCurrentVelocity(1000);
            // A cancelled gesture discards its tracker without reporting a fling.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mVelocityDetector != null) {
                mVelocityDetector.onFlingVelocityDetected((int) -mVelocityTracker.getYVelocity());
            }
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        return super.onTouchEvent(event);
    }

    public interface IScrollingDirection {
        public void onScrollingDown(boolean overScroll);

        public void onScrollingUp();

        public void onOverScrollTop();

    }

    protected void setSelectionInt(int position) {
        throw new AbstractMethodError();
    }

}
