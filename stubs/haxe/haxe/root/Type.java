// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Type, for both Java enums
// and the parameterised haxe.lang.Enum classes.
package haxe.root;

import haxe.lang.HaxeException;
import haxe.lang.Runtime;

public class Type {
	public static int enumIndex(Object e) {
		return e instanceof haxe.lang.Enum ? ((haxe.lang.Enum) e).index : ((java.lang.Enum<?>) e).ordinal();
	}

	/** Same constructor with equal parameters. */
	public static boolean enumEq(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (!(a instanceof haxe.lang.Enum) || b == null || a.getClass() != b.getClass()) {
			return false;
		}
		haxe.lang.Enum x = (haxe.lang.Enum) a, y = (haxe.lang.Enum) b;
		if (x.index != y.index || x.params.length != y.params.length) {
			return false;
		}
		for (int i = 0; i < x.params.length; i++) {
			Object p = x.params.__get(i), q = y.params.__get(i);
			if (!(p instanceof haxe.lang.Enum ? enumEq(p, q) : Runtime.eq(p, q))) {
				return false;
			}
		}
		return true;
	}

	/** The Java enum constant named constr. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T createEnum(Class<T> e, String constr, Array params) {
		// params is ignored and only plain Java enum constants come back, whereas Haxe's
		// createEnum also builds parameterised constructors from params.
		try {
			return (T) java.lang.Enum.valueOf((Class) e, constr);
		} catch (RuntimeException ex) {
			throw HaxeException.wrap("No such constructor " + constr);
		}
	}

	public static Class getClass(Object o) {
		return o == null ? null : o.getClass();
	}

	public static String getClassName(Class c) {
		String name = c.getName();
		return name.startsWith("haxe.root.") ? name.substring("haxe.root.".length()) : name;
	}
}
