/*
 * Adapts the shared multicam controls to Android by pushing state from AMulticamControls into an
 * attached MulticamFragment and routing the fragment's callbacks back to this instance. The
 * container constructor wires two LogicalView subviews, the title bar and the camera list, from
 * the layout. set_fragment installs the camera-selection and tutorial callbacks on each newly
 * attached fragment, but it does not re-send state that was set before the fragment arrived. The
 * __hx_ methods expose the fragment field and the overridden methods to the Haxe runtime's dynamic
 * field access.
 */
package xplayer.view;

import android.view.View;
import android.widget.FrameLayout;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import tv.wat.playersdk.R;
import tv.wat.playersdk.fragments.MulticamFragment;

import xplayer.model.MatchEvent;

/**
 * Forwards multicam control state to a MulticamFragment; every forward is skipped while no
 * fragment is attached.
 */
public class MulticamControlsAndroid extends AMulticamControls
{
	/**
	 * Used by __hx_createEmpty: runs only the base empty constructor and skips all subview setup
	 * done by the View constructor.
	 */
	public MulticamControlsAndroid(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	/**
	 * Runs the base empty constructor first, then the static initializer does the actual setup.
	 */
	public MulticamControlsAndroid(View container)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_xplayer_view_MulticamControlsAndroid(this, container);
	}
	
	public static void __hx_ctor_xplayer_view_MulticamControlsAndroid(xplayer.view.MulticamControlsAndroid instance, android.view.View container)
	{
    	// A one-element array holds the instance so the title-bar callback reaches it through a
    	// shared reference instead of capturing it directly.
    	final haxe.root.Array<MulticamControlsAndroid> owner = new haxe.root.Array<MulticamControlsAndroid>(new MulticamControlsAndroid[]{instance});
    	// Runs the base initializer, with null for all three arguments, before any subview is
    	// added.
    	AMulticamControls.__hx_ctor_xplayer_view_AMulticamControls(instance, null, null, null);
        // Both subviews are looked up inside the multicam_frag FrameLayout, not the whole
        // container; if that id is absent, findViewById returns null and the next lookup throws
        // NullPointerException.
        android.widget.FrameLayout containerView = ((android.widget.FrameLayout)(container.findViewById(tv.wat.playersdk.R.id.multicam_frag)) );
        
        xplayer.view.LogicalView titleBar = new xplayer.view.LogicalView(tv.wat.playersdk.R.id.wat_player_multicam_titlebar, ((android.view.View)(containerView.findViewById(tv.wat.playersdk.R.id.wat_player_multicam_titlebar)) ), null, null, null, null);
        // Title-bar clicks call onClick on this instance through the owner array.
        titleBar.setOnClickListener(new MulticamControlsAndroid___hx_ctor_xplayer_view_MulticamControlsAndroid_46__Fun(owner));
        xplayer.view.LogicalView camList = new xplayer.view.LogicalView(tv.wat.playersdk.R.id.wat_player_multicam_list, ((android.view.View)(containerView.findViewById(tv.wat.playersdk.R.id.wat_player_multicam_list)) ), null, null, null, null);
        instance.addToSubviews(titleBar);
        instance.addToSubviews(camList);
        // The title bar shows with the controls; the list starts unavailable, the fragment opens it.
        camList.set_available(false);
    }

	
	public static java.lang.Object __hx_createEmpty() {
        return new xplayer.view.MulticamControlsAndroid(EmptyObject.EMPTY);
    }
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
        // Expects arr element 0 to be the container View; any other type fails the cast with
        // ClassCastException.
        return new xplayer.view.MulticamControlsAndroid(((android.view.View) (((android.view.View)(arr.__get(0))) ) ));
    }
		
	/**
	 * The attached fragment, or null. Assign it through set_fragment so the callbacks get
	 * installed; a raw write, as __hx_setField does without handleProperties, leaves them unset.
	 */
	public MulticamFragment fragment;
	
	public MulticamFragment set_fragment(MulticamFragment fragment)
	{
		final Array<MulticamControlsAndroid> owner = new Array<MulticamControlsAndroid>(new MulticamControlsAndroid[]{this});
		// Passing the fragment that is already attached does nothing, so callbacks are not
		// reinstalled. Passing null clears the reference, but the old fragment keeps its
		// callbacks, which still point at this instance.
		if(this.fragment!=fragment)
		{
			this.fragment = fragment;
			if(fragment!=null)
			{
				fragment.onCameraClicked = new MulticamControlsAndroid_set_fragment_60__Fun(owner);
				fragment.onTutorialClicked = new MulticamControlsAndroid_set_fragment_64__Fun(owner);
			}
		}
		// Returns the argument, so the result always equals the new field value.
		return fragment;
	}
	
	@Override
	public void updateReplayTag()
	{
		if(fragment!=null)
			fragment.setIsLive(this.isLive);
	}
	
	@Override
	public void setCameraCount(int cameraCount) {
		if(fragment!=null)
			fragment.setCameraCount(cameraCount);
	}
	
	@Override
	public void setCurrentCameraIndex(int currentCameraIndex) {
		if(fragment!=null)
			fragment.setCurrentCameraIndex(currentCameraIndex);
	}
	
	@Override
	public void setThumbnailURL(int index, String url) {
		if(fragment!=null)
			fragment.setThumbnailURL(index, url);
	}
	
	@Override
	public void clearThumbnail(int index) {
		if(fragment!=null)
			fragment.clearThumbnail(index);
	}
	
	@Override
	public void setThumbnailTeaserMode(int index, double time) 
	{
		if(fragment!=null)
			fragment.setThumbnailTeaserMode(index, time);
	}
	
	@Override
	public void setMosaiqueButtonEnabled(boolean enabled) 
	{
		if(fragment!=null)
		{
			// The mosaic enable state is sent as the fragment's all-cams enabled flag.
			fragment.setAllCamsEnabled(enabled);
		}
	}
	
	@Override
	public void showCameraList(boolean show, boolean animated) 
	{
		// Acts only on a state change, and skips while no fragment is set; onMulticamShown fires only
		// when opening.
		if(show!=this.isCamListOpened && fragment!=null)
		{
			fragment.showCameraList(show, animated);
			// The flag changes only after a fragment call has happened. A request made with no
			// fragment leaves it untouched, so the same request made later still takes effect.
			this.isCamListOpened = show;
			if(show)
				onMulticamShown.__hx_invoke0_o();
		}
	}
	
	@Override
	public void showTutorialInternal(boolean show)
	{
		if(fragment!=null)
			fragment.showTutorial(show);
	}
	
	@Override
	public void updateEventInformation() 
	{
		if(fragment!=null)
		{
			// Clears the event when the index is negative, the match or its events are null, or
			// the index is past the length. With 3 events, index 5 clears and index 1 shows event
			// 1. An index of exactly 3 matches neither branch and leaves the fragment's event as
			// it was.
			if(this.eventIndex<0 || this.match==null || this.match.events==null || (this.match!=null && this.match.events!=null && this.eventIndex>this.match.events.length))
			{
				fragment.updateEvent(null, null);
			}
			else if(this.match!=null && this.match.events!=null && this.eventIndex<this.match.events.length)
			{
				MatchEvent evt = this.match.events.__get(this.eventIndex);
				// The label is the title and the timeString joined by one space.
				fragment.updateEvent(evt.type, evt.title + " " + evt.timeString);
			}		
		}
	}
	
	@Override
	public void setMosaicButtonVisible(boolean visible)
    {
        // The base handling runs first, then the fragment gets the same flag.
        super.setMosaicButtonVisible(visible);
        if(fragment!=null)
			fragment.setMosaicButtonVisible(visible);
    }
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, @SuppressWarnings("unchecked") java.lang.Object value, boolean handleProperties) {
		// Matches on hashCode and then confirms with equals, because different names can share a
		// hash; any unmatched name goes to the base.
		switch (field.hashCode()) {
			case -1650269616:
			{
				if (field.equals("fragment")) {
					// With handleProperties the setter runs and installs the callbacks; without it
					// the field is written directly.
					if (handleProperties) {
						this.set_fragment(((MulticamFragment) (value) ));
					} else {
						this.fragment = ((MulticamFragment) (value) );
					}
					return value;
				}
				
				break;
			}
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}


	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Returns the field value, or for each overridden method name a Closure bound to this
		// instance; any other name goes to the base.
		switch (field) {
			case "fragment":
			{
				return this.fragment;
			}
			
			case "set_fragment":
			{
				return new Closure(this, haxe.lang.Runtime.toString("set_fragment"));
			}
			
			case "updateReplayTag":
			{
				return new Closure(this, haxe.lang.Runtime.toString("updateReplayTag"));
			}
			
			case "setCameraCount":
			{
				return new Closure(this, haxe.lang.Runtime.toString("setCameraCount"));
			}
			
			case "setCurrentCameraIndex":
			{
				return new Closure(this, haxe.lang.Runtime.toString("setCurrentCameraIndex"));
			}
			
			case "clearThumbnail":
			{
				return new Closure(this, haxe.lang.Runtime.toString("clearThumbnail"));
			}
			
			case "setThumbnailURL":
			{
				return new Closure(this, haxe.lang.Runtime.toString("setThumbnailURL"));
			}
			
			case "setThumbnailTeaserMode":
			{
				return new Closure(this, haxe.lang.Runtime.toString("setThumbnailTeaserMode"));
			}
			
			case "setMosaiqueButtonEnabled":
			{
				return new Closure(this, haxe.lang.Runtime.toString("setMosaiqueButtonEnabled"));
			}
			
			case "showCameraList":
			{
				return new Closure(this, haxe.lang.Runtime.toString("showCameraList"));
			}
			
			case "showTutorialInternal":
			{
				return new Closure(this, haxe.lang.Runtime.toString("showTutorialInternal"));
			}
			
			case "updateEventInformation":
			{
				return new Closure(this, haxe.lang.Runtime.toString("updateEventInformation"));
			}
			
			case "setMosaicButtonVisible":
			{
				return new Closure(this, haxe.lang.Runtime.toString("setMosaicButtonVisible"));
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}


	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		int hash = field.hashCode();
		// Each case checks the hash and then equals. Names that pass the first group are called
		// through Runtime.slowCallField, and set_fragment is invoked directly. Any other name,
		// including a hash collision, falls back to the base.
		switch (hash) {
			case -2114466203:
			case -527443363:
			case -418272192:
			case -378829016:
			case -284451496:
			case -235858764:
			case -176652938:
			case -79789793:
			case 750738282:
			case 1903145243:
			case 1984479269:
			{
				// methods dispatched dynamically through the Haxe runtime
				if (hash == -235858764 && field.equals("setMosaicButtonVisible")
						|| hash == 1903145243 && field.equals("updateEventInformation")
						|| hash == -284451496 && field.equals("showTutorialInternal")
						|| hash == -418272192 && field.equals("showCameraList")
						|| hash == 1984479269 && field.equals("setMosaiqueButtonEnabled")
						|| hash == -527443363 && field.equals("setThumbnailTeaserMode")
						|| hash == -79789793 && field.equals("clearThumbnail")
						|| hash == -2114466203 && field.equals("setThumbnailURL")
						|| hash == -176652938 && field.equals("setCurrentCameraIndex")
						|| hash == -378829016 && field.equals("setCameraCount")
						|| field.equals("updateReplayTag")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -2024331891:
			{
				if (field.equals("set_fragment")) {
					// dynargs element 0 must be a MulticamFragment or null.
					return this.set_fragment(((MulticamFragment) (dynargs.__get(0)) ));
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}


	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		// Adds this class's one stored field ahead of the base fields.
		baseArr.push("fragment");
		super.__hx_getFields(baseArr);
	}
}
