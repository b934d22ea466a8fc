// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's JSON printer, compact.
package haxe.format;

import haxe.lang.Function;
import haxe.lang.IHxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

public class JsonPrinter {
	private final StringBuilder buf = new StringBuilder();

	private JsonPrinter() {
	}

	/** The JSON text of o; replacer and space are not supported and must be null. */
	public static String print(Object o, Function replacer, String space) {
		// replacer and space are ignored here, while Haxe's printer passes each value through
		// replacer and indents by space.
		JsonPrinter printer = new JsonPrinter();
		printer.write(o);
		return printer.buf.toString();
	}

	private void write(Object v) {
		if (v == null || (v instanceof Number && !Double.isFinite(((Number) v).doubleValue()))) {
			buf.append("null");
		} else if (v instanceof Number || v instanceof Boolean) {
			buf.append(Runtime.toString(v));
		} else if (v instanceof Array) {
			Array<?> a = (Array<?>) v;
			buf.append('[');
			for (int i = 0; i < a.length; i++) {
				buf.append(i > 0 ? "," : "");
				write(a.__get(i));
			}
			buf.append(']');
		} else if (v instanceof IHxObject) {
			Array<String> fields = Reflect.fields(v);
			buf.append('{');
			for (int i = 0; i < fields.length; i++) {
				buf.append(i > 0 ? "," : "");
				quote(fields.__get(i));
				buf.append(':');
				write(Reflect.field(v, fields.__get(i)));
			}
			buf.append('}');
		} else {
			quote(v.toString());
		}
	}

	private void quote(String s) {
		buf.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': buf.append("\\\""); break;
			case '\\': buf.append("\\\\"); break;
			case '\n': buf.append("\\n"); break;
			case '\r': buf.append("\\r"); break;
			case '\t': buf.append("\\t"); break;
			default:
				if (c < 0x20) {
					buf.append(String.format("\\u%04x", (int) c));
				} else {
					buf.append(c);
				}
			}
		}
		buf.append('"');
	}
}
