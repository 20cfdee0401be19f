/*
 * Forwards a click to the onCancel hook of its PictureSelectView, so the view or its subclass
 * decides what cancel does.
 */
package app.popup;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final PictureSelectView owner;

    public CancelClickListener(PictureSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCancel();
    }
}
