/*
 * Stand-in for com.at.ATTag of the analytics SDK that TaggageUtils calls (no registry serves it).
 * It sends nothing: it keeps the site it was set up for, and ATParams records here each page tag
 * that would have been sent.
 */
package com.at;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ATTag {

    /**
     * Hits that would have been sent, e.g. "logc169/YOUR_SITE_ID/8 home::top-videos".
     */
    public static final List<String> SENT = new ArrayList<String>();

    private static ATTag sCurrent;

    private final String mSite;

    private ATTag(String site) {
        mSite = site;
    }

    public static ATTag init(Context context, String subdomain, String siteId, String s2Id) {
        sCurrent = new ATTag(subdomain + "/" + siteId + "/" + s2Id);
        return sCurrent;
    }

    static void record(String page) {
        String hit = (sCurrent == null ? "?" : sCurrent.mSite) + " " + page;
        SENT.add(hit);
        Log.i("ATTag", hit);
    }
}
