// Part of the EasyPhotos stand-in (com.huantansheng.easyphotos, not served by any registry): the
// callback told when the finished puzzle picture is saved. It carries the activity, which the
// project's app.puzzle.photo.ErrorFinishTask reads.
package com.huantansheng.easyphotos.ui;

import java.io.File;

import app.puzzle.photo.PuzzleCallback;

public final class PuzzleSaveCallback implements PuzzleCallback {
    public final PuzzleActivity activity;

    public PuzzleSaveCallback(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        activity.onSaved(file);
    }

    @Override
    public void onFailed() {
        activity.onSaveFailed();
    }
}
