// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's map keyed by enum values,
// kept in the order of the enum's constructors.
package haxe.ds;

import _Array.ArrayIterator;
import haxe.root.Array;
import haxe.root.Type;

import java.util.Comparator;
import java.util.TreeMap;

public class EnumValueMap<K, V> {
	/**
	 * Keys order by constructor index alone; Haxe's EnumValueMap also compares parameters.
	 */
	private final TreeMap<K, V> map = new TreeMap<>(Comparator.comparingInt(Type::enumIndex));

	public EnumValueMap() {
	}

	public void set(K key, V value) {
		map.put(key, value);
	}

	/** The value, or null if key is not set. */
	public V get(K key) {
		return map.get(key);
	}

	/** An iterator over the keys, in constructor order. */
	public Object keys() {
		return new ArrayIterator<Object>(new Array<Object>(map.keySet().toArray()));
	}
}
