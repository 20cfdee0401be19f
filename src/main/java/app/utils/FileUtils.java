/*
 * Wraps directory creation and file renaming so that each failure comes out as a typed
 * IOException. ensureDirectory throws DirCreateException, and renameFile throws
 * FileRenameException whose cause names the first of a few known conditions that held. Each nested
 * exception type carries a message, plus a cause attached through initCause where its constructor
 * takes one.
 */
package app.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

import javax.annotation.Nullable;

public class FileUtils {
  public static class FileRenameException extends IOException {
    public FileRenameException(String message, @Nullable Throwable cause) {
      super(message);
      initCause(cause);
    }
  }

  public static class FileExistsException extends IOException {
    public FileExistsException(String message) {
      super(message);
    }
  }

  public static class ParentNotFoundException extends FileNotFoundException {
    public ParentNotFoundException(String message) {
      super(message);
    }
  }

  public static class DirCreateException extends IOException {
    public DirCreateException(String message) {
      super(message);
    }

    public DirCreateException(String message, Throwable cause) {
      super(message);
      initCause(cause);
    }
  }

  /**
   * A regular file in the way is deleted first, and if that delete fails the cause is a
   * FileExistsException. mkdirs also returns false when the directory already exists, so the
   * isDirectory check keeps that case from throwing.
   */
  public static void ensureDirectory(File file) throws DirCreateException {
    if (!file.exists() || file.isDirectory() || file.delete()) {
      if (!file.mkdirs() && !file.isDirectory()) {
        throw new DirCreateException(file.getAbsolutePath());
      }
      return;
    }
    throw new DirCreateException(file.getAbsolutePath(), new FileExistsException(file.getAbsolutePath()));
  }

  public static void renameFile(File file, File target) throws FileRenameException {
    Objects.requireNonNull(file);
    // The target is removed first because renameTo's behaviour when the destination exists depends
    // on the platform.
    target.delete();
    if (file.renameTo(target)) {
      return;
    }
    // Causes are tested in this order: target still exists, source's parent missing, source
    // missing. When none matches, the cause stays null.
    IOException cause = null;
    if (target.exists()) {
      cause = new FileExistsException(target.getAbsolutePath());
    } else if (!file.getParentFile().exists()) {
      cause = new ParentNotFoundException(file.getAbsolutePath());
    } else if (!file.exists()) {
      cause = new FileNotFoundException(file.getAbsolutePath());
    }
    StringBuilder sb = new StringBuilder("Unknown error renaming ");
    sb.append(file.getAbsolutePath());
    sb.append(" to ");
    sb.append(target.getAbsolutePath());
    throw new FileRenameException(sb.toString(), cause);
  }
}
