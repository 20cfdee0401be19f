/*
 * Always throws a ClassCastException naming the value's runtime class, or null, and the target
 * type name, with this class's frames trimmed from the trace.
 */
package util;

import app.util.StringConcatUtils;

public class CastHelper {
    public static void throwCast(Object value, String typeName) {
        String message = StringConcatUtils.concat3(value == null ? "null" : value.getClass().getName(), " cannot be cast to ", typeName);
        ClassCastException exception = new ClassCastException(message);
        LogConstants.trimStackTrace(exception, CastHelper.class.getName());
        throw exception;
    }
}
