package fr.tf1.wat.adapters.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import fr.tf1.wat.R;

/**
 * RelativeLayout which can keep a constant ratio for a List View UI entry
 */
public class DynamicListItemView extends RelativeLayout {
    /**
     * Keep width constant
     */
    public final static int FIXED_WIDTH = 0;

    /**
     * Keep height constant
     */
    public final static int FIXED_HEIGHT = 1;

    /**
     * width/height ratio
     */
    float mRatio;
    /**
     * Fixed parameter (width or height)
     */
    int mFixed;

    /**
     * No attributes are read, so mRatio is 0 and normal RelativeLayout measuring applies.
     */
    public DynamicListItemView(Context context) {
        super(context);
    }

    public DynamicListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRatio(context, attrs);
    }

    public DynamicListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRatio(context, attrs);
    }

    /**
     * Utility function to init attributes
     *
     * @param context
     * @param attrs
     */
    private void initRatio(Context context, AttributeSet attrs) {
        // Shares the styleable with DynamicLinearLayoutListItemView; by position in that
        // styleable, index 0 is the ratio and index 1 the fixed side.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicListItemRelativeLayout);
        mRatio = a.getFloat(0,
                0.0f);
        mFixed = a.getInt(1,
                FIXED_WIDTH);
        // Values are read before recycling, because the TypedArray is not usable afterwards.
        a.recycle();
    }

    /**
     * Adapt size according to ratio and fixed value
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0, the default when the attribute is absent, keeps the parent behaviour.
        if (mRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Get the width measurement
            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Get the height measurement
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

            // A fixed height of 300 with ratio 2 gives a width of 600. Unknown mFixed values leave
            // both sizes as passed in.
            int finalWidth = originalWidth;
            int finalHeight = originalHeight;

            // Set the dimension
            if (mFixed == FIXED_WIDTH) {
                // Fixed x, calculate y
                finalHeight = Math.abs((int) (originalWidth / mRatio));
            } else if (mFixed == FIXED_HEIGHT) {
                // Fixed y, calculate x
                finalWidth = Math.abs((int) (originalHeight * mRatio));
            }
            // Both specs become EXACTLY, so the view takes exactly these sizes even when the
            // parent only gave an AT_MOST bound.
            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth,
                    MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalHeight,
                            MeasureSpec.EXACTLY));
        }

    }
}
