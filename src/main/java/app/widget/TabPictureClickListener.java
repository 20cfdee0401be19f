/*
 * Click handler for a picture slot in TabPictureView. On a click it uses the path, type and
 * tag-check flag captured at construction, plus the integer tag on the picture, to choose between
 * opening a preview, showing preview or pick options, or handing the tag to a callback.
 */
package app.widget;

import android.text.TextUtils;
import android.view.View;

import com.torteren.qcui.view.waybill.TabPictureView;

public final class TabPictureClickListener implements View.OnClickListener {
    public final TabPictureView pictureView;
    public final boolean hasTag;
    public final String path;
    public final int type;
    public final TabPictureView.PictureListener callback;


    @Override
    public final void onClick(View view) {
        TabPictureView pictureView = this.pictureView;
        // Without the tag check, every click opens the preview for path.
        if (!hasTag) {
            pictureView.openPreview(path);
        } else {
            // With the tag check, a missing tag does nothing, and any tag present must be an
            // Integer. The tests run in this order: a path starting with "http" shows preview
            // options; otherwise a non-zero type goes to the callback if one is set; otherwise
            // tags 1 or 2 show pick options, tags 3 or 4 show preview options, and any other tag
            // does nothing. Example: tag 2, empty path, type 0 ends in showPickOptions(2).
            Object tag = pictureView.pictureView.getTag();
            if (tag != null) {
                int tagValue = (Integer) tag;
                if (!TextUtils.isEmpty(path) && path.startsWith("http")) {
                    pictureView.showPreviewOptions(tagValue, path, type);
                } else if (type != 0) {
                    if (callback != null) {
                        callback.onPictureChosen(tagValue);
                    }
                } else if (tagValue != 1 && tagValue != 2) {
                    if (tagValue == 3 || tagValue == 4) {
                        pictureView.showPreviewOptions(tagValue, path, type);
                    }
                } else {
                    pictureView.showPickOptions(tagValue);
                }
            }
        }
    }

    public TabPictureClickListener(TabPictureView pictureView, boolean hasTag, String path, int type, TabPictureView.PictureListener callback) {
        this.pictureView = pictureView;
        this.hasTag = hasTag;
        this.path = path;
        this.type = type;
        this.callback = callback;
    }
}
