package hooks;

/**
 * Marks an object that may be installed as a hook; it declares no methods of its own.
 */
public interface Hook {
}
