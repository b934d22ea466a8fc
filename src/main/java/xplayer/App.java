/*
 * Holds the player Controller in a static field that getController fills lazily through init,
 * which builds a fixed Config and attaches a ViewManager. createController builds a separate
 * Controller with a similar Config, which is neither stored nor given a ViewManager.
 */
package xplayer;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class App extends HxObject {
	
	public static Controller controller = null;
	
	public static void main(String[] args) {
		App.main();
	}

	public static void __hx_ctor_xplayer_App(xplayer.App instance) {
		{
		}
		
	}
	
	public App(EmptyObject empty) {
		{
		}
		
	}
	
	
	public App() {
		App.__hx_ctor_xplayer_App(this);
	}
	
	
	/**
	 * Method to retrieve current controller.
	 * @return Controller, the main controller of the player.
	**/
	public static Controller getController() {
		// init runs on the first call, and again whenever controller has been set back to null.
		if (App.controller == null) {
			App.init();
		}
		
		return App.controller;
	}
	
	
	public static void main() {
		
	}
	
	
	public static Controller init() {
		{
			xplayer.model.Config config = new xplayer.model.Config();
			config.target = xplayer.model.Target.AndroSph;
			config.bearer = xplayer.model.Bearer.ThreeG;
			config.appname = "mytf1";
			// This later assignment replaces AndroSph, so target ends as Iphone.
			config.target = xplayer.model.Target.Iphone;
			
			xplayer.view.ViewManager viewManager = new xplayer.android.view.ViewManager((((android.view.View) (null))));
			
			App.controller = new xplayer.Controller(config);
			App.controller.viewManager = viewManager;
		}
		
		return App.controller;
	}
	
	
	public static Controller createController() {
		{
			xplayer.model.Config config = new xplayer.model.Config();
			config.target = xplayer.model.Target.AndroSph;
			config.version = "1.1";
			config.bearer = xplayer.model.Bearer.ThreeG;
			config.appname = "mytf1";
			config.target = xplayer.model.Target.Iphone;
			
			xplayer.Controller controller = new xplayer.Controller(config);
			
			return controller;
		}
		
	}
	
	
	/**
	 * Uses the EmptyObject constructor, which skips the __hx_ctor_xplayer_App call that the
	 * no-argument constructor makes.
	 */
	public static java.lang.Object __hx_createEmpty() {
		return new xplayer.App(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new xplayer.App();
	}
	
	
	public static java.lang.String baseUrl;
	
	
	static {
		xplayer.App.baseUrl = "xplayer_mobile.html";
	}
	
}
