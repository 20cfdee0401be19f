package json;

/**
 * Context handed to a JsonSerializer while it serializes one value.
 */
public interface SerializationContext {
}
