/*
 * Click listener that forwards a tap on the remove control to PhotoIconView.onRemoveClick and
 * ignores the clicked view.
 */
package app.login2;

import android.view.View;

public class PhotoClickListener implements View.OnClickListener {
    public final PhotoIconView photoView;

    public PhotoClickListener(PhotoIconView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        photoView.onRemoveClick();
    }
}
