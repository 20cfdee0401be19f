/*
 * JsonElement holding named members in a Gson LinkedTreeMap that rejects null values and iterates
 * in insertion order. Equality and hashing depend only on the members.
 */
package json;

public final class JsonObject extends JsonElement {

    public final com.google.gson.internal.LinkedTreeMap<String, JsonElement> members;

    {
        members = new com.google.gson.internal.LinkedTreeMap<>(false);
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) || (o instanceof JsonObject
                && ((JsonObject)o).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
