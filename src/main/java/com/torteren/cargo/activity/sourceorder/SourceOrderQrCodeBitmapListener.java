/*
 * Handles the bitmap result for the QR code screen's share. Both outcomes close the activity's
 * loading dialog. Only a successful bitmap is sent on to the activity's WeChat share, together
 * with the source-order share text.
 */
package com.torteren.cargo.activity.sourceorder;

import android.graphics.Bitmap;

import com.torteren.qcui.listener.OnBitmapCreateListener;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class SourceOrderQrCodeBitmapListener implements OnBitmapCreateListener {

    public final SourceOrderQrCodeActivity activity;

    public SourceOrderQrCodeBitmapListener(SourceOrderQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnError(Exception e) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bitmap bitmap) {
        activity.dismissLoadingDialog();
        activity.shareImageToWeChat(bitmap, "SourceOrderQrCodeActivity", AppUtils.getString(R.string.share_source_order));
    }
}
