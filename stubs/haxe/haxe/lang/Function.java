// Stands in for Haxe 3's Java runtime (not served by any registry): a Haxe function value. Each
// generated subclass overrides the __hx_invokeN_o of its own arity; the other entries reach it
// through __hx_invokeDynamic. Argument i travels in o_i, or in d_i when o_i is Runtime.undefined.
package haxe.lang;

import haxe.root.Array;

public abstract class Function extends HxObject {
	public int __hx_arity;

	public Function(int arity, int type) {
		this.__hx_arity = arity;
	}

	/** Calls the entry of this function's arity; missing arguments are null, extra ones dropped. */
	public Object __hx_invokeDynamic(Array dynArgs) {
		Object a0 = arg(dynArgs, 0), a1 = arg(dynArgs, 1), a2 = arg(dynArgs, 2);
		switch (__hx_arity) {
		case 0:
			return __hx_invoke0_o();
		case 1:
			return __hx_invoke1_o(0.0, a0);
		case 2:
			return __hx_invoke2_o(0.0, a0, 0.0, a1);
		case 3:
			return __hx_invoke3_o(0.0, a0, 0.0, a1, 0.0, a2);
		default:
			throw HaxeException.wrap("Function of arity " + __hx_arity + " cannot be called");
		}
	}

	public Object __hx_invoke0_o() {
		return forward(0, new Object[0]);
	}

	public double __hx_invoke0_f() {
		return Runtime.toDouble(__hx_invoke0_o());
	}

	public Object __hx_invoke1_o(double d0, Object o0) {
		return forward(1, new Object[] { value(d0, o0) });
	}

	public double __hx_invoke1_f(double d0, Object o0) {
		return Runtime.toDouble(__hx_invoke1_o(d0, o0));
	}

	public Object __hx_invoke2_o(double d0, Object o0, double d1, Object o1) {
		return forward(2, new Object[] { value(d0, o0), value(d1, o1) });
	}

	public double __hx_invoke2_f(double d0, Object o0, double d1, Object o1) {
		return Runtime.toDouble(__hx_invoke2_o(d0, o0, d1, o1));
	}

	public Object __hx_invoke3_o(double d0, Object o0, double d1, Object o1, double d2, Object o2) {
		return forward(3, new Object[] { value(d0, o0), value(d1, o1), value(d2, o2) });
	}

	public double __hx_invoke3_f(double d0, Object o0, double d1, Object o1, double d2, Object o2) {
		return Runtime.toDouble(__hx_invoke3_o(d0, o0, d1, o1, d2, o2));
	}

	static Object value(double d, Object o) {
		return o == Runtime.undefined ? (Object) d : o;
	}

	private static Object arg(Array args, int i) {
		return args == null ? null : args.__get(i);
	}

	/** An entry not overridden goes to the one of this function's arity, unless it is that one. */
	private Object forward(int arity, Object[] args) {
		if (arity == __hx_arity) {
			throw HaxeException.wrap(getClass().getName() + " has no body for " + arity + " arguments");
		}
		return __hx_invokeDynamic(new Array<Object>(args));
	}
}
