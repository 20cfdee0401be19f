/*
 * Forwards a click to the onTakePhoto hook of its PictureSelectView, which is the handler the
 * take-photo entry is wired to.
 */
package app.popup;

import android.view.View;

public class TakePhotoClickListener implements View.OnClickListener {

    public final PictureSelectView owner;

    public TakePhotoClickListener(PictureSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTakePhoto();
    }
}
