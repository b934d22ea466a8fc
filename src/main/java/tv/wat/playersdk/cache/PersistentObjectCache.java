package tv.wat.playersdk.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implementation of a cache of objects that can be persisted in device.
 *
 * @param <V> A {@link java.io.Serializable} object that will be persisted in device.
 */
public class PersistentObjectCache<V> {
	/** Tag for log. **/
	private static final String LOG_TAG = PersistentObjectCache.class.getSimpleName();
	/** Level of log messages for this class. **/
    private static final int LOG_LEVEL = Log.INFO;

	private static final int IN_MEMORY_CACHE_CAPACITY = 100;
	/**
	 * Access-ordered LinkedHashMap: get moves an entry to the end, and removeEldestEntry drops the
	 * least recently used entry once there are more than 100.
	 */
	protected HashMap<String, V> inMemoryCache = new LinkedHashMap<String, V>(IN_MEMORY_CACHE_CAPACITY/2, 0.75f, true){
		private static final long serialVersionUID = -4632466922857362066L;

		@Override
		protected boolean removeEldestEntry(java.util.Map.Entry<String, V> eldest) {
			return size() > IN_MEMORY_CACHE_CAPACITY;
		};
	};
	
	protected File cacheFile;
	protected ObjectCache<V> cache;

    /**
     * Get the directory where the cache will be persisted.
     * @param context Context of application.
     * @param name Name of the stored cache.
     * @return The directory where the cache was persisted.
     */
	public static File getCacheDirectory(Context context, String name){
		File file=new File(context.getCacheDir(),name);
		if(!file.exists()){
			file.mkdir();
		}
		return file;
	}
	
	@SuppressWarnings("unchecked")
	public PersistentObjectCache(Context context, String name, long cacheSize){
		cacheFile = new File(context.getCacheDir(),name+".cache");
		// The index is stored as one serialized ObjectCache in name + ".cache"; null if the file
		// is absent or could not be read.
		cache = (ObjectCache<V>)ObjectCache.readFromFile(cacheFile); 
		int version=0;
		try {
			PackageInfo packageInfo= context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Stays 0 if the package lookup fails.
			version=packageInfo.versionCode;
		} catch (Exception e) {
		}
		// If loaded version is different to current cache's version, delete the cache.
		if(cache != null && cache.getVersion()!=version){
			Log.i(LOG_TAG, String.format("PersistentObjectCache() Current version (%d) and cache version (%d) are different. Cleaning cache...", version, cache.getVersion()));
			cache.clear();
			cache = null;
		}
		if(cache == null){
			cache = new ObjectCache<V>(getCacheDirectory(context,name), cacheSize, version);
		} else {
			// A loaded cache is cleaned and its index rewritten at once.
			cache.clean();
			save();
		}
	}
	
	public void save(){
		// cache is assigned only in the constructor, so this locks the same monitor as get.
		synchronized (cache) {
			ObjectCache.writeToFile(cacheFile, cache);
		}
	}
	
	/**
	 * The base cache never expires values; subclasses override this to add an expiry rule.
	 */
	public boolean isStillValid(V value){
		return true;
	}
	
	protected V internalGet(Object key){
		// A miss in memory falls through to disk, and a disk hit is copied into memory.
		V value = inMemoryCache.get(key);
		if(value == null) {
			value=cache.get(key);
			if(value!=null){
				inMemoryCache.put((String)key,value);
			}
		}
		return value;
	};
	
	protected void internalRemove(Object key){
		inMemoryCache.remove(key);
		cache.remove(key);
	}
	
	/**
	 * Get value for key, checking if it's valid before returning it.
	 * @param key Key of the object to retrieve.
	 * @param save If true, the cache will be persisted in device.
	 * @param validity If true, a value that is no longer valid is removed and not returned.
	 * @return The value associated to the key provided. Null if there is no value or it is invalid.
	 */
	public V get(Object key, boolean save, boolean validity){
		V value = null;
		synchronized (cache) {
			try{
				value = internalGet(key);
				if(value!=null && validity && !isStillValid(value)){
					//value no longer valid
					internalRemove(key);
					value=null;
				}
			} catch(IllegalStateException e){ //A stored value could not be read back
				cache.clean();
				inMemoryCache.clear();
			}
			if(save){
				save();
			}
			return value;
		}
	}
	
	/**
	 * Get value for key, checking if it's valid before returning it.
	 * @param key Key of the object to retrieve.
	 * @return The value associated to the key provided. Null if there is no value or it is invalid.
	 */
	public V get(Object key){
		return get(key,true,true);
	}
	
	/**
	 * Get value for key even if it is no longer valid
	 * @param key
	 * @return The value associated to the key provided.
	 */
	public V getEvenIfInvalid(Object key){
		return get(key,true,false);
	}
	
	/**
	 * Associates the specified value with the specified key in this map. 
	 * @param key Key with which the specified value is to be associated.
	 * @param value Value to be associated with the specified key.
	 * @param save If true, the in device cache will be updated.
	 */
	public void put(Object key, V value, boolean save){
		// Null keys are ignored; any other key must be a String or the cast throws.
		if(key!=null){
			synchronized (cache) {
				inMemoryCache.put((String)key,value);
				cache.put((String)key, value);
				if(save){
					save();
				}
			}
		}
	}
	
	/**
	 * Associates the specified value with the specified key in this map
	 * and updates the in device cache.
	 * @param key Key with which the specified value is to be associated.
	 * @param value Value to be associated with the specified key.
	 */
	public void put(Object key, V value){
		put(key,value,true);
	}
	
    /**
     * Removes the mapping for a key from this map if it is present 
     * and updates in device cache if specified (more information in {@link Map}).
     * @param key Key whose mapping is to be removed from the map.
     * @param save If true, the in device cache will be updated.
     */
	public void remove(Object key, boolean save){
		cache.remove(key);
		inMemoryCache.remove(key);
		if(save){
			save();
		}
	}
	
	/**
     * Removes the mapping for a key from this map if it is present 
     * and updates in device cache (more information in {@link Map}).
     * @param key Key whose mapping is to be removed from the map.
     */
	public void remove(Object key){
		remove(key,true);
	}
	
    /**
     * Cleans the cache and updates the in device file.
     * @param save If true, the in device cache will be updated.
     */
	public void clean(boolean save){
		cache.clean();
		inMemoryCache.clear();
		if(save){
			save();
		}
	}
	
	/**
     * Cleans the cache and updates the in device file.
     */
	public void clean(){
		clean(true);
	}
	
    /**
     * Clears the cache and updates the in device file.
     * @param save If true, the in device cache will be updated.
     */
	public void clear(boolean save){
		cache.clear();
		inMemoryCache.clear();
		if(save){
			save();
		}
	}
	
    /**
     * Clears the cache and updates the in device file.
     */
	public void clear(){
		clear(true);
	}
}
