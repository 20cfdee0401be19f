/*
 * Forwards a click to the onSelectPicture hook of its PictureSelectView, which is the handler the
 * select-picture entry is wired to.
 */
package app.popup;

import android.view.View;

public class SelectPictureClickListener implements View.OnClickListener {

    public final PictureSelectView owner;

    public SelectPictureClickListener(PictureSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onSelectPicture();
    }
}
