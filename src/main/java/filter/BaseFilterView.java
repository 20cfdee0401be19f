/*
 * A FrameLayout that shows a row of removable filter chips above an expandable "more filters"
 * panel supplied by the subclass, and opens a city and dock picker for load and unload addresses.
 * The chip list lives in filterValues. updateFilterItem and updateAddressFilter edit that list by
 * item type and then push it to filterRecycler through setFilterDataList, which also shows or
 * hides the chip container. The two address buttons go through fetchAddress, which loads the dock
 * list from CargoApi once behind a loading dialog, caches it and then calls showAddressDialog. A
 * picked dock is written back through the SourceOrderTabView behind addressSelectListener to each
 * of its list views, and list views whose states equal filterType are refreshed.
 */
package filter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.view.BaseTitleView;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.listener.OnFilterSelectListener;
import com.torteren.qcui.view.FilterRecycler;
import com.torteren.qcui.view.LoadingView;

import app.api.CargoApi;

import http.ApiResponse;

import cargo.navigation.OnAddressSelectListener;

import app.util.AppUtils;
import app.util.DialogFactory;

import app.ui.widget.CollapsibleLayout;

import app.address.CityDockPicker;

import ui.sourceorder.SourceOrderListView;
import ui.sourceorder.SourceOrderTabView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterView extends FrameLayout implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public OnAddressSelectListener addressSelectListener;
    public CollapsibleLayout moreFilterView;
    public Dialog loadingDialog;
    /**
     * Cached provinces from getAllDockList. The field stays null until a fetch returns a non-empty
     * list; after that, fetchAddress opens the picker without any network call.
     */
    public List<DockList> dockList;
    public RelativeLayout filterContainer;
    public RelativeLayout moreView;
    public FilterRecycler filterRecycler;
    /**
     * Chip entries, usually one per item type as kept by updateFilterItem. This same list object
     * is handed to filterRecycler.
     */
    public List<IValue> filterValues = new ArrayList<>();
    public OnFilterSelectListener filterSelectListener;
    public CityDockPicker addressDialog;
    /**
     * Passed to listeners as the filter type and compared with each list view's states to choose
     * which lists refresh after an address pick.
     */
    public int filterType;
    public TextView titleView;

    public BaseFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_base_filter, this);
        LinearLayout content = findViewById(R.id.llContentView);
        filterContainer = findViewById(R.id.flFilterContainer);
        moreView = findViewById(R.id.rlMoreView);
        titleView = findViewById(R.id.tvFilterTitle);
        filterRecycler = findViewById(R.id.filterRecycler);
        // Deleting a chip does not touch filterValues here. It only reports the item to
        // filterSelectListener, so the listener must remove it and call back to update the chips.
        filterRecycler.setItemDeleteClickListener(item -> {
            IValue value = item;
            notifyItemRemoved(value);
        });
        findViewById(R.id.llMoreFilterHolderView).setOnClickListener(this);
        findViewById(R.id.tvReset).setOnClickListener(this);
        findViewById(R.id.tvLoadAddress).setOnClickListener(this);
        findViewById(R.id.tvUnloadAddress).setOnClickListener(this);
        // This subclass hook runs inside this constructor, before the subclass constructor body,
        // so an implementation must build its panel without relying on subclass state set later.
        moreFilterView = getMoreFilterView();
        if (moreFilterView != null) {
            // The panel starts hidden and is shown only by a click on the more-filter holder.
            moreFilterView.setVisibility(GONE);
        }
        // The panel is appended to the content layout, after the views already inflated there,
        // with -1 (MATCH_PARENT) for width and height.
        content.addView(moreFilterView, new LinearLayout.LayoutParams(-1, -1));
    }

    public abstract CollapsibleLayout getMoreFilterView();

    /**
     * Joins title and value with no separator, so the title string must carry its own spacing. For
     * example, "Load: " and "Pier 4" give "Load: Pier 4".
     */
    public String formatFilterText(String title, String value) {
        return title + value;
    }

    public List<IValue> getCurFilterList() {
        return filterRecycler.getDataList();
    }

    public void setMoreViewHolderVisible(int visibility) {
        moreView.setVisibility(visibility);
    }

    /**
     * Upserts by type. An empty itemName removes every item of that type. Otherwise every item of
     * that type is renamed in place, and a new item is appended only when none of that type
     * existed. Example: with [type 3 "A"], ("B","",3) renames it to "B", ("","",3) removes it, and
     * ("C","",6) appends a type 6 item.
     */
    public void updateFilterItem(String itemName, String itemId, int type) {
        if (filterValues == null) return;

        // Removals are collected and applied after the loop so that removing items does not shift
        // the indices being scanned.
        List<IValue> removes = new ArrayList<>();
        boolean hasItem = false;
        for (int i = 0; i < filterValues.size(); i++) {
            IValue value = filterValues.get(i);
            if (value != null && value.getItemType() == type) {
                hasItem = true;
                if (TextUtils.isEmpty(itemName)) {
                    removes.add(value);
                } else {
                    value.setItemName(itemName);
                    value.setItemId(itemId);
                }

            }
        }
        if (!removes.isEmpty()) {
            for (int i = 0; i < removes.size(); i++) {
                filterValues.remove(removes.get(i));
            }
        }
        if (!TextUtils.isEmpty(itemName) && !hasItem) {
            filterValues.add(new IValue(itemName, itemId, type));
        }
        // Always republishes, which also recomputes the visibility of the chip container.
        setFilterDataList(filterValues);
    }

    private void setFilterIcon(int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llMoreFilterHolderView) {
            // Acts as a toggle: an expanded panel collapses through resetMoreFilter, and a
            // collapsed one is shown with the arrow turned up.
            if (moreFilterView.expanded) {
                resetMoreFilter();
            } else {
                moreFilterView.show();
                // The arrow icon changes only while the holder row is visible. resetMoreFilter
                // follows the same rule.
                if (moreView.getVisibility() == VISIBLE) {
                    setFilterIcon(R.mipmap.arrow_up_gray);
                }
            }
        } else if (id == R.id.tvReset) {
            resetMoreFilter();
            // When a listener is set it gets onNoFilter with this view's type, and the onReset
            // hook runs only when no listener is set.
            if (filterSelectListener != null) {
                filterSelectListener.onNoFilter(filterType);
            } else {
                onReset();
            }
        } else if (id == R.id.tvLoadAddress) {
            resetMoreFilter();
            // The load and unload buttons differ only in the picker title and the isLoad flag,
            // which decides whether the start or the unload dock id is set.
            fetchAddress(AppUtils.getString2(R.string.search_address), true);
        } else if (id == R.id.tvUnloadAddress) {
            resetMoreFilter();
            fetchAddress(AppUtils.getString2(R.string.unload_address), false);
        }
    }

    /**
     * Empty hook for subclasses, reached from Reset only when filterSelectListener is null.
     */
    public void onReset() {

    }

    public void resetMoreFilter() {
        moreFilterView.hide();
        if (moreView.getVisibility() == VISIBLE) {
            setFilterIcon(R.mipmap.arrow_down_gray);
        }
    }

    /**
     * Returns without action when the view is detached or a picker is already showing, so repeated
     * taps do not stack dialogs. Otherwise it builds a new picker on each call.
     */
    public final void showAddressDialog(String title, boolean isLoad) {
        if (!isAttachedToWindow()) return;
        if (addressDialog != null && addressDialog.isShowing()) return;
        addressDialog = new CityDockPicker(getContext(), 0) {
            @Override
            public void onViewClicked(View view) {

            }

            @Override
            public void onSelectionChanged(DockList province, DockList.Cityvos city, DockList.Cityvos.Docks dock) {
                if (addressSelectListener == null) return;
                int stats = filterType;

                // The cast requires addressSelectListener to be a SourceOrderTabView. Any other
                // implementation throws ClassCastException when a selection arrives.
                SourceOrderTabView dualListView = (SourceOrderTabView) addressSelectListener;
                // Updates the chip on the tab view's own filterView, which is not necessarily this
                // instance.
                if (isLoad) {
                    if (dualListView.filterView != null) {
                        dualListView.filterView.setLoadAddress(dock);
                    }
                } else {
                    if (dualListView.filterView != null) {
                        dualListView.filterView.setUnloadAddress(dock);
                    }
                }

                List<SourceOrderListView> listViews = dualListView.getDataList();
                if (listViews == null) return;
                // Every list view receives the dock id, or null when the dock is cleared. Only
                // those whose states equal the filterType captured in stats reload immediately.
                for (int i = 0; i < listViews.size(); i++) {
                    SourceOrderListView listView = listViews.get(i);
                    if (isLoad) {
                        listView.setStartdockid(dock != null ? String.valueOf(dock.getId()) : null);
                    } else {
                        listView.setUnloaddockid(dock != null ? String.valueOf(dock.getId()) : null);
                    }
                    if (stats == listView.states) {
                        listView.refresh();
                    }
                }
            }
        };
        // Exceptions from showing or configuring the picker are printed rather than propagated, so
        // a failing dialog does not crash the click handler.
        try {
            addressDialog.show();
            BaseTitleView dialogTitle = addressDialog.titleView;
            dialogTitle.titleText.setText(title);
            dialogTitle.setVisibilityForce(dialogTitle.titleLayout, 0);
            // Provinces are set only from a non-empty cache.
            if (dockList != null && !dockList.isEmpty()) {
                addressDialog.setProvinceList(dockList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a cache hit the picker opens directly. Otherwise a loading dialog is shown while the dock
     * list is fetched, and the picker opens from the callback.
     */
    public final void fetchAddress(String title, boolean isLoad) {
        if (dockList == null || dockList.isEmpty()) {
            if (isAttachedToWindow()) {
                // The loading dialog is created lazily once and reused for later fetches.
                if (loadingDialog == null) {
                    LoadingView loadingView = new LoadingView(getContext(), null);
                    loadingView.setTipVisible(false);
                    loadingDialog = DialogFactory.createCenterDialog(getContext(), loadingView, R.style.DialogLoadingTheme);
                }
                try {
                    if (!loadingDialog.isShowing() && isAttachedToWindow()) {
                        loadingDialog.show();
                    }
                    loadingDialog.setCancelable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The request is sent even when the view is detached. Its success path still ends in
            // showAddressDialog, which returns when the view is detached.
            CargoApi.getInstance().getAllDockList(new OnDataFetchListener() {
                @Override
                public void onDataFetchSuccess(Object data) {
                    List<DockList> dockList = (List<DockList>) data;
                    onDataFetchCompleted();
                    if (dockList != null) {
                        // An empty result does not overwrite the cache, and the picker opens only
                        // if the cache is non-empty afterwards. An empty first fetch therefore
                        // shows nothing, and the next click fetches again.
                        if (!dockList.isEmpty()) {
                            BaseFilterView.this.dockList = dockList;
                        }
                        if (BaseFilterView.this.dockList != null && !BaseFilterView.this.dockList.isEmpty()) {
                            showAddressDialog(title, isLoad);
                        }
                    }
                }

                @Override
                public void onDataFetchError(ApiResponse response, int errorCode, String errorDesc) {
                    // On error the loading dialog is dismissed and the server's description is
                    // shown as a toast, and the cache is left unchanged.
                    onDataFetchCompleted();
                    AppUtils.showToast(getContext(), errorDesc);
                }
            });
        } else {
            showAddressDialog(title, isLoad);
        }
    }

    private void onDataFetchCompleted() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is treated like an empty one: the chip container is hidden.
     */
    public void setFilterDataList(List<IValue> filterValues) {
        filterRecycler.setDataList(filterValues);
        if (filterValues != null && !filterValues.isEmpty()) {
            filterContainer.setVisibility(VISIBLE);
        } else {
            filterContainer.setVisibility(GONE);
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public void setOnAddressSelectListener(OnAddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    /**
     * Dismisses any loading dialog so that it does not outlive this view's window.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only reports the removal. filterValues and the chips are left unchanged.
     */
    public void notifyItemRemoved(IValue value) {
        if (filterSelectListener != null) {
            filterSelectListener.onFilterItemRemove(filterType, value);
        }
    }

    /**
     * Removes every item of this type and republishes the chips, then builds the text from the
     * dock's province, city and address, skipping empty parts. Example: province "P", city "C" and
     * an empty address give "PC", so the chip reads title + "PC". A null dock gives "", and
     * updateFilterItem then adds nothing.
     */
    public final void updateAddressFilter(DockList.Cityvos.Docks dock, int filterType) {
        if (filterValues != null) {
            List<IValue> removes = new ArrayList<>();
            for (int i = 0; i < filterValues.size(); i++) {
                IValue value = filterValues.get(i);
                if (value != null
                        && filterType == value.getItemType()) {
                    removes.add(value);
                }
            }
            if (!removes.isEmpty()) {
                for (int i = 0; i < removes.size(); i++) {
                    filterValues.remove(removes.get(i));
                }
            }
            setFilterDataList(filterValues);
        }
        StringBuilder addressBuilder = new StringBuilder();
        if (dock != null) {
            if (!TextUtils.isEmpty(dock.getProvince())) {
                addressBuilder.append(dock.getProvince());
            }
            if (!TextUtils.isEmpty(dock.getCity())) {
                addressBuilder.append(dock.getCity());
            }
            if (!TextUtils.isEmpty(dock.getAddress())) {
                addressBuilder.append(dock.getAddress());
            }
        }
        String address = addressBuilder.toString();
        // Type 3 takes the load title. Every other type takes the unload title.
        updateFilterItem(TextUtils.isEmpty(address) ? "" : formatFilterText(filterType == 3 ?
                AppUtils.getString2(R.string.see_load_message): AppUtils.getString2(R.string.see_unload_message), address), "", filterType);
    }

    public void setLoadAddress(DockList.Cityvos.Docks dock) {
        // 3 is the load-address type that updateAddressFilter checks.
        updateAddressFilter(dock, 3);
    }

    public void setUnloadAddress(DockList.Cityvos.Docks dock) {
        // 6 is the unload-address type, which receives the unload title.
        updateAddressFilter(dock, 6);
    }

}
