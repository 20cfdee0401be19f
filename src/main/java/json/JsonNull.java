/*
 * JsonElement for JSON null. Every instance equals every other, and all share one hash code.
 */
package json;

public final class JsonNull extends JsonElement {

    public static final JsonNull INSTANCE = new JsonNull();

    @Deprecated
    public JsonNull() { }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonNull;
    }

    @Override
    public int hashCode() {
        return JsonNull.class.hashCode();
    }
}
