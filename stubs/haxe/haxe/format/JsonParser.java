// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's JSON parser. Objects
// become DynamicObjects, arrays Arrays, integral numbers Integers and other numbers Doubles.
package haxe.format;

import haxe.lang.DynamicObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

public class JsonParser {
	private final String str;
	private int pos;

	public JsonParser(String str) {
		this.str = str;
	}

	/** The whole text's value; anything that is not one JSON value throws. */
	public Object parseRec() {
		Object value = value();
		if (skip() < str.length()) {
			throw error();
		}
		return value;
	}

	private Object value() {
		char c = skip() < str.length() ? str.charAt(pos) : '\0';
		if (c == '{') {
			DynamicObject obj = new DynamicObject(new Array<String>(), new Array<Object>(), new Array<String>(), new Array<Object>());
			pos++;
			if (!end('}')) {
				do {
					skip();
					String key = string();
					expect(':');
					obj.__hx_setField(key, value(), false);
				} while (more('}'));
			}
			return obj;
		}
		if (c == '[') {
			Array<Object> arr = new Array<Object>();
			pos++;
			if (!end(']')) {
				do {
					arr.push(value());
				} while (more(']'));
			}
			return arr;
		}
		if (c == '"') {
			return string();
		}
		for (String word : new String[] { "true", "false", "null" }) {
			if (str.startsWith(word, pos)) {
				pos += word.length();
				return word.equals("null") ? null : Boolean.valueOf(word);
			}
		}
		return number();
	}

	/** Consumes the closing bracket if it comes next. */
	private boolean end(char bracket) {
		if (skip() < str.length() && str.charAt(pos) == bracket) {
			pos++;
			return true;
		}
		return false;
	}

	/** After a member: false at the closing bracket, true at a comma; either is consumed. */
	private boolean more(char bracket) {
		if (end(bracket)) {
			return false;
		}
		expect(',');
		return true;
	}

	private void expect(char c) {
		if (skip() >= str.length() || str.charAt(pos) != c) {
			throw error();
		}
		pos++;
	}

	private String string() {
		if (pos >= str.length() || str.charAt(pos) != '"') {
			throw error();
		}
		StringBuilder s = new StringBuilder();
		for (pos++; pos < str.length(); pos++) {
			char c = str.charAt(pos);
			if (c == '"') {
				pos++;
				return s.toString();
			}
			if (c == '\\' && ++pos < str.length()) {
				c = str.charAt(pos);
				switch (c) {
				case 'n': c = '\n'; break;
				case 'r': c = '\r'; break;
				case 't': c = '\t'; break;
				case 'b': c = '\b'; break;
				case 'f': c = '\f'; break;
				case 'u':
					if (pos + 5 > str.length()) {
						throw error();
					}
					c = (char) Integer.parseInt(str.substring(pos + 1, pos + 5), 16);
					pos += 4;
					break;
				// An unknown escape such as \q keeps the escaped character, where Haxe's parser
				// throws.
				default:
					break;
				}
			}
			s.append(c);
		}
		throw error();
	}

	private Object number() {
		int start = pos;
		while (pos < str.length() && "+-0123456789.eE".indexOf(str.charAt(pos)) >= 0) {
			pos++;
		}
		String n = str.substring(start, pos);
		try {
			if (n.matches("-?\\d+")) {
				long l = Long.parseLong(n);
				if (l == (int) l) {
					return (int) l;
				}
			}
			return Double.parseDouble(n);
		} catch (NumberFormatException e) {
			throw error();
		}
	}

	private int skip() {
		while (pos < str.length() && Character.isWhitespace(str.charAt(pos))) {
			pos++;
		}
		return pos;
	}

	private RuntimeException error() {
		return HaxeException.wrap("Invalid JSON at position " + pos);
	}
}
