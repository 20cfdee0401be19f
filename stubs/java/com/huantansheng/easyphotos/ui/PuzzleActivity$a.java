// Stand-in for EasyPhotos' PuzzleActivity$a (com.huantansheng.easyphotos, not served by any registry):
// the shrunk inner callback told when the finished puzzle picture is saved. It carries the activity
// as this$0, which the project's app.puzzle.photo.ErrorFinishTask reads.
package com.huantansheng.easyphotos.ui;

import java.io.File;

import app.puzzle.photo.PuzzleCallback;

public final class PuzzleActivity$a implements PuzzleCallback {
    public final PuzzleActivity this$0;

    public PuzzleActivity$a(PuzzleActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(File file) {
        this$0.onSaved(file);
    }

    @Override
    public void onFailed() {
        this$0.onSaveFailed();
    }
}
