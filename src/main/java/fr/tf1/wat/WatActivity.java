/*
 * Base for the app's screens: it shares window setup, orientation rules, event-bus registration, a
 * progress dialog and scroll-driven hiding of a bar view. onCreate registers the activity on
 * mDataManager's bus and onDestroy unregisters it, so subclasses' @Subscribe methods get events
 * only between those two calls. Once a subclass supplies a bar view and a content view through
 * setViewToFollowScrollingDirection, scrolling down slides the bar out of sight and lets the
 * content fill its parent. Scrolling up reverses this. The flags mIsActionBarHide,
 * mIsmAnimationPlaying and mOverScroll keep the two directions from starting over each other.
 */
package fr.tf1.wat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import fr.obrerex.network.NetworkManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.network.DataManager;
import fr.tf1.wat.smartphone.SmartphonePlayerActivity_;
import fr.tf1.wat.tablet.TabletPlayerActivity_;
import fr.tf1.wat.utils.UserManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public abstract class WatActivity extends FragmentActivity {

    //--------------------
    //-  Attributes
    //--------------------
    protected boolean mIsInPortrait = false;
    /**
     * Read in onCreate and again in every onResume, so a change made in system settings takes
     * effect when the user returns.
     */
    protected boolean mIsAutoRotateScreenOnInSettings;

    /**
     * Both animations move a view by its own height. This one goes from its place to one height
     * above, and the next comes from one height above back down. Their listeners and durations are
     * set in initializeActionBarAnimation.
     */
    protected TranslateAnimation mActionBarBottomToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
    protected TranslateAnimation mActionBarTopToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    /**
     * At most one dialog is held; showing a new one dismisses the old one first.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The bar view that slides away and the content view that moves with it. Both stay null until
     * setViewToFollowScrollingDirection, and the scroll methods do nothing without the bar view.
     */
    private View mViewToManageWithScrollDirection;
    private View mViewToIncreaseWithScrollDirection;

    /**
     * Flips as soon as an animation starts, not when it ends.
     */
    private AtomicBoolean mIsActionBarHide = new AtomicBoolean(false);
    /**
     * Set when a show or hide animation starts and cleared by mAnimationRunnable shortly after it
     * ends, so scroll events arriving in between start nothing.
     */
    private AtomicBoolean mIsmAnimationPlaying = new AtomicBoolean(false);
    private Handler mAnimationHandler = new Handler();
    private Runnable mAnimationRunnable =  new Runnable() {
        @Override
        public void run() {
            mIsmAnimationPlaying.set(false);
        }
    };
    /**
     * Set by an over-scroll at the top so that the next show runs even while mIsmAnimationPlaying
     * is still set.
     */
    boolean mOverScroll = false;

    //--------------------
    //-  AndroidAnnotations Objects
    //--------------------
    @Bean
    protected DataManager mDataManager;
    @Bean
    protected UserManager mUserManager;

    //--------------------
    //-  ORIENTATION
    //--------------------
    public void changeOrientationToLandscape(boolean pIsLeftOrientation){
        // Landscape is requested only when auto-rotate is on or the isTablet resource is true;
        // otherwise nothing changes, including mIsInPortrait.
        if (mIsAutoRotateScreenOnInSettings || getResources().getBoolean(R.bool.isTablet)) {
            if(!pIsLeftOrientation){
                // The fixed side is requested first, then SENSOR_LANDSCAPE, which lets the sensor
                // choose either landscape side afterwards.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            mIsInPortrait = false;
        }
    }
    public void changeOrientationToPortrait(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mIsInPortrait = true;
    }

    //--------------------
    //-  ACTIVITY LIFECYCLE
    //--------------------
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // requestWindowFeature must run before any content view is set, which is why it comes
        // ahead of super.onCreate. Registering on the bus here needs mDataManager to be injected
        // already when this method starts.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateAutoRotateScreenSettings();
        NetworkManager.getInstance(this);
        mDataManager.registerToBus(this);
        super.onCreate(pSavedInstanceState);
        if (getResources().getBoolean(R.bool.isTablet)) {
            changeOrientationToLandscape(false);
        }else{
            changeOrientationToPortrait();
        }
        initializeActionBarAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAutoRotateScreenSettings();
    }

    private void updateAutoRotateScreenSettings() {
        try {
            // A missing setting reads as 1, and any failure also counts as on, so auto-rotate is
            // assumed on unless the setting reads something else.
            mIsAutoRotateScreenOnInSettings = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) == 1;
        } catch (Exception pException) {
            mIsAutoRotateScreenOnInSettings = true;
        }
    }

    protected void initializeActionBarAnimation(){
        // The top-to-bottom slide keeps the bar visible at its start and end. The bottom-to-top
        // slide shows the bar at its start and sets it GONE when done, so a bar that has slid out
        // no longer takes up layout space.
        mActionBarTopToBottom.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation pAnimation) {
                if(mViewToManageWithScrollDirection!=null){
                    mViewToManageWithScrollDirection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation pAnimation) {

            }

            @Override
            public void onAnimationEnd(Animation pAnimation) {
                if(mViewToManageWithScrollDirection!=null){
                    mViewToManageWithScrollDirection.setVisibility(View.VISIBLE);
                }
            }
        });
        mActionBarBottomToTop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation pAnimation) {
                if(mViewToManageWithScrollDirection!=null){
                    mViewToManageWithScrollDirection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation pAnimation) {

            }

            @Override
            public void onAnimationEnd(Animation pAnimation) {
                if(mViewToManageWithScrollDirection!=null){
                    mViewToManageWithScrollDirection.setVisibility(View.GONE);
                }
            }
        });
        mActionBarBottomToTop.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        mActionBarTopToBottom.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    @Override
    protected void onStart() {
        NetworkManager.getInstance(this);
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu pMenu) {
        getMenuInflater();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerToBus in onCreate and ends event delivery to this activity.
        mDataManager.unRegisterToBus(this);
        super.onDestroy();
    }

    //--------------------
    //-  COMMONS LAUNCH ACTIVITY
    //--------------------
    public void launchPlayerView(String pVideoId) {
        // The player class is chosen by the isTablet resource; in both cases the video id is
        // passed under the extra key EXTRA_RELATED_URL.
        if(getResources().getBoolean(R.bool.isTablet)){
            Intent intent = new Intent(this, TabletPlayerActivity_.class);
            intent.putExtra("EXTRA_RELATED_URL", pVideoId);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, SmartphonePlayerActivity_.class);
            intent.putExtra("EXTRA_RELATED_URL", pVideoId);
            startActivity(intent);
        }
    }

    //--------------------
    //-  FOLLOWING THE SCROLL AND DIRECTION
    //--------------------
    public void setViewToFollowScrollingDirection(View pViewToManageWithScrollDirection, View pViewToIncreaseWithScrollDirection) {
        mViewToManageWithScrollDirection = pViewToManageWithScrollDirection;
        mViewToIncreaseWithScrollDirection = pViewToIncreaseWithScrollDirection;
    }

    protected void manageScrollingUp(){
        // Runs only when a bar view is set and the bar is hidden, and either no animation is
        // playing or an over-scroll forces it. The flags are set before animating, so repeated
        // scroll events during the run are refused.
        if(mViewToManageWithScrollDirection != null && mIsActionBarHide.get() && (!mIsmAnimationPlaying.get() || mOverScroll)){
            mIsmAnimationPlaying.set(true);
            mIsActionBarHide.set(false);
            mOverScroll = false;

            // With a bar height of, say, 48 px, the bar moves from -48 to 0 while the content
            // moves from 0 to 48, so both end one bar height lower.
            ObjectAnimator actionBarAnimation = ObjectAnimator.ofFloat(mViewToManageWithScrollDirection,
                    "translationY", -getResources().getDimensionPixelSize(R.dimen.action_bar_height), 0);
            actionBarAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

            ObjectAnimator contentAnimation = ObjectAnimator.ofFloat(mViewToIncreaseWithScrollDirection, "translationY", 0, getResources().getDimensionPixelSize(R.dimen.action_bar_height));
            actionBarAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

            contentAnimation.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the content sits below the bar, its layout gets a bottom margin of one
                    // bar height. The playing flag is cleared 60 ms later, and removing any
                    // pending runnable first leaves only one reset queued.
                    setContentViewBelowActionBar();
                    mAnimationHandler.removeCallbacks(mAnimationRunnable);
                    mAnimationHandler.postDelayed(mAnimationRunnable, 60L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.playTogether(actionBarAnimation, contentAnimation);
            animSetXY.start();
        }
    }

    protected void manageOverScrollTop(){
        // Marking the over-scroll lets a pull at the top reveal the bar even while the flag from a
        // hide is still set.
        mOverScroll = true;
        manageScrollingUp();
    }

    protected void manageScrollingDown(boolean isFirstVisibeItem){
        // Hiding is skipped while the first grid item is visible, while the bar is already hidden,
        // or while an animation is playing; unlike showing, there is no over-scroll exception.
        if(mViewToManageWithScrollDirection != null && !isFirstVisibeItem && !mIsActionBarHide.get() && !mIsmAnimationPlaying.get()){
            mOverScroll = false;
            mIsmAnimationPlaying.set(true);
            mIsActionBarHide.set(true);
            ObjectAnimator actionBarAnimation = ObjectAnimator.ofFloat(mViewToManageWithScrollDirection, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.action_bar_height));
            actionBarAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

            // The content moves from one bar height down back to 0 using the animator's default
            // duration, since only the bar animation is given a duration here.
            ObjectAnimator contentAnimation = ObjectAnimator.ofFloat(mViewToIncreaseWithScrollDirection, "translationY", getResources().getDimensionPixelSize(R.dimen.action_bar_height), 0);
            contentAnimation.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // The bottom margin is dropped as soon as the hide starts, so the content
                    // fills its parent while moving up; the flag is cleared 40 ms after the end.
                    setContentViewFullScreen();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimationHandler.removeCallbacks(mAnimationRunnable);
                    mAnimationHandler.postDelayed(mAnimationRunnable, 40L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.playTogether(actionBarAnimation, contentAnimation);
            animSetXY.start();
        }
    }

    protected void setContentViewBelowActionBar(){
        if(mViewToIncreaseWithScrollDirection != null){
            // The parameters are replaced with RelativeLayout ones, so the view's parent must be a
            // RelativeLayout. The view fills it less the bar, by a margin: since API 24 a
            // RelativeLayout first measures a child of fixed height AT_MOST, which a DrawerLayout
            // refuses.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            // The margin equals the bar height, matching the downward translation applied when the
            // bar shows, so the content's bottom edge stays at the parent's bottom.
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.action_bar_height);
            mViewToIncreaseWithScrollDirection.setLayoutParams(params);
        }
    }

    protected void setContentViewFullScreen(){
        if(mViewToIncreaseWithScrollDirection != null){
            mViewToIncreaseWithScrollDirection.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        }
    }

    protected void initContentAndActionBarPosition(){
        // Puts the content into the shown-bar state, first shortened by the margin and then moved
        // one bar height down, which matches mIsActionBarHide starting false.
        if(mViewToIncreaseWithScrollDirection != null){
            setContentViewBelowActionBar();
            ObjectAnimator contentAnimation = ObjectAnimator.ofFloat(mViewToIncreaseWithScrollDirection, "translationY", 0,
                    getResources().getDimensionPixelSize(R.dimen.action_bar_height));
            contentAnimation.start();
        }
    }

    //--------------------
    //-  PROGRESSDIALOG MANAGEMENT
    //--------------------
    @UiThread
    public void showProgressDialog(String pLoadingText){
        // A null or empty text falls back to the loading_message string.
        if(StringUtils.isNullOrEmpty(pLoadingText)){
            pLoadingText = getString(R.string.loading_message);
        }
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // The dialog is indeterminate and cannot be cancelled, so it stays until
        // removeProgressDialog runs; @UiThread makes both methods run on the UI thread, whoever
        // calls them.
        mProgressDialog = ProgressDialog.show(this, null, pLoadingText, true, false);
    }

    @UiThread
    public void removeProgressDialog(){
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
