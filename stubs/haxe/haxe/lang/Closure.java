// Stands in for Haxe 3's Java runtime (not served by any registry): a method taken as a value, the
// named method of an object (or the static method of a Class), called through Runtime.callField.
package haxe.lang;

import haxe.root.Array;

public class Closure extends Function {
	public Object target;
	public String field;

	public Closure(Object target, String field) {
		super(-1, -1);
		this.target = target;
		this.field = field;
	}

	@Override
	public Object __hx_invokeDynamic(Array dynArgs) {
		return Runtime.callField(target, field, dynArgs);
	}

	@Override
	public Object __hx_invoke0_o() {
		return __hx_invokeDynamic(null);
	}

	@Override
	public Object __hx_invoke1_o(double d0, Object o0) {
		return __hx_invokeDynamic(new Array<Object>(new Object[] { value(d0, o0) }));
	}

	@Override
	public Object __hx_invoke2_o(double d0, Object o0, double d1, Object o1) {
		return __hx_invokeDynamic(new Array<Object>(new Object[] { value(d0, o0), value(d1, o1) }));
	}

	@Override
	public Object __hx_invoke3_o(double d0, Object o0, double d1, Object o1, double d2, Object o2) {
		return __hx_invokeDynamic(new Array<Object>(new Object[] { value(d0, o0), value(d1, o1), value(d2, o2) }));
	}

	/** Two closures of the same method on the same object are the same function. */
	@Override
	public boolean equals(Object other) {
		return other instanceof Closure && ((Closure) other).target == target && ((Closure) other).field.equals(field);
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(target) * 31 + field.hashCode();
	}
}
