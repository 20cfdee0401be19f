package http;

/**
 * Marks the splash-screen listener a ResponseHandler is built with (InitCallback): the handler
 * then saves the downloaded skin file instead of parsing an envelope.
 */
public interface ErrorCallbackRunnable {
}
