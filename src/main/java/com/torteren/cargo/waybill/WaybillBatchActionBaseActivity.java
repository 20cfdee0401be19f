/*
 * Base screen for acting on many waybills at once. It builds its view binding from a fixed layout
 * and configures the list from intent extras. It keeps each item's isSelect flag, the select-all
 * checkbox and its count text in step. Each selection path (selectAll, toggleSelect, onPageLoaded)
 * ends by calling onSelectionChanged. Subclasses choose through isItemSelectable which items stay
 * unselected. Checkbox changes arrive through checkListener, which onPageLoaded detaches while it
 * sets the box itself.
 */
package com.torteren.cargo.waybill;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.adapter.SingleSelectAdapter;
import ui.binding.WaybillBatchActionBinding;
import app.list.BaseListLayout;
import app.list.BaseRecyclerView;
import app.sourceorder.ViewEventRouter;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.cargo.view.BaseListStaticsView;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.view.check.CheckboxView;

import java.util.ArrayList;
import java.util.List;

public abstract class WaybillBatchActionBaseActivity extends ShipperBaseActivity implements BaseListLayout.OnLoadMoreListener, OnItemClickListener<WaybillInfo> {

    /**
     * Zero constant, used as the starting error count and as the page-size threshold in
     * onPageLoaded.
     */
    public static final int NONE = 0;

    /**
     * Tab state read from the "state" extra, -1 when absent; a value of 6 also makes onCreate call
     * setCoutol(false) on the list.
     */
    public int waybillState;

    public WaybillBatchActionBinding binding;

    /**
     * Kept in a field so onPageLoaded can detach this exact listener and then attach it again.
     */
    public CheckboxView.CheckChangeListener checkListener;

    /**
     * Value of the "actionSource" extra, 0 when absent, passed to the list as its intent source.
     */
    public int actionSource;

    @Override
    public View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_waybill_batch_action_base, null, false);
        // 依次查找子View，缺失时按其ID报错
        int id = R.id.action_text_2;
        TextView actionText = (TextView) ViewBindings.findChildViewById(root, R.id.action_text_2);
        if (actionText != null) {
            id = R.id.checkbox_view;
            CheckboxView checkboxView = (CheckboxView) ViewBindings.findChildViewById(root, R.id.checkbox_view);
            if (checkboxView != null) {
                id = R.id.bottom_layout;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.bottom_layout);
                if (bottomLayout != null) {
                    id = R.id.hint_text;
                    TextView hintText = (TextView) ViewBindings.findChildViewById(root, R.id.hint_text);
                    if (hintText != null) {
                        id = R.id.recycler_view_3;
                        BathActionWaybillRecyclerView recyclerView = (BathActionWaybillRecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view_3);
                        if (recyclerView != null) {
                            id = R.id.statics_view;
                            BaseListStaticsView staticsView = (BaseListStaticsView) ViewBindings.findChildViewById(root, R.id.statics_view);
                            if (staticsView != null) {
                                // Reached only when all six views exist. The binding is built,
                                // this activity registers for data changes and item clicks, and
                                // the checkbox text size comes from the ff_fs dimension converted
                                // from pixels to sp.
                                binding = new WaybillBatchActionBinding((RelativeLayout) root, actionText, checkboxView, bottomLayout, hintText, recyclerView, staticsView);
                                recyclerView.setDataChangeListener(this);
                                binding.recyclerView.setOnItemClickListener(this);
                                binding.checkboxView.setCheckTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.ff_fs)));
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id holds the resource of the first missing
        // view in lookup order.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding is read right after super.onCreate, so createContentView must already have built
        // it or these calls throw a NullPointerException.
        super.onCreate(savedInstanceState);
        showDefaultBack();
        actionSource = getIntent().getIntExtra("actionSource", 0);
        waybillState = getIntent().getIntExtra("state", -1);
        if (waybillState == 6) {
            binding.recyclerView.setCoutol(false);
        }
        binding.recyclerView.setWaybillTabId(waybillState);
        binding.recyclerView.setIntentSource(actionSource);
        WaybillListFilter filter = (WaybillListFilter) getIntent().getSerializableExtra("data");
        binding.recyclerView.setFilters(filter);
        binding.checkboxView.setup();
        // checkListener is created after setup() and installed on the checkbox; onPageLoaded
        // reuses this same object.
        checkListener = new ViewEventRouter(this, 9);
        binding.checkboxView.setOnCheckChangeListener(checkListener);
    }

    /**
     * Marks every non-null item with isSelect, except items that isItemSelectable flags, which are
     * forced unselected and counted in errorCount when selecting. The rebuilt list, without null
     * entries, replaces the view's data. Example: selecting 10 non-null items with 2 flagged gives
     * errorCount 2 and selectCount 8. The hint is then formatted with 8 and 10, and the result is
     * false because 8 differs from 10.
     */
    public final boolean selectAll(boolean isSelect) {
        final List<WaybillInfo> dataList = binding.recyclerView.getDataList();
        if (dataList == null) return false;
        int errorCount = NONE;
        ArrayList<WaybillInfo> infos = new ArrayList<>();
        for (int i = 0, size = dataList.size(); i < size; i++) {
            final WaybillInfo info = dataList.get(i);
            if (info == null) continue;
            // 被标记的Item保持未选中
            boolean isSelectable = isItemSelectable(info, false);
            if (isSelectable) {
                info.isSelect = false;
                if (isSelect) {
                    errorCount++;
                }
            } else {
                info.isSelect = isSelect;
            }
            infos.add(info);
        }
        binding.recyclerView.clearData();
        binding.recyclerView.setDataList(infos);

        // 计算可选Item数量
        int selectCount = infos.size();
        // errorCount never exceeds infos.size(), because every counted item was also added to
        // infos, so this subtraction always applies.
        if (selectCount >= errorCount) {
            selectCount -= errorCount;
        }
        // When clearing, the displayed count is 0 whatever selectCount holds.
        int size = isSelect ? selectCount : 0;
        binding.checkboxView.setCheckText(String.format(AppUtils.getString2(R.string.action_list_filter_hint), size, infos.size()));
        onSelectionChanged(binding.recyclerView.getDataList(), binding.staticsView.expanded);
        return selectCount == dataList.size();
    }

    /**
     * Default hook: returns false, so every item follows the requested state. An override that
     * returns true keeps that item unselected in selectAll. The second argument is not read here.
     */
    public boolean isItemSelectable(WaybillInfo info, boolean isSelect) {
        return false;
    }

    /**
     * Sets every item whose id equals select's to the opposite of select.isSelect and counts the
     * selected non-null items. It then highlights select in the adapter and refreshes the
     * checkbox. size includes null entries, so the box is checked only when count reaches it.
     * Example: with 5 items and 4 selected, toggling the fifth gives count 5, the text 5 of 5 and
     * a checked box.
     */
    public void toggleSelect(WaybillInfo select) {
        if (binding.recyclerView.getDataList() == null) return;
        int count = 0;
        final int size = binding.recyclerView.getDataList().size();
        for (int i = 0; i < size; i++) {
            final WaybillInfo info = binding.recyclerView.getDataList().get(i);
            if (info == null) continue;
            // 更新数据状态
            if (info.getId().equals(select.getId())) {
                info.isSelect = !select.isSelect;
                binding.recyclerView.getDataList().set(i, info);
            }
            count += info.isSelect ? 1 : 0;
        }
        BaseRecyclerView listView = binding.recyclerView.listView;
        SingleSelectAdapter adapter = listView.adapter;
        List<?> items = adapter.items;
        if (items != null) {
            // indexOf uses equals; when select is not among the adapter's items, -1 is passed.
            adapter.setSelectedPosition(items.indexOf(select));
        }
        binding.checkboxView.setCheckDrawableSelect(count == size);
        binding.checkboxView.setCheckText(String.format(AppUtils.getString2(R.string.action_list_filter_hint), count, size));
        onSelectionChanged(binding.recyclerView.getDataList(), binding.staticsView.expanded);
    }

    /**
     * Hook run after every selection change with the current list and a flag; empty in this base
     * class.
     */
    public void onSelectionChanged(List<WaybillInfo> selectList, boolean isHasData) {
    }

    @Override
    public void onPageLoaded(int pageSize) {
        // A non-empty page shows the bottom bar and, when there are no action errors, re-applies
        // select-all; an empty page hides the bar.
        if (binding.checkboxView == null) return;
        if (pageSize > NONE) {
            // 实现全选回显
            if (binding.recyclerView.getActionErrorList() == null || binding.recyclerView.getActionErrorList().isEmpty()) {
                // Detached first so that the programmatic setCheck below does not fire
                // checkListener; it is re-attached right after.
                binding.checkboxView.setOnCheckChangeListener(null);
                final boolean isCheck = this.selectAll(true);
                binding.checkboxView.setCheck(isCheck);
                binding.checkboxView.setOnCheckChangeListener(checkListener);
            }
            binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
        }
        // Always passes false (collapsed) here, unlike the other callers, which pass staticsView.expanded.
        onSelectionChanged(binding.recyclerView.getDataList(), false);
    }
}
