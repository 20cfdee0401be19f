/*
 * Inflates layout_picture_select and wires its take-photo, select-picture and cancel entries to
 * the onTakePhoto, onSelectPicture and onCancel hooks through small forwarding listeners. The
 * hooks have empty bodies in this class, so the actions come from overriding them. The two label
 * getters can be overridden too.
 */
package app.popup;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

public class PictureSelectView extends FrameLayout {


    public PictureSelectView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.layout_picture_select, this);

        TextView takePhotoView = findViewById(R.id.take_photo);
        // getTakeText and getSelectPictureText run inside this constructor, so a subclass override
        // executes before that subclass's own fields are initialized.
        takePhotoView.setText(getTakeText());
        takePhotoView.setOnClickListener(new TakePhotoClickListener(this));

        TextView selectPictureView = findViewById(R.id.select_picture);
        selectPictureView.setText(getSelectPictureText());
        selectPictureView.setOnClickListener(new SelectPictureClickListener(this));

        TextView cancelView = findViewById(R.id.picture_cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));
    }

    public String getTakeText() {
        return AppUtils.getString2(R.string.take_photo);
    }

    public String getSelectPictureText() {
        return AppUtils.getString2(R.string.select_picture);
    }


    public void onTakePhoto() {

    }


    public void onSelectPicture() {

    }


    public void onCancel() {

    }


}
