/*
 * Records which fragment the pager holds at each position, alongside FragmentStatePagerAdapter's
 * own page creation and removal. instantiateItem stores the fragment at its position, growing the
 * list with nulls as needed, and destroyItem clears that slot. Subclasses still supply the pages,
 * and callers read the list through getmFragments.
 */
package fr.tf1.wat.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A FragmentStatePagerAdapter that also lists its live pages: getmFragments().get(position) is the
 * fragment shown at that position, or null once the pager has destroyed it.
 */
public abstract class CustomPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    public CustomPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pads with nulls so that set cannot go out of range; e.g. with size 1 and position 3,
        // slots 1, 2 and 3 are added.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The guard skips positions never stored. The slot is set to null rather than removed, so
        // later positions keep their indexes.
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
    }

    /**
     * Returns the live list, so callers see later changes and must allow for null entries.
     */
    public ArrayList<Fragment> getmFragments() {
        return mFragments;
    }
}
