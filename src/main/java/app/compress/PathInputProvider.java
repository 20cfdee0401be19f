/*
 * Wraps one file path for Compressor.Builder. open returns a new FileInputStream on every call,
 * which compress needs because it reads the image twice.
 */
package app.compress;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One image to compress, given by its file path.
 */
public class PathInputProvider {
    public final Compressor.Builder builder;
    public final String path;

    public PathInputProvider(Compressor.Builder builder, String path) {
        this.builder = builder;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public InputStream open() throws IOException {
        return new FileInputStream(path);
    }
}
