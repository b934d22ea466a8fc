// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's map keyed by integers.
package haxe.ds;

import _Array.ArrayIterator;
import haxe.root.Array;

import java.util.HashMap;

public class IntMap<T> {
	private final HashMap<Integer, T> map = new HashMap<>();

	public IntMap() {
	}

	public void set(int key, T value) {
		map.put(key, value);
	}

	/** The value, or null if key is not set. */
	public T get(int key) {
		return map.get(key);
	}

	public boolean exists(int key) {
		return map.containsKey(key);
	}

	/** True if key was set. */
	public boolean remove(int key) {
		boolean had = map.containsKey(key);
		map.remove(key);
		return had;
	}

	/** An iterator over the values. */
	public Object iterator() {
		return new ArrayIterator<Object>(new Array<Object>(map.values().toArray()));
	}
}
