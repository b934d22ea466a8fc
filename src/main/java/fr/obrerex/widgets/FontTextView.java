/*
 * Text view that reads allCaps, a text resource and a font choice from XML, then applies a
 * typeface from the assets: the customFont attribute, else the static default. Typefaces are
 * loaded once per path into a static map shared with FontEditText, so many views reuse the same
 * object.
 */
package fr.obrerex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.tf1.wat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView drawn with a font from the assets: the one its customFont attribute names, else the default font
 */
public class FontTextView extends TextView {
    /**
     * Keyed by asset path; entries are never removed, and the map is only touched inside the
     * synchronized getTypeface.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();
    private static String sDefaultFont;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        try {
            // setAllCaps is always called, with false when the attribute is absent.
            setAllCaps(a.getBoolean(R.styleable.FontTextView_allCaps, false));
            // 0 means no text resource was given, so any text already set by TextView stays.
            int text = a.getResourceId(R.styleable.FontTextView_textRessource, 0);
            if (text != 0) {
                setText(text);
            }
            // Defaults to true; false keeps the typeface that TextView chose.
            if (a.getBoolean(R.styleable.FontTextView_enablingCustomFont, true)) {
                String font = a.getString(R.styleable.FontTextView_customFont);
                // When there is neither a customFont nor a default, setCustomTypeface does
                // nothing.
                setCustomTypeface(font != null ? font : sDefaultFont);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * @param assetPath font used by the views that name none
     */
    public static void setDefaultFont(String assetPath) {
        sDefaultFont = assetPath;
    }

    static String getDefaultFont() {
        return sDefaultFont;
    }

    /**
     * @param context   Context
     * @param assetPath path of the font in the assets
     * @return the font, read once per path
     */
    static synchronized Typeface getTypeface(Context context, String assetPath) {
        // Looked up and stored under the class lock, so concurrent first uses of one path create a
        // single Typeface.
        Typeface typeface = TYPEFACES.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            TYPEFACES.put(assetPath, typeface);
        }
        return typeface;
    }

    /**
     * @param assetPath path of the font in the assets
     */
    public void setCustomTypeface(String assetPath) {
        if (assetPath != null) {
            setTypeface(getTypeface(getContext(), assetPath));
        }
    }
}
