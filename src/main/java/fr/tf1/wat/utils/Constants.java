/*
 * Holds app-wide tuning values, preference keys, sort and content-type strings and layout column
 * counts, plus four static helpers. The helpers format a second count as a duration, parse a color
 * with a fallback, show or hide a TextView by whether its text is empty, and turn a URL into a
 * letters-and-digits key. UserManager uses that key to match each pending subscription request to
 * the result that answers it.
 */
package fr.tf1.wat.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import fr.obrerex.text.StringUtils;

public class Constants {
    public final static float SLOPE_WAT_MENU_BUTTON = 0.75f;
    public final static float SLOPE_ITEM_LIST = 0.55f;
    public final static float ALPHA_SLIDING_OFFSET_TABLET = 0.8f;
    public final static long CONNECTION_TIME_OUT = 30000l;

    public final static int MENU_FIRST_GROUP_POSITION = 0;
    public final static int MENU_THEME_GROUP_POSITION = 1;
    public final static int MENU_POPULAIRE_GROUP_POSITION = 2;
    public final static int MENU_ABOUT_GROUP_POSITION = 3;

    public static final String SHARED_PREFERENCES_NAME = "WatSharedPreferences";
    public static final String SHARED_USER_LOGIN = "SHARED_USER_LOGIN";
    public static final String SHARED_USER_PICTURE = "SHARED_USER_AVATAR";
    public static final String SHARED_USER_TOKEN = "SHARED_USER_TOKEN";
    public static final String SHARED_USER_TS = "SHARED_USER_TS";
    public static final String SHARED_USER_CHANNEL_IDS = "SHARED_USER_CHANNEL_IDS";
    public static final String SHARED_NEW_SUBSCRIPTIONS = "SHARED_NEW_SUBSCRIPTIONS";
    public static final String SHARED_IS_MENU_THEME_EXPANDED = "SHARED_IS_THEME_EXPANDED";
    public static final String SHARED_IS_MENU_ABOUT_EXPANDED = "SHARED_IS_MENU_ABOUT_EXPANDED";
    public static final String SHARED_SEARCH_TERMS_NAME = "SHARED_SEARCH_TERMS_NAME";

    public static final String SORT_CREATED = "created";
    public static final String SORT_VIEW = "view";
    public static final String SORT_DURATION = "duration";
    public static final String SORT_RELEVANCE = "relevance";
	
    public static final String THEME_CONTENT_TYPE_VIDEO = "video";
    public static final String THEME_CONTENT_TYPE_ALBUM = "album";
	
    public final static boolean IS_MENU_THEME_EXPANDED_BY_DEFAULT = true;
    public final static boolean IS_MENU_ABOUT_EXPANDED_BY_DEFAULT = true;
	
    public static final int SEARCH_SMARTPHONE_CHANNELS_NUMBER_COLUMN = 1;
    public static final int SEARCH_TABLET_CHANNELS_NUMBER_COLUMN = 3;
    public static final int SEARCH_SMARTPHONE_VIDEOS_NUMBER_COLUMN = 1;
    public static final int SEARCH_TABLET_VIDEOS_NUMBER_COLUMN = 4;

	public static final double TIME_TO_SHOW_NEXT_PROGRAM = 6D;
	
	/**
	 * form validation
	 */
	
	public final static int PASSWORD_MIN_LENGTH = 6;

    public final static int MAX_NUMBER_OF_SEARCH_TERMS = 5;

    public final static int MAX_CACHE_SIZE = 10465760;

    /**
     * Splits the count by integer division into hours, leftover minutes and leftover seconds. With
     * an hour or more it gives "HhMM" and drops the seconds: 3725 gives hour 1, minutes
     * (3725-3600)/60 = 2 and seconds 5, so the result is "1h02". Under an hour it gives "MM:SS":
     * 125 gives "02:05".
     */
    public static String getFormatedDuration(int durationInSec) {
        StringBuilder durationString = new StringBuilder();
        int minutes = 0;
        int second = 0;
        int hour = 0;

        hour = durationInSec / 3600;
        minutes = (durationInSec - (hour * 3600)) / 60;
        second = durationInSec - minutes * 60 - hour * 3600;

        if (hour > 0) {
            durationString.append(hour);
            durationString.append("h");
            durationString.append(String.format("%02d", minutes));
        }
        else
        {
            durationString.append(String.format("%02d", minutes));
            durationString.append(":");
            durationString.append(String.format("%02d", second));
        }

        return durationString.toString();
    }

    /**
     * Any failure falls back to the fixed red "#CB2222". That covers a null argument, since trim
     * throws and the catch takes every Exception, and also a string Color.parseColor rejects.
     * Surrounding spaces are trimmed before parsing.
     */
    public static int getColor(String color)
    {
        int couleur;
        try {
            couleur = Color.parseColor(color.trim());
        } catch (Exception e) {
            couleur = Color.parseColor("#CB2222");
        }

        return couleur;
    }

    /**
     * GONE, unlike INVISIBLE, frees the view's layout space. Clearing the text as well means no
     * earlier value remains if the view is later shown again.
     */
    public static void updateVisibilityOfTextView(TextView view, String text) {
        if (StringUtils.isNullOrEmpty(text)) {
            view.setVisibility(View.GONE);
            view.setText("");
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }

    }

    public static String generateKeyFormUrl(String url) {

        return url == null ? null : url.replaceAll("[^a-zA-Z0-9]", "");
    }
}
