// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Reflect.
package haxe.root;

import haxe.lang.Closure;
import haxe.lang.IHxObject;
import haxe.lang.Runtime;

public class Reflect {
	/** The field's value, or null if o is null or has no such field. */
	public static Object field(Object o, String field) {
		return o == null ? null : Runtime.getField(o, field, false);
	}

	public static Array<String> fields(Object o) {
		Array<String> names = new Array<String>(new String[0]);
		if (o instanceof IHxObject) {
			((IHxObject) o).__hx_getFields(names);
		}
		return names;
	}

	public static boolean hasField(Object o, String field) {
		// An object that is not an IHxObject always gives false here, whereas Haxe looks up its
		// fields by Java reflection.
		return o instanceof IHxObject && ((IHxObject) o).__hx_getField(field, false, true, false) != Runtime.undefined;
	}

	public static void setProperty(Object o, String field, Object value) {
		if (o instanceof IHxObject) {
			((IHxObject) o).__hx_setField(field, value, true);
		} else {
			Runtime.setField(o, field, value);
		}
	}

	/** The same function, or closures of the same method on the same object. */
	public static boolean compareMethods(Object f1, Object f2) {
		return f1 == f2 || (f1 instanceof Closure && f1.equals(f2));
	}
}
