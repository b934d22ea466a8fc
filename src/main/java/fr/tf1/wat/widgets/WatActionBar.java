/*
 * Vertical action bar with a title, a right-hand button and a bottom button; the three fields are
 * bound by WatActionBar_ once the layout is inflated into it, so they are null before that.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.widget_wat_action_bar)
public class WatActionBar extends LinearLayout {

	@ViewById(R.id.title)
	TextView mTitle;
	@ViewById(R.id.itemRight)
	Button mItemRight;
	@ViewById(R.id.bottomButton)
	Button mBottomButton;

	public WatActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView();
	}

	public WatActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	public WatActionBar(Context context) {
		super(context);
		initializeView();
	}

	private void initializeView() {
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setActionBarTitle(String title) {
		// Does nothing before the views are bound or for a null or empty title, keeping the
		// previous text.
		if ((mTitle != null) && !StringUtils.isNullOrEmpty(title)) {
			mTitle.setText(title);
		}
	}

	public void setRightItemIcon(int rid) {
		// Resource ids of zero or below are ignored and the previous background stays.
		if ((mItemRight != null) && (rid > 0)) {
			mItemRight.setBackgroundResource(rid);
		}
	}

	/**
	 * Returns null until the views are bound.
	 */
	public Button getmBottomButton() {
		return mBottomButton;
	}


}
