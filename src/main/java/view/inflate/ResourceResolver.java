package view.inflate;

/**
 * What a {@link ViewHandler} resolves skin resources through; the one implementation is the skin
 * Resources wrapper resources.TabLayoutRenderer, which every handler casts it to.
 */
public interface ResourceResolver {
}
