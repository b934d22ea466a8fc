package tv.wat.playersdk.cache;

import java.util.Calendar;

/**
 * Values whose age is measured from getCreatedAt.
 */
public interface Timestamped {
	/**
	 * Gets the creation time of this object.
	 */
	public abstract Calendar getCreatedAt();
	
	/**
	 * Resets the creation time to now, restarting the age.
	 */
	public abstract void updateTimestamp();

}
