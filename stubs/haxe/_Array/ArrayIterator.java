// Stands in for Haxe 3's Java runtime (not served by any registry): the iterator over a Haxe
// Array, called dynamically through "hasNext" and "next". The runtime's other iterators use it too.
package _Array;

import haxe.lang.HxObject;
import haxe.root.Array;

public final class ArrayIterator<T> extends HxObject {
	private final Array<T> array;
	private int i;

	public ArrayIterator(Array<T> array) {
		this.array = array;
	}

	public boolean hasNext() {
		return i < array.length;
	}

	public T next() {
		return array.__get(i++);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
		case "hasNext":
			return hasNext();
		case "next":
			return next();
		default:
			return super.__hx_invokeField(field, dynargs);
		}
	}
}
