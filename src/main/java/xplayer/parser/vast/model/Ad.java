/*
 * Holds one parsed ad: its system, title, inline-or-wrapper type, impression URLs, text fields,
 * linear, companion and non-linear creatives, extension XML and playback flags. Instances are
 * built by position through the constructor or __hx_create, or left blank through
 * __hx_createEmpty. Every field can also be read and written by name through the Haxe runtime's
 * get, set and invoke overrides. mergeWith folds a wrapper ad into this one: it concatenates the
 * impressions and adds the wrapper's linear tracking, clicks and skippability to this ad's first
 * linear ad, and its non-linear tracking to this ad's own list.
 */
package xplayer.parser.vast.model;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Xml;

public class Ad extends HxObject {
	/**
	 * Runs no field setup, so the arrays stay null and every flag stays false; __hx_createEmpty
	 * uses this constructor.
	 */
	public Ad(final EmptyObject empty) {
	}

	public Ad(
			final Object adSystem,
			final String adTitle,
			final AdType type,
			final Array<String> impressions,
			final String description,
			final String survey,
			final String error,
			final Array<Linear> linearAds,
			final Array<Companion> companionAds,
			final Array<Tracking> nonLinearTrackingEvents,
			final Array<NonLinear> nonLinearAds,
			final Array<Xml> extensions) {
		Ad.__hx_ctor_xplayer_parser_vast_model_Ad(this, adSystem, adTitle, type, impressions, description,
				survey, error, linearAds, companionAds, nonLinearTrackingEvents,
				nonLinearAds, extensions);
	}

	/**
	 * Shared body of the full constructor: it stores each argument by reference and clears
	 * isParrainage, while the quartile, complete and started flags keep their default false and
	 * currentCompanions stays null.
	 */
	public static void __hx_ctor_xplayer_parser_vast_model_Ad(
			final Ad __hx_this,
			final Object adSystem,
			final String adTitle,
			final AdType type,
			final Array<String> impressions,
			final String description,
			final String survey,
			final String error,
			final Array<Linear> linearAds,
			final Array<Companion> companionAds,
			final Array<Tracking> nonLinearTrackingEvents,
			final Array<NonLinear> nonLinearAds,
			final Array<Xml> extensions) {
		__hx_this.adSystem = adSystem;
		__hx_this.adTitle = adTitle;
		__hx_this.type = type;
		__hx_this.impressions = impressions;
		__hx_this.description = description;
		__hx_this.survey = survey;
		__hx_this.error = error;
		__hx_this.linearAds = linearAds;
		__hx_this.companionAds = companionAds;
		__hx_this.nonLinearTrackingEvents = nonLinearTrackingEvents;
		__hx_this.nonLinearAds = nonLinearAds;
		__hx_this.extensions = extensions;
		__hx_this.isParrainage = false;
	}

	public static Object __hx_createEmpty() {
		return new Ad(EmptyObject.EMPTY);
	}

	/**
	 * Reads the twelve arguments by position in constructor order, from 0 for adSystem to 11 for
	 * extensions; string slots go through Runtime.toString and the others are cast, so an object
	 * of the wrong class in a slot fails here with a ClassCastException.
	 */
	public static Object __hx_create(final Array args) {
		return new Ad(
				(args.__get(0)),
				Runtime.toString(args.__get(1)),
				(AdType) (args.__get(2)),
				(Array<String>) (args.__get(3)),
				Runtime.toString(args.__get(4)),
				Runtime.toString(args.__get(5)),
				Runtime.toString(args.__get(6)),
				(Array<Linear>) (args.__get(7)),
				(Array<Companion>) (args.__get(8)),
				(Array<Tracking>) (args.__get(9)),
				(Array<NonLinear>) (args.__get(10)),
				(Array<Xml>) (args.__get(11)));
	}

	/**
	 * Both this.impressions and wrapperAd.linearAds are dereferenced, so they must be non-null.
	 * Wrapper data is appended after this ad's own entries, so the inline values keep the front
	 * positions.
	 */
	public void mergeWith(final Ad wrapperAd) {
		if (this.impressions != null) {
			String impression = null;
			Array<String> collection = this.impressions;

			for (int i = 0; i < collection.length; i = i + 1) {
				impression = collection.__get(i);
			}

		}

		if (wrapperAd.impressions != null) {
			String impression1 = null;
			Array<String> collection1 = wrapperAd.impressions;

			for (int i1 = 0; i1 < collection1.length; i1 = i1 + 1) {
				impression1 = collection1.__get(i1);
			}

		}

		{
			final Ad self = this;
			// Replaces impressions with the joined array: this ad's [a] and the wrapper's [b, c]
			// give [a, b, c].
			self.impressions = self.impressions.concat(
					wrapperAd.impressions);
		}

		String impression2 = null;
		Array<String> collection2 = this.impressions;
		int i2 = 0;

		while (i2 < collection2.length) {
			impression2 = collection2.__get(i2);
			i2 = i2 + 1;
		}

		// Tracking data of the wrapper's linear ads goes to the first linear ad of this one
		Linear wla = null;
		Array<Linear> collection3 = wrapperAd.linearAds;
		int i3 = 0;

		while (i3 < collection3.length) {
			wla = collection3.__get(i3);
			i3 = i3 + 1;
			// With no linear ad here, nothing can receive the wrapper's data, so the loop stops on
			// its first pass and no linear tracking, clicks or skippability are merged.
			if ((this.linearAds == null) || this.linearAds.length == 0) {
				break;
			}

			Tracking lte = null;
			Array<Tracking> collection4 = wla.trackingEvents;
			int i4 = 0;

			while (i4 < collection4.length) {
				lte = collection4.__get(i4);
				i4 = i4 + 1;
				// All of this goes to this ad's first linear ad only; a wrapper with two linear
				// ads carrying two tracking events each adds four events there.
				this.linearAds.__get(0).trackingEvents.push(lte);
			}

			Array<String> collection5 = wla.clickTrackings;
			int i5 = 0;

			while (i5 < collection5.length) {
				String ct = collection5.__get(i5);
				i5 = i5 + 1;
				this.linearAds.__get(0).clickTrackings.push(ct);
			}

			Array<String> collection6 = wla.customClicks;
			int i6 = 0;

			while (i6 < collection6.length) {
				String cc = collection6.__get(i6);
				i6 = i6 + 1;
				this.linearAds.__get(0).customClicks.push(cc);
			}

			// Skippability can only be turned off: one non-skippable wrapper linear ad makes the
			// first linear ad non-skippable, while skippable ones leave it unchanged.
			if (!wla.skippable) {
				this.linearAds.__get(0).skippable = false;
			}
		}

		Tracking nle = null;
		// A null wrapper list is skipped, but when it has entries they are pushed onto
		// this.nonLinearTrackingEvents, which must then be non-null.
		if (wrapperAd.nonLinearTrackingEvents != null) {
			Array<Tracking> collection7 = wrapperAd.nonLinearTrackingEvents;

			for (int i7 = 0; i7 < collection7.length; i7 = i7 + 1) {
				nle = collection7.__get(i7);
				this.nonLinearTrackingEvents.push(nle);
			}

		}
	}

	/**
	 * Numeric setter path; only adSystem, typed Object, takes a double here, which it stores
	 * boxed. The case is picked by hash and then confirmed with equals, so another name with the
	 * same hash falls through to default and the superclass handles it.
	 */
	@Override
	public double __hx_setField_f(
			final String field,
			double value,
			final boolean handleProperties) {
		final boolean handled = true;
		switch (field.hashCode()) {
		case -1698528206:
			if (field.equals("adSystem")) {
				this.adSystem = value;
				break;
			}

		default:
			if (!handled) {
				throw null;
			}

			value = super.__hx_setField_f(field, value, handleProperties);
		}

		return value;
	}

	/**
	 * Converts strings with Runtime.toString and booleans with Runtime.toBool, and casts the rest.
	 * Each of the nineteen fields has a case, so a new field needs one here, in __hx_getField and
	 * in __hx_getFields.
	 */
	@Override
	public Object __hx_setField(
			final String field,
			Object value,
			final boolean handleProperties) {
		boolean handled = true;
		switch (field) {
		case "type":
			this.type = (AdType) (value);
			return value;
		case "error":
			this.error = Runtime.toString(value);
			return value;
		case "firstQuartileFlag":
			this.firstQuartileFlag = Runtime.toBool(value);
			return value;
		case "extensions":
			this.extensions = (Array<Xml>) (value);
			return value;
		case "linearAds":
			this.linearAds = (Array<Linear>) (value);
			return value;
		case "adTitle":
			this.adTitle = Runtime.toString(value);
			return value;
		case "started":
			this.started = Runtime.toBool(value);
			return value;
		case "impressions":
			this.impressions = (Array<String>) (value);
			return value;
		case "midPointFlag":
			this.midPointFlag = Runtime.toBool(value);
			return value;
		case "description":
			this.description = Runtime.toString(value);
			return value;
		case "isParrainage":
			this.isParrainage = Runtime.toBool(value);
			return value;
		case "thirdQuartileFlag":
			this.thirdQuartileFlag = Runtime.toBool(value);
			return value;
		case "currentCompanions":
			this.currentCompanions = (Array<Companion>) (value);
			return value;
		case "nonLinearAds":
			this.nonLinearAds = (Array<NonLinear>) (value);
			return value;
		case "adSystem":
			this.adSystem = value;
			return value;
		case "completeFlag":
			this.completeFlag = Runtime.toBool(value);
			return value;
		case "companionAds":
			this.companionAds = (Array<Companion>) (value);
			return value;
		case "nonLinearTrackingEvents":
			this.nonLinearTrackingEvents = (Array<Tracking>) (value);
			return value;
		case "survey":
			this.survey = Runtime.toString(value);
			return value;
		default:
			if (!handled) {
				throw null;
			}

			value = super.__hx_setField(field, value, handleProperties);
			return value;
		}
	}

	/**
	 * Boolean fields come back boxed; asking for mergeWith returns a Closure bound to this
	 * instance, which the runtime can call later.
	 */
	@Override
	public Object __hx_getField(
			final String field,
			final boolean throwErrors,
			final boolean isCheck,
			final boolean handleProperties) {
		boolean handled = true;
		switch (field) {
		case "type":
			return this.type;
		case "error":
			return this.error;
		case "firstQuartileFlag":
			return this.firstQuartileFlag;
		case "extensions":
			return this.extensions;
		case "linearAds":
			return this.linearAds;
		case "adTitle":
			return this.adTitle;
		case "started":
			return this.started;
		case "impressions":
			return this.impressions;
		case "midPointFlag":
			return this.midPointFlag;
		case "description":
			return this.description;
		case "isParrainage":
			return this.isParrainage;
		case "thirdQuartileFlag":
			return this.thirdQuartileFlag;
		case "currentCompanions":
			return this.currentCompanions;
		case "nonLinearAds":
			return this.nonLinearAds;
		case "adSystem":
			return this.adSystem;
		case "completeFlag":
			return this.completeFlag;
		case "companionAds":
			return this.companionAds;
		case "nonLinearTrackingEvents":
			return this.nonLinearTrackingEvents;
		case "survey":
			return this.survey;
		case "mergeWith":
			return new Closure(this, Runtime.toString("mergeWith"));
		default:
			if (!handled) {
				throw null;
			}

			return super.__hx_getField(field, throwErrors, isCheck,
					handleProperties);
		}
	}

	@Override
	public double __hx_getField_f(
			final String field,
			final boolean throwErrors,
			final boolean handleProperties) {
		final boolean handled = true;
		switch (field.hashCode()) {
		case -1698528206:
			if (field.equals("adSystem")) {
				return Runtime.toDouble(this.adSystem);
			}

		default:
			if (!handled) {
				throw null;
			}

			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
	}

	/**
	 * Dynamic call path: mergeWith takes its wrapper ad from the first argument and returns null
	 * because it has no result.
	 */
	@Override
	public Object __hx_invokeField(
			final String field,
			final Array dynargs) {
		final boolean handled = true;
		switch (field) {
		case "mergeWith":
			this.mergeWith((Ad) (dynargs.__get(0)));
			return null;
		default:
			return handled ? super.__hx_invokeField(field, dynargs) : null;
		}
	}

	/**
	 * Adds the names of the nineteen instance fields, then lets the superclass add its own.
	 */
	@Override
	public void __hx_getFields(final Array<String> baseArr) {
		baseArr.push("currentCompanions");
		baseArr.push("completeFlag");
		baseArr.push("thirdQuartileFlag");
		baseArr.push("midPointFlag");
		baseArr.push("firstQuartileFlag");
		baseArr.push("started");
		baseArr.push("isParrainage");
		baseArr.push("extensions");
		baseArr.push("nonLinearAds");
		baseArr.push("nonLinearTrackingEvents");
		baseArr.push("companionAds");
		baseArr.push("linearAds");
		baseArr.push("error");
		baseArr.push("survey");
		baseArr.push("description");
		baseArr.push("impressions");
		baseArr.push("type");
		baseArr.push("adTitle");
		baseArr.push("adSystem");
		super.__hx_getFields(baseArr);
	}

	/**
	 * Typed Object, which lets the numeric accessors above store it and read it as a double.
	 */
	public Object adSystem;
	public String adTitle;
	public Array<String> impressions;
	public AdType type;

	public String description;
	public String survey;
	public String error;

	public Array<Linear> linearAds;
	public Array<Companion> companionAds;
	public Array<Tracking> nonLinearTrackingEvents;
	public Array<NonLinear> nonLinearAds;
	public Array<Xml> extensions;

	/**
	 * Neither the constructor nor mergeWith sets the quartile, complete or started flags, so they
	 * start false.
	 */
	public boolean firstQuartileFlag;
	public boolean midPointFlag;
	public boolean thirdQuartileFlag;
	public boolean completeFlag;
	public boolean isParrainage;
	public boolean started;

	/**
	 * Not set by the constructor, so it stays null until something assigns it.
	 */
	public Array<Companion> currentCompanions;
}
