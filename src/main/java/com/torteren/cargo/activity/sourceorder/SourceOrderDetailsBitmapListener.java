/*
 * Handles the bitmap result for the source order details share. Both outcomes close the outer
 * activity's loading dialog. Only a successful bitmap is passed on to the outer activity's WeChat
 * share, together with the source-order share text.
 */
package com.torteren.cargo.activity.sourceorder;

import android.graphics.Bitmap;

import com.torteren.qcui.listener.OnBitmapCreateListener;

import app.util.AppUtils;
import com.torteren.cargo.R;

public class SourceOrderDetailsBitmapListener implements OnBitmapCreateListener {

    public final SourceOrderDetailsActivity.ShareQrCodeListener activity;

    public SourceOrderDetailsBitmapListener(SourceOrderDetailsActivity.ShareQrCodeListener activity) {
        this.activity = activity;
    }

    @Override
    public void OnError(Exception e) {
        activity.outer.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bitmap bitmap) {
        activity.outer.dismissLoadingDialog();
        activity.outer.shareImageToWeChat(bitmap, "SourceOrderDetailsActivity", AppUtils.getString(R.string.share_source_order));
    }
}
