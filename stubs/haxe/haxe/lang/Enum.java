// Stands in for Haxe 3's Java runtime (not served by any registry): the base of the Haxe enums
// that carry parameters. Subclasses list their constructor names in a static "constructs" Array.
package haxe.lang;

import haxe.root.Array;

public abstract class Enum extends HxObject {
	public final int index;
	public final Array<Object> params;

	public Enum(int index, Array<Object> params) {
		this.index = index;
		this.params = params;
	}

	/** The constructor's name, followed by its parameters in brackets if it has any. */
	@Override
	public String toString() {
		Object name;
		try {
			name = ((Array) getClass().getField("constructs").get(null)).__get(index);
		} catch (ReflectiveOperationException e) {
			name = "#" + index;
		}
		if (params == null || params.length == 0) {
			return String.valueOf(name);
		}
		String s = params.toString();
		return name + "(" + s.substring(1, s.length() - 1) + ")";
	}
}
