/*
 * Edit text that takes its typeface, only at construction, from a static default font path, loaded
 * through FontTextView's shared cache. That default is separate from FontTextView's own.
 */
package fr.obrerex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn with the default font of the assets
 */
public class FontEditText extends EditText {
    private static String sDefaultFont;

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views built before setDefaultFont keep the system font; a null default leaves the
        // typeface unchanged.
        if (sDefaultFont != null) {
            setTypeface(FontTextView.getTypeface(context, sDefaultFont));
        }
    }

    /**
     * @param assetPath font used by every FontEditText
     */
    public static void setDefaultFont(String assetPath) {
        sDefaultFont = assetPath;
    }
}
