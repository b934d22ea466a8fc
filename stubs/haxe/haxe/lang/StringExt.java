// Stands in for Haxe 3's Java runtime (not served by any registry): the Haxe String methods that
// Java's String lacks or gives other semantics. A null optional argument takes its default.
package haxe.lang;

import haxe.root.Array;

public final class StringExt {
	private StringExt() {
	}

	public static int indexOf(String me, String str, Object startIndex) {
		return startIndex == null ? me.indexOf(str) : me.indexOf(str, Runtime.toInt(startIndex));
	}

	public static int lastIndexOf(String me, String str, Object startIndex) {
		return startIndex == null ? me.lastIndexOf(str) : me.lastIndexOf(str, Runtime.toInt(startIndex));
	}

	/** Splits on the literal delimiter and keeps empty pieces; "" splits into single characters. */
	public static Array<String> split(String me, String delimiter) {
		Array<String> pieces = new Array<String>(new String[0]);
		if (delimiter.isEmpty()) {
			for (int i = 0; i < me.length(); i++) {
				pieces.push(me.substring(i, i + 1));
			}
			return pieces;
		}
		int start = 0;
		for (int at = me.indexOf(delimiter); at >= 0; at = me.indexOf(delimiter, start)) {
			pieces.push(me.substring(start, at));
			start = at + delimiter.length();
		}
		pieces.push(me.substring(start));
		return pieces;
	}

	/** len characters from pos; a negative pos counts from the end, a null len runs to the end. */
	public static String substr(String me, int pos, Object len) {
		if (pos < 0) {
			pos = Math.max(0, me.length() + pos);
		}
		pos = Math.min(pos, me.length());
		int end = len == null ? me.length() : Math.min(me.length(), pos + Runtime.toInt(len));
		return end <= pos ? "" : me.substring(pos, end);
	}

	/** Negative indexes count as 0, both are clamped to the length, and they are swapped if reversed. */
	public static String substring(String me, int startIndex, Object endIndex) {
		int end = endIndex == null ? me.length() : Runtime.toInt(endIndex);
		int start = Math.min(Math.max(startIndex, 0), me.length());
		end = Math.min(Math.max(end, 0), me.length());
		return start <= end ? me.substring(start, end) : me.substring(end, start);
	}
}
