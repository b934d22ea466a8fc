/*
 * ArrayList that records when it was created, so a cache can judge how old a stored list is.
 */
package tv.wat.playersdk.cache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * ArrayList implementing the {@link TimestampedList} definition
 */
public class TimestampedArrayList<E> extends ArrayList<E> implements TimestampedList<E> {
	private static final long serialVersionUID = 6090902026621799671L;
	
	/**
	 * Set to the current time by every constructor and reset by updateTimestamp; changing the
	 * contents does not touch it.
	 */
	private Calendar createdAt;
	
	
	public TimestampedArrayList() {
		super();
		createdAt=Calendar.getInstance();
	}

	public TimestampedArrayList(int capacity) {
		super(capacity);
		createdAt=Calendar.getInstance();
	}

	/**
	 * Takes a fresh time, not any timestamp the copied collection may carry.
	 */
	public TimestampedArrayList(Collection<? extends E> collection) {
		super(collection);
		createdAt=Calendar.getInstance();
	}
	
	@Override
	public Calendar getCreatedAt() {
		return createdAt;
	}
	
	@Override
	public void updateTimestamp() {
		createdAt=Calendar.getInstance();
	}
}
