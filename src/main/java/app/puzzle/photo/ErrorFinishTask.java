/*
 * Runnable that, for a failed puzzle save, prints the IOException stack trace and ends the
 * callback's activity with a result code.
 */
package app.puzzle.photo;

import com.huantansheng.easyphotos.ui.PuzzleSaveCallback;

import java.io.IOException;

/**
 * 打印异常堆栈并结束拼图页面
 */

public class ErrorFinishTask implements Runnable {
    public final PuzzleCallback callback;
    public final IOException exception;

    public ErrorFinishTask(PuzzleCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Only works when callback is a PuzzleSaveCallback; any other PuzzleCallback throws
        // ClassCastException.
        PuzzleSaveCallback puzzleCallback = (PuzzleSaveCallback) this.callback;
        IOException ioException = this.exception;
        ioException.printStackTrace(); // 打印错误堆栈信息
        // -1 is the value of Activity.RESULT_OK; setResult comes before finish so the code reaches
        // the caller.
        puzzleCallback.activity.setResult(-1);
        puzzleCallback.activity.finish();
    }
}
