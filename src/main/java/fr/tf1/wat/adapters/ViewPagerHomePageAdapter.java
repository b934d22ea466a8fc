/*
 * Supplies the home screen's pager pages: a subscriptions page first, then one video grid page per
 * theme. Page 0 picks the logged-in or logged-out subscription fragment depending on whether a
 * user token is stored in shared preferences. Page n builds a VideoGridFragment from the color and
 * link of theme n-1. setThemeList rebinds, and getItemPosition forces every page to be rebuilt.
 * refreshFragment and propagateScroll reach into the fragments that the base CustomPagerAdapter
 * exposes through getmFragments.
 */
package fr.tf1.wat.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.datamodel.home.Theme;
import fr.tf1.wat.fragments.LoggedSubscriptionsFragment_;
import fr.tf1.wat.fragments.NotLoggedSubscriptionFragment_;
import fr.tf1.wat.fragments.VideoGridFragment;
import fr.tf1.wat.fragments.VideoGridFragment_;
import fr.tf1.wat.fragments.WatFragment;

import java.util.List;

public class ViewPagerHomePageAdapter extends CustomPagerAdapter {
    
    public static final String BUNDLE_THEME_ID = "BUNDLE_THEME_ID";
    
    List<Theme> mThemeList;
    
    private Context mContext;
    
    public ViewPagerHomePageAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }
    
    public void setThemeList(List<Theme> themeList) {
        mThemeList = themeList;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // One page per theme plus the leading subscriptions page, e.g. 4 themes give 5 pages. With
        // no list yet the pager is empty, without even the subscriptions page.
        return mThemeList == null ? 0 : mThemeList.size() + 1;
    }
    
    @Override
    public Fragment getItem(int position) {
        WatFragment fragment = null;
        
        if (position > 0) {
            
            Theme currentTheme = null;
            
            if (mThemeList != null) {
                // Theme pages are offset by one because position 0 is the subscriptions page.
                final int currentIndex = position - 1;
                if (currentIndex >= 0 && currentIndex < mThemeList.size()) {
                    currentTheme = mThemeList.get(currentIndex);
                }
            }
            
            fragment = VideoGridFragment_.builder()
                    .mThemeColor(currentTheme.getColor()).mThemeUrl(currentTheme.getLink()).build();
        } else {
            
            // A missing or empty token selects the not-logged-in page. The check runs each time
            // the page is created, so it follows the latest stored token.
            String currentToken = SharedPreferencesManager.getInstance().getString(mContext,
                    "SHARED_USER_TOKEN", null);
            
            if (StringUtils.isNullOrEmpty(currentToken)) {
                fragment = new NotLoggedSubscriptionFragment_();
            } else {
                fragment = new LoggedSubscriptionsFragment_();
            }
            
        }
        
        return fragment;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so pages are recreated and page 0 can switch between its logged-in and logged-out
        // variants.
        return POSITION_NONE;
    }
    
    public void refreshFragment(int position) {
        // Out-of-range positions and pages that are not video grids are ignored.
        if (position >= 0 && position < getmFragments().size()) {
            Fragment f = getmFragments().get(position);
            if (f instanceof VideoGridFragment) {
                ((VideoGridFragment) f).refreshFragment();
            }
        }
    }
    
    public void propagateScroll(int screenWidth, int pageIndex, int scrollY) {
        // Any exception while looking up, casting or notifying pages is swallowed, so a scroll
        // event never raises an error out of this method.
        try {
            VideoGridFragment fragment = null;
            VideoGridFragment nextFragment = null;
            if (getmFragments() != null && pageIndex >= 0 && pageIndex < getmFragments().size()
                    && getmFragments().get(pageIndex) instanceof VideoGridFragment) {
                fragment = (VideoGridFragment) getmFragments().get(pageIndex);

                // The page to the right gets the value shifted by one screen width. For example,
                // with a width of 1080 and a scrollY of 300, the current page gets 300 and the
                // next page gets -780.
                if ((pageIndex + 1) < getmFragments().size()) {
                    nextFragment = (VideoGridFragment) getmFragments().get(pageIndex + 1);
                }
            }
            
            if (fragment != null)
                fragment.propagateScroll(scrollY);
            if (nextFragment != null)
                nextFragment.propagateScroll(scrollY - screenWidth);
        } catch (Exception e) {
            // Scroll propagation errors are ignored
        }
    }
}
