/*
 * Shows a source order QR code fetched from the cargo API, with save and share actions below it.
 * onCreate wires the buttons and requests a code with every address argument null.
 * onActivityResult requests it again with the province, city and id of the load and unload docks
 * returned for request 114. Each fetch shows a loading dialog that both callbacks dismiss, keeps
 * the picture URL in qrCodePic and loads it into the image view. shareIfReady hands that URL to
 * saveImageToGallery only when a drawable is already showing. It runs after permission request 502
 * comes back fully granted.
 */
package com.torteren.cargo.activity.sourceorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.qccore.bean.DocksInfo;
import com.torteren.qccore.bean.waybill.QrCode;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.view.NetImageView;
import com.torteren.qcui.view.QcBaseActionView;

import app.action.ActionClickListener;
import app.action.ActionClickListener2;
import app.api.CargoApi;
import ui.binding.ImageItemBinding;
import app.sourceorder.QrCodeImageListener;
import androidx.viewbinding.ViewBindings;
import app.listener.DispatchingClickListener;
import http.ApiResponse;
import app.util.AppUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.torteren.cargo.R;

public class SourceOrderQrCodeActivity extends BaseWeChatShareActivity {
    /**
     * Assigned in createContentView, and used by onCreate and every callback that follows.
     */
    public ImageItemBinding binding;

    /**
     * Holds the picture URL from the last successful fetch. It is null after a fetch returns no QR
     * code, and shareIfReady reads it.
     */
    public String qrCodePic;

    /**
     * Holds the last docks picked and returned through onActivityResult. They serve only to build
     * the next fetch's arguments.
     */
    public DocksInfo loadAddress;
    public DocksInfo unloadAddress;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public View createContentView() {
        // Each required child is checked in turn, and id follows the one being checked. If
        // net_image_view exists but action_view_8 does not, id is action_view_8 when the exception
        // is thrown, so the message names the first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_source_order_qr_code, null, false);
        int id = R.id.net_image_view;
        NetImageView netImageView = (NetImageView) ViewBindings.findChildViewById(view, R.id.net_image_view);
        if (netImageView != null) {
            id = R.id.action_view_8;
            QcBaseActionView actionView = (QcBaseActionView) ViewBindings.findChildViewById(view, R.id.action_view_8);
            if (actionView != null) {
                id = R.id.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                if (titleText != null) {
                    RelativeLayout layout = (RelativeLayout) view;
                    binding = new ImageItemBinding(layout, netImageView, actionView, titleText);
                    return layout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString(R.string.source_order_qr_code));

        binding.titleText.setOnClickListener(new ActionClickListener(this, 4));
        binding.actionView.setCancelAction(AppUtils.getString(R.string.save_picture), R.drawable.bg_button_cancel_gray, new ActionClickListener2(this, 5));
        binding.actionView.setConfirmAction(AppUtils.getString(R.string.share), R.drawable.bg_button_confirm_blue, new DispatchingClickListener(this, 6));

        // With every argument null, the first request carries no location, so the server picks the
        // default code.
        fetchQrCode(null, null, null, null, null, null, null, null);
    }

    // 加载二维码
    public final void fetchQrCode(String loadProvince, String loadCity, String loadCounty, String loadAddress, String unloadProvince, String unloadCity, String unloadCounty, String unLoadAddress) {
        // The loading dialog stays up until one of the callbacks below dismisses it.
        showLoadingDialog(true, false);

        // Arguments follow scanQrCode's order: a leading null, then load province, load city, a
        // null slot and load address, then the same four for unload. The county parameters of this
        // method are never forwarded.
        CargoApi.getInstance().scanQrCode(null,
                loadProvince,
                loadCity,
                null,
                loadAddress,
                unloadProvince,
                unloadCity,
                null,
                unLoadAddress,
                new OnDataFetchListener() {
                    @Override
                    public void onDataFetchError(ApiResponse apiResponse, int i, String s) {
                        dismissLoadingDialog();
                        showToast(s);
                    }

                    @Override
                    public void onDataFetchSuccess(Object o) {
                        // A null result takes the failure branch below, not the success display.
                        QrCode qrCode = (QrCode) o;

                        dismissLoadingDialog();
                        if (qrCode != null) {
                            qrCodePic = qrCode.getPic();
                            // The URL is set directly first. When it is non-empty it is then
                            // replaced by a controller whose QrCodeImageListener receives the load
                            // events.
                            binding.netImageView.setImageURI(qrCodePic);
                            if (!TextUtils.isEmpty(qrCodePic)) {
                                // reload the image through a controller that reuses the current one
                                try {
                                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                                            .setOldController(binding.netImageView.getController())
                                            .setControllerListener(new QrCodeImageListener(SourceOrderQrCodeActivity.this))
                                            .setUri(Uri.parse(qrCodePic)).build();
                                    binding.netImageView.setController(controller);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            showToast(AppUtils.getString(R.string.get_qr_code_failed));
                            // qrCodePic is cleared on this path so no earlier URL is kept.
                            // shareIfReady also checks the drawable before sharing.
                            qrCodePic = null;
                            binding.netImageView.setImageURI("");
                        }
                    }
                }
        );
    }

    /**
     * 分享
     */
    public final void shareIfReady() {
        // Both checks are needed: a URL whose image has not loaded yet still has a null drawable.
        // When either is missing, only the loading dialog is closed.
        if (binding.netImageView.getDrawable() == null || TextUtils.isEmpty(qrCodePic)) {
            dismissLoadingDialog();
        } else {
            saveImageToGallery(qrCodePic, "source");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 for request 114 carries the dock picks. Other results leave the
        // current code unchanged.
        if (requestCode == 114 && resultCode == 200) {
            loadAddress = (DocksInfo) data.getSerializableExtra("INTENT_LOAD_ADDRESS");
            unloadAddress = (DocksInfo) data.getSerializableExtra("INTENT_UNLOAD_ADDRESS");

            // A dock that is absent sends null for its province, city and id, and the counties are
            // always null. For example, a load dock with id 12 sends "12" as the load address
            // argument.
            fetchQrCode(loadAddress != null ? loadAddress.getProvincecode() : null, loadAddress != null ? loadAddress.getCitycode() : null, null, loadAddress != null ? String.valueOf(loadAddress.getId()) : null, unloadAddress != null ? unloadAddress.getProvincecode() : null, unloadAddress != null ? unloadAddress.getCitycode() : null, null, unloadAddress != null ? String.valueOf(unloadAddress.getId()) : null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 502) {
            // share only when every requested permission was granted
            boolean granted = false;
            // A result of {0, -1} counts one grant out of two, so nothing is shared. An empty or
            // null array also leaves granted false, because 0 is the platform's granted value.
            if (grantResults != null && grantResults.length > 0) {
                int grantedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == 0) {
                        grantedCount++;
                    }
                }
                if (grantedCount == grantResults.length) {
                    granted = true;
                }
            }
            if (granted) {
                shareIfReady();
            }
        }
    }
}
