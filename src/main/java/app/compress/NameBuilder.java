package app.compress;

/**
 * Gives the file name a compressed image is written under, from the source file's path.
 */
public interface NameBuilder {
    String buildName(String filePath);
}
