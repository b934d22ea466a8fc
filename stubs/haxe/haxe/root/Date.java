// Stands in for Haxe 3's Java runtime (not served by any registry): Haxe's Date over java.util.Date.
package haxe.root;

/**
 * Unlike Haxe's Date, it has no public constructor, getters or toString.
 */
public class Date {
	public java.util.Date date;

	private Date(long time) {
		this.date = new java.util.Date(time);
	}

	public static Date now() {
		return new Date(System.currentTimeMillis());
	}

	/** The date t milliseconds after the epoch. */
	public static Date fromTime(double t) {
		return new Date((long) t);
	}
}
