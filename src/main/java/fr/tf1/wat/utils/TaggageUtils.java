/*
 * Sends one analytics page tag through the ATTag library. sendTag normalizes each non-null label
 * with encode and joins the labels with "::". On every call it re-initializes the shared static
 * sAttag with a device-dependent id, then sends the tag through a new ATParams.
 */
package fr.tf1.wat.utils;

import android.content.Context;

import com.at.ATParams;
import com.at.ATTag;

import fr.obrerex.logs.LogObreRex;
import fr.tf1.wat.R;

public class TaggageUtils {
    private static String SUBDOMAIN = "logc169";
    private static String SITEID = "YOUR_SITE_ID";

    public static ATTag sAttag = null;

    public static void sendTag(Context context, String p1, String p2, String p3, String page) {

        String tag = "";

        StringBuilder builder = new StringBuilder();
        // Null labels are skipped and "::" goes only between labels that are present. For example,
        // ("Home", null, "Top News", null) gives "home::top-news".
        if (p1 != null) {
            builder.append(encode(p1));
        }

        if (p2 != null) {
            if (builder.length() > 0) {
                builder.append("::");
            }
            builder.append(encode(p2));
        }
        if (p3 != null) {
            if (builder.length() > 0) {
                builder.append("::");
            }
            builder.append(encode(p3));
        }
        if (page != null) {
            if(builder.length() > 0) {
                builder.append("::");
            }
            builder.append(encode(page));
        }

        tag = builder.toString();

        LogObreRex.d("send tag : " + tag);

        // The id passed to ATTag.init is "9" when the isTablet boolean resource is true, and "8"
        // otherwise.
        String s2Id = "8";
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            s2Id = "9";
        }

        // init runs on every call and overwrites sAttag each time, before the parameters are built
        // and sent.
        sAttag = ATTag.init(context, SUBDOMAIN, SITEID, s2Id);

        ATParams atp = new ATParams();
        atp.setPage(tag);
        atp.xt_sendTag();
    }

    /**
     * Lowercases the text, turns spaces and both kinds of quote into dashes, replaces each pair of
     * dashes with one, and folds the listed French accented letters. For example, "L'été" becomes
     * "l-ete". A null input gives "".
     */
    private static String encode(String string) {
        if (string == null) {
            return "";
        }

        return string.toLowerCase().replaceAll(" ", "-").replaceAll("'", "-").replaceAll("\"", "-").replaceAll("--", "-")
                .replaceAll("é", "e").replaceAll("è", "e").replaceAll("ê", "e").replaceAll("à", "a").replaceAll("ô", "o")
                .replaceAll("â", "a").replaceAll("ç", "c").replaceAll("ù", "u").replaceAll("û", "u").toLowerCase();
    }
}
