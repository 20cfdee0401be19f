/*
 * A bottom sheet dialog offering two photo sources. onCreate builds a TabListView holding a
 * take-photo item and a select-picture item, each with its own click listener, and uses that list
 * as the whole content. show() widens the window to the full width. The list's clear() is
 * overridden to dismiss this dialog.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.TabBean;

import java.util.ArrayList;

import app.action.MenuClickListener;
import app.action.ViewActionClickListener;
import app.ui.widget.TabListView;
import app.util.AppUtils;

public class PhotoSourceDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;


    public PhotoSourceDialog(Context ctx) {
        super(ctx, R.style.BottomIn);
        // The cancel behaviour is set in the constructor, so it already holds before onCreate
        // runs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it is requested before setContentView, as the
        // platform requires.
        this.requestWindowFeature(1);
        if (this.getWindow() != null) {
            this.getWindow().setGravity(Gravity.BOTTOM);
            this.getWindow().setBackgroundDrawable(null);
            this.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        TabListView tabListView = new TabListView(getContext()) {
            // Whenever TabListView calls clear(), this dialog is dismissed instead.
            @Override
            public void clear() {
                PhotoSourceDialog.this.dismiss();
            }
        };
        ArrayList<TabBean> data = new ArrayList<>();
        TabBean cameraTabBean = new TabBean(AppUtils.getString2(R.string.take_photo), new ViewActionClickListener(this, 9));
        data.add(cameraTabBean);
        TabBean albumTabBean = new TabBean(AppUtils.getString2(R.string.select_picture), new MenuClickListener(PhotoSourceDialog.this, 12));
        data.add(albumTabBean);
        tabListView.setViewItems(data);

        this.setContentView(tabListView);

    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Applied after super.show(), this makes the sheet span the full width at content
            // height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

}
