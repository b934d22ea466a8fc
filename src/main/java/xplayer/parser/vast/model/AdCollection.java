/*
 * Wraps a list of ads that may contain null slots and answers questions about it: which entries
 * are present, whether none are, and whether any present ad has media on its first linear ad. The
 * regular constructor starts with an empty list, while the empty-object constructor leaves it
 * null. The Haxe runtime overrides expose ads and the four methods by name.
 */
package xplayer.parser.vast.model;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class AdCollection extends HxObject {
	public AdCollection(final EmptyObject empty) {
	}

	public AdCollection() {
		AdCollection.__hx_ctor_xplayer_parser_vast_model_AdCollection(this);
	}

	public static void __hx_ctor_xplayer_parser_vast_model_AdCollection(final AdCollection __hx_this) {
		__hx_this.ads = new Array<Ad>();
	}

	public static Object __hx_createEmpty() {
		return new AdCollection(EmptyObject.EMPTY);
	}

	public static Object __hx_create(final Array args) {
		return new AdCollection();
	}

	/**
	 * Returns a new array of the non-null entries in their original order, so [a, null, b] gives
	 * [a, b]; a null list gives an empty result.
	 */
	public Array<Ad> getNonEmptyPositions() {
		final Array<Ad> c = new Array<Ad>();
		if (this.ads != null) {
			Ad ad;

			Array<Ad> collection = this.ads;
			for (int i = 0; i < collection.length; i = i + 1) {
				ad = collection.__get(i);
				if (ad != null) {
					c.push(ad);
				}

			}

		}

		return c;
	}

	/**
	 * True when the list is empty or holds only nulls, as with [null, null]; unlike
	 * getNonEmptyPositions, it expects ads to be non-null.
	 */
	public boolean isEmpty() {
		Ad ad;

		boolean ret = true;
		Array<Ad> collection1 = this.ads;

		for (int i1 = 0; i1 < collection1.length; i1 = i1 + 1) {
			ad = collection1.__get(i1);
			if (ad != null) {
				ret = false;
				return ret;
			}

		}

		return ret;
	}

	public boolean hasAtLeastOneMedia() {
		Ad ad;

		Array<Ad> collection = this.ads;
		for (int i = 0; i < collection.length; i = i + 1) {
			ad = collection.__get(i);
			// Checks only the first linear ad of each present ad, so every non-null ad it reaches
			// must have at least one linear ad; the scan stops at the first one with media.
			if ((ad != null) && !ad.linearAds.__get(0).noMedia) {
				return true;
			}

		}

		return false;
	}

	public void remove(int index) {
		// Removes by value the element found at index, so if the same Ad also sits earlier in the
		// list, that earlier occurrence is removed instead.
		this.ads.remove(this.ads.__get(index));
	}

	public Array<Ad> ads;

	@Override
	public Object __hx_setField(
			final String field,
			Object value,
			final boolean handleProperties) {
		final boolean handled = true;
		switch (field.hashCode()) {
		// Matched by hash and confirmed with equals; another name with the same hash falls through
		// to the superclass.
		case 96432:
			if (field.equals("ads")) {
				this.ads = (Array<Ad>) (value);
				break;
			}

		default:
			if (!handled) {
				throw null;
			}

			value = super.__hx_setField(field, value, handleProperties);
		}
		return value;
	}

	@Override
	public Object __hx_getField(
			final String field,
			final boolean throwErrors,
			final boolean isCheck,
			final boolean handleProperties) {
		boolean handled = true;
		switch (field) {
		case "isEmpty":
			return new Closure(this, Runtime.toString("isEmpty"));
		case "ads":
			return this.ads;
		case "hasAtLeastOneMedia":
			return new Closure(this, Runtime.toString("hasAtLeastOneMedia"));
		case "remove":
			return new Closure(this, Runtime.toString("remove"));
		case "getNonEmptyPositions":
			return new Closure(this, Runtime.toString("getNonEmptyPositions"));
		default:
			if (!handled) {
				throw null;
			}

			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}

	@Override
	public Object __hx_invokeField(final String field, final Array dynargs) {
		final boolean handled = true;
		switch (field) {
		case "isEmpty":
			return this.isEmpty();
		case "hasAtLeastOneMedia":
			return this.hasAtLeastOneMedia();
		case "remove":
			this.remove(Runtime.toInt(dynargs.__get(0)));
			return null;
		case "getNonEmptyPositions":
			return this.getNonEmptyPositions();
		default:
			return handled ? super.__hx_invokeField(field, dynargs) : null;
		}
	}

	@Override
	public void __hx_getFields(final Array<String> baseArr) {
		baseArr.push("ads");
		super.__hx_getFields(baseArr);
	}
}
