/*
 * Wraps reflective access to one declared field in a FieldAccessor, so callers look the field up
 * once by name and then read it with a type check or write it on any target object.
 */
package nl.dallezo.core.utils;

import java.lang.reflect.Field;

public class JReflectionUtils {

	/**
	 * Reads and writes one field by name, private and final ones included.
	 */
	public interface FieldAccessor<T> {

		public T get(Object target);

		public void set(Object target, Object value);

	}

	public static <T> FieldAccessor<T> getField(Class<?> target, String name, final Class<T> fieldType) {
		final Field field;
		try {
			field = target.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			// Only fields declared on this exact class are found, so a field inherited from a
			// superclass ends here with an IllegalArgumentException.
			throw new IllegalArgumentException("Cannot find the field " + name + " in " + target.getName(), e);
		}
		// Access checks are lifted once here, so every later get and set on the returned accessor
		// can reach a private field.
		field.setAccessible(true);

		return new FieldAccessor<T>() {
			@Override
			public T get(Object target) {
				try {
					// cast throws ClassCastException when the stored value is not a fieldType, and
					// a null value passes through as null.
					return fieldType.cast(field.get(target));
				} catch (IllegalAccessException e) {
					throw new RuntimeException("Cannot read the field " + field.getName(), e);
				}
			}

			@Override
			public void set(Object target, Object value) {
				try {
					field.set(target, value);
				} catch (IllegalAccessException e) {
					throw new RuntimeException("Cannot write the field " + field.getName(), e);
				}
			}
		};
	}

}
