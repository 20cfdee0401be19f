package errors;

/**
 * Thrown when a late-initialised property is read before it was set (Kotlin's
 * UninitializedPropertyAccessException).
 */
public class PropertyNotInitializedException extends RuntimeException {
    public PropertyNotInitializedException(String message) {
        super(message);
    }
}
