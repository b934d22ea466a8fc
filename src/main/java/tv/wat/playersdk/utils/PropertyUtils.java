/*
 * Finds a declared field of any visibility by walking from the given class up through its
 * superclasses, so the nearest declaration of a name hides those above it.
 */
package tv.wat.playersdk.utils;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public class PropertyUtils {
	/** The field of that name in the class or its superclasses, made accessible. */
	public static Field getField(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// Reached only after the loop has passed Object, whose superclass is null, without finding
		// the name.
		throw new NoSuchFieldException(name + " in " + type.getName());
	}
}
