/*
 * Abstract card for one waybill item. The constructor inflates the shared item layout into the
 * view itself and keeps references to its label, path address, key-value rows and action area.
 * Binding is left to subclasses through setData. Action buttons are added one at a time;
 * addActionView does not update the container's visibility, so callers follow it with
 * refreshActionContainer, while clearActions removes the buttons and refreshes in one step.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.list.DataSettable;
import app.util.AppUtils;

import com.cola.lableview.lable.LabelView;
import com.torteren.qcui.R;
import com.torteren.qcui.view.tab.BaseKeyValueView;
import com.torteren.qcui.view.waybill.WaybillPathAddressView;

public abstract class BaseWaybillView<T> extends FrameLayout implements DataSettable<T> {

    public ImageView refreshIcon;
    public ImageView rightSelectIcon;
    public LabelView leftTopLabel;

    public LinearLayout actionContainer;
    public WaybillPathAddressView pathAddressView;

    public BaseKeyValueView goodsNameView;
    public BaseKeyValueView carCountView;
    public BaseKeyValueView timeView;
    public BaseKeyValueView loadAddressView;
    public BaseKeyValueView unloadAddressView;

    public BaseWaybillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the parent, so the lookups below find children inside it.
        FrameLayout.inflate(context, R.layout.item_waybill, this);

        final ImageView leftIcon = findViewById(R.id.img_waybill_left_icon);
        leftTopLabel = (LabelView) findViewById(R.id.left_top_label);
        pathAddressView = findViewById(R.id.waybill_address_view);
        goodsNameView = findViewById(R.id.tv_goods_name);
        carCountView = findViewById(R.id.tv_car_count);
        timeView = findViewById(R.id.tv_item_time);
        loadAddressView = findViewById(R.id.tv_load_address);
        unloadAddressView = findViewById(R.id.tv_unload_address);
        final ImageView rightOperation = findViewById(R.id.img_right_tab);

        actionContainer = findViewById(R.id.action_container);
        refreshIcon = findViewById(R.id.iv_refresh);
        rightSelectIcon = findViewById(R.id.img_right_select);
    }

    public void addActionView(View actionBtn) {
        // Each button is added at wrap-content size in both directions (-2), with a left margin
        // equal to the dp10 dimension.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = AppUtils.getDimensionPx(R.dimen.dp10);
        actionContainer.addView(actionBtn, params);
    }

    public void refreshActionContainer() {
        // The container is visible only while it holds at least one child.
        actionContainer.setVisibility(actionContainer.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void clearActions() {
        actionContainer.removeAllViews();
        refreshActionContainer();
    }

    public void setLeftLabel(String label, int bgColor) {
        leftTopLabel.setTextContent(label);
        leftTopLabel.setLabelBackGroundColor(bgColor);
        // A null or empty label hides the label view; any other text shows it.
        setLeftLabelVisible(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /**
     * 获取操作按钮数量
     */
    public int getActionButtonCount() {
        return actionContainer.getChildCount();
    }

    /**
     * 设置左上角标签的显示情况
     */
    public void setLeftLabelVisible(int visibility) {
        leftTopLabel.setVisibility(visibility);
    }

    /**
     * 设置左上角标签文字
     * 标签颜色为主题色
     */
    public void setLeftTopLabel(String content) {
        // The colour comes from the main theme colour resource.
        setLeftLabel(content, AppUtils.getColor2(R.color.color_main));
    }

    @Override
    public abstract void setData(T data);
}
