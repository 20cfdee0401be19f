package preview;

/**
 * Told the width and height of an image once it has loaded.
 */
public interface SizeCallback {
    void invoke(int width, int height);
}
