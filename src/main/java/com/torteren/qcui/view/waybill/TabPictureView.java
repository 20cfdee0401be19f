/*
 * Picture slot with a caption that shows a placeholder, a URL image or a bitmap and leads the user
 * through bottom-sheet dialogs. setupPicture fills the slot and installs a click handler;
 * showPreviewOptions offers preview or reload, and reloading either opens showPickOptions or
 * reports straight to the PictureListener, depending on type. Every callback carries the caller's
 * index so one listener can serve several slots. Each of the two dialogs is built once per view
 * and reused by swapping its content.
 */
package com.torteren.qcui.view.waybill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.base.BasePreviewActivity;
import com.torteren.qcui.view.NetImageView;

import app.util.DialogFactory;
import app.util.AppUtils;

import app.popup.PictureSelectView;

import app.widget.TabPictureClickListener;

public class TabPictureView extends FrameLayout {

    public TextView nameView;
    public ImageView cameraIcon;
    public NetImageView pictureView;
    public FrameLayout zoomContainer;
    public PictureListener pictureListener;
    /**
     * Type value that makes reload open the source-choice sheet instead of calling
     * onPictureChosen.
     */
    public static final int DEFAULT_TYPE = 0;
    public Dialog pickDialog;
    public Dialog previewDialog;

    public TabPictureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.view_tab_picture, this);
        initView();
    }

    private void initView() {
        nameView = (TextView) findViewById(R.id.tv_tab_picture_name);
        pictureView = (NetImageView) findViewById(R.id.img_tab_picture);
        zoomContainer = (FrameLayout) findViewById(R.id.tv_tab_picture_zoom);
        cameraIcon = (ImageView) findViewById(R.id.img_tab_picture_camera);
    }

    public void setupPicture(String name, int color, int textSize, int placeholder,
                             String imgUrl, PictureListener listener, boolean isCamera,
                             int type) {
        // The listener is stored first so the dialogs opened later reach it through
        // pictureListener.
        setOnSelectPictureClick(listener);
        nameView.setText(name);
        nameView.setTextColor(color);
        // A size of 0 or below keeps the layout's caption size.
        if (textSize > 0) {
            nameView.setTextSize(textSize);
        }
        // The camera icon and the zoom container are shown one at a time, chosen by isCamera.
        cameraIcon.setVisibility(isCamera ? VISIBLE : GONE);
        zoomContainer.setVisibility(isCamera ? GONE : VISIBLE);
        // The view tag records where the current image came from: 1 for the placeholder, 3 for a
        // URL starting with http, 4 for any other non-empty string, and setPicture uses 2 for a
        // bitmap.
        if (TextUtils.isEmpty(imgUrl)) {
            pictureView.setImageResource(placeholder);
            pictureView.setTag(1);
        } else {
            pictureView.setImageURI(imgUrl);
            if (imgUrl.startsWith("http")) {
                pictureView.setTag(3);
            } else {
                pictureView.setTag(4);
            }
        }
        // A fresh handler is installed on each call, capturing this call's flag, URL, type and
        // listener.
        pictureView.setOnClickListener(new TabPictureClickListener(this, isCamera, imgUrl, type, listener));
    }

    public void setPlaceHolderImg(int placeholderImgId) {
        pictureView.setPlaceholderImage(placeholderImgId);
    }

    public void setFailureImage(int failureImgId) {
        pictureView.setFailureImage(failureImgId);
    }

    public final void showPreviewOptions(final int index, final String imgUrl, final int type) {
        PictureSelectView view = new PictureSelectView(getContext()) {
            @Override
            public String getSelectPictureText() {
                return AppUtils.getString2(R.string.edit_load_proof);
            }

            @Override
            public String getTakeText() {
                return AppUtils.getString2(R.string.show_preview);
            }

            // Each option dismisses the dialog before acting, so the sheet is closed when the
            // preview opens or the next sheet appears.
            @Override
            public void onTakePhoto() {
                //预览
                dismissPreviewDialog(TabPictureView.this);
                openPreview(imgUrl);
            }

            @Override
            public void onCancel() {
                dismissPreviewDialog(TabPictureView.this);
            }

            @Override
            public void onSelectPicture() {
                //加载凭证
                dismissPreviewDialog(TabPictureView.this);
                // With DEFAULT_TYPE the user picks a source in a second sheet; for any other type
                // the index goes straight to onPictureChosen, and nothing happens without a
                // listener.
                if (type == DEFAULT_TYPE) {
                    showPickOptions(index);
                } else {
                    if (pictureListener != null) {
                        pictureListener.onPictureChosen(index);
                    }
                }
            }
        };

        // The first call creates the dialog and sets its cancel behaviour, which then persists;
        // later calls reuse it and only replace the content view, whose callbacks capture this
        // call's index, URL and type.
        if (previewDialog == null) {
            previewDialog = DialogFactory.createDialog(getContext(), view, R.style.BottomIn);
            previewDialog.setCancelable(true);
            previewDialog.setCanceledOnTouchOutside(true);
        } else {
            previewDialog.setContentView(view);
        }
        previewDialog.show();
    }

    public final void openPreview(String imgUrl) {
        Context context = getContext();
        Intent intent = new Intent(context, BasePreviewActivity.class);
        intent.putExtra("url", imgUrl);
        // getContext() need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dismissPreviewDialog(TabPictureView view) {
        // Null until the first showPreviewOptions call, so dismissing before then does nothing.
        if(view.previewDialog != null){
            view.previewDialog.dismiss();
        }
    }

    public final void showPickOptions(final int index) {
        PictureSelectView view = new PictureSelectView(getContext()) {
            // The two options close this sheet, then forward the index to the listener's album or
            // camera callback; without a listener they only close it.
            @Override
            public void onTakePhoto() {
                dismissPickDialog(TabPictureView.this);
                if (pictureListener != null) {
                    pictureListener.onAlbumPicked(index);
                }
            }

            @Override
            public void onCancel() {
                dismissPickDialog(TabPictureView.this);
            }

            @Override
            public void onSelectPicture() {
                dismissPickDialog(TabPictureView.this);
                if (pictureListener != null) {
                    pictureListener.onCameraTaken(index);
                }
            }
        };
        if (pickDialog == null) {
            pickDialog = DialogFactory.createDialog(getContext(), view, R.style.BottomIn);
            pickDialog.setCancelable(true);
            pickDialog.setCanceledOnTouchOutside(true);
        } else {
            pickDialog.setContentView(view);
        }
        pickDialog.show();
    }

    public static void dismissPickDialog(TabPictureView view) {
        if(view.pickDialog != null){
            view.pickDialog.dismiss();
        }
    }

    public void setOnSelectPictureClick(PictureListener listener) {
        this.pictureListener = listener;
    }

    public void setPicture(Bitmap bitmap) {
        // A null bitmap is ignored, keeping the current image and tag.
        if (null == bitmap) {
            return;
        }
        pictureView.setImageBitmap(bitmap);
        pictureView.setTag(2);
    }

    public interface PictureListener {

        void onCameraTaken(int index);

        void onAlbumPicked(int index);

        void onPictureChosen(int index);

    }

}
