/*
 * Turns date strings into Haxe Date values and otherwise behaves as a Haxe object with no fields.
 * Every reflective read fails or yields undefined, null or 0.0, and every write throws. Invoking
 * by name always throws, because the lookup is made with throwErrors set. Parsing is delegated to
 * the inherited Utils.parseDate.
 */
package xplayer.util;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.IHxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;

import tv.wat.playersdk.utils.Utils;

public class DateTools extends tv.wat.playersdk.utils.Utils implements IHxObject {
	public DateTools(EmptyObject empty) {
		{
		}
		
	}
	
	
	public DateTools() {
	}
	
	
	public static Object __hx_createEmpty() {
		return new DateTools(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	public static Object __hx_create(Array arr) {
		return new DateTools();
	}
	
	
	public static Date getDate(String date) {
		// Null or empty input returns null without calling the parser.
		if ((!(Runtime.valEq(date, "")) && (date != null))) {
			java.util.Date das = Utils.parseDate(date);
			// The parsed java.util.Date is carried over through its millisecond time, so the Haxe
			// Date stands for the same instant.
			return Date.fromTime(das.getTime());
		}
		
		return null;
	}
	
	
	@Override public boolean __hx_deleteField(String field) {
		return false;
	}
	
	
	/**
	 * isCheck takes priority over throwErrors: a check returns Runtime.undefined even when
	 * throwErrors is true.
	 */
	@Override public Object __hx_lookupField(String field, boolean throwErrors, boolean isCheck) {
		if (isCheck) {
			return haxe.lang.Runtime.undefined;
		}
		else if (throwErrors) {
			throw haxe.lang.HaxeException.wrap("Field not found.");
		}
		else {
			return null;
		}
		
	}
	
	
	@Override public double __hx_lookupField_f(String field, boolean throwErrors) {
		if (throwErrors) {
			throw haxe.lang.HaxeException.wrap("Field not found or incompatible field type.");
		}
		else {
			return 0.0;
		}
		
	}
	
	
	@Override public Object __hx_lookupSetField(String field, Object value) {
		throw haxe.lang.HaxeException.wrap("Cannot access field for writing.");
	}
	
	
	@Override public double __hx_lookupSetField_f(String field, double value) {
		throw haxe.lang.HaxeException.wrap("Cannot access field for writing or incompatible type.");
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		return this.__hx_lookupSetField_f(field, value);
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		return this.__hx_lookupSetField(field, value);
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		return this.__hx_lookupField(field, throwErrors, isCheck);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		return this.__hx_lookupField_f(field, throwErrors);
	}
	
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		// The lookup runs with throwErrors true, so an unknown name throws before the cast to
		// Function; since there are no fields, this path always throws.
		return ((Function) (this.__hx_getField(field, true, false, false)) ).__hx_invokeDynamic(dynargs);
	}
	
	
	@Override public void __hx_getFields(Array<String> baseArr) {
		{
		}
		
	}
	
	
}
