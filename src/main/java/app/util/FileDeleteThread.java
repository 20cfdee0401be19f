/*
 * Passes the given file to CacheManager.clearDirectory on this thread; call start to keep that
 * work off the caller.
 */
package app.util;

import java.io.File;

/**
 * 异步文件删除工作线程。
 */
public class FileDeleteThread extends Thread {

    public final File file;

    public FileDeleteThread(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        super.run();
        CacheManager.clearDirectory(file);
    }
}
