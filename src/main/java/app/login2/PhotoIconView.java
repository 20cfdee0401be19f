/*
 * A tile for icon-type QcPhoto entries. It inflates a layout holding an icon and a remove control,
 * and sends remove taps through PhotoClickListener to onRemoveClick.
 */
package app.login2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.list.DataSettable;

import com.torteren.qcui.bean.QcPhoto;
import com.torteren.cargo.R;

public class PhotoIconView extends FrameLayout implements DataSettable<QcPhoto> {
    public ImageView iconView;

    public PhotoIconView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_photo_icon, this);
        View removeView = findViewById(R.id.remove_view);
        iconView = (ImageView) findViewById(R.id.icon_view);
        removeView.setOnClickListener(new PhotoClickListener(this));
    }

    /**
     * Empty hook; subclasses override it to react to the remove tap.
     */
    public void onRemoveClick() {
    }

    @Override // app.list.DataSettable
    public void setData(QcPhoto qcPhoto) {
        // Only icon-type items (viewType 1) are shown by this view
        if (qcPhoto != null && qcPhoto.viewType == 1) {
            // Only positive resource ids are applied; otherwise the view keeps whatever image it
            // showed before.
            if (qcPhoto.getIconId() > 0) {
                iconView.setImageResource(qcPhoto.getIconId());
            }
        }
    }
}
