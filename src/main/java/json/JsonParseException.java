/*
 * Unchecked exception for JSON parsing failures, with constructors for a message, a message and
 * cause, or a cause.
 */
package json;

public class JsonParseException extends RuntimeException {

    public static final long serialVersionUID = -4086729973971783390L;

    public JsonParseException(String msg) {
        super(msg);
    }

    public JsonParseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
