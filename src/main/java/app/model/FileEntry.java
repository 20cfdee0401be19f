package app.model;

/**
 * A skin plugin archive known to app.skin.PluginManager, which keys it by its file path.
 */
public class FileEntry {
    public final String path;

    public FileEntry(String path) {
        this.path = path;
    }
}
