// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Lambda over any iterable,
// an Array or an object whose "iterator" gives "hasNext" and "next".
package haxe.root;

import _Array.ArrayIterator;
import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Only array, count, has and indexOf; Haxe's Lambda also has map, filter, exists, iter, fold and
 * more.
 */
public class Lambda {
	public static <A> Array<A> array(Object it) {
		Array<A> all = new Array<A>();
		for (Object i = iterator(it); Runtime.toBool(Runtime.callField(i, "hasNext", null));) {
			all.push((A) Runtime.callField(i, "next", null));
		}
		return all;
	}

	/** The number of elements, or of those for which pred is true when it is given. */
	public static <A> int count(Object it, Function pred) {
		int n = 0;
		for (Object i = iterator(it); Runtime.toBool(Runtime.callField(i, "hasNext", null));) {
			Object x = Runtime.callField(i, "next", null);
			if (pred == null || Runtime.toBool(pred.__hx_invoke1_o(0.0, x))) {
				n++;
			}
		}
		return n;
	}

	public static <A> boolean has(Object it, A elt) {
		return indexOf(it, elt) >= 0;
	}

	/** The position of the first element equal to v (Runtime.eq), or -1. */
	public static <A> int indexOf(Object it, A v) {
		int n = 0;
		for (Object i = iterator(it); Runtime.toBool(Runtime.callField(i, "hasNext", null)); n++) {
			if (Runtime.eq(Runtime.callField(i, "next", null), v)) {
				return n;
			}
		}
		return -1;
	}

	private static Object iterator(Object it) {
		return it instanceof Array ? new ArrayIterator<Object>((Array<Object>) it) : Runtime.callField(it, "iterator", null);
	}
}
