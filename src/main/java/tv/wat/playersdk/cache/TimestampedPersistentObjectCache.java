/*
 * Persistent cache of Timestamped values that treats an entry as expired once its age reaches
 * maxAge milliseconds.
 */
package tv.wat.playersdk.cache;

import android.content.Context;

import java.util.Calendar;

public class TimestampedPersistentObjectCache extends PersistentObjectCache<Timestamped>{
	public long maxAge;
	public TimestampedPersistentObjectCache(Context context, String name,
			long cacheSize,long maxAge) {
		super(context, name, cacheSize);
		this.maxAge=maxAge;
	}
	
	@Override
	public boolean isStillValid(Timestamped value) {
		// Age is now minus creation time. With maxAge 60000, an entry created 59999 ms ago is
		// valid and one created 60000 ms ago is not.
		long dif=(Calendar.getInstance().getTimeInMillis()-value.getCreatedAt().getTimeInMillis());
		return dif<maxAge;
	}
	
	public static boolean isStillValid(Timestamped value, long milliseconds){
		long dif=(Calendar.getInstance().getTimeInMillis()-value.getCreatedAt().getTimeInMillis());
		return dif<milliseconds;
	}
}
