// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's map keyed by strings.
package haxe.ds;

import _Array.ArrayIterator;
import haxe.root.Array;

import java.util.HashMap;

public class StringMap<T> {
	private final HashMap<String, T> map = new HashMap<>();

	public StringMap() {
	}

	public void set(String key, T value) {
		map.put(key, value);
	}

	/** The value, or null if key is not set. */
	public T get(String key) {
		return map.get(key);
	}

	public boolean exists(String key) {
		return map.containsKey(key);
	}

	/** An iterator over the keys. */
	public Object keys() {
		return new ArrayIterator<String>(new Array<String>(map.keySet().toArray(new String[0])));
	}

	/** An iterator over the values. */
	public Object iterator() {
		return new ArrayIterator<Object>(new Array<Object>(map.values().toArray()));
	}
}
