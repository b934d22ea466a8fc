/*
 * Subclass that inflates the search layout, binds its three views by id and then runs afterViews.
 * Instances made from code go through build, which calls onFinishInflate; a layout file inflating
 * the class triggers it instead. Construction registers the instance with its own change notifier,
 * and that notifier fires onViewChanged right after inflation, which fills the fields and then
 * wires the listeners.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import fr.tf1.wat.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WatSearchWidget_
    extends WatSearchWidget
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WatSearchWidget_(Context context) {
        super(context);
        init_();
    }

    public WatSearchWidget_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public WatSearchWidget_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the framework only calls it when the view comes from a
     * layout file.
     */
    public static WatSearchWidget build(Context context, AttributeSet attrs, int defStyle) {
        WatSearchWidget_ instance = new WatSearchWidget_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children directly into this LinearLayout.
            inflate(getContext(), R.layout.widget_wat_search, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in for the
        // call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static WatSearchWidget build(Context context, AttributeSet attrs) {
        WatSearchWidget_ instance = new WatSearchWidget_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static WatSearchWidget build(Context context) {
        WatSearchWidget_ instance = new WatSearchWidget_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is set before afterViews runs, since that method attaches listeners to all
        // three views.
        mClearFieldsButton = hasViews.findViewById(R.id.cleartextfields);
        mSearchEdittext = ((CustomEditText) hasViews.findViewById(R.id.searchEdittext));
        mSearchList = ((ListView) hasViews.findViewById(R.id.listSearch));
        afterViews();
    }

}
