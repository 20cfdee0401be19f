/*
 * Callback that turns a T into a JsonElement, given its declared type and a serialization context.
 */
package json;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {

    JsonElement serialize(T src, Type typeOfSrc, SerializationContext context);

}
