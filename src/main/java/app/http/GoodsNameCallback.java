package app.http;

/**
 * Marks the object ApiClient is given to act on a refused session (retcode 103): a
 * cargo.navigation.CallbackAdapter whose target is the application.
 */
public interface GoodsNameCallback {
}
