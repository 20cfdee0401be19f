/*
 * A list layout of WaybillInfo items whose rows are WaybillItemView instances. It stores filters,
 * an item click listener, an intent source, a tab id and a load-more listener, through plain
 * getters and setters. loadData, setCoutol and setHavProof have empty bodies, and nothing in this
 * class reads the stored fields, so fetching and clicks depend on code outside this class.
 */
package app.waybill3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.listener.OnItemClickListener;

import app.list.BaseListLayout;
import app.waybill2.WaybillItemView;

public class WaybillListView extends BaseListLayout<WaybillInfo> {
    public WaybillListFilter mFilters;
    public OnItemClickListener<WaybillInfo> mOnItemClickListener;
    public int intentSource;
    public int waybillTabId;
    public BaseListLayout.OnLoadMoreListener dataChangeListener;

    public WaybillListView(Context context,
                           AttributeSet attrs) {
        // The two-argument form passes defStyleAttr 0.
        super(context, attrs, 0);
    }

    public WaybillListView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createItemView(int viewType) {
        // Every call builds a fresh row view; viewType is ignored, so all rows look alike.
        return new WaybillItemView(getContext());
    }

    public void setCoutol(boolean hasCoutol) {

    }

    public void setHavProof(int hasHavProof) {

    }

    @Override
    public void loadData() {

    }

    public WaybillListFilter getFilters() {
        return mFilters;
    }

    public void setFilters(WaybillListFilter mFilters) {
        this.mFilters = mFilters;
    }

    public int getIntentSource() {
        return intentSource;
    }

    public void setIntentSource(int intentSource) {
        this.intentSource = intentSource;
    }

    /**
     * The listener is only stored here and is never called from this class.
     */
    public void setDataChangeListener(BaseListLayout.OnLoadMoreListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public int getWaybillTabId() {
        return waybillTabId;
    }

    public void setWaybillTabId(int waybillTabId) {
        this.waybillTabId = waybillTabId;
    }

    public void setOnItemClickListener(OnItemClickListener<WaybillInfo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
