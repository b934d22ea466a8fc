/*
 * Builds the Android view layer of the player from one native container view. The constructor
 * stores the container and calls initialize. That method finds the main player view by resource id
 * and wraps it, and views inside it, in Actions, Controls, Video, InstantReplay and multicam
 * control objects. Other code reads these wrappers from public fields, including by name through
 * __hx_getField, as the ad callbacks do when they fetch "video" to call play. The __hx_setField,
 * __hx_getField, __hx_invokeField and __hx_getFields overrides map field and method names given as
 * strings onto the fields and initialize, and pass unknown names to the superclass.
 */
package xplayer.android.view;

public class ViewManager extends haxe.lang.HxObject implements xplayer.view.ViewManager
{
	/**
	 * Leaves every field null and skips initialize; __hx_createEmpty uses it to make an instance
	 * with no container.
	 */
	public ViewManager(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ViewManager(android.view.View nativeView)
	{
		xplayer.android.view.ViewManager.__hx_ctor_xplayer_android_view_ViewManager(this, nativeView);
	}
	
	
	/**
	 * The container must be assigned before initialize runs, because initialize does nothing when
	 * nativeViewContainer is null.
	 */
	public static   void __hx_ctor_xplayer_android_view_ViewManager(xplayer.android.view.ViewManager self, android.view.View nativeView)
	{
		self.nativeViewContainer = nativeView;
		self.initialize();
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new xplayer.android.view.ViewManager(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Element 0 of the dynamic argument array must be the native container View, or the cast
	 * throws ClassCastException.
	 */
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new xplayer.android.view.ViewManager(((android.view.View) (arr.__get(0)) ));
	}
	
	
	public  xplayer.view.IActions actions;
	
	/**
	 * Main player view found inside the container; Actions, Controls and the video lookup all
	 * start from it.
	 */
	public  android.view.View actualPlayerView;
	
	public  xplayer.view.AMulticamControls multicamControls;
	
	public  xplayer.view.IControls controls;
	
	public  xplayer.view.IVideo video;
	
	public  xplayer.view.IInstantReplay instantReplay;
	
	/**
	 * Root view given to the constructor; the main view, the instant replay view and the multicam
	 * controls are looked up from it.
	 */
	public  android.view.View nativeViewContainer;
	
	/**
	 * With a null container every wrapper field stays null, so code reading video or controls must
	 * cope with null.
	 */
	public   void initialize()
	{
		if ((this.nativeViewContainer != null))
		{
			// The container's hierarchy must hold this id, since the video lookup below calls
			// findViewById on the result.
			this.actualPlayerView = ((android.view.View) (this.nativeViewContainer.findViewById(((int) (tv.wat.playersdk.R.id.wat_player_main_view) ))) );
			this.actions = new xplayer.android.view.Actions(this.actualPlayerView);
			this.controls = new xplayer.android.view.Controls(this.actualPlayerView);
			// The video view is searched inside the main view, while the instant replay view and
			// the multicam controls are taken from the outer container.
			this.video = new xplayer.android.view.Video(((android.view.View) (this.actualPlayerView.findViewById(((int) (tv.wat.playersdk.R.id.wat_player_video_view) ))) ));
			// The replay wrapper gets both the resource id and the view found under it, cast to
			// the custom replay view type; a view of another type makes the cast throw
			// ClassCastException.
			this.instantReplay = new xplayer.android.view.InstantReplay(((int) (tv.wat.playersdk.R.id.wat_player_instant_replay) ), ((tv.wat.playersdk.haxe.InstantReplayView) (this.nativeViewContainer.findViewById(((int) (tv.wat.playersdk.R.id.wat_player_instant_replay) ))) ));
			this.multicamControls = new xplayer.view.MulticamControlsAndroid(this.nativeViewContainer);
		}
		
	}
	
	
	/**
	 * Casts value to the field's type and stores it, returning value as an assignment would; a
	 * wrong type throws ClassCastException, and names not listed go to the superclass.
	 */
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "actions":
				{
					this.actions = ((xplayer.view.IActions) (value) );
					return value;
				}
				
				
				case "multicamControls":
				{
					this.multicamControls = ((xplayer.view.AMulticamControls) (value) );
					return value;
				}
				
				
				case "controls":
				{
					this.controls = ((xplayer.view.IControls) (value) );
					return value;
				}
				
				
				case "video":
				{
					this.video = ((xplayer.view.IVideo) (value) );
					return value;
				}
				
				
				case "instantReplay":
				{
					this.instantReplay = ((xplayer.view.IInstantReplay) (value) );
					return value;
				}
				
				
				case "actualPlayerView":
				{
					this.actualPlayerView = ((android.view.View) (value) );
					return value;
				}
				
				
				case "nativeViewContainer":
				{
					this.nativeViewContainer = ((android.view.View) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Asking for "initialize" yields a Closure bound to this instance, so the method can be passed
	 * around and called later.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "actions":
				{
					return this.actions;
				}
				
				
				case "multicamControls":
				{
					return this.multicamControls;
				}
				
				
				case "controls":
				{
					return this.controls;
				}
				
				
				case "video":
				{
					return this.video;
				}
				
				
				case "instantReplay":
				{
					return this.instantReplay;
				}
				
				
				case "initialize":
				{
					return new haxe.lang.Closure(this, haxe.lang.Runtime.toString("initialize"));
				}
				
				
				case "actualPlayerView":
				{
					return this.actualPlayerView;
				}
				
				
				case "nativeViewContainer":
				{
					return this.nativeViewContainer;
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Only initialize can be called by name here; it ignores dynargs and the call returns null.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			switch (field)
			{
				case "initialize":
				{
					this.initialize();
					break;
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * The seven instance field names are added before the superclass adds its own.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("actualPlayerView");
		baseArr.push("nativeViewContainer");
		baseArr.push("multicamControls");
		baseArr.push("instantReplay");
		baseArr.push("actions");
		baseArr.push("controls");
		baseArr.push("video");
		super.__hx_getFields(baseArr);
	}
	
	
}
