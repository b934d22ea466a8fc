/*
 * Base for tablet-aware grid adapters that mix header rows with item cells. initializeAdapter must
 * run first to set the inflater, activity, column count and margins; initializeHeaderIndex then
 * supplies the header positions. getItem and getItemViewType scan those positions the same way. A
 * header position maps to the header item, and on tablets the cells that fill out the rest of its
 * row map to empty-header items; every other position maps to a plain item.
 */
package fr.tf1.wat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import fr.obrerex.ui.UiUtils;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;

public abstract class AbstractSubcriptionAdapter extends BaseAdapter {

	public enum NUMBER_ELEMENTS_IN_ROW {
		THREE_ELEMENTS, FOUR_ELEMENTS
	}

	protected LayoutInflater mLayoutInflater;
	protected WatActivity mActivivty;
	/**
	 * Cells per grid row. It stays 1 on phones, so manageItemMargin does nothing and no empty
	 * header cells are produced.
	 */
	protected int mIncrement = 1;
	protected int mBigMargin = 0;
	protected int mSmallMargin = 0;
	protected int mTopHeaderMargin = 0;
	protected int[] mHeaderIndex = new int[] { 0 };

	private NUMBER_ELEMENTS_IN_ROW mNumberOfElementsInRow;

	protected static final int TYPE_HEADER = 0;
	protected static final int TYPE_VIEW = 1;
	protected static final int TYPE_HEADER_EMPTY = 2;
	/**
	 * Must equal the number of TYPE_ constants, because list views require every type returned by
	 * getItemViewType to be below getViewTypeCount.
	 */
	protected static final int NUMBER_OF_ELEMENTS_TYPE = 3;

	protected void initializeAdapter(WatActivity activity,
			NUMBER_ELEMENTS_IN_ROW numberToDisplay) {
		mLayoutInflater = LayoutInflater.from(activity);
		mActivivty = activity;
		mNumberOfElementsInRow = numberToDisplay;
		mIncrement = 1;
		mTopHeaderMargin = UiUtils.dpToPx(mActivivty, 32);
		// Only tablets get a column count and side margins. The top header margin grows from 32dp
		// to 48dp there (32 × 1.5).
		if (mActivivty.getResources().getBoolean(R.bool.isTablet)) {
			switch (numberToDisplay) {
			case THREE_ELEMENTS:
				mIncrement = 3;
				mBigMargin = UiUtils.dpToPx(mActivivty, 8);
				mSmallMargin = UiUtils.dpToPx(mActivivty, 4);
				break;
			case FOUR_ELEMENTS:
				mIncrement = 4;
				mBigMargin = UiUtils.dpToPx(mActivivty, 6);
				mSmallMargin = UiUtils.dpToPx(mActivivty, 4);
				break;
			default:
				mIncrement = 3;
				break;
			}
			mTopHeaderMargin = (int) (mTopHeaderMargin * 1.5);
		}
	}

	public void initializeHeaderIndex(final int[] headerIndex) {
		mHeaderIndex = headerIndex;
		notifyDataSetChanged();
	}

	/**
	 * The cell's column is position % mIncrement. Edge columns get mBigMargin on their inner side
	 * only, inner columns get mSmallMargin, and every cell gets mBigMargin + mSmallMargin on top.
	 * Example with four columns: position 6 is column 2, so its padding is 4dp left, 10dp top, 2dp
	 * right.
	 */
	public void manageItemMargin(final int position, final View view) {
		if (mIncrement > 1) {
			int moduloPosition = position % mIncrement;
			switch (mNumberOfElementsInRow) {
			case THREE_ELEMENTS:
				if (moduloPosition == 0)
					view.setPadding(0, mBigMargin + mSmallMargin, mBigMargin, 0);
				else if (moduloPosition == 2)
					view.setPadding(mBigMargin, mBigMargin + mSmallMargin, 0, 0);
				else
					view.setPadding(mSmallMargin, mBigMargin + mSmallMargin,
							mSmallMargin, 0);
				break;
			case FOUR_ELEMENTS:
				if (moduloPosition == 0)
					view.setPadding(0, mBigMargin + mSmallMargin, mBigMargin, 0);
				else if (moduloPosition == 3)
					view.setPadding(mBigMargin, mBigMargin + mSmallMargin, 0, 0);
				else if (moduloPosition == 1)
					view.setPadding(mSmallMargin / 2, mBigMargin
							+ mSmallMargin, mSmallMargin, 0);
				else if (moduloPosition == 2)
					view.setPadding(mSmallMargin, mBigMargin + mSmallMargin,
							mSmallMargin / 2, 0);

				break;
			}
		}
	}

	abstract public Object getItemHeader(int position);

	abstract public Object getItemHeaderEmpty(int position);

	abstract public Object getItemToDisplay(int position);

	@Override
	public Object getItem(final int position) {

		// Example on a three-column tablet with headers {0, 7}: positions 0 and 7 are headers,
		// positions 1, 2, 8 and 9 are empty header cells, and all other positions are items.
		if (mHeaderIndex != null) {
			for (int index : mHeaderIndex) {
				if (position == index) {
					return getItemHeader(position);
				}
				if (mActivivty.getResources().getBoolean(R.bool.isTablet)) {
					for (int i = 1; i < mIncrement; i++) {

						if (index + i == position) {
							return getItemHeaderEmpty(position);
						}
					}
				}
			}
		}
		return getItemToDisplay(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		// Mirrors getItem's scan, so the reported type agrees with the returned object; change
		// both together.
		if (mHeaderIndex != null) {
			for (int index : mHeaderIndex) {
				if (position == index) {
					return TYPE_HEADER;
				}
				if (mActivivty.getResources().getBoolean(R.bool.isTablet)) {
					for (int i = 1; i < mIncrement; i++) {
						if (index + i == position) {
							return TYPE_HEADER_EMPTY;
						}
					}
				}

			}
		}
		return TYPE_VIEW;
	}

	@Override
	public int getViewTypeCount() {
		return NUMBER_OF_ELEMENTS_TYPE;
	}

}
