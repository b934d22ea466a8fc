/*
 * Keeps the state of a multi-camera stream picker for one match and turns it into calls on
 * overridable drawing hooks that a platform-specific subclass implements. The property setters
 * set_match, set_currentCam, set_eventIndex and set_isLive store the value and call updateUI.
 * updateUI then recomputes the replay tag, the camera count and current index, six thumbnail
 * slots, the event information and whether the mosaic button is enabled. eventIndex picks the
 * source: -1 is live, where the match streams fill the list behind a live poster, and a valid
 * index shows that match event's streams instead. The __hx_* methods let the Haxe runtime read,
 * write and invoke members by name, and writes go through the setters only when handleProperties
 * is true.
 */
package xplayer.view;

import _Array.ArrayIterator;

import android.view.View;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Date;

import xplayer.model.Match;
import xplayer.model.MatchEvent;
import xplayer.model.MatchStream;

/**
 *
 * Base class to contain the logic for the UI controlling the selection of different streams for a single match.
 * This class is extended by classes that provide actual GUI using the underlying platform components
 *
 */
public class AMulticamControls extends LogicalViewGroup
{
	/**
	 * Camera index passed to setCurrentCameraIndex on every label refresh; it starts at the Java
	 * default 0.
	 */
	public int currentCam;
	/**
	 * -1 selects the live view built from match.streams, and a value from 0 to match.events.length
	 * - 1 selects that event's streams; the constructor sets -1.
	 */
	public int eventIndex;
	public boolean isCamListOpened;
	public boolean isLive;
	public boolean isMulticamTutorialDisplayed;
	/**
	 * showTutorial sets this to the requested state, and while it is true showTutorial ignores
	 * every further request; in this class only a write through __hx_setField clears it.
	 */
	public boolean isTutorialPending;
	/**
	 * Image for thumbnail slot 0 in live mode; changing it does not redraw the list until updateUI
	 * runs again.
	 */
	public String livePosterURL;
	public Match match;
	/**
	 * When false, updateUI leaves the mosaic button's enabled state untouched.
	 */
	public boolean mosaicButtonVisible;
	/**
	 * Callback slots that start as shared no-op functions; assign a new Function rather than
	 * changing the default, because other instances hold the same object.
	 */
	public Function onCamSelection;
	public Function onMulticamShown;
	public Function onMulticamTutorialShown;

	/**
	 * Skips all initialisation, so fields keep their Java defaults (handlers null, eventIndex 0,
	 * isLive false) until the static constructor helper runs.
	 */
	public AMulticamControls(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public AMulticamControls(Object name, View view, Array<IView> views)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_xplayer_view_AMulticamControls(this, name, view, views);
	}

	/**
	 * Initialises the superclass first, then installs the default handlers and the starting state:
	 * live mode (eventIndex -1, isLive true), a closed camera list, no tutorial shown, a visible
	 * mosaic button and an empty live poster URL.
	 */
	public static void __hx_ctor_xplayer_view_AMulticamControls(AMulticamControls controls, Object name, View view,
			Array<IView> views)
	{
		LogicalViewGroup.__hx_ctor_xplayer_view_LogicalViewGroup(controls, name, view, views);

		// default no-op handlers, shared between instances
		AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun shownFunction;
		// Each default handler is created on first construction and cached in its static
		// __hx_current, so later instances get that same object.
		if (AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun.__hx_current != null)
		{
			shownFunction = AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun.__hx_current;
		}
		else
		{
			shownFunction = new AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun();
			AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_242__Fun.__hx_current = shownFunction;
		}
		controls.onMulticamShown = shownFunction;

		AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun tutorialShownFunction;
		if (AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun.__hx_current != null)
		{
			tutorialShownFunction = AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun.__hx_current;
		}
		else
		{
			tutorialShownFunction = new AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun();
			AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_241__Fun.__hx_current = tutorialShownFunction;
		}
		controls.onMulticamTutorialShown = tutorialShownFunction;

		AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun camSelectionFunction;
		if (AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun.__hx_current != null)
		{
			camSelectionFunction = AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun.__hx_current;
		}
		else
		{
			camSelectionFunction = new AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun();
			AMulticamControls___hx_ctor_xplayer_view_AMulticamControls_240__Fun.__hx_current = camSelectionFunction;
		}
		controls.onCamSelection = camSelectionFunction;

		controls.mosaicButtonVisible = true;
		controls.livePosterURL = "";
		controls.isMulticamTutorialDisplayed = false;
		controls.isCamListOpened = false;
		controls.isLive = true;
		controls.eventIndex = -1;
	}

	public static Object __hx_createEmpty()
	{
		return new AMulticamControls(EmptyObject.EMPTY);
	}

	/**
	 * Expects arr to hold the name, the View and the child views at indexes 0, 1 and 2.
	 */
	public static Object __hx_create(Array arr)
	{
		return new AMulticamControls(arr.__get(0), (View) arr.__get(1), (Array) arr.__get(2));
	}

	/**
	 * Always refreshes, even when the same match is set again, so a match whose streams or events
	 * changed in place can be redrawn by setting it again.
	 */
	public Match set_match(Match match)
	{
		this.match = match;
		updateUI();
		return match;
	}

	/**
	 * Refreshes only on a real change, so setting the current value again does nothing; returns
	 * the stored value.
	 */
	public int set_currentCam(int camNumber)
	{
		if (currentCam != camNumber)
		{
			currentCam = camNumber;
			updateUI();
		}
		return currentCam;
	}

	public int set_eventIndex(int index)
	{
		if (eventIndex != index)
		{
			eventIndex = index;
			updateUI();
		}
		return eventIndex;
	}

	public boolean set_isLive(boolean isLive)
	{
		if (this.isLive != isLive)
		{
			this.isLive = isLive;
			updateUI();
		}
		return this.isLive;
	}

	/**
	 * Acts only when the requested state differs from the displayed one and no tutorial is
	 * pending. It records the state, marks it pending when showing, lets the subclass draw it and
	 * fires onMulticamTutorialShown. Example: showTutorial(true) from the initial state shows it
	 * and sets pending, so a later showTutorial(false) is ignored until isTutorialPending is
	 * cleared. Returns the argument, not the resulting state.
	 */
	public boolean showTutorial(boolean showMulticamTutorial)
	{
		if (isMulticamTutorialDisplayed != showMulticamTutorial && !isTutorialPending)
		{
			isMulticamTutorialDisplayed = showMulticamTutorial;
			isTutorialPending = showMulticamTutorial;
			showTutorialInternal(showMulticamTutorial);
			onMulticamTutorialShown.__hx_invoke0_o();
		}
		return showMulticamTutorial;
	}

	/**
	 * Subclass hook that draws or hides the tutorial; it does nothing here.
	 */
	public void showTutorialInternal(boolean isMulticamTutorialDisplayed) { }

	/**
	 * Refreshes in a fixed order: replay tag, camera label, thumbnails, event information, then
	 * the mosaic button.
	 */
	public void updateUI()
	{
		updateReplayTag();
		updateCurrentCamLabel();
		updateCamListThumbnails();
		updateEventInformation();

		if (mosaicButtonVisible) {
			// The mosaic is enabled only in live mode with at least 5 streams; for example, 4
			// streams or any selected event disables it.
			if (eventIndex == -1 && match != null && match.streams != null && match.streams.length >= 5)
				setMosaiqueButtonEnabled(true);
			else
				setMosaiqueButtonEnabled(false);
		}
	}

	public void updateReplayTag() { }

	public void updateCurrentCamLabel()
	{
		// Stays 1 when neither branch applies, for example with no match or an event index past
		// the end of match.events.
		int camCount = 1;
		if (eventIndex == -1 && match != null && match.streams != null)
			camCount = match.streams.length > 5 ? 5+1 : match.streams.length+1;
		if (eventIndex > -1 && match != null && match.events != null && eventIndex < match.events.length)
		{
			MatchEvent event = match.events.__get(eventIndex);
			if (event != null && event.streams != null)
				camCount = event.streams.length>6 ? 6 : event.streams.length;
		}
		setCameraCount(camCount);
		setCurrentCameraIndex(currentCam);
	}

	public void updateCamListThumbnails()
	{
		// if option is live
		int i = 0;
		// Any negative index, not only -1, takes the live path here.
		if (eventIndex < 0) {
			// Slot 0 holds the live poster, so streams fill slots 1 to 5 and a sixth or later
			// stream is not shown; with 2 streams, slots 0 to 2 are filled and 3 to 5 are cleared
			// at the end.
			setThumbnailURL(i++, livePosterURL);
			if (match != null && match.streams != null && match.streams.length > 0) {
				ArrayIterator iterator = new ArrayIterator<>(match.streams);
				for (; haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField((Object) iterator, "hasNext", (Array) null))
						&& i < 6; i++) {
					MatchStream stream = (MatchStream) haxe.lang.Runtime.callField((Object) iterator, "next", (Array) null);
					Date teaser = stream.availability;
					// A stream is a teaser while its availability lies in the future. Times are
					// compared in seconds, and the teaser slot receives the start time in seconds,
					// so 1,500,000 ms becomes 1500.0.
					boolean isTeaser = teaser != null
							&& (teaser.date.getTime() / 1000.0) > Date.now().date.getTime() / 1000.0;
					if (isTeaser) {
						setThumbnailTeaserMode(i, teaser.date.getTime() / 1000.0);
					} else {
						setThumbnailURL(i, stream.image.smallURL);
					}
				}
			}
		} else if (match != null && match.events != null && match.events.length > eventIndex) {
			MatchEvent event = match.events.__get(eventIndex);
			if (event != null && event.streams != null && event.streams.length > 0) {
				ArrayIterator iterator = new ArrayIterator<>(event.streams);
				for (; haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField((Object) iterator, "hasNext", (Array) null))
						&& i < 6; i++) {
					MatchStream stream = (MatchStream) haxe.lang.Runtime.callField((Object) iterator, "next", (Array) null);
					setThumbnailURL(i, stream.image.smallURL);
				}
			}
		}
		//clear others
		while (i < 6) clearThumbnail(i++);
	}

	public void onClick()
	{
		// Toggles the list with animation based on isCamListOpened, which the showCameraList here
		// does not update; if nothing keeps the flag in step, every click asks to open.
		showCameraList(!isCamListOpened, true);
	}

	public void updateEventInformation() { }

	public void setMosaiqueButtonEnabled(boolean value) { }

	/**
	 * Drawing hooks with empty bodies that updateUI and onClick drive; a subclass overrides them
	 * to update its widgets.
	 */
	public void showCameraList(boolean v, boolean animated) { }
	public void setCameraCount(int v) { }
	public void setCurrentCameraIndex(int v) { }
	public void setThumbnailURL(int i, String URL) { }
	public void clearThumbnail(int i) { }
	public void setThumbnailTeaserMode(int i, double timestamp) { }

	/**
	 * Only stores the flag; the button's enabled state follows on the next updateUI.
	 */
	public void setMosaicButtonVisible(boolean visible) {
		mosaicButtonVisible = visible;
	}

	@Override
	public void setVisibleAnimated(boolean flag, Object force)
	{
		if (force == null) {
			haxe.lang.Runtime.toBool(false);
		} else {
			haxe.lang.Runtime.toBool(force);
		}
		// Passes false as force to the superclass whatever the caller gave, then refreshes so the
		// controls show the current state as their visibility changes.
		super.setVisibleAnimated(flag, false);
		updateUI();
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// Numeric writes for currentCam and eventIndex: with handleProperties they go through the
		// setters and refresh the UI, and otherwise they are stored without a refresh. The double
		// is truncated, so 2.9 stores 2, and other names go to the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "currentCam":
				if (handleProperties) {
					set_currentCam((int) value);
					return value;
				}
				currentCam = (int) value;
				return value;
			case "eventIndex":
				if (handleProperties) {
					set_eventIndex((int) value);
					return value;
				}
				eventIndex = (int) value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// Boxed writes by name. Only isLive, currentCam, match and eventIndex have setters, used
		// when handleProperties is true; the other fields are assigned directly without a refresh,
		// and unknown names fall through to the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "onMulticamShown":
				onMulticamShown = (Function) value;
				return value;
			case "isCamListOpened":
				isCamListOpened = haxe.lang.Runtime.toBool(value);
				return value;
			case "onMulticamTutorialShown":
				onMulticamTutorialShown = (Function) value;
				return value;
			case "livePosterURL":
				livePosterURL = haxe.lang.Runtime.toString(value);
				return value;
			case "isLive":
				if (handleProperties) {
					set_isLive(haxe.lang.Runtime.toBool(value));
					return value;
				}
				isLive = haxe.lang.Runtime.toBool(value);
				return value;
			case "currentCam":
				if (handleProperties) {
					set_currentCam(haxe.lang.Runtime.toInt(value));
					return value;
				}
				currentCam = haxe.lang.Runtime.toInt(value);
				return value;
			case "onCamSelection":
				onCamSelection = (Function) value;
				return value;
			case "match":
				if (handleProperties) {
					set_match((Match) value);
					return value;
				}
				this.match = (Match) value;
				return value;
			case "eventIndex":
				if (handleProperties) {
					set_eventIndex(haxe.lang.Runtime.toInt(value));
					return value;
				}
				eventIndex = haxe.lang.Runtime.toInt(value);
				return value;
			case "isTutorialPending":
				isTutorialPending = haxe.lang.Runtime.toBool(value);
				return value;
			case "mosaicButtonVisible":
				mosaicButtonVisible = haxe.lang.Runtime.toBool(value);
				return value;
			case "isMulticamTutorialDisplayed":
				isMulticamTutorialDisplayed = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Returns fields as boxed values and methods as Closure objects bound to this by name, so
		// callers can invoke them later; names not listed here are resolved by the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "setThumbnailURL":
				return new Closure(this, haxe.lang.Runtime.toString("setThumbnailURL"));
			case "set_eventIndex":
				return new Closure(this, haxe.lang.Runtime.toString("set_eventIndex"));
			case "onMulticamShown":
				return onMulticamShown;
			case "isCamListOpened":
				return isCamListOpened;
			case "onMulticamTutorialShown":
				return onMulticamTutorialShown;
			case "set_isLive":
				return new Closure(this, haxe.lang.Runtime.toString("set_isLive"));
			case "onClick":
				return new Closure(this, haxe.lang.Runtime.toString("onClick"));
			case "updateCurrentCamLabel":
				return new Closure(this, haxe.lang.Runtime.toString("updateCurrentCamLabel"));
			case "livePosterURL":
				return livePosterURL;
			case "isLive":
				return isLive;
			case "currentCam":
				return currentCam;
			case "showTutorial":
				return new Closure(this, haxe.lang.Runtime.toString("showTutorial"));
			case "setVisibleAnimated":
				return new Closure(this, haxe.lang.Runtime.toString("setVisibleAnimated"));
			case "setThumbnailTeaserMode":
				return new Closure(this, haxe.lang.Runtime.toString("setThumbnailTeaserMode"));
			case "showCameraList":
				return new Closure(this, haxe.lang.Runtime.toString("showCameraList"));
			case "updateCamListThumbnails":
				return new Closure(this, haxe.lang.Runtime.toString("updateCamListThumbnails"));
			case "setCameraCount":
				return new Closure(this, haxe.lang.Runtime.toString("setCameraCount"));
			case "onCamSelection":
				return onCamSelection;
			case "showTutorialInternal":
				return new Closure(this, haxe.lang.Runtime.toString("showTutorialInternal"));
			case "setMosaicButtonVisible":
				return new Closure(this, haxe.lang.Runtime.toString("setMosaicButtonVisible"));
			case "setCurrentCameraIndex":
				return new Closure(this, haxe.lang.Runtime.toString("setCurrentCameraIndex"));
			case "clearThumbnail":
				return new Closure(this, haxe.lang.Runtime.toString("clearThumbnail"));
			case "match":
				return match;
			case "set_currentCam":
				return new Closure(this, haxe.lang.Runtime.toString("set_currentCam"));
			case "updateReplayTag":
				return new Closure(this, haxe.lang.Runtime.toString("updateReplayTag"));
			case "set_match":
				return new Closure(this, haxe.lang.Runtime.toString("set_match"));
			case "eventIndex":
				return eventIndex;
			case "isTutorialPending":
				return isTutorialPending;
			case "mosaicButtonVisible":
				return mosaicButtonVisible;
			case "updateUI":
				return new Closure(this, haxe.lang.Runtime.toString("updateUI"));
			case "updateEventInformation":
				return new Closure(this, haxe.lang.Runtime.toString("updateEventInformation"));
			case "setMosaiqueButtonEnabled":
				return new Closure(this, haxe.lang.Runtime.toString("setMosaiqueButtonEnabled"));
			case "isMulticamTutorialDisplayed":
				return isMulticamTutorialDisplayed;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		// Numeric read path that covers only the two int fields, returned widened to double.
		boolean executeDefault = true;
		switch (field) {
			case "currentCam":
				return currentCam;
			case "eventIndex":
				return eventIndex;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// Void methods run and then return null, while the setters and showTutorial return their
		// result. setVisibleAnimated is dispatched through slowCallField, and unmatched names
		// leave executeDefault true and go to the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "setThumbnailURL":
				executeDefault = false;
				setThumbnailURL(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			case "set_eventIndex":
				return set_eventIndex(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "set_isLive":
				return set_isLive(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			case "onClick":
				executeDefault = false;
				onClick();
				break;
			case "updateCurrentCamLabel":
				executeDefault = false;
				updateCurrentCamLabel();
				break;
			case "showTutorial":
				return showTutorial(haxe.lang.Runtime.toBool(dynargs.__get(0)));
			case "setVisibleAnimated":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "setThumbnailTeaserMode":
				executeDefault = false;
				setThumbnailTeaserMode(haxe.lang.Runtime.toInt(dynargs.__get(0)),
						haxe.lang.Runtime.toDouble(dynargs.__get(1)));
				break;
			case "showCameraList":
				executeDefault = false;
				showCameraList(haxe.lang.Runtime.toBool(dynargs.__get(0)), haxe.lang.Runtime.toBool(dynargs.__get(1)));
				break;
			case "updateCamListThumbnails":
				executeDefault = false;
				updateCamListThumbnails();
				break;
			case "setCameraCount":
				executeDefault = false;
				setCameraCount(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			case "showTutorialInternal":
				executeDefault = false;
				showTutorialInternal(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "setMosaicButtonVisible":
				executeDefault = false;
				setMosaicButtonVisible(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "setCurrentCameraIndex":
				executeDefault = false;
				setCurrentCameraIndex(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			case "clearThumbnail":
				executeDefault = false;
				clearThumbnail(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			case "set_currentCam":
				return set_currentCam(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "updateReplayTag":
				executeDefault = false;
				updateReplayTag();
				break;
			case "set_match":
				return set_match((Match) dynargs.__get(0));
			case "updateUI":
				executeDefault = false;
				updateUI();
				break;
			case "updateEventInformation":
				executeDefault = false;
				updateEventInformation();
				break;
			case "setMosaiqueButtonEnabled":
				executeDefault = false;
				setMosaiqueButtonEnabled(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Appends this class's field names, then lets the superclass add its own.
		baseArr.push("onMulticamShown");
		baseArr.push("onMulticamTutorialShown");
		baseArr.push("onCamSelection");
		baseArr.push("mosaicButtonVisible");
		baseArr.push("isTutorialPending");
		baseArr.push("livePosterURL");
		baseArr.push("isMulticamTutorialDisplayed");
		baseArr.push("isCamListOpened");
		baseArr.push("isLive");
		baseArr.push("eventIndex");
		baseArr.push("currentCam");
		baseArr.push("match");
		super.__hx_getFields(baseArr);
	}
}
