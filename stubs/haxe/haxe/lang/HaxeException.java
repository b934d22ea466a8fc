// Stands in for Haxe 3's Java runtime (not served by any registry): carries any thrown Haxe value.
package haxe.lang;

public class HaxeException extends RuntimeException {
	public Object obj;

	public HaxeException(Object obj) {
		super(obj instanceof Throwable ? (Throwable) obj : null);
		this.obj = obj;
	}

	/** Returns an unchecked exception that can be thrown for any value. */
	public static RuntimeException wrap(Object obj) {
		if (obj instanceof RuntimeException) {
			return (RuntimeException) obj;
		}
		return new HaxeException(obj);
	}

	@Override
	public String getMessage() {
		return haxe.root.Std.string(obj);
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
