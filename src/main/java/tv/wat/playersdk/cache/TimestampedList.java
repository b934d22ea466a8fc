/*
 * Joins List and Timestamped so one object can serve as both.
 */
package tv.wat.playersdk.cache;

import java.util.List;

public interface TimestampedList<E> extends List<E>, Timestamped {
}
