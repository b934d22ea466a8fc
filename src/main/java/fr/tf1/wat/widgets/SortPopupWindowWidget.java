/*
 * Wraps a PopupWindow offering three sort choices, by date, by views and by duration, each in its
 * own text view with titles given by the caller. The current choice is marked by disabling its
 * text view and stored in mCurrentSortType; a click updates both, notifies the PopupEventListener
 * and dismisses the window. show places the popup below an anchor after preShow has configured the
 * window and called the ShowListener. The constructor must set the content view before looking up
 * the three text views, and it starts with the date choice selected.
 */
package fr.tf1.wat.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import fr.tf1.wat.R;

public class SortPopupWindowWidget {

	public static final int SORT_RECENT = 454;
	public static final int SORT_VIEWS = 455;
	public static final int SORT_DURATION = 456;

	protected Context mContext;
	protected PopupWindow mWindow;
	protected View mView;
	protected Drawable mBackgroundDrawable;
	protected WindowManager mWindowManager;
	private TextView mSorByViewTextView;
	private TextView mSortByDurationTextView;
	private TextView mSortByDateTextView;

	public interface ShowListener {
		public void onPreShow();

		public void onShow();

		public void onDismiss();
	}

	public SortPopupWindowWidget(Context context, String title1, String title2,
			String title3) {
		// Uses the default sort popup layout, which must contain the three sort ids.
		this(context, R.layout.widget_sort_popup_window, title1, title2, title3);
	}

	public SortPopupWindowWidget(Context context, int ressource,
			String title1, String title2, String title3) {
		mBackgroundDrawable = null;
		mContext = context;
		mWindow = new PopupWindow(context);
		mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setContentView(inflater.inflate(ressource, null));
		mSortByDateTextView = (TextView) mView.findViewById(R.id.sort_by_date);
		mSorByViewTextView = (TextView) mView.findViewById(R.id.sort_by_view);
		mSortByDurationTextView = (TextView) mView
				.findViewById(R.id.sort_by_duration);
		mSortByDateTextView.setText(title1);
		mSorByViewTextView.setText(title2);
		mSortByDurationTextView.setText(title3);
		setClickedView(SORT_RECENT);

		mSortByDateTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setClickedView(SORT_RECENT);
				if (popupEventListener != null) {
					popupEventListener.onRecentClicked();
				}
				dismiss();
			}
		});
		mSorByViewTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setClickedView(SORT_VIEWS);
				if (popupEventListener != null) {
					popupEventListener.onViewClicked();
				}
				dismiss();
			}
		});
		mSortByDurationTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setClickedView(SORT_DURATION);
				if (popupEventListener != null) {
					popupEventListener.onDurationClicked();
				}
				dismiss();
			}
		});

	}

	private int mCurrentSortType = SORT_RECENT;

	/**
	 * All three are enabled first so that only the chosen one ends up disabled; any value other
	 * than SORT_VIEWS or SORT_DURATION marks the date option.
	 */
	private void setClickedView(int sortType) {
		mSortByDateTextView.setEnabled(true);
		mSorByViewTextView.setEnabled(true);
		mSortByDurationTextView.setEnabled(true);
		mCurrentSortType = sortType;
		switch (sortType) {
		case SortPopupWindowWidget.SORT_VIEWS:
			mSorByViewTextView.setEnabled(false);
			break;
		case SortPopupWindowWidget.SORT_DURATION:
			mSortByDurationTextView.setEnabled(false);
			break;
		default:
			mSortByDateTextView.setEnabled(false);
			break;
		}
	}

	public interface PopupEventListener {
		public void onRecentClicked();

		public void onViewClicked();

		public void onDurationClicked();
	}

	public int getCurrentSort() {
		return mCurrentSortType;
	}

	public void setCurrentSort(final int sort) {
		// The context must be an Activity, or the cast throws ClassCastException; the change is
		// posted to the UI thread, so when called from another thread getCurrentSort can return
		// the old value until it runs.
		if (mContext != null) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mCurrentSortType = sort;
					setClickedView(mCurrentSortType);
				}
			});
		}
	}

	// ===========================================================================
	// SHOW
	// ===========================================================================

	public void show(View anchor) {
		preShow();
		int xPos = 0, yPos = 0;

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		mView.measure(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		int rootWidth = mView.getMeasuredWidth();
		int xOffset = 0;
		// An anchor at screen position 200, 100 sized 80 by 40, with a popup measured 120 wide,
		// gives yPos 140, just under the anchor, and xPos 240 - 60 = 180, centering the popup on
		// it.
		yPos = anchorRect.bottom + xOffset;
		xPos = anchorRect.centerX() - rootWidth / 2;

		mSortByDateTextView.setMaxHeight(anchorRect.top - anchorRect.height());
		mWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	protected void preShow() {
		// Throws when no content view was set; otherwise onPreShow and onShow both run before the
		// window is shown.
		if (mView == null)
			throw new IllegalStateException("view undefined");
		if (showListener != null) {
			showListener.onPreShow();
			showListener.onShow();
		}

		// A background is always installed, an empty BitmapDrawable when none was given through
		// setBackgroundDrawable.
		if (mBackgroundDrawable == null) {
			mWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			mWindow.setBackgroundDrawable(mBackgroundDrawable);
		}

		mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mWindow.setTouchable(true);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
		// Reattaches the current content view, so a view set with setContentView after
		// construction is the one shown.
		mWindow.setContentView(mView);

	}

	// ===========================================================================
	// SETTERS
	// ===========================================================================

	public void setBackgroundDrawable(Drawable background) {
		mBackgroundDrawable = background;
	}

	public void setContentView(View root) {
		mView = root;

		mWindow.setContentView(root);
	}

	public void setContentView(int layoutResID) {
		LayoutInflater inflator = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setContentView(inflator.inflate(layoutResID, null));
	}

	/**
	 * onDismiss runs only through this method, which each option click calls; the window closing
	 * from an outside touch does not come here.
	 */
	public void dismiss() {
		mWindow.dismiss();
		if (showListener != null) {
			showListener.onDismiss();
		}
	}

	public void setShowListener(ShowListener showListener) {
		this.showListener = showListener;
	}

	protected ShowListener showListener;

	public void setPopupListener(PopupEventListener l) {
		popupEventListener = l;
	}

	protected PopupEventListener popupEventListener;

}
