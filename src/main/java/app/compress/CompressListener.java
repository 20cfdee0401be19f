package app.compress;

import java.io.File;

/**
 * Told about one compression: when it starts, the file it produced, or what went wrong.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
