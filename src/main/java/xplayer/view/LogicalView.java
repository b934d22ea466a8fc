/*
 * Wraps an Android View in a node of a visibility tree. The physical view is shown only when this
 * node and all its ancestors are available, it is visible itself, and its parent chain is visible
 * unless it is persistent. The setters for available, persistent and parent, and
 * setVisibleAnimated for visible, act only on a real change and then call updateLayout.
 * updateLayout recomputes that state and switches the view between GONE and VISIBLE. Parent flags
 * are read by name through the Haxe runtime, so any parent that answers get_availability and
 * get_visibility works. The __hx_ methods expose fields, properties and methods for dynamic access
 * by name.
 */
package xplayer.view;

import android.view.View;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

import tv.wat.playersdk.haxe.HaxeOnClickListener;

public class LogicalView extends HxObject implements IView {
    /**
     * May be null; then updateLayout does nothing and setOnClickListener installs nothing.
     */
    public android.view.View physicalView;
    /**
     * Read by name for availability and visibility; null makes this node a root whose own flags
     * alone decide.
     */
    public IViewGroup parent;
    /**
     * When true, the view stays visible while the parent chain is hidden, but not while the node
     * is unavailable or its own visible flag is false.
     */
    public boolean persistent;
    public boolean available;
    public boolean visible;
    /**
     * Integer key under which a LogicalViewGroup stores this view in its subviews map.
     */
    public int name;

    /**
     * The three flags are boxed so that null can select the defaults.
     */
    public LogicalView(int name, android.view.View view, Object persistent, Object visible, Object available, LogicalViewGroup parent) {
        __hx_ctor_xplayer_view_LogicalView(this, name, view, persistent, visible, available, parent);
    }

    /**
     * Leaves every field at its Java default and runs no setup; used by __hx_createEmpty and by
     * subclasses that do their own setup.
     */
    public LogicalView(EmptyObject empty) {
    }

    public static Object __hx_createEmpty() {
        return new LogicalView(EmptyObject.EMPTY);
    }

    /**
     * Builds from an argument array in constructor order: name, view, persistent, visible,
     * available, parent.
     */
    public static Object __hx_create(Array arr) {
        return new LogicalView(Runtime.toInt(arr.__get(0)), ((View) (arr.__get(1))), arr.__get(2), arr.__get(3), arr.__get(4), ((LogicalViewGroup) (arr.__get(5))));
    }

    public static void __hx_ctor_xplayer_view_LogicalView(LogicalView me, int name, final android.view.View view, Object persistent, Object visible, Object available, LogicalViewGroup parent) {
        // defaults: available and visible, not persistent
        if (available == null) {
            available = true;
}
        if (visible == null) {
            visible = true;
}
        if (persistent == null) {
            persistent = false;
        }
        // These setters run before physicalView is assigned, so their layout passes change
        // nothing. On a fresh object, set_persistent(false) matches the default field value and
        // skips even that pass.
        me.set_persistent(Runtime.toBool(persistent));
	me.set_available(Runtime.toBool(available));
        // visible is assigned directly, with no layout pass, so the closing updateLayout is what
        // applies the combined state to the view.
        me.visible = Runtime.toBool(visible);
        me.physicalView = view;
        me.name = name;
        // set_parent only triggers a pass when the parent differs from the current null field.
        me.set_parent(parent);
        me.updateLayout(null);
    }

    /**
     * Returns true whatever the input; the layout pass runs only when the flag actually changes,
     * so repeated calls cost nothing.
     */
    public boolean set_persistent(boolean persistent) {
        if (persistent != this.persistent) {
            this.persistent = persistent;
            this.updateLayout(null);
        }
        return true;
    }

    public void setVisibleAnimated(boolean visible, Object animated) {
	// animated defaults to false when null; an unchanged visible flag skips the layout pass even
	// when animation is requested.
	boolean doAnimate = animated == null ? Runtime.toBool(false) : Runtime.toBool(animated);
        if (visible != this.visible) {
            this.visible = visible;
            // Dispatch is virtual, so on a LogicalViewGroup this also refreshes every subview.
            this.updateLayout(doAnimate);
        }

    }

    public boolean set_available(boolean available) {
        if (available != this.available) {
            this.available = available;
            this.updateLayout(null);
        }
        return true;
    }

    /**
     * Returns the argument, not the previous parent. A new parent needs a layout pass because both
     * availability and visibility read the parent.
     */
    public IViewGroup set_parent(IViewGroup parent) {
        if (parent != this.parent) {
            this.parent = parent;
            this.updateLayout(null);
        }
        return parent;
    }

    /**
     * Walks up the parent chain: false if this node or any ancestor is unavailable, and
     * persistence does not override it. Example: available=true under a parent with
     * available=false gives false.
     */
    public boolean get_availability() {
        return this.available && (this.parent == null || Runtime.toBool(Runtime.callField(this.parent, "get_availability", null)));
    }

    /**
     * this.visible is required; beyond that, either a visible parent chain or persistent=true is
     * enough. Example: visible=true, persistent=true and parent visibility false give true, while
     * visible=false gives false in every case.
     */
    public boolean get_visibility() {
        return this.visible && (this.parent == null || Runtime.toBool(Runtime.callField(this.parent, "get_visibility", null)) || this.persistent);
    }

    /**
     * Example: a persistent node under a hidden but available parent is shown; under an
     * unavailable parent it is hidden.
     */
    public boolean get_isVisible() {
        return this.get_availability() && this.get_visibility();
    }

    /**
     * Debug text of the raw flags together with the derived values that depend on the parent.
     */
    public String get_visibilityString() {
        return "available:" + Std.string(this.available) + " persistent:" + Std.string(this.persistent) + " visible:" + Std.string(this.visible) + " visibility=" + Std.string(this.get_visibility()) + " availability:" + Std.string(this.get_availability());
    }

    /**
     * Only GONE counts as hidden. A view set to INVISIBLE elsewhere is left as it is when it
     * should be shown, and is made GONE when it should be hidden.
     */
    public void updateLayout(Object animated) {
        boolean doAnimate = animated == null ? false : Runtime.toBool(animated);
        // Also covers the constructor setters that run before physicalView is assigned, and views
        // whose physicalView removeAllViews has cleared.
        if (this.physicalView != null) {
            boolean hidden = !this.get_isVisible();
            // setVisibility is called only when the wanted state differs from the current one.
            if (this.get_hidden() != hidden) {
                // both paths switch visibility directly, without animation
                if (Runtime.toBool(doAnimate)) {
                    this.set_hidden(hidden);
                } else {
                    this.set_hidden(hidden);
                }
            }
        }
    }

    public void setOnClickListener(final Function func) {
	// The callback goes into a one-element array handed to the adapter, which calls it with the
	// clicked View.
	final Array<Function> func1 = new Array<>(new Function[]{func});
        // Without a physical view the callback is dropped, not kept for later.
        if (this.physicalView != null)  {
            this.physicalView.setOnClickListener(new HaxeOnClickListener(new LogicalView_setOnClickListener_134__Fun(func1)));
        }
    }

    /**
     * Has no effect; clicks are delivered through the listener installed by setOnClickListener.
     */
    public void onClickEvent() {

    }

    /**
     * Precondition: physicalView is non-null; updateLayout checks this before calling.
     */
    public boolean get_hidden() {
        return this.physicalView.getVisibility() == android.view.View.GONE;
    }

    public void set_hidden(boolean hidden) {
        // true maps to GONE, which also takes the view out of layout, and false maps to VISIBLE.
        this.physicalView.setVisibility(hidden ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * With handleProperties true, available, parent and persistent go through their setters and
     * trigger a layout pass; with false, the field is written raw with no pass. visible, name and
     * physicalView are always written raw, so a dynamic write of visible does not refresh the
     * view.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {

        switch (field) {
            case "name":
                this.name = Runtime.toInt(value);
                return value;

            case "available":
                if (handleProperties) {
                    this.set_available(Runtime.toBool(value));
                    return value;
                } else {
                    this.available = Runtime.toBool(value);
                    return value;
                }

            case "parent":
                if (handleProperties) {
                    this.set_parent(((IViewGroup) (value)));
                    return value;
                } else {
                    this.parent = ((IViewGroup) (value));
                    return value;
                }

            case "persistent":
                if (handleProperties) {
                    this.set_persistent(Runtime.toBool(value));
                    return value;
                } else {
                    this.persistent = Runtime.toBool(value);
                    return value;
                }

            case "physicalView":
                this.physicalView = ((android.view.View) (value));
                return value;

            case "visible":
                this.visible = Runtime.toBool(value);
                return value;
            default:

        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        if (field.equals("name")) {
            this.name = ((int) (value));
            return value;

        }

        return super.__hx_setField_f(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {

        switch (field) {
            case "name":
                return this.name;

            case "parent":
                return this.parent;

            case "get_isVisible":
                return new Closure(this, Runtime.toString("get_isVisible"));

            case "available":
                return this.available;

            case "get_availability":
                return new Closure(this, Runtime.toString("get_availability"));

            case "set_persistent":
                return new Closure(this, Runtime.toString("set_persistent"));

            case "persistent":
                return this.persistent;

            case "set_parent":
                return new Closure(this, Runtime.toString("set_parent"));

            case "physicalView":
                return this.physicalView;

            case "set_hidden":
                return new Closure(this, Runtime.toString("set_hidden"));

            case "setVisibleAnimated":
                return new Closure(this, Runtime.toString("setVisibleAnimated"));

            case "set_available":
                return new Closure(this, Runtime.toString("set_available"));

            case "get_visibilityString":
                return new Closure(this, Runtime.toString("get_visibilityString"));

            case "get_visibility":
                return new Closure(this, Runtime.toString("get_visibility"));

            case "get_hidden":
                return new Closure(this, Runtime.toString("get_hidden"));

            case "updateLayout":
                return new Closure(this, Runtime.toString("updateLayout"));

            case "isVisible":
                return this.get_isVisible();

            case "onClickEvent":
                return new Closure(this, Runtime.toString("onClickEvent"));

            case "visibilityString":
                return this.get_visibilityString();

            case "setOnClickListener":
                return new Closure(this, Runtime.toString("setOnClickListener"));

            case "visible":
                return this.visible;

            case "visibility":
                return this.get_visibility();

            case "availability":
                return this.get_availability();
            default:

        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        if (field.equals("name")) {
            return ((double) (this.name));

        }

        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        switch (field) {
            case "onClickEvent":
                this.onClickEvent();
                break;

            case "get_availability":
                return this.get_availability();

            case "set_available":
                return this.set_available(Runtime.toBool(dynargs.__get(0)));

            case "get_isVisible":
                return this.get_isVisible();

            case "set_parent":
                return this.set_parent(((IViewGroup) (dynargs.__get(0))));

            case "get_hidden":
                return this.get_hidden();

            case "setOnClickListener":
                this.setOnClickListener(((Function) (dynargs.__get(0))));
                break;

            case "set_persistent":
                return this.set_persistent(Runtime.toBool(dynargs.__get(0)));

            case "get_visibilityString":
                return this.get_visibilityString();

            case "set_hidden":
                this.set_hidden(Runtime.toBool(dynargs.__get(0)));
                break;

            case "setVisibleAnimated":
                this.setVisibleAnimated(Runtime.toBool(dynargs.__get(0)), dynargs.__get(1));
                break;

            case "updateLayout":
                this.updateLayout(dynargs.__get(0));
                break;

            case "get_visibility":
                return this.get_visibility();
            default:
                return super.__hx_invokeField(field, dynargs);

        }
        return null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("visibility");
        baseArr.push("availability");
        baseArr.push("visibilityString");
        baseArr.push("isVisible");
        baseArr.push("parent");
        baseArr.push("available");
        baseArr.push("visible");
        baseArr.push("persistent");
        baseArr.push("name");
        baseArr.push("physicalView");
        super.__hx_getFields(baseArr);
    }
}
