/*
 * Extends LogicalView into a container whose children live in an IntMap keyed by each child's
 * name. Adding a child sets its parent to this group, so the child's availability and visibility
 * include the group's; removing a child clears its parent. updateLayout cascades, refreshing every
 * child before the group's own view, so any flag change on the group reaches all subviews.
 * Position tags on the insert calls are not read, and the group installs no click handling on
 * itself.
 */
package xplayer.view;

import _Array.ArrayIterator;

import haxe.ds.IntMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class LogicalViewGroup extends LogicalView  implements IViewGroup {
    /**
     * A second child with the same name replaces the first in the map, and the replaced view keeps
     * its parent reference. Null on objects built through the EmptyObject constructor.
     */
    public IntMap<IView> subviews;
    public void updateLayout(Object animated) {
	// Children go first, then the group's own view. Each child's check reads this group's flags by
	// name, so those flags must already hold their new values.
	final Object doAnimate = (animated == null) ? false : animated;
        // Guards objects made through the EmptyObject constructor, which skips creating the map.
        if (this.subviews != null) {
            {

                Object iterator = this.subviews.iterator();
                while (Runtime.toBool(Runtime.callField(iterator, "hasNext", null))) {
                    final IView subview = ((IView) (Runtime.callField(iterator, "next", null)));
                    subview.updateLayout(doAnimate);

                }

            }

        }
        super.updateLayout(doAnimate);
    }

    /**
     * Ignores its argument and returns true, so this setter never changes a group's persistent
     * flag and never runs a layout pass.
     */
    public boolean set_persistent(boolean persistent) {
        return true;
    }

    public LogicalViewGroup(EmptyObject empty) {
        super(empty);
    }

    /**
     * name is boxed so that null can stand for 0.
     */
    public LogicalViewGroup(Object name, android.view.View view, Array<IView> subviews) {
        super(EmptyObject.EMPTY);
        __hx_ctor_xplayer_view_LogicalViewGroup(this, name, view, subviews);
    }

    public static Object __hx_createEmpty() {
        return new LogicalViewGroup(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        // Argument order: name, view, subview array.
        return new LogicalViewGroup(arr.__get(0), ((android.view.View) (arr.__get(1))), ((Array) (arr.__get(2))));
    }

    public static void __hx_ctor_xplayer_view_LogicalViewGroup(LogicalViewGroup me, Object name, android.view.View view, Array<IView> subviews) {
        if (name == null) {
            name = 0;
        }
        // The map must exist before the base setup below, whose layout passes iterate it.
        me.subviews = new IntMap<>();
        if (subviews != null && subviews.length > 0) {
            {

                ArrayIterator<IView> iterator = new ArrayIterator<>(subviews);

                // Unlike addToSubviews, children are added here even when their physicalView is
                // null.
                while (Runtime.toBool(Runtime.callField(iterator, "hasNext", null))) {
                    final IView logicalView = ((IView) (Runtime.callField(iterator, "next", null)));

                    // The child's name is read as a number and truncated to the int key.
                    me.subviews.set(((int) (Runtime.getField_f(logicalView, "name", true))), logicalView);
                    // At this point the group's own available and visible fields still hold false,
                    // so a child that has a physical view is made GONE for now.
                    Runtime.callField(logicalView, "set_parent", new Array<>(new Object[]{me}));
                }

            }

        }

        // Runs the base setup with default flags and no parent. Its set_available(true) pass still
        // sees visible=false, so only persistent children are shown then; the closing
        // updateLayout, run after visible is true, shows the others whose own flags allow it.
        LogicalView.__hx_ctor_xplayer_view_LogicalView(me, Runtime.toInt(name), view, null, null, null, null);

    }

    public void addToSubviews(final IView logicalView) {
        // Ignores null views and views without a physical view. Setting the parent runs the
        // child's layout pass against this group's current flags.
        if (logicalView != null && Runtime.getField(logicalView, "physicalView", true) != null) {
            this.subviews.set(((int) (Runtime.getField_f(logicalView, "name", true))), logicalView);
            Runtime.callField(logicalView, "set_parent", new Array<>(new Object[]{this}));
        }
    }

    public void addView(IView logicalView1) {
        this.addToSubviews(logicalView1);

    }

    public void insertViewBelow(IView logicalView1, int belowThisTag) {
        // belowThisTag is not read; the view is added exactly as addView adds it.
        this.addToSubviews(logicalView1);
    }

    public void insertViewAbove(IView logicalView1,int aboveThisTag) {
       // aboveThisTag is not read; same as addView.
       this.addToSubviews(logicalView1);
    }

    public IView removeView(int tag) {
         // Returns the removed view, or null when no child has this tag.
         final IView view = !this.subviews.exists(tag) ? null : this.getView(tag);
        if (this.subviews.exists(tag)) {
            this.subviews.remove(tag);
            // With no parent the view becomes a root, so its shown state then follows only its own
            // flags.
            Runtime.callField(view, "set_parent", new Array<>(new Object[]{null}));
        }
        return view;
    }

    public void removeAllViews() {
        {

            // Each child is detached while it still has its physical view, so that view gets one
            // last update from the child's own flags. Clearing physicalView afterward makes the
            // child's later updateLayout and setOnClickListener calls do nothing.
            Object iterator = this.subviews.iterator();
            while (Runtime.toBool(Runtime.callField(iterator, "hasNext", null))) {
                final IView logicalView1 = (IView) Runtime.callField(iterator, "next", null);
                Runtime.callField(logicalView1, "set_parent", new Array<>(new Object[]{null}));
                Runtime.setField(logicalView1, "physicalView", null);

            }

        }

        // The map is replaced after the loop rather than changed during iteration.
        this.subviews = new IntMap<>();
    }

    public IView getView(int tag) {
        // Returns null for an unknown tag without reading the map.
        return !this.subviews.exists(tag) ? null : this.subviews.get(tag);
    }

    /**
     * Empty override, as is setOnClickListener below: a group installs no click listener on its
     * own physical view.
     */
    public void onClickEvent() {

    }

    public void setOnClickListener(Function func) {

    }

    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Only subviews is handled here; assigning it does not set the parent of the views inside.
        if (field.equals("subviews")) {
            this.subviews = ((IntMap<IView>) (value));
            return value;
        }

        return super.__hx_setField(field, value, handleProperties);
    }

    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {

        // Adds the group's own member names; everything else, including the inherited properties,
        // goes to LogicalView.
        switch (field) {
            case "set_persistent":
                return new Closure(this, Runtime.toString("set_persistent"));

            case "updateLayout":
                return new Closure(this, Runtime.toString("updateLayout"));

            case "removeAllViews":
                return new Closure(this, Runtime.toString("removeAllViews"));

            case "getView":
                return new Closure(this, Runtime.toString("getView"));

            case "insertViewAbove":
                return new Closure(this, Runtime.toString("insertViewAbove"));

            case "removeView":
                return new Closure(this, Runtime.toString("removeView"));

            case "onClickEvent":
                return new Closure(this, Runtime.toString("onClickEvent"));

            case "addToSubviews":
                return new Closure(this, Runtime.toString("addToSubviews"));

            case "subviews":
                return this.subviews;

            case "addView":
                return new Closure(this, Runtime.toString("addView"));

            case "insertViewBelow":
                return new Closure(this, Runtime.toString("insertViewBelow"));

            case "setOnClickListener":
                return new Closure(this, Runtime.toString("setOnClickListener"));
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    public Object __hx_invokeField(java.lang.String field, Array dynargs) {
        switch (field) {

            // These four names go through Runtime.slowCallField instead of a direct call; the rest
            // take their arguments from dynargs as in LogicalView.
            case "setOnClickListener":
            case "onClickEvent":
            case "set_persistent":
            case "updateLayout":

              return Runtime.slowCallField(this, field, dynargs);

            case "removeAllViews":
                this.removeAllViews();
                break;

            case "getView":
                return this.getView(Runtime.toInt(dynargs.__get(0)));

            case "insertViewAbove":
                this.insertViewAbove(((IView) (dynargs.__get(0))), Runtime.toInt(dynargs.__get(1)));
                break;

            case "insertViewBelow":
                this.insertViewBelow(((IView) (dynargs.__get(0))), Runtime.toInt(dynargs.__get(1)));
                break;

            case "removeView":
                return this.removeView(Runtime.toInt(dynargs.__get(0)));

            case "addToSubviews":
                this.addToSubviews(((IView) (dynargs.__get(0))));
                break;

            case "addView":
                this.addView(((IView) (dynargs.__get(0))));
                break;
            default:
                return super.__hx_invokeField(field, dynargs);

        }
        return null;
    }

    public void __hx_getFields(Array<String> baseArr) {
        // subviews comes first, then the inherited field list.
        baseArr.push("subviews");
        super.__hx_getFields(baseArr);
    }


}
