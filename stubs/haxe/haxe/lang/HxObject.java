// Stands in for Haxe 3's Java runtime (not served by any registry): the base of the generated
// classes. Their __hx_* switches answer their own fields and fall through to these defaults.
package haxe.lang;

import haxe.root.Array;

public class HxObject implements IHxObject {
	public HxObject() {
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		return __hx_lookupField(field, throwErrors, isCheck);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		return Runtime.toDouble(__hx_getField(field, throwErrors, false, handleProperties));
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		return __hx_lookupSetField(field, value);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_lookupField(String field, boolean throwErrors, boolean isCheck) {
		if (isCheck) {
			return Runtime.undefined;
		}
		if (throwErrors) {
			throw HaxeException.wrap("Field not found: " + field);
		}
		return null;
	}

	@Override
	public double __hx_lookupField_f(String field, boolean throwErrors) {
		return Runtime.toDouble(__hx_lookupField(field, throwErrors, false));
	}

	@Override
	public Object __hx_lookupSetField(String field, Object value) {
		throw HaxeException.wrap("Field not found: " + field);
	}

	@Override
	public double __hx_lookupSetField_f(String field, double value) {
		__hx_lookupSetField(field, value);
		return value;
	}

	@Override
	public boolean __hx_deleteField(String field) {
		return false;
	}

	/**
	 * A field that holds a function (a callback) is called with the arguments; anything else is the
	 * Java method of that name. A closure of this very method is not called back, so this never loops.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		Object value = __hx_getField(field, false, true, false);
		if (value instanceof Function && !new Closure(this, field).equals(value)) {
			return ((Function) value).__hx_invokeDynamic(dynargs);
		}
		return Runtime.slowCallField(this, field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
	}
}
