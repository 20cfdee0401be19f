/*
 * Shows photos in a grid alongside an icon item, and routes every tap to one
 * OnPictureClickListener. The icon item's remove callback goes to onAddClick, a photo item's
 * delete callback goes to onPhotoSelected, and a tap on a row goes to onPhotoItemClick.
 */
package com.torteren.cargo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.list.BaseRecyclerView;

import app.login2.PhotoIconView;

import app.login2.PhotoItemView;

import app.util.AppUtils;

import com.torteren.qcui.bean.QcPhoto;
import com.torteren.cargo.R;

public class PictureRecyclerView extends BaseRecyclerView {

    public OnPictureClickListener pictureClickListener;

    public PictureRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Rows and columns get 10dp gaps. Nested scrolling is disabled so the grid moves with its
        // scrolling parent instead of scrolling on its own.
        setRowSpace(AppUtils.getDimensionPx(R.dimen.dp_10));
        setColumnSpace(AppUtils.getDimensionPx(R.dimen.dp_10));
        setGridLayoutManager(2);
        setNestedScrollingEnabled(false);
    }

    @Override
    public View createItemView(int itemType) {
        // Type 1 gets the icon view; every other type gets a photo item view.
        if (itemType == 1) {
            return new PhotoIconView(getContext()) {
                @Override
                public void onRemoveClick() {
                    // Without a listener, these callbacks do nothing.
                    if (pictureClickListener != null) {
                        pictureClickListener.onAddClick();
                    }
                }
            };
        }
        return new PhotoItemView(getContext()) {
            @Override
            public void onDeleteClick(QcPhoto qcPhoto) {
                if (pictureClickListener != null) {
                    pictureClickListener.onPhotoSelected(qcPhoto);
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, Object o) {
        // Items must be QcPhoto. There is no null check here, so a listener has to be set before
        // a row is tapped.
        QcPhoto qcPhoto = (QcPhoto) o;
        pictureClickListener.onPhotoItemClick(view, qcPhoto);
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        this.pictureClickListener = listener;
    }

    public interface OnPictureClickListener {
        void onAddClick();

        void onPhotoItemClick(View view, QcPhoto photo);

        void onPhotoSelected(QcPhoto photo);
    }

}
