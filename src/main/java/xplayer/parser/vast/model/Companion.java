/*
 * Holds one companion creative: pixel size, optional expanded size, static, iframe or HTML
 * resource, tracking events, click-through, alt text, ad parameters, id and API framework. It has
 * no logic beyond construction and the Haxe runtime overrides, which read and write the thirteen
 * fields by name and give the four size fields a separate numeric path.
 */
package xplayer.parser.vast.model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class Companion extends HxObject {
	/**
	 * Leaves every field at its Java default, null or 0; __hx_createEmpty uses this constructor.
	 */
	public Companion(final EmptyObject empty) {
	}

	public Companion(
			final int width,
			final int height,
			final String staticResource,
			final String iFrameResource,
			final String htmlResource,
			final Array<Tracking> trackingEvents,
			final String companionClickThrough,
			final String altText,
			final String adParameters,
			final String id,
			final String apiFramework,
			final Object expandedHeight,
			final Object expandedWidth) {
		Companion.__hx_ctor_xplayer_parser_vast_model_Companion(this, width, height, staticResource,
				iFrameResource, htmlResource, trackingEvents,
				companionClickThrough, altText, adParameters, id, apiFramework,
				expandedHeight, expandedWidth);
	}

	/**
	 * Stores each argument by reference with no checks, so null resources and zero sizes are kept
	 * exactly as given.
	 */
	public static void __hx_ctor_xplayer_parser_vast_model_Companion(
			final Companion __hx_this,
			final int width,
			final int height,
			final String staticResource,
			final String iFrameResource,
			final String htmlResource,
			final Array<Tracking> trackingEvents,
			final String companionClickThrough,
			final String altText,
			final String adParameters,
			final String id,
			final String apiFramework,
			final Object expandedHeight,
			final Object expandedWidth) {
		__hx_this.width = width;
		__hx_this.height = height;
		__hx_this.staticResource = staticResource;
		__hx_this.iFrameResource = iFrameResource;
		__hx_this.htmlResource = htmlResource;
		__hx_this.trackingEvents = trackingEvents;
		__hx_this.companionClickThrough = companionClickThrough;
		__hx_this.altText = altText;
		__hx_this.adParameters = adParameters;
		__hx_this.id = id;
		__hx_this.apiFramework = apiFramework;
		__hx_this.expandedHeight = expandedHeight;
		__hx_this.expandedWidth = expandedWidth;
	}

	public static Object __hx_createEmpty() {
		return new Companion(EmptyObject.EMPTY);
	}

	/**
	 * Takes thirteen arguments by position in constructor order: slots 0 and 1 go through
	 * Runtime.toInt, slot 5 is cast to a tracking array, slots 11 and 12 pass through unchanged,
	 * and the rest are converted with Runtime.toString.
	 */
	public static Object __hx_create(final Array args) {
		return new Companion(
				Runtime.toInt(args.__get(0)),
				Runtime.toInt(args.__get(1)),
				Runtime.toString(args.__get(2)),
				Runtime.toString(args.__get(3)),
				Runtime.toString(args.__get(4)),
				(Array<Tracking>) (args.__get(5)),
				Runtime.toString(args.__get(6)),
				Runtime.toString(args.__get(7)),
				Runtime.toString(args.__get(8)),
				Runtime.toString(args.__get(9)),
				Runtime.toString(args.__get(10)),
				(args.__get(11)),
				(args.__get(12)));
	}

	/**
	 * Numeric setter path: the int cast truncates width and height, so 300.7 becomes 300, while
	 * the expanded sizes keep the full double, boxed into their Object fields.
	 */
	@Override
	public double __hx_setField_f(
			final String field,
			double value,
			final boolean handleProperties) {
		final boolean handled = true;
		switch (field) {
		case "height":
			this.height = (int) (value);
			return value;
		case "expandedHeight":
			this.expandedHeight = value;
			return value;
		case "expandedWidth":
			this.expandedWidth = value;
			return value;
		case "width":
			this.width = (int) (value);
			return value;
		default:
			if (!handled) {
				throw null;
			}

			value = super.__hx_setField_f(field, value, handleProperties);
			return value;
		}
	}

	/**
	 * Converts by target type: Runtime.toInt for the two int sizes, Runtime.toString for text, and
	 * the expanded sizes are stored as given. A new field needs a case here, in __hx_getField and
	 * in __hx_getFields.
	 */
	@Override
	public Object __hx_setField(
			final String field,
			Object value,
			final boolean handleProperties) {
		boolean handled = true;
		switch (field) {
		case "altText":
			this.altText = Runtime.toString(value);
			return value;
		case "expandedWidth":
			this.expandedWidth = value;
			return value;
		case "height":
			this.height = Runtime.toInt(value);
			return value;
		case "expandedHeight":
			this.expandedHeight = value;
			return value;
		case "htmlResource":
			this.htmlResource = Runtime.toString(value);
			return value;
		case "width":
			this.width = Runtime.toInt(value);
			return value;
		case "trackingEvents":
			this.trackingEvents = (Array<Tracking>) (value);
			return value;
		case "id":
			this.id = Runtime.toString(value);
			return value;
		case "companionClickThrough":
			this.companionClickThrough = Runtime.toString(value);
			return value;
		case "staticResource":
			this.staticResource = Runtime.toString(value);
			return value;
		case "adParameters":
			this.adParameters = Runtime.toString(value);
			return value;
		case "iFrameResource":
			this.iFrameResource = Runtime.toString(value);
			return value;
		case "apiFramework":
			this.apiFramework = Runtime.toString(value);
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
	 * Width and height come back boxed as Integer; unknown names go to the superclass.
	 */
	@Override
	public Object __hx_getField(
			final String field,
			final boolean throwErrors,
			final boolean isCheck,
			final boolean handleProperties) {
		boolean handled = true;
		switch (field) {
		case "altText":
			return this.altText;
		case "expandedWidth":
			return this.expandedWidth;
		case "height":
			return this.height;
		case "expandedHeight":
			return this.expandedHeight;
		case "htmlResource":
			return this.htmlResource;
		case "width":
			return this.width;
		case "trackingEvents":
			return this.trackingEvents;
		case "id":
			return this.id;
		case "companionClickThrough":
			return this.companionClickThrough;
		case "staticResource":
			return this.staticResource;
		case "adParameters":
			return this.adParameters;
		case "iFrameResource":
			return this.iFrameResource;
		case "apiFramework":
			return this.apiFramework;
		default:
			if (!handled) {
				throw null;
			}

			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}

	@Override
	public double __hx_getField_f(
			final String field,
			final boolean throwErrors,
			final boolean handleProperties) {
		final boolean handled = true;
		switch (field) {
		case "height":
			return this.height;
		case "expandedHeight":
			return Runtime.toDouble(this.expandedHeight);
		case "width":
			return this.width;
		case "expandedWidth":
			return Runtime.toDouble(this.expandedWidth);
		default:
			if (!handled) {
				throw null;
			}

			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
	}

	/**
	 * Adds all thirteen instance field names before the superclass adds its own.
	 */
	@Override
	public void __hx_getFields(final Array<String> baseArr) {
		baseArr.push("expandedWidth");
		baseArr.push("expandedHeight");
		baseArr.push("apiFramework");
		baseArr.push("id");
		baseArr.push("adParameters");
		baseArr.push("altText");
		baseArr.push("companionClickThrough");
		baseArr.push("trackingEvents");
		baseArr.push("htmlResource");
		baseArr.push("iFrameResource");
		baseArr.push("staticResource");
		baseArr.push("height");
		baseArr.push("width");
		super.__hx_getFields(baseArr);
	}

	public String adParameters;
	public String altText;
	public String apiFramework;
	public String companionClickThrough;
	public String id;
	public String htmlResource;
	public String iFrameResource;
	public String staticResource;

	public Array<Tracking> trackingEvents;
	public int width;
	public int height;
	/**
	 * Typed Object rather than int, so unlike width and height they can be null, and they keep the
	 * exact double stored through __hx_setField_f.
	 */
	public Object expandedWidth;
	public Object expandedHeight;
}
