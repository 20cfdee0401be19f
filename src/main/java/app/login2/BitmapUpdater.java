/*
 * Runnable that puts a bitmap into a PhotoItemView's thumbnail image. A null bitmap leaves the
 * current image unchanged.
 */
package app.login2;

import android.graphics.Bitmap;

public class BitmapUpdater implements Runnable{
    public final PhotoItemView photoItem;
    public final Bitmap bitmap;

    public BitmapUpdater(PhotoItemView imageView, Bitmap bitmap) {
        this.photoItem = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(bitmap!=null){
            photoItem.thumbView.setImageBitmap(bitmap);
        }

    }
}
