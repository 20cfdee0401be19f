/*
 * Callback that receives the directory the files were unzipped into once unzipping finishes.
 */
package com.torteren.qcui.listener;

import java.io.File;

public interface OnFileUnzipListener {

    void unzipFinish(File unzippedDir);
}
