package app.puzzle.photo;

import java.io.File;

/**
 * Result of saving the finished puzzle picture: the file written, or a failure (no folder, no
 * path for the saved content).
 */
public interface PuzzleCallback {
    void onSuccess(File file);

    void onFailed();
}
