/*
 * Adapts an InstantReplayView to the LogicalView and IInstantReplay contract: duration, position
 * and selection calls pass straight to the view, and the view's selection callbacks are routed
 * back into the replaceable onSelectionUp and onSelectionDown handlers. Construction goes through
 * the static helper, which installs shared no-op default handlers, runs the LogicalView setup,
 * then stores the view and attaches two delegate functions to it. The delegates reach the instance
 * through a one-element array, so replacing a handler field later changes what the view's
 * callbacks run without rewiring the view. The remaining methods are the Haxe runtime's reflective
 * field access, mapping field and method names onto these members.
 */
package xplayer.android.view;

import android.view.View;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

import tv.wat.playersdk.haxe.InstantReplayView;

import xplayer.view.IInstantReplay;
import xplayer.view.LogicalView;

public class InstantReplay extends LogicalView implements IInstantReplay {
    /**
     * Raw storage for the two selection values, reached by reflection only when property handling
     * is off; the get_ methods read the view instead, so a value written here through
     * __hx_setField does not reach the view.
     */
    public double selectionEnd;
    public double selectionStart;
    
    /**
     * Every delegating method and getter dereferences this, so it has to be set before any of them
     * is called.
     */
    public InstantReplayView instantReplayView;
    
    /**
     * Called with the selection value each time the view fires its onSelectionUp callback; starts
     * as the shared default handler.
     */
    public Function onSelectionUp;
    
    /**
     * Called with the selection value each time the view fires its onSelectionDown callback;
     * starts as the shared default handler.
     */
    public Function onSelectionDown;
    
    /**
     * Hands the base constructor the empty marker, then performs all initialisation in the static
     * helper below.
     */
    public InstantReplay(int id, InstantReplayView view) {
        super(EmptyObject.EMPTY);
        __hx_ctor_xplayer_android_view_InstantReplay(this, id, view);
    }
    
    public static void __hx_ctor_xplayer_android_view_InstantReplay(InstantReplay instance, int id, InstantReplayView view) {
        {
            // One lazily created default handler is stored in the class's static current field on
            // first use and reused for every later instance.
            Function rtti = InstantReplay_DefaultSelectionUp.current != null ? InstantReplay_DefaultSelectionUp.current : (InstantReplay_DefaultSelectionUp.current = new InstantReplay_DefaultSelectionUp());
            instance.onSelectionUp = rtti;
        }
        {
            Function rtti1 = InstantReplay_DefaultSelectionDown.current != null ? InstantReplay_DefaultSelectionDown.current : (InstantReplay_DefaultSelectionDown.current = new InstantReplay_DefaultSelectionDown());
            instance.onSelectionDown = rtti1;
        }
        // Boxed reference so the view callbacks always forward to the current handlers
        final Array<InstantReplay> holder = new Array<InstantReplay>(new InstantReplay[]{instance});
        // Both handler fields are assigned above, so they are already non-null while the base
        // setup runs.
        LogicalView.__hx_ctor_xplayer_view_LogicalView(instance, id, (View) view, false, false, false, null);
        instance.instantReplayView = view;
        // Attached only after the view is stored and the handlers are set, so any callback
        // arriving through these delegates finds both in place.
        instance.instantReplayView.onSelectionDown = new InstantReplay_SelectionDownDelegate(holder);
        instance.instantReplayView.onSelectionUp = new InstantReplay_SelectionUpDelegate(holder);
    }
    
    @Override
    public void setDurations(double all, double selection) {
        // Both durations are passed on unchanged; nothing here checks or clamps them.
        this.instantReplayView.setDurations(all, selection);
    }
    
    @Override
    public void setPositionInSelection(double position) {
        // Forwarded unchanged, with no range check against the selection.
        this.instantReplayView.setPositionInSelection(position);
    }
    
    @Override
    public void setVisibleAnimated(boolean isVisible, Object isAnimated) {
        // A null isAnimated means the optional argument was omitted and becomes false; anything
        // else goes through Runtime.toBool. Example: setVisibleAnimated(true, null) marks the view
        // available and calls the base with (true, false).
        boolean isAnimated1 = isAnimated == null ? Runtime.toBool(Boolean.valueOf(false)) : Runtime.toBool(isAnimated);
        // Availability is updated before the base visibility change and follows isVisible whether
        // or not the change is animated.
        this.set_available(isVisible);
        super.setVisibleAnimated(isVisible, isAnimated1);
    }
    
    public double get_selectionStart() {
        // Reads live from the view, not from the selectionStart field.
        return this.instantReplayView.getSelectionStart();
    }
    
    public double get_selectionEnd() {
        // Like get_selectionStart, this ignores the stored field and asks the view.
        return this.instantReplayView.getSelectionEnd();
    }
    
    /**
     * Bare instance for the reflection runtime: handlers, view and view callbacks stay unset
     * unless the static helper is run on it afterwards.
     */
    public InstantReplay(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
    
    public static Object __hx_createEmpty() {
        return new InstantReplay(EmptyObject.EMPTY);
    }
    
    public static Object __hx_create(Array arr) {
        // Element 0 is converted to the int id and element 1 is cast to InstantReplayView, so the
        // array needs both entries in that order.
        return new InstantReplay(((int) (Runtime.toInt(arr.__get(0))) ), ((InstantReplayView) (arr.__get(1)) ));
    }
    
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        {
            // Handles unboxed double writes for the two selection fields only; any other name goes
            // to the superclass.
            boolean __temp_executeDef1 = true;
            switch (field) {
                case "selectionEnd":
                {
                    __temp_executeDef1 = false;
                    this.selectionEnd = value;
                    return value;
                }
                
                
                case "selectionStart":
                {
                    __temp_executeDef1 = false;
                    this.selectionStart = value;
                    return value;
                }
                
                
                default:
                {
                    
                }
                
            }
            if (__temp_executeDef1) {
                return super.__hx_setField_f(field, value, handleProperties);
            }
            else {
                throw null;
            }
        }
    }
    
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        {
            boolean __temp_executeDef1 = true;
            switch (field) {
                case "instantReplayView":
                {
                    __temp_executeDef1 = false;
                    // The delegates stay attached to the previous view; this assignment does not
                    // move them to the new one.
                    this.instantReplayView = ((InstantReplayView) (value) );
                    return value;
                }
                
                
                case "onSelectionUp":
                {
                    __temp_executeDef1 = false;
                    // Replacing a handler here changes what the view's callbacks invoke, since the
                    // delegates read this field on every call.
                    this.onSelectionUp = ((Function) (value) );
                    return value;
                }
                
                
                case "onSelectionDown":
                {
                    __temp_executeDef1 = false;
                    this.onSelectionDown = ((Function) (value) );
                    return value;
                }
                
                
                case "selectionEnd":
                {
                    __temp_executeDef1 = false;
                    this.selectionEnd = Runtime.toDouble(value);
                    return value;
                }
                
                
                case "selectionStart":
                {
                    __temp_executeDef1 = false;
                    this.selectionStart = Runtime.toDouble(value);
                    return value;
                }
                
                
                default:
                {
                    
                }
                
            }
            if (__temp_executeDef1) {
                return super.__hx_setField(field, value, handleProperties);
            }
            else {
                throw null;
            }
        }
    }
    
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        {
            // Method names yield a Closure bound to this instance and the method name; field names
            // yield the stored value.
            boolean __temp_executeDef1 = true;
            switch (field) {
                case "instantReplayView":
                {
                    __temp_executeDef1 = false;
                    return this.instantReplayView;
                }
                
                
                case "onSelectionUp":
                {
                    __temp_executeDef1 = false;
                    return this.onSelectionUp;
                }
                
                
                case "onSelectionDown":
                {
                    __temp_executeDef1 = false;
                    return this.onSelectionDown;
                }
                
                
                case "setVisibleAnimated":
                {
                    __temp_executeDef1 = false;
                    return new Closure(this, Runtime.toString("setVisibleAnimated"));
                }
                
                
                case "get_selectionEnd":
                {
                    __temp_executeDef1 = false;
                    return new Closure(this, Runtime.toString("get_selectionEnd"));
                }
                
                
                case "selectionEnd":
                {
                    __temp_executeDef1 = false;
                    // With handleProperties true the value comes from the view through the getter,
                    // otherwise from the stored field, boxed as a Double either way.
                    return handleProperties ? Double.valueOf(this.get_selectionEnd()) : Double.valueOf(this.selectionEnd);
                }
                
                
                case "get_selectionStart":
                {
                    __temp_executeDef1 = false;
                    return new Closure(this, Runtime.toString("get_selectionStart"));
                }
                
                
                case "setDurations":
                {
                    __temp_executeDef1 = false;
                    return new Closure(this, Runtime.toString("setDurations"));
                }
                
                
                case "setPositionInSelection":
                {
                    __temp_executeDef1 = false;
                    return new Closure(this, Runtime.toString("setPositionInSelection"));
                }
                
                
                case "selectionStart":
                {
                    __temp_executeDef1 = false;
                    return handleProperties ? Double.valueOf(this.get_selectionStart()) : Double.valueOf(this.selectionStart);
                }
                
                
                default:
                {
                    
                }
                
            }
            if (__temp_executeDef1) {
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
            }
            else {
                throw null;
            }
        }
    }
    
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        {
            // Unboxed variant for the two double fields, using the same getter-or-field choice as
            // __hx_getField; other names go to the superclass.
            boolean __temp_executeDef1 = true;
            switch (field) {
                case "selectionEnd":
                {
                    __temp_executeDef1 = false;
                    return handleProperties ? this.get_selectionEnd() : this.selectionEnd;
                }
                
                
                case "selectionStart":
                {
                    __temp_executeDef1 = false;
                    return handleProperties ? this.get_selectionStart() : this.selectionStart;
                }
                
                
                default:
                {
                    
                }
                
            }
            if (__temp_executeDef1) {
                return super.__hx_getField_f(field, throwErrors, handleProperties);
            }
            else {
                throw null;
            }
        }
    }
    
    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        {
            boolean __temp_executeDef1 = true;
            // The getters return their double boxed, the two void methods unpack dynargs by
            // position and fall through to return null, and unknown names go to the superclass.
            switch (field) {
                case "setVisibleAnimated":
                {
                    __temp_executeDef1 = false;
                    // Routed through Runtime.slowCallField rather than unpacked here, leaving
                    // conversion of its optional argument to the runtime.
                    return Runtime.slowCallField(this, field, dynargs);
                }
                
                
                case "get_selectionEnd":
                {
                    __temp_executeDef1 = false;
                    return this.get_selectionEnd();
                }
                
                
                case "get_selectionStart":
                {
                    __temp_executeDef1 = false;
                    return this.get_selectionStart();
                }
                
                
                case "setDurations":
                {
                    __temp_executeDef1 = false;
                    this.setDurations(Runtime.toDouble(dynargs.__get(0)), Runtime.toDouble(dynargs.__get(1)));
                    break;
                }
                
                
                case "setPositionInSelection":
                {
                    __temp_executeDef1 = false;
                    this.setPositionInSelection(Runtime.toDouble(dynargs.__get(0)));
                    break;
                }
                
                
                default:
                {
                    
                }
                
            }
            if (__temp_executeDef1) {
                return super.__hx_invokeField(field, dynargs);
            }
            else {
                return null;
            }
        }
    }
    
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // This class's five field names go in first; the superclass then appends the inherited
        // ones after them.
        baseArr.push("onSelectionUp");
        baseArr.push("onSelectionDown");
        baseArr.push("instantReplayView");
        baseArr.push("selectionEnd");
        baseArr.push("selectionStart");
        super.__hx_getFields(baseArr);
    }
    
    
}
