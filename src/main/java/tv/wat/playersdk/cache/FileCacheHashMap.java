/*
 * Each value's toString names its file under directory. put and clean both end in trim, which sums
 * the on-disk file sizes and removes entries from the head of the map's insertion order. refresh
 * re-inserts a key to move it to the tail.
 */
package tv.wat.playersdk.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The index of a file cache: each key maps to the name of a file in the cache directory. Entries
 * run from least to most recently used; past cacheSize bytes of files, the oldest entries and
 * their files are dropped. Removing an entry deletes its file.
 */
public class FileCacheHashMap<V> extends LinkedHashMap<String, V> {
	private static final long serialVersionUID = 4166519713457315466L;
	/**
	 * 10 MiB, used when no size is given.
	 */
	private static final long DEFAULT_CACHE_SIZE = 10 * 1024 * 1024;

	private final File directory;
	private final long cacheSize;

	public FileCacheHashMap(File directory) {
		this(directory, DEFAULT_CACHE_SIZE);
	}

	public FileCacheHashMap(File directory, long cacheSize) {
		this.directory = directory;
		this.cacheSize = cacheSize;
	}

	public File getCachedFile(String filename) {
		return new File(directory, filename);
	}

	/** Stores the entry (its file written first) and drops the oldest ones past the size. */
	@Override
	public V put(String key, V value) {
		V old = super.put(key, value);
		trim();
		return old;
	}

	/** Marks the entry as the most recently used. */
	public void refresh(Object key, V value) {
		// Goes through super, so the file is kept and trim is not run.
		super.remove(key);
		super.put((String) key, value);
	}

	@Override
	public V remove(Object key) {
		V value = super.remove(key);
		if (value != null) {
			// A missing key returns null and deletes nothing.
			getCachedFile(value.toString()).delete();
		}
		return value;
	}

	@Override
	public void clear() {
		for (V value : values()) {
			getCachedFile(value.toString()).delete();
		}
		super.clear();
	}

	/** Drops the entries whose file is gone, then the oldest ones past the size. */
	public void clean() {
		// Iterates a copy, since entries are removed along the way; super.remove is used because
		// the file is already gone.
		for (Map.Entry<String, V> entry : new ArrayList<Map.Entry<String, V>>(entrySet())) {
			if (!getCachedFile(entry.getValue().toString()).exists()) {
				super.remove(entry.getKey());
			}
		}
		trim();
	}

	private void trim() {
		long total = 0;
		for (V value : values()) {
			total += getCachedFile(value.toString()).length();
		}
		// Example with a 10 MiB cap and files of 4, 5 and 3 MiB, oldest first: the total 12 is
		// over 10, so the 4 MiB entry goes, leaving 8. The size() > 1 test keeps the last entry
		// even if that file alone exceeds the cap.
		while (total > cacheSize && size() > 1) {
			String eldest = keySet().iterator().next();
			total -= getCachedFile(get(eldest).toString()).length();
			// Uses the overriding remove, which deletes the file as well.
			remove(eldest);
		}
	}
}
