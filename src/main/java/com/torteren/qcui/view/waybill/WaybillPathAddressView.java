/*
 * Shows a start and a terminus address with an arrow icon, or a single address alone. setData
 * collapses the view to the start text at full width; setAddressDetailed restores the saved layout
 * params, the terminus and the arrow, so the two can be called in either order on the same view.
 */
package com.torteren.qcui.view.waybill;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

public class WaybillPathAddressView extends FrameLayout {

    public TextView startPointView;
    public TextView terminusView;
    public ImageView arrowIcon;
    public LinearLayout pathContainer;
    /**
     * Captured once after inflation so setAddressDetailed can undo the full-width params that
     * setData installs.
     */
    private ViewGroup.LayoutParams startPointParams;

    public WaybillPathAddressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.layout_address, this);
        initView();
    }

    private void initView() {
        pathContainer = (LinearLayout) findViewById(R.id.path_container);
        startPointView = (TextView) findViewById(R.id.tv_address_start_point);
        startPointParams = startPointView.getLayoutParams();
        terminusView = (TextView) findViewById(R.id.tv_address_terminus);
        arrowIcon = (ImageView) findViewById(R.id.path_address_icon);
    }

    public void setAddress(String start, String terminus, int widthMax) {
        // Passes 3 as the gravity for both texts.
        setAddressDetailed(start, terminus, widthMax, 3, 3);
    }

    /**
     * @param start      起点
     * @param terminus   终点
     * @param widthMax   宽度最大值
     * @param startGrity 起点文本对齐模式 {@link android.view.Gravity}
     * @param endGrity   终点文本对齐模式 {@link android.view.Gravity}
     */
    public void setAddressDetailed(String start, String terminus, int widthMax, int startGrity, int endGrity) {
        startPointView.setGravity(startGrity);
        terminusView.setGravity(endGrity);
        // Both texts share the same maximum width, in pixels.
        startPointView.setMaxWidth(widthMax);
        terminusView.setMaxWidth(widthMax);
        startPointView.setText(start);
        terminusView.setText(terminus);
        // Restore the layout and terminus visibility that setData may have changed.
        startPointView.setLayoutParams(startPointParams);
        terminusView.setVisibility(VISIBLE);
        // The arrow shows only when there is a terminus.
        if (TextUtils.isEmpty(terminus)) {
            arrowIcon.setVisibility(GONE);
        } else {
            arrowIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 单个地址
     */
    public void setData(String address) {
        startPointView.setText(address);
        arrowIcon.setVisibility(GONE);
        terminusView.setVisibility(GONE);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the single address spans
        // the row; these replace startPointParams until the next setAddressDetailed call.
        startPointView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    public void setPathGravity(int gravity) {
        // Positions the children of pathContainer, separate from the gravity set on each text.
        pathContainer.setGravity(gravity);
    }

}
