/*
 * JsonElement wrapping a non-null Boolean, Number or String. It converts between these and
 * compares values across numeric types.
 */
package json;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {

    public final Object value;

    public JsonPrimitive(Boolean value) {
        // Each constructor rejects null with NullPointerException.
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(Number value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(String value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * BigInteger, Long, Integer, Short and Byte count as integral. Float, Double, BigDecimal and
     * lazily parsed strings do not.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Object value = primitive.value;
        if (value instanceof Number) {
            Number number = (Number) value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    public boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Strings and numbers go through Boolean.parseBoolean: "TRUE" gives true, and 1 gives "1",
        // which gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            // A string is wrapped without parsing. It is parsed only when a numeric value is read,
            // so invalid text fails at that point.
            return new com.google.gson.internal.LazilyParsedNumber((String) value);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public String getAsString() {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            return getAsNumber().toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;

        if (value == null) {
            return other.value == null;
        }

        // Both integral: compared as longs, so Integer 5 equals Long 5.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Other number pairs are compared as doubles, so Float 0.5f equals Double 0.5.
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            // Two NaN values never compare equal with ==, so they are checked separately.
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings and booleans use plain equals, so "5" does not equal the number 5.
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            // Folds the long into an int, matching the integral comparison in equals.
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Hashes the double's bit pattern.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }
}
