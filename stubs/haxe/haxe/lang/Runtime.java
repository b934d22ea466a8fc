// Stands in for Haxe 3's Java runtime (not served by any registry): the dynamic conversions,
// comparisons and field access that the generated code calls. Numbers arrive boxed as Integer or
// Double and are compared by value.
package haxe.lang;

import haxe.root.Array;
import haxe.root.Std;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class Runtime {
	/** Marks an argument passed in the double slot, or a field that a check did not find. */
	public static final Object undefined = new Object();

	private Runtime() {
	}

	/** The dynamic-to-String cast: null stays null, integral numbers print with no ".0". */
	public static String toString(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof Double || obj instanceof Float) {
			double d = ((Number) obj).doubleValue();
			return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
		}
		return obj.toString();
	}

	public static boolean toBool(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).doubleValue() != 0;
		}
		return obj != null && (!(obj instanceof Boolean) || (Boolean) obj);
	}

	public static double toDouble(Object obj) {
		return obj == null ? 0.0 : ((Number) obj).doubleValue();
	}

	/** Truncates toward zero: 12.7 gives 12. */
	public static int toInt(Object obj) {
		return obj == null ? 0 : ((Number) obj).intValue();
	}

	public static boolean valEq(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		if (a instanceof Number && b instanceof Number) {
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		}
		return a.equals(b);
	}

	public static boolean eq(Object a, Object b) {
		return valEq(a, b);
	}

	/** Strings by their order, anything else as numbers; only the sign counts. */
	public static int compare(Object a, Object b) {
		if (a instanceof String && b instanceof String) {
			return Integer.signum(((String) a).compareTo((String) b));
		}
		double x = toDouble(a), y = toDouble(b);
		return x < y ? -1 : (x > y ? 1 : 0);
	}

	/** String concatenation when either side is a String, else a numeric sum where null counts as 0. */
	public static Object plus(Object a, Object b) {
		if (a instanceof String || b instanceof String) {
			return concat(a, b);
		}
		// Two Integers still give a Double here, where Haxe's runtime returns their int sum.
		return toDouble(a) + toDouble(b);
	}

	public static String concat(Object a, Object b) {
		return Std.string(a) + Std.string(b);
	}

	public static Object getField(Object obj, String field, boolean throwErrors) {
		if (obj instanceof IHxObject) {
			return ((IHxObject) obj).__hx_getField(field, throwErrors, false, false);
		}
		if (obj == null) {
			throw HaxeException.wrap("Cannot read field " + field + " of null");
		}
		if (obj instanceof String && field.equals("length")) {
			return ((String) obj).length();
		}
		try {
			return obj.getClass().getField(field).get(obj);
		} catch (ReflectiveOperationException e) {
			if (method(obj, field, -1) != null) {
				return new Closure(obj, field);
			}
			if (throwErrors) {
				throw HaxeException.wrap("Field not found: " + field);
			}
			return null;
		}
	}

	public static double getField_f(Object obj, String field, boolean throwErrors) {
		if (obj instanceof IHxObject) {
			return ((IHxObject) obj).__hx_getField_f(field, throwErrors, false);
		}
		return toDouble(getField(obj, field, throwErrors));
	}

	public static Object setField(Object obj, String field, Object value) {
		if (obj instanceof IHxObject) {
			return ((IHxObject) obj).__hx_setField(field, value, false);
		}
		try {
			obj.getClass().getField(field).set(obj, value);
			return value;
		} catch (ReflectiveOperationException e) {
			throw HaxeException.wrap(e);
		}
	}

	public static double setField_f(Object obj, String field, double value) {
		if (obj instanceof IHxObject) {
			return ((IHxObject) obj).__hx_setField_f(field, value, false);
		}
		setField(obj, field, value);
		return value;
	}

	/** Calls a method by name; null args means none. */
	public static Object callField(Object obj, String field, Array args) {
		if (obj instanceof IHxObject) {
			return ((IHxObject) obj).__hx_invokeField(field, args);
		}
		return slowCallField(obj, field, args);
	}

	/**
	 * Calls the public Java method of that name and argument count by reflection, a static one when
	 * obj is a Class. Arguments are converted to the primitive, boxed or String parameter types.
	 */
	public static Object slowCallField(Object obj, String field, Array args) {
		int count = args == null ? 0 : args.length;
		Method m = method(obj, field, count);
		if (m == null) {
			throw HaxeException.wrap("Method not found: " + field + " with " + count + " arguments");
		}
		Class<?>[] types = m.getParameterTypes();
		Object[] values = new Object[count];
		for (int i = 0; i < count; i++) {
			values[i] = convert(args.__get(i), types[i]);
		}
		try {
			if (!Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
				m.setAccessible(true);
			}
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : obj, values);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw HaxeException.wrap(e.getCause());
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw HaxeException.wrap(e);
		}
	}

	/** The public method named field taking count arguments (any count when -1), or null. */
	private static Method method(Object obj, String field, int count) {
		boolean statics = obj instanceof Class;
		Class<?> cls = statics ? (Class<?>) obj : obj.getClass();
		// The first public method of that name and count wins, with no choice among overloads by
		// argument type as Haxe's runtime makes.
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(field) && (count < 0 || m.getParameterCount() == count)
					&& (!statics || Modifier.isStatic(m.getModifiers()))) {
				return m;
			}
		}
		return null;
	}

	private static Object convert(Object value, Class<?> type) {
		if (value == null && !type.isPrimitive()) {
			return null;
		}
		if (type == int.class || type == Integer.class) {
			return toInt(value);
		}
		if (type == double.class || type == Double.class) {
			return toDouble(value);
		}
		if (type == boolean.class || type == Boolean.class) {
			return toBool(value);
		}
		if (type == long.class || type == Long.class) {
			return (long) toDouble(value);
		}
		if (type == float.class || type == Float.class) {
			return (float) toDouble(value);
		}
		if (type == String.class) {
			return toString(value);
		}
		return value;
	}
}
