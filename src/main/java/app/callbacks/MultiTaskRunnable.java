/*
 * Runs one of four jobs chosen by mode, casting first and second to that job's types. Mode 0
 * reports init done through InitCallback. Mode 1 sets a list as the second-goods-name search data.
 * Mode 2 applies the freight text as the pay amount through PayActivity.applyPayAmount on the
 * watcher's activity. Any other mode decodes a photo file into a thumbnail and hands it to a
 * BitmapUpdater through TaskExecutor.
 */
package app.callbacks;

import com.torteren.cargo.activity.InitCallback;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.Editable;

import com.torteren.cargo.activity.SplashActivity;
import com.torteren.cargo.activity.sourceorder.SearchSecondGoodsNameActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qcui.bean.AppInitInfo;
import com.torteren.qcui.bean.QcPhoto;

import java.util.List;

import app.login2.BitmapUpdater;
import app.login2.PhotoItemView;
import app.util.AppUtils;
import app.waybill.FreightInputWatcher;
import app.task.TaskExecutor;
import com.torteren.cargo.R;

public final class MultiTaskRunnable implements Runnable {
    public final int mode;

    public final Object first;
    public final Object second;
    public MultiTaskRunnable(Object activity, Object names, int goodsNames) {
        this.mode = goodsNames;

        this.first = activity;
        this.second = names;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                InitCallback.notifyInitDone((InitCallback) this.first, (AppInitInfo) this.second);
                break;
            case 1:
                SearchSecondGoodsNameActivity activity = (SearchSecondGoodsNameActivity) this.first;
                List names = (List) this.second;
                activity.searchList.setDataList(names);
                break;
            case 2: {
                FreightInputWatcher watcher = (FreightInputWatcher) this.first;
                // The Editable is read with toString when the runnable runs, so the amount is the
                // text as it stands at that moment.
                PayActivity.applyPayAmount(watcher.activity, ((Editable) this.second).toString(), 1);
                break;
            }
            default:
                PhotoItemView itemView = (PhotoItemView) this.first;
                QcPhoto photoBean = (QcPhoto) this.second;
                Bitmap displayBitmap;
                String realPath = photoBean.getPhoto().path;

                // The thumbnail size comes from the dp_175 by dp_120 dimension resources in
                // pixels; extractThumbnail scales the image and crops it to that size around its
                // centre.
                int widthPx = AppUtils.getDimensionPx(R.dimen.dp_175);
                int heightPx = AppUtils.getDimensionPx(R.dimen.dp_120);
                displayBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(realPath), widthPx, heightPx);
                // If the file cannot be decoded, the thumbnail is null and the job ends without
                // updating the item view.
                if (displayBitmap == null) {
                    return;
                }
                TaskExecutor.execute(new BitmapUpdater(itemView, displayBitmap));
                break;
        }
    }
}
