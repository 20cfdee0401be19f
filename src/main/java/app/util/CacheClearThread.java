/*
 * Clears CacheManager's download directory on this thread; call start, not run, to keep the caller
 * from blocking.
 */
package app.util;

/**
 * 异步清理下载目录的工作线程。
 */
public class CacheClearThread extends Thread {
    @Override
    public void run() {
        super.run();
        CacheManager.clearDirectory(CacheManager.getDownloadDir());
    }
}
