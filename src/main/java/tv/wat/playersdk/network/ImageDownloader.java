/*
 * Loads images from URLs into ImageViews through a disk cache that is saved to a file between
 * runs. A download call places a DownloadedDrawable in the view, and its constructor at once
 * starts a background task. That task first tries getBitmapFromCache and, on a miss,
 * downloadBitmap, which stores the response under the MD5 of the URL and records the mapping only
 * when the file decodes. The shared fileCache map is locked for most reads and writes and is
 * written back to disk by saveCache after each change.
 */
package tv.wat.playersdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Debug;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.ProxySelector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import tv.wat.playersdk.async.NoProgressDelegateTask;
import tv.wat.playersdk.async.NoProgressTaskDelegate;
import tv.wat.playersdk.cache.FileCacheHashMap;
import tv.wat.playersdk.cache.ObjectCache;
import tv.wat.playersdk.utils.Utils;

/**
 * @see DownloadedDrawable
 * @see FileCacheHashMap  
 *
 */
public class ImageDownloader {
	
	private static final int LOG_LEVEL 		= 4;
	private static final int LOG_LEVEL_LOCAL = 2;
	private static final String LOG_TAG = ImageDownloader.class.getSimpleName();

	private static final String CACHE_DIRNAME 	= "imagesCache";
	private static final String CACHE_FILENAME 	= "imagesCache.serialized";
	
	private Context context;

	private FileCacheHashMap<String> fileCache;
	
	/**
	 * Soft reference, so the garbage collector may drop the instance under memory pressure; the
	 * next get() then builds a new one, which reads the cache file from disk again.
	 */
	private static volatile SoftReference<ImageDownloader> singletonReference = new SoftReference<ImageDownloader>(null);
	
	/**
	 * Double-checked locking: the volatile field gives a fast path without a lock, and the second
	 * read inside the lock stops two threads from each building an instance.
	 */
	public static ImageDownloader get(Context context) {
		ImageDownloader ret = singletonReference.get();
		if(null == ret) {
			synchronized (ImageDownloader.class) {
				ret = singletonReference.get();
				if (null == ret) {
					// The application context is kept so the singleton does not hold on to an
					// Activity.
					ret = new ImageDownloader(context.getApplicationContext());
					singletonReference = new SoftReference<ImageDownloader>(ret);
				} 
			}
		}
		return ret;
	}
	
	protected ImageDownloader(Context c){
		super();
		this.context = c;
				
		File cacheDirectory = getCacheDirectory();
		
		// Restores the map saved by an earlier run; null means no usable file, so an empty map on
		// the cache directory is created instead.
		this.fileCache = (FileCacheHashMap<String>) ObjectCache.readFromFile(getCacheFile());
		if(fileCache == null){
			this.fileCache = new FileCacheHashMap<String>(cacheDirectory);
		} else {
			// A restored map is cleaned and saved back straight away, so stale entries are dropped
			// before any lookup.
			this.fileCache.clean();
			saveCache();
		}
	}
	
	public void saveCache(){
		ObjectCache.writeToFile(getCacheFile(), fileCache);
	}
	
	public void showUsedMegs(){
		// Integer division truncates, so 5.9 MB of native heap gives 5.
		int mem = (int) (Debug.getNativeHeapAllocatedSize()/(1024*1024));
		String.format(" - Memory Used: %d MB",mem);
	}
	
	protected File getCacheDirectory() {
		File cacheDirectory = new File(context.getCacheDir(), CACHE_DIRNAME);
		if (!cacheDirectory.exists()) {
			// mkdir only creates the last level; the app cache directory is expected to exist
			// already.
			cacheDirectory.mkdir();
		}
		
		return cacheDirectory;
	}

	protected File getCacheFile() {
		File cacheFile = new File(context.getCacheDir(), CACHE_FILENAME);
		return cacheFile;
	}
	
	public void download(String url, final ImageView imageView, Drawable defaultImage, int transitionDuration, boolean enforceDimensions) {
		// A view may still show the drawable of an earlier request; its task is cancelled so the
		// older image cannot later replace the newer one in a recycled view.
		Drawable tempDrawable = imageView.getDrawable();	// on recup l'ancien drawable a l'image
		if(tempDrawable instanceof DownloadedDrawable){
			DownloadedDrawable drawable = (DownloadedDrawable)tempDrawable;
			if(drawable.getTask() != null){
				NoProgressDelegateTask<DownloadedDrawable, String, Bitmap> task = drawable.getTask(); // on stocke le task en cours
				task.cancel(false);
			}
		}

		// Null or empty URLs start no task and just show the default image, which may itself be
		// null.
		if(url == null || "".equals(url)){
			imageView.setImageDrawable(defaultImage);
			return;
		}
		
		// The DownloadedDrawable constructor starts the load, so nothing more is needed here.
		DownloadedDrawable downloadedDrawable = new DownloadedDrawable(defaultImage, url, transitionDuration, enforceDimensions);
		imageView.setImageDrawable(downloadedDrawable);
	}

	
	/**
	 * Caps decoding at the view's bounds, with no fade.
	 */
	public void download(String url, final ImageView imageView, Drawable defaultImage) {
		download(url, imageView, defaultImage, 0, true);
	}	
	

	/**
	 * Decodes at full size, with a blank placeholder, no fade.
	 */
	public void download(String url, final ImageView imageView) {
		download(url, imageView, null, 0, false);
	}
	
	/**
	 * A new client is built for each download, with plain HTTP on port 80 and SSL on 443;
	 * downloadBitmap shuts its connection manager down when done.
	 */
	private static HttpClient createHttpClient() {
	    HttpParams params = new BasicHttpParams();
	    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	    HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
	    HttpProtocolParams.setUseExpectContinue(params, true);
	    SchemeRegistry schReg = new SchemeRegistry();
	    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	    schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
	    ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
	    DefaultHttpClient client = new DefaultHttpClient(conMgr, params);
	    // Routes through the proxy of the system settings, as the platform's own connections do.
	    client.setRoutePlanner(new ProxySelectorRoutePlanner(schReg, ProxySelector.getDefault()));
	    return client;
	}

	/**
	 * Runs on the background task. Returns null on a non-200 status, on any caught exception and
	 * when decoding fails.
	 */
	Bitmap downloadBitmap(String urlString, int imageTempWidth, int imageTempHeight) {
		
		String cachedName = null;
		
		HttpGet getRequest = null;
		HttpClient client = null;
		HttpEntity entity = null;
		FileOutputStream out = null;
		
		Bitmap bitmap = null;
		
        try {
        	
        	getRequest = new HttpGet(urlString);
		
			client = createHttpClient();
	        HttpResponse response = client.execute(getRequest);
	        
	        int statusCode = response.getStatusLine().getStatusCode();
	        if (statusCode != HttpStatus.SC_OK) { 
	        	if(LOG_LEVEL > LOG_LEVEL_LOCAL){ Log.w(LOG_TAG, "downloadBitmap() Error " + statusCode + " while retrieving bitmap from " + urlString); }
	            return null;
	        }
	        
	        entity = response.getEntity();
	        if (entity != null) {
	        	
		        // The MD5 of the URL names the cache file, so the same URL always maps to the same
		        // file and is overwritten on a new download.
		        cachedName = Utils.md5(urlString);
		        
		        File fileToSave = fileCache.getCachedFile(cachedName);
		        out = new FileOutputStream(fileToSave);
		        
		        entity.writeTo(out);
		        out.close();
		        // Clearing out after closing stops the finally block from closing the stream a
		        // second time.
		        out = null;
		        
				bitmap = getBitmapFromFile(fileToSave, imageTempWidth, imageTempHeight);
				// The mapping is recorded only when the file decodes, so a file that fails to
				// decode stays on disk but is never returned from the cache.
				if(bitmap != null){
					synchronized (fileCache) {
						fileCache.put(urlString, cachedName);
						saveCache();
					}
				}
	        }
	        
	        return bitmap;
        } catch (IOException e) {
        	if(LOG_LEVEL > LOG_LEVEL_LOCAL){ 
        		if(getRequest != null){
        			// Aborting releases the connection held by the failed request before the
        			// connection manager is shut down below.
        			getRequest.abort();
        		}        		
        		Log.w(LOG_TAG, "downloadBitmap() I/O error while retrieving bitmap from " + urlString, e);
        	}
        } catch (IllegalStateException e) {
        	if(LOG_LEVEL > LOG_LEVEL_LOCAL){ 
        		if(getRequest != null){
        			getRequest.abort();
        		}
        		Log.w(LOG_TAG, "downloadBitmap() Incorrect URL: " + urlString);
        	}
        } catch (Exception e) {
        	if(LOG_LEVEL > LOG_LEVEL_LOCAL){ 
        		if(getRequest != null){
        			getRequest.abort();
        		}
        		Log.w(LOG_TAG, "downloadBitmap() Error while retrieving bitmap from " + urlString, e);
        	}
        } finally {
        	// Cleanup runs only once a client exists: the entity is drained, the stream is closed
        	// if an error left it open, and the connection manager is shut down.
        	if ((client != null)) { 
        		if(entity != null){
        			try {
						entity.consumeContent();
					} catch (IOException e) {
						// Ignored
					} finally {
						if(null!= out) {
							try {
								out.close();
								out = null;
							} catch(IOException e) {}
						}
					}
        		} else if(null!= out) {
					try {
						out.close();
						out = null;
					} catch(IOException e) {}
        		}
        		client.getConnectionManager().shutdown(); 
        	}
        }
        // Reached only after a caught exception.
        return null;
	}	
	
	/**
	 * With both target sizes positive, a first pass reads only the image dimensions to pick a
	 * power-of-two sample size; otherwise the full image is decoded.
	 */
	private Bitmap getBitmapFromFile(File file, int imageTempWidth, int imageTempHeight){
		Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        //Decode image size only
        if(imageTempWidth > 0 && imageTempHeight > 0) {
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	        
			// We only need the ratio, since we already have width and height of image
			float s1 = (float)options.outHeight / (float)imageTempHeight;
			float s2 = (float)options.outWidth / (float)imageTempWidth;
			// The larger of the two ratios sets the step. Example: a 1200x900 image for a 300x300
			// view gives 3 and 4, so moy is 4 and inSampleSize 4 decodes 300x225. At 1.5 or below
			// the image is decoded at full size.
			float moy = Math.max(s1, s2);
			if (moy > 6f) {
				options.inSampleSize = 8;
			} else if (moy > 3f) {
				options.inSampleSize = 4;
			} else if (moy > 1.5f) {
				options.inSampleSize = 2;
			}
			// Turned back off so the next decode returns pixels, not only bounds.
			options.inJustDecodeBounds = false;
	        
        }
        
        // Reduce libs mem
    	options.inTempStorage = new byte[16 * 1024]; 
		try {
	        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		} catch(OutOfMemoryError e) {
			// Out of memory is reported as null, so callers treat it like a failed decode.
			Log.e(LOG_TAG, "getBitmapFromFile() no more memory, so we can't decode bitmap from file : " + file.getAbsolutePath(), e); 
		}
	    return bitmap;
	}
	
	public Bitmap getBitmapFromCache(String urlString, int imageTempWidth, int imageTempHeight){
		Bitmap bitmap = null;
		
		// The lookup, the file check and the LRU refresh run under one lock, so clearCache or a
		// parallel download cannot change the map partway through.
		synchronized (fileCache) {
			String fileCached = fileCache.get(urlString);
			if(fileCached != null){
				File file = fileCache.getCachedFile(fileCached);
				
				// A listed file missing from disk leads to a clean of the whole map; the null
				// return makes doInBackground download the image again.
				if(!file.exists()){
					Log.w(LOG_TAG, "getBitmapFromCache() File " + fileCached + " in cache does not exists. Need to clean the cache");
					fileCache.clean();
					saveCache();
					return null;
				}
				
				bitmap = getBitmapFromFile(file, imageTempWidth, imageTempHeight);
				
				if(bitmap != null){
					// On met a jour la date de l'element pour LRU
					fileCache.refresh(urlString, fileCached);
	    		}
			}
		}	
		
		return bitmap;
	}
	
	// Read the image size of a bitmap and resize to fit if required
	private Bitmap resizeToFit(Bitmap bitmap, int imageTempWidth, int imageTempHeight) {
		// Null passes through unchanged.
		if(bitmap == null){
			return null;
		}
		
		if(imageTempWidth > 0 && imageTempHeight > 0 && bitmap.getWidth() > 0 && bitmap.getHeight() > 0){
			float w = (float)imageTempWidth / (float)bitmap.getWidth();
			float h = (float)imageTempHeight / (float)bitmap.getHeight();
			// The larger ratio keeps the result at least as big as the target on both sides.
			// Example: a 400x200 bitmap for 100x100 gives 0.25 and 0.5, so it is scaled by 0.5 to
			// 200x100. Bitmaps are only ever shrunk.
			float scale = Math.max(w, h);
			if(scale < 1){
		        return Bitmap.createScaledBitmap(bitmap, (int)((float)bitmap.getWidth() * scale), (int)((float)bitmap.getHeight() * scale), false);
			}
		}

        return bitmap;		
	}
	
	public boolean removeImageFromCache(String url) {
		boolean result = false;
		
		// True only when the URL had an entry; the cache is saved only in that case.
		String fileName = fileCache.remove(url);
		if(fileName != null){
			saveCache();
			result = true;
		}		
		
		return result;
	}
	
	public void clearCache() {
		synchronized (fileCache) {
			fileCache.clear();
			saveCache();
		}
		
	}
	
	/**
	 * Drawable that shows the default image at level STATE_DOWNLOADING and adds the bitmap at
	 * level STATE_DOWNLOADED once its task finishes; it is also the delegate that task calls back
	 * into.
	 */
	public class DownloadedDrawable extends LevelListDrawable implements NoProgressTaskDelegate<String, Bitmap> {
		
		public final static int STATE_DOWNLOADING	= 0;
		public final static int STATE_DOWNLOADED	= 1;
		
		/**
		 * Kept at -1 until a bitmap arrives, so the intrinsic size getters fall back to the
		 * placeholder's size until then.
		 */
		private int mBitmapWidth = -1;
		private int mBitmapHeight = -1;
		
		NoProgressDelegateTask<DownloadedDrawable, String, Bitmap> task;
		
		private boolean enforceDimensions;
		
		public DownloadedDrawable(Drawable defaultImage, String url, int fadeDuration, boolean enforceDimensions) {
			super();
			this.enforceDimensions = enforceDimensions;
			if(defaultImage == null){
				// A blank ColorDrawable stands in when no default is given, so level 0 always has
				// a drawable.
				defaultImage = new ColorDrawable();
			}
			addLevel(STATE_DOWNLOADING, STATE_DOWNLOADING, defaultImage);
			setLevel(STATE_DOWNLOADING);
			
			if(fadeDuration > 0){
				// The fade duration is split evenly between the outgoing and incoming levels.
				this.setExitFadeDuration(fadeDuration / 2);
				this.setEnterFadeDuration(fadeDuration / 2);
			}
			
			// The task starts in the constructor, before the drawable is put in a view.
			downloadImage(url);
		}

		public DownloadedDrawable(Drawable defaultImage, String url, int fadeDuration) {
			this(defaultImage, url, fadeDuration, true);
		}

		public DownloadedDrawable(String url, int fadeDuration) {
			this(null, url, fadeDuration, false);
		}
		
		public DownloadedDrawable(String url) {
			this(null, url, 0, false);
		}
		
		public NoProgressDelegateTask<DownloadedDrawable, String, Bitmap> getTask() {
			return task;
		}

		public void downloadImage(String url) {
			task = new NoProgressDelegateTask<DownloadedDrawable, String, Bitmap>(this);
			task.execute(url);
		}

		@Override
		public void onPreExecute() {
			// Do nothing, already show default drawable
		}

		@Override
		public Bitmap doInBackground(String... params) {
			String url = params[0];
			
			Rect rect = getBounds();
			// Bounds are read when the task runs; if they are still empty, both sizes are 0 and
			// the image is decoded at full size.
			int imageTempWidth	= enforceDimensions ? rect.width() : 0;
			int imageTempHeight	= enforceDimensions ? rect.height() : 0;
			
			Bitmap bitmap = getBitmapFromCache(url, imageTempWidth, imageTempHeight);
	        if(bitmap == null){
	        	bitmap = downloadBitmap(url, imageTempWidth, imageTempHeight);
	        }

	        return bitmap;
		}

		@Override
		public void onPostExecute(Bitmap bitmap) {
			// Cleared first, so a later download() call finds no task to cancel.
			task = null;
			
			if(bitmap != null){
				
				mBitmapWidth = bitmap.getWidth();
				mBitmapHeight = bitmap.getHeight();
				
				Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				addLevel(STATE_DOWNLOADED, STATE_DOWNLOADED, drawable);
				
				// The callback is the ImageView this drawable is set on; a null callback means the
				// view has since taken another drawable.
				ImageView imageView = (ImageView)getCallback();
				if(imageView != null){
					// Setting null and then this drawable again makes the view read the new
					// intrinsic size; a second set of the same drawable alone would not.
					imageView.setImageDrawable(null);
					imageView.setImageDrawable(this);
					
					// The level changes after the view re-reads the drawable, so the fade to the
					// bitmap runs in the view.
					setLevel(STATE_DOWNLOADED);
				}else{
					Log.w(LOG_TAG, "onPostExecute() Drawable not attached anymore to imageView");
				}
			}
		}
		
		
		@Override
		public int getIntrinsicHeight() {
			return (mBitmapHeight >= 0) ? mBitmapHeight : super.getIntrinsicHeight();
		}

		@Override
		public int getIntrinsicWidth() {
			return (mBitmapWidth >= 0) ? mBitmapWidth : super.getIntrinsicWidth();
		}

		@Override
		public void onCancelled() {
			// Clears the task so a later download() call does not cancel it again.
			task = null;
		}	
	}
	
}
