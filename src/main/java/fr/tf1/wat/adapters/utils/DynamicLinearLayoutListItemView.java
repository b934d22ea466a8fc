package fr.tf1.wat.adapters.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import fr.tf1.wat.R;

/**
 * LinearLayout which can keep a constant ratio for a List View UI entry
 */
public class DynamicLinearLayoutListItemView extends LinearLayout
{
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
     * 
     */
    float mRatio;
    /**
     * Fixed parameter (width or height)
     */
    int mFixed;
    
    /**
     * Attributes are not read here, so mRatio stays 0 and measuring falls through to the plain
     * LinearLayout behaviour.
     */
    public DynamicLinearLayoutListItemView(Context context)
    {
        super(context);
    }
    
    public DynamicLinearLayoutListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initRatio(context, attrs);
    }
    
    public DynamicLinearLayoutListItemView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        initRatio(context, attrs);
    }
    
    /**
     * Utility function to init attributes
     * 
     * @param context
     * @param attrs
     */
    private void initRatio(Context context, AttributeSet attrs)
    {
        // Reads the same styleable as DynamicListItemView; indexes 0 and 1 are positions inside
        // that styleable, the ratio first and then the fixed mode.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DynamicListItemRelativeLayout);
        // A missing ratio gives 0, which turns the ratio handling off.
        mRatio = a.getFloat(0,
                0.0f);
        mFixed = a.getInt(
                1,
                FIXED_WIDTH);
        // Both values are copied out before recycling, because the TypedArray must not be read
        // afterwards.
        a.recycle();
    }

    /**
     * Adapt size according to ratio and fixed value
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Only an exact 0 skips the ratio; a negative ratio still gets through, and Math.abs below
        // makes the result positive.
        if (mRatio == 0)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            // Get the width measurement
            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
            
            // Get the height measurement
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
            
            // With width 600 and ratio 1.5 the height becomes 400; the int cast truncates, so
            // width 601 also gives 400. An mFixed other than 0 or 1 keeps both incoming sizes.
            int finalWidth = originalWidth;
            int finalHeight = originalHeight;
            
            // Set the dimension
            if (mFixed == FIXED_WIDTH)
            {
                // Fixed x, calculate y
                finalHeight = Math.abs((int) (originalWidth / mRatio));
            }
            else if (mFixed == FIXED_HEIGHT)
            {
                // Fixed y, calculate x
                finalWidth = Math.abs((int) (originalHeight * mRatio));
            }
            // Both dimensions are forced to EXACTLY whatever the parent's mode, so an UNSPECIFIED
            // spec of size 0 yields a computed side of 0.
            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth,
                    MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalHeight,
                            MeasureSpec.EXACTLY));
        }
        
    }
}
