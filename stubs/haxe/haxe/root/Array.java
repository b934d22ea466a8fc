// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Array over a native
// Java array that it wraps without copying and grows with Arrays.copyOf, keeping its element type.
package haxe.root;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

import java.util.Arrays;

/**
 * Only part of Haxe's Array: its join, slice, indexOf, insert, reverse, map and iterator methods
 * are absent here.
 */
public final class Array<T> extends HxObject {
	public T[] __a;
	public int length;

	public Array(T[] _native) {
		this.__a = _native;
		this.length = _native.length;
	}

	@SuppressWarnings("unchecked")
	public Array() {
		this((T[]) new Object[0]);
	}

	public static <X> Array<X> ofNative(X[] _native) {
		return new Array<X>(_native);
	}

	/** Null outside the array. */
	public T __get(int idx) {
		return idx >= 0 && idx < length ? __a[idx] : null;
	}

	/** Grows the array, with nulls, when idx is past its end. */
	public T __set(int idx, T v) {
		reserve(idx + 1);
		__a[idx] = v;
		length = Math.max(length, idx + 1);
		return v;
	}

	public int push(T x) {
		reserve(length + 1);
		__a[length] = x;
		return ++length;
	}

	public T pop() {
		if (length == 0) {
			return null;
		}
		T x = __a[--length];
		__a[length] = null;
		return x;
	}

	public T shift() {
		if (length == 0) {
			return null;
		}
		T x = __a[0];
		System.arraycopy(__a, 1, __a, 0, --length);
		__a[length] = null;
		return x;
	}

	public void unshift(T x) {
		reserve(length + 1);
		System.arraycopy(__a, 0, __a, 1, length++);
		__a[0] = x;
	}

	/** Removes the first element equal to x (Runtime.eq); true if one was removed. */
	public boolean remove(T x) {
		for (int i = 0; i < length; i++) {
			if (Runtime.eq(__a[i], x)) {
				splice(i, 1);
				return true;
			}
		}
		return false;
	}

	/** Removes len elements from pos (counted from the end when negative) and returns them. */
	public Array<T> splice(int pos, int len) {
		if (pos < 0) {
			pos = Math.max(0, length + pos);
		}
		pos = Math.min(pos, length);
		len = Math.max(0, Math.min(len, length - pos));
		Array<T> removed = new Array<T>(Arrays.copyOfRange(__a, pos, pos + len));
		System.arraycopy(__a, pos + len, __a, pos, length - pos - len);
		Arrays.fill(__a, length - len, length, null);
		length -= len;
		return removed;
	}

	public Array<T> concat(Array<T> a) {
		T[] all = Arrays.copyOf(__a, length + a.length);
		System.arraycopy(a.__a, 0, all, length, a.length);
		return new Array<T>(all);
	}

	public Array<T> copy() {
		return new Array<T>(Arrays.copyOf(__a, length));
	}

	/** The elements for which f returns true. */
	public Array<T> filter(Function f) {
		Array<T> kept = new Array<T>(Arrays.copyOf(__a, 0));
		for (int i = 0; i < length; i++) {
			if (Runtime.toBool(f.__hx_invoke1_o(0.0, __a[i]))) {
				kept.push(__a[i]);
			}
		}
		return kept;
	}

	/** Stable sort by cmp, which returns a negative, zero or positive number. */
	public void sort(Function cmp) {
		// Haxe's own Array.sort does not promise to keep equal elements in order, so code that
		// relies on that order holds only here.
		Arrays.sort(__a, 0, length, (a, b) -> Runtime.toInt(cmp.__hx_invoke2_o(0.0, a, 0.0, b)));
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		return field.equals("length") ? (Object) length : super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("[");
		for (int i = 0; i < length; i++) {
			s.append(i > 0 ? "," : "").append(Std.string(__a[i]));
		}
		return s.append("]").toString();
	}

	private void reserve(int size) {
		if (size > __a.length) {
			__a = Arrays.copyOf(__a, Math.max(size, __a.length * 2));
		}
	}
}
