/*
 * Hosts the search fragment and passes scrolling from a WatStaggeredGridView to WatActivity's
 * logic for hiding and showing the bar. The fragment is told it is visible once views are bound
 * and hidden when hideSearchView runs. The fragment also decides whether Back closes the activity.
 */
package fr.tf1.wat;

import android.view.View;
import android.widget.FrameLayout;

import fr.tf1.wat.fragments.SearchFragment;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends WatActivity implements WatStaggeredGridView.IScrollingDirection {

    //--------------------
    //-  Attributes
    //--------------------
    @FragmentById(R.id.search_fragment)
    SearchFragment mSearchFragment;

    @ViewById(R.id.search_frame)
    FrameLayout mSearchFrame;

    //--------------------
    //-  PUBLIC METHODS
    //--------------------
    public void hideSearchView(){
        // The null checks let this run before the views or the fragment are bound.
        if(mSearchFrame != null){
            mSearchFrame.setVisibility(View.GONE);
        }
        if(mSearchFragment != null){
            mSearchFragment.onFragmentVisibilityChange(false);
        }
    }

    //--------------------
    //-  AFTERVIEWS
    //--------------------
    @AfterViews
    void afterViews(){
        mSearchFragment.onFragmentVisibilityChange(true);
    }

    //--------------------
    //-  NAVIGATION
    //--------------------
    @Override
    public void onBackPressed() {
        // The activity finishes only when the fragment returns true; otherwise the press is
        // consumed, because super.onBackPressed is never called.
        if (mSearchFragment.onBackPressed()) {
            closeSearchActivity();
        }
    }

    public void closeSearchActivity(){
        finish();
    }

    //--------------------
    //-  INTERFACE I SCROLLINGDIRECTION
    //--------------------
    @Override
    public void onScrollingDown(boolean pIsFirstVisibleItem) {
        // Scroll callbacks go straight to WatActivity, which does nothing until a bar view has
        // been set.
        manageScrollingDown(pIsFirstVisibleItem);
    }

    @Override
    public void onScrollingUp() {
        manageScrollingUp();
    }

    @Override
    public void onOverScrollTop() {
        manageOverScrollTop();
    }
}
