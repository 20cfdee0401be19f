package json;

/**
 * Base of this package's JSON tree nodes (JsonObject, JsonPrimitive, JsonNull).
 */
public abstract class JsonElement {
}
