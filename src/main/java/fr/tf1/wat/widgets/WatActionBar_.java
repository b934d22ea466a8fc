/*
 * Subclass of WatActionBar that inflates its layout into itself and binds the title, right item
 * and bottom button fields. Each constructor registers this view with its own
 * OnViewChangedNotifier; onFinishInflate inflates once and notifies it, which calls onViewChanged
 * to look the views up. The build factories call onFinishInflate themselves, since a view created
 * in code gets no inflation callback from the framework.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import fr.tf1.wat.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WatActionBar_
    extends WatActionBar
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating the layout a second time when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    public WatActionBar_(Context context) {
        super(context);
        init_();
    }

    public WatActionBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public WatActionBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static WatActionBar build(Context context, AttributeSet attrs, int defStyle) {
        WatActionBar_ instance = new WatActionBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_wat_action_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call adds to whichever notifier is current, so this one is swapped
        // in for the call and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static WatActionBar build(Context context, AttributeSet attrs) {
        WatActionBar_ instance = new WatActionBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static WatActionBar build(Context context) {
        WatActionBar_ instance = new WatActionBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if the inflated layout lacks its id.
        mItemRight = ((Button) hasViews.findViewById(R.id.itemRight));
        mTitle = ((TextView) hasViews.findViewById(R.id.title));
        mBottomButton = ((Button) hasViews.findViewById(R.id.bottomButton));
    }

}
