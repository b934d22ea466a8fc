/*
 * Connects a match timeline to a TimelineFragment. At construction it fills two maps from
 * MatchEventType to drawable ids: one for events drawn above the timeline and one for events
 * below. createEventButton looks up the icon for an event type and side and asks the fragment to
 * build the view, and the caller then places that view with addEventButtonOnTimeline. Each
 * fragment-facing method first checks fragment for null, so until fragment is assigned those calls
 * do nothing and the creating methods return null. The __hx_ methods expose the fields and methods
 * by name to the Haxe runtime.
 */
package xplayer.view;

import android.view.View;

import haxe.ds.EnumValueMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import tv.wat.playersdk.R;
import tv.wat.playersdk.haxe.TimelineFragment;

import xplayer.model.MatchEventType;

public class HelperTimelineView extends HxObject {

    /**
     * The constructors leave this null; it must be assigned afterwards, directly or through
     * __hx_setField, before any timeline call has an effect.
     */
    public TimelineFragment fragment;
    /**
     * Icons for events below the timeline, keyed by event type; ids are stored boxed as Object and
     * read back with Runtime.toInt.
     */
    public EnumValueMap<MatchEventType, Object> iconsDown;
    /**
     * Same six event types as iconsDown, mapped to the top-side drawables.
     */
    public EnumValueMap<MatchEventType, Object> iconsUp;
    public View bridge;

    /**
     * Only allocates: both maps stay null and fillIcons is not run, so iconsUp and iconsDown must
     * be set before createEventButton is called.
     */
    public HelperTimelineView(EmptyObject empty) {}

    public HelperTimelineView(View bridge) {
        __hx_ctor_xplayer_view_HelperTimelineView(this, bridge);
    }

    /**
     * The maps must exist before fillIcons runs, because fillIcons writes into them.
     */
    public static void __hx_ctor_xplayer_view_HelperTimelineView(HelperTimelineView self, View bridge) {
        self.bridge = bridge;
        self.iconsUp = new EnumValueMap<>();
        self.iconsDown = new EnumValueMap<>();
        self.fillIcons();
    }

    public static Object __hx_createEmpty() {
        return new HelperTimelineView(EmptyObject.EMPTY);
    }

    /**
     * Element 0 of arr must be a View or null; any other type fails the cast with
     * ClassCastException.
     */
    public static Object __hx_create(Array arr) {
        return new HelperTimelineView((View) arr.__get(0));
    }

    /**
     * Registers a top and a bottom drawable for each of six event types; calling it again rewrites
     * the same keys with the same ids.
     */
    public void fillIcons() {
        iconsUp.set(MatchEventType.Other, R.drawable.action_other_top);
        iconsUp.set(MatchEventType.Goal, R.drawable.action_goal_top);
        iconsUp.set(MatchEventType.YellowCard, R.drawable.action_yellow_top);
        iconsUp.set(MatchEventType.RedCard, R.drawable.action_red_top);
        iconsUp.set(MatchEventType.DoubleYellowCard, R.drawable.action_double_yellow_top);
        iconsUp.set(MatchEventType.Change, R.drawable.action_change_top);

        iconsDown.set(MatchEventType.Other, R.drawable.action_other_bottom);
        iconsDown.set(MatchEventType.Goal, R.drawable.action_goal_bottom);
        iconsDown.set(MatchEventType.YellowCard, R.drawable.action_yellow_bottom);
        iconsDown.set(MatchEventType.RedCard, R.drawable.action_red_bottom);
        iconsDown.set(MatchEventType.DoubleYellowCard, R.drawable.action_double_yellow_bottom);
        iconsDown.set(MatchEventType.Change, R.drawable.action_change_bottom);
    }

    /**
     * Picks the map by side and converts the stored id, then lets the fragment build the view;
     * e.g. (Goal, true) resolves R.drawable.action_goal_top. With no fragment it returns null, and
     * the view is not placed until addEventButtonOnTimeline is called.
     */
    public View createEventButton(MatchEventType typeEvent, boolean isUpTimeline) {
        int id = 0;
        View buttonView = null;

        if (isUpTimeline) {
            id = haxe.lang.Runtime.toInt(iconsUp.get(typeEvent));
        } else {
            id = haxe.lang.Runtime.toInt(iconsDown.get(typeEvent));
        }

        if (fragment != null) {
            buttonView = fragment.createTimelineEvent(id);
        }

        return buttonView;
    }

    /**
     * percentagePosition and the side flag pass through unchanged; their scale and range are the
     * fragment's concern.
     */
    public void addEventButtonOnTimeline(View view, boolean isUpTimeline, double percentagePosition) {
        if (fragment != null) {
            fragment.addEventOnTimeline(view, isUpTimeline, percentagePosition);
        }
    }

    public void removeEventButtons() {
        if (fragment != null) {
            fragment.removeEvents();
        }
    }

    public void removeSeparatorViews() {
        if (fragment != null) {
            fragment.removeSeparators();
        }
    }

    /**
     * Same null rule as createEventButton: null without a fragment, otherwise the fragment's
     * separator for that position and label.
     */
    public View createSeparator(double percentagePosition, String text) {
        return fragment != null ? fragment.createSeparatorForTimeline(percentagePosition, text) : null;
    }

    public void setTimelineLabelsState(boolean visibility) {
        if (fragment != null) {
            fragment.setTimelineLabelsState(visibility);
        }
    }

    public void onNewLayout() {
        if (fragment != null) {
            fragment.onNewLayout();
        }
    }

    public void beforeAnimate() {
        if (fragment != null) {
            fragment.beforeAnimate();
        }
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDef = true;
        switch (field) {
            case "fragment":
                fragment = (TimelineFragment) value;
                return value;
            case "bridge":
                bridge = (View) value;
                return value;
            case "iconsDown":
                iconsDown = (EnumValueMap) value;
                return value;
            case "iconsUp":
                iconsUp = (EnumValueMap) value;
                return value;
            default:
                break;
        }
        if (!executeDef) {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDef = true;
        switch (field) {
            case "fragment":
                return fragment;
            case "bridge":
                return bridge;
            case "iconsDown":
                return iconsDown;
            case "fillIcons":
                return new Closure(this, haxe.lang.Runtime.toString("fillIcons"));
            case "beforeAnimate":
                return new Closure(this, haxe.lang.Runtime.toString("beforeAnimate"));
            case "onNewLayout":
                return new Closure(this, haxe.lang.Runtime.toString("onNewLayout"));
            case "removeEventButtons":
                return new Closure(this, haxe.lang.Runtime.toString("removeEventButtons"));
            case "addEventButtonOnTimeline":
                return new Closure(this, haxe.lang.Runtime.toString("addEventButtonOnTimeline"));
            case "createSeparator":
                return new Closure(this, haxe.lang.Runtime.toString("createSeparator"));
            case "createEventButton":
                return new Closure(this, haxe.lang.Runtime.toString("createEventButton"));
            case "removeSeparatorViews":
                return new Closure(this, haxe.lang.Runtime.toString("removeSeparatorViews"));
            case "iconsUp":
                return iconsUp;
            case "setTimelineLabelsState":
                return new Closure(this, haxe.lang.Runtime.toString("setTimelineLabelsState"));
            default:
                break;
        }
        if (!executeDef) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        boolean executeDef = true;
        switch (field) {
            case "fillIcons":
                executeDef = false;
                fillIcons();
                break;
            case "beforeAnimate":
                executeDef = false;
                beforeAnimate();
                break;
            case "onNewLayout":
                executeDef = false;
                onNewLayout();
                break;
            case "removeEventButtons":
                executeDef = false;
                removeEventButtons();
                break;
            case "addEventButtonOnTimeline":
                executeDef = false;
                addEventButtonOnTimeline((View) dynargs.__get(0), haxe.lang.Runtime.toBool(dynargs.__get(1)),
                        haxe.lang.Runtime.toDouble(dynargs.__get(2)));
                break;
            case "createSeparator":
                return createSeparator(haxe.lang.Runtime.toDouble(dynargs.__get(0)),
                        haxe.lang.Runtime.toString(dynargs.__get(1)));
            case "createEventButton":
                return createEventButton((MatchEventType) dynargs.__get(0),
                        haxe.lang.Runtime.toBool(dynargs.__get(1)));
            case "removeSeparatorViews":
                executeDef = false;
                removeSeparatorViews();
                break;
            case "setTimelineLabelsState":
                executeDef = false;
                setTimelineLabelsState(haxe.lang.Runtime.toBool(dynargs.__get(0)));
                break;
            default:
                break;
        }
        return executeDef ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("fragment");
        baseArr.push("bridge");
        baseArr.push("iconsDown");
        baseArr.push("iconsUp");
        super.__hx_getFields(baseArr);
    }
}
