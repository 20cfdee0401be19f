package app.support2;

/**
 * This non-abstract class compiles only because DialogFactory.Listener has no abstract methods.
 */
public class DefaultRequestListener implements DialogFactory.Listener {
}
