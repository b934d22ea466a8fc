/*
 * Stores string-keyed values as separate serialized files and exposes them through the Map
 * interface. The key-to-filename bookkeeping lives in fileCache. put names each file from
 * Utils.md5 of the key, writes the value with writeToFile and only then records the key. get,
 * remove and entrySet read values back through readFromFile. The cache object is itself
 * Serializable, so its index and version can be written out as a whole.
 */
package tv.wat.playersdk.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tv.wat.playersdk.utils.Utils;

public class ObjectCache<V> implements java.util.Map<String, V>,Serializable{
	/**
	 * Serial Version UID adter serialization
	 */
	private static final long serialVersionUID = -7584168965414725655L;
	
	/**
	 * Maps each key to the filename of its value file, and is the only record of what is cached;
	 * size, keySet, containsKey, isEmpty and clear all answer from it alone.
	 */
	private FileCacheHashMap<String> fileCache;
	/**
	 * Only stored and returned through getVersion and setVersion, so it travels with the cache
	 * when the object is serialized.
	 */
	private int version;

	/**
	 * Creates a persistent cache stored in the given directory.
	 * @param baseDirectory
	 * @param cacheSize
	 * @param version Version of cached object according to android:versionCode
	 */
	public ObjectCache(File baseDirectory, long cacheSize, int version) {
		fileCache=new FileCacheHashMap<String>( baseDirectory,cacheSize);
		
		this.version=version;
	}
	
	/**
	 * @param file where the object raw is available
	 * @return Deserialized object
	 */
	public static Object readFromFile(File file) {
		// A failure other than an unknown class, such as a missing or corrupt file, is logged and
		// the file is deleted. An unknown class is only logged as a warning and the file is kept;
		// both cases end with null.
		try {
			FileInputStream fis = new FileInputStream(file);
			ObjectInputStream ois = new ObjectInputStream(fis);
			try {
				return ois.readObject();
			} catch (ClassNotFoundException e) {
				Utils.w("Class not found while reading file "+ file.getAbsolutePath(), e);
			} finally {
				// The nested finally still closes fis when closing ois throws.
				try {
					ois.close();
				} finally {
					fis.close();
				}
			}
		} catch (Exception e) {
			Utils.e("Error while opening object file "+file.getAbsolutePath(), e);
			//Something went wrong so delete
			if(file.exists()){
				file.delete();
			}
		}
		return null;
	}
	
	
	/**
	 * Returns true only if both writing and closing succeed. An IOException on close turns saved
	 * back to false, because the object stream may not have reached the file.
	 */
	public static boolean writeToFile(File file, Object object) {
		FileOutputStream out = null;
		ObjectOutputStream objectOut = null;
		boolean saved=false;
		try {
			out = new FileOutputStream(file);
			objectOut = new ObjectOutputStream(out);
			objectOut.writeObject(object);
			saved = true;
		} catch (Exception e) {
			Utils.e("Error while writing object to file "+ file.getAbsolutePath(), e);
		} finally {
			try {
				if (objectOut != null) {
					objectOut.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				Utils.e("Error while closing stream for filename "+ file.getAbsolutePath(), e);
				saved = false;
			}
		}
		
		return saved;
	}
	
	@SuppressWarnings("unchecked")
	protected V readFromFile(String filename){
		// Resolves the filename to a File through fileCache first. The cast is unchecked, so a
		// file holding another type fails only where the caller uses the value.
		return (V) readFromFile(fileCache.getCachedFile(filename));
	}

	@Override
	public void clear() {
		fileCache.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		return fileCache.containsKey(key);
	}

	@Override
	public boolean containsValue(Object object) {
		//Not implemented
		return false;
	}

	@Override
	public Set<java.util.Map.Entry<String, V>> entrySet() {
		// Each value is deserialized while the set is built, so the entries are a snapshot costing
		// one file read per key. A key whose file cannot be read gets a null value.
		Set<Entry<String, V>> set= new HashSet<Entry<String,V>>();
		for (final String key : keySet()) {
			final V value=readFromFile(key);
			set.add(new Entry<String, V>() {
				@Override
				public String getKey() {
					return key;
				}

				@Override
				public V getValue() {
					return value;
				}

				@Override
				public V setValue(V object) {
					throw new NoSuchMethodError("Not implemented");
				}
			});
		}
		return set;
	}

	@Override
	public V get(Object key){
		String filename=fileCache.get(key);
		V value=null;
		if(filename!=null){
			value=readFromFile(filename);
			// A key that fileCache lists but whose file reads back as null means the index and the
			// files disagree; this is signalled with an exception rather than a silent miss.
			// refresh runs only after a successful read.
			if(value==null){
				throw new IllegalStateException("Should have a value there");
			}
			fileCache.refresh(key, filename);
		}
		return value;
	}

	@Override
	public boolean isEmpty() {
		return fileCache.isEmpty();
	}

	@Override
	public Set<String> keySet() {
		return fileCache.keySet();
	}

	@Override
	public V put(String key, V value) {
		// The MD5 of the key fixes the filename. For example, a second put for the same key finds
		// that file, reads the old value to return it and deletes the file before writing. The key
		// is recorded only when writeToFile succeeds.
		String filename=Utils.md5(key);
		File file=fileCache.getCachedFile(filename);
		V o= null;
		if(file.exists()){
			o=readFromFile(filename);
			file.delete();
		}
		if(writeToFile(file, value)){
			fileCache.put(key, filename);
		}
		return o;
	}

	@Override
	public void putAll(Map<? extends String, ? extends V> map) {
		for(Entry<? extends String, ? extends V> entry:map.entrySet()){
			put(entry.getKey(),entry.getValue());
		}
	}

	@Override
	public V remove(Object key) {
		String filename=fileCache.get(key);
		// The value is read before the key is dropped, because afterwards its filename can no
		// longer be looked up.
		V o= (filename!=null)?readFromFile(filename):null;
		fileCache.remove(key);
		return o;
	}

	@Override
	public int size() {
		return fileCache.size();
	}

	@Override
	public Collection<V> values() {
		throw new NoSuchMethodError("This method is not implemented");
	}
	
	public void clean(){
		fileCache.clean();
	}
	
	public int getVersion() {
		return version;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
}
