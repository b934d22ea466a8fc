// Stands in for Haxe 3's Java runtime (not served by any registry): an anonymous object, such as
// a JSON object or a { name : value } literal. Fields can be added; a missing one reads as null.
package haxe.lang;

import haxe.root.Array;
import haxe.root.Std;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject extends HxObject {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public DynamicObject(Array<String> fields, Array<Object> values, Array<String> floatFields, Array<Object> floatValues) {
		for (int i = 0; i < fields.length; i++) {
			this.map.put(fields.__get(i), values.__get(i));
		}
		for (int i = 0; i < floatFields.length; i++) {
			this.map.put(floatFields.__get(i), floatValues.__get(i));
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (map.containsKey(field)) {
			return map.get(field);
		}
		return isCheck ? Runtime.undefined : null;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		map.put(field, value);
		return value;
	}

	@Override
	public boolean __hx_deleteField(String field) {
		boolean had = map.containsKey(field);
		map.remove(field);
		return had;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		for (String field : map.keySet()) {
			baseArr.push(field);
		}
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("{");
		for (Map.Entry<String, Object> e : map.entrySet()) {
			s.append(s.length() > 1 ? ", " : " ").append(e.getKey()).append(" : ").append(Std.string(e.getValue()));
		}
		return s.append(s.length() > 1 ? " }" : "}").toString();
	}
}
