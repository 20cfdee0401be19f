/*
 * Bottom dialog for picking a province, then a city inside it, then a dock inside that city, shown
 * as three linked lists. Province data comes in through setProvinceData, either passed in directly
 * or fetched when the caller passes nothing. It is kept in allProvinces as the search source and
 * drawn through setProvinceList, which refreshes provinces, cities and docks in that order because
 * each level reads the selection the level above just made. SearchHandler filters that tree by a
 * keyword carried in a message and passes the result back through updateProvinceList.
 * selectProvince and selectCity reset every lower level to its first entry, or to null when that
 * level is empty.
 */
package app.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.action.DispatchClickListener;
import app.action.MenuClickListener;
import app.api.CargoApi;
import app.callbacks.ViewClickHandler;
import app.sourceorder.ActivityEventAdapter;
import app.sourceorder.TimeAndClearEventRouter;
import app.sourceorder.ViewEventRouter;
import app.util.AppUtils;

import com.torteren.cargo.view.addressselect.AddressRecycler;
import com.torteren.qccore.bean.DockList;
import com.torteren.qcui.base.view.BaseTitleView;
import com.torteren.qcui.view.LoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.torteren.cargo.R;

/**
 * 地址选择（省/城市/站点）
 */
public class AddressSelectDialog extends Dialog {
    public TextView emptyText;
    public BaseTitleView titleView;
    public LoadingView loadingView;

    public EditText editText;
    public LinearLayout contentLayout;
    public AddressRecycler provinceRecycler;
    public AddressRecycler cityRecycler;
    public AddressRecycler dockRecycler;
    /**
     * Position passed to setDataAt when a level has no selection; it is 0, the same as the first
     * row.
     */
    public static final int INDEX_NONE = 0;

    /**
     * Full, unfiltered province tree set by setProvinceData. SearchHandler always filters from
     * this list, never from an earlier result, so successive keywords do not narrow each other.
     */
    public List<DockList> allProvinces;
    /**
     * Tree currently shown, either allProvinces or a filtered copy; refreshProvinces reads it.
     */
    public List<DockList> provinceList;

    /**
     * Current choice at each level; the refresh and select methods reset lower levels to their
     * first entry, or null when a level is empty.
     */
    public DockList selectedProvince;
    public DockList.Cityvos selectedCity;
    public DockList.Cityvos.Docks selectedDock;

    /**
     * Built with the constructing thread's looper, so the dialog must be created on a thread that
     * has one.
     */
    public Handler handler = new SearchHandler(this);

    /**
     * 按关键字过滤省/市/站点，并刷新列表
     */
    public static class SearchHandler extends Handler {
        /**
         * Weak reference so a queued message does not keep a dismissed dialog reachable;
         * handleMessage checks whether it has been cleared.
         */
        public WeakReference<AddressSelectDialog> dialogRef;

        public SearchHandler(AddressSelectDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            AddressSelectDialog dialog = dialogRef.get();
            // Drops the message if the dialog is gone, hidden, or its activity is finishing,
            // because the code below touches the dialog's views.
            if (dialog == null
                    || !dialog.isShowing()
                    || dialog.getContext() == null
                    || (dialog.getContext() instanceof Activity && ((Activity) dialog.getContext()).isFinishing())) {
                return;
            }

            // Any message object becomes the keyword through toString; a null or empty keyword
            // restores the full tree.
            String keyword = msg.obj == null ? null : msg.obj.toString();
            if (TextUtils.isEmpty(keyword)) {
                dialog.updateProvinceList(dialog.allProvinces, true);
                return;
            }

            List<DockList> filtered = new ArrayList<>();
            // Matching is a case-insensitive substring test: both sides are lowercased before
            // contains is called.
            String lowerKeyword = keyword.toLowerCase();

            if (dialog.allProvinces != null && !dialog.allProvinces.isEmpty()) {
                for (DockList province : dialog.allProvinces) {
                    boolean provinceMatch = province.getProvince() != null
                            && province.getProvince().toLowerCase().contains(lowerKeyword);

                    // Only matching cities are kept, even when the province name itself matched,
                    // so a province that matches by name but has no matching city is shown with an
                    // empty city list.
                    List<DockList.Cityvos> filteredCities = new ArrayList<>();
                    if (province.getCityvos() != null && !province.getCityvos().isEmpty()) {
                        for (DockList.Cityvos city : province.getCityvos()) {
                            boolean cityMatch = city.getCity() != null
                                    && city.getCity().toLowerCase().contains(lowerKeyword);

                            List<DockList.Cityvos.Docks> filteredDocks = new ArrayList<>();
                            if (city.getDocks() != null && !city.getDocks().isEmpty()) {
                                for (DockList.Cityvos.Docks dock : city.getDocks()) {
                                    // A dock matches on its address or on the province or city
                                    // names stored on the dock itself.
                                    boolean dockMatch = (dock.getAddress() != null
                                            && dock.getAddress().toLowerCase().contains(lowerKeyword))
                                            || (dock.getCity() != null
                                            && dock.getCity().toLowerCase().contains(lowerKeyword))
                                            || (dock.getProvince() != null
                                            && dock.getProvince().toLowerCase().contains(lowerKeyword));
                                    if (dockMatch) {
                                        filteredDocks.add(dock);
                                    }
                                }
                            }

                            // A city survives when its name matches or it has at least one
                            // matching dock. For example, a city whose name matches but whose 3
                            // docks do not is kept with 0 docks.
                            if (cityMatch || !filteredDocks.isEmpty()) {
                                // New city and province objects are built so the original tree
                                // keeps its full child lists. The dock objects are shared, though,
                                // so viewSelect flags later set on filtered docks also show on the
                                // originals.
                                DockList.Cityvos filteredCity = new DockList.Cityvos();
                                filteredCity.setId(city.getId());
                                filteredCity.setCity(city.getCity());
                                filteredCity.setCitycode(city.getCitycode());
                                filteredCity.setDocks(filteredDocks);
                                filteredCities.add(filteredCity);
                            }
                        }
                    }

                    if (provinceMatch || !filteredCities.isEmpty()) {
                        DockList filteredProvince = new DockList();
                        filteredProvince.setId(province.getId());
                        filteredProvince.setProvince(province.getProvince());
                        filteredProvince.setProvincecode(province.getProvincecode());
                        filteredProvince.setCityvos(filteredCities);
                        filtered.add(filteredProvince);
                    }
                }
            }

            // Both calls in this handler pass true, so an empty search result shows the plain
            // no-data text without the retry click.
            dialog.updateProvinceList(filtered, true);
        }
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        BaseTitleView titleBar = titleView;
        titleBar.titleText.setText(title);
        // After the text is set, the title container is forced to VISIBLE (0).
        titleBar.setVisibilityForce(titleBar.titleContainer, 0);
    }

    /**
     * 选中省
     */
    public void selectProvince(DockList province) {
        // Chooses the first city of the province and then the first dock of that city, marking
        // each and pushing both lists to their recyclers; a null province, or one with no cities,
        // clears both lower selections and lists.
        selectedProvince = province;
        List<DockList.Cityvos> cities = selectedProvince == null ? null : selectedProvince.getCityvos();
        if (cities != null && !cities.isEmpty()) {
            selectedCity = cities.get(0);
        } else {
            selectedCity = null;
        }
        markSelectedCity(cities, selectedCity);
        cityRecycler.setDataList(cities);
        if (cities == null || cities.isEmpty()) {
            selectedDock = null;
        }
        List<DockList.Cityvos.Docks> docks = selectedCity == null ? null : selectedCity.getDocks();
        if (docks != null && !docks.isEmpty()) {
            selectedDock = docks.get(0);
        } else {
            selectedDock = null;
        }
        markSelectedDock(docks, selectedDock);
        dockRecycler.setDataList(docks);
    }

    /**
     * 选中市
     */
    public void selectCity(DockList.Cityvos city) {
        // Only the dock level is reset: the first dock becomes selected, or null when the city is
        // null or has no docks. The cities' viewSelect flags are left as they were.
        selectedCity = city;
        List<DockList.Cityvos.Docks> docks = selectedCity == null ? null : selectedCity.getDocks();
        if (docks == null || docks.isEmpty()) {
            selectedDock = null;
        } else {
            selectedDock = docks.get(0);
        }

        markSelectedDock(docks, selectedDock);

        dockRecycler.setDataList(docks);
    }

    /**
     * 刷新市
     */
    public void refreshCities() {
        // Rebuilds the city list from the current province with setDataAt. The position passed is
        // always 0, because the selection is the first city or, with no cities, INDEX_NONE.
        List<DockList.Cityvos> cities;
        if (selectedProvince != null) {
            cities = selectedProvince.getCityvos();
        } else {
            cities = null;
        }

        if (cities != null && !cities.isEmpty()) {
            selectedCity = cities.get(0);
        } else {
            selectedCity = null;
        }
        markSelectedCity(cities, selectedCity);
        cityRecycler.setDataAt(cities, selectedCity != null ? cities.indexOf(selectedCity) : INDEX_NONE);
    }

    /**
     * 刷新省
     */
    public void refreshProvinces() {
        // Selects the first province whenever the list is non-empty, discarding any earlier
        // choice; with a null or empty list the old selection is kept.
        if (provinceList != null && !provinceList.isEmpty()) {
            selectedProvince = provinceList.get(0);
        }

        if (provinceList != null && !provinceList.isEmpty()) {
            for (int i = 0; i < provinceList.size(); i++) {
                DockList province = provinceList.get(i);
                if (province == null) {
                    continue;
                }
                // Rows are flagged by comparing their province code with the selected province's
                // code, not by object identity.
                if (selectedProvince == null || province.getProvincecode() != selectedProvince.getProvincecode()) {
                    province.setViewSelect(false);
                } else {
                    province.setViewSelect(true);
                }
            }
        }

        provinceRecycler.setDataAt(provinceList, selectedProvince != null ? provinceList.indexOf(selectedProvince) : INDEX_NONE);
    }

    /**
     * Sets viewSelect true on cities whose code equals the given city's and false on all others. A
     * null target clears every flag, and null entries are skipped.
     */
    public void markSelectedCity(List<DockList.Cityvos> contentList, DockList.Cityvos dockList) {
        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        for (int i = 0; i < contentList.size(); i++) {
            DockList.Cityvos city = contentList.get(i);
            if (city == null) {
                continue;
            }
            if (dockList == null || city.getCitycode() != dockList.getCitycode()) {
                city.setViewSelect(false);
            } else {
                city.setViewSelect(true);
            }
        }
    }

    /**
     * Works like markSelectedCity but matches docks by id instead of code.
     */
    public void markSelectedDock(List<DockList.Cityvos.Docks> contentList, DockList.Cityvos.Docks docksInfo) {
        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        for (int i = 0; i < contentList.size(); i++) {
            DockList.Cityvos.Docks dock = contentList.get(i);
            if (dock == null) {
                continue;
            }
            if (docksInfo == null || dock.getId() != docksInfo.getId()) {
                dock.setViewSelect(false);
                continue;
            }
            dock.setViewSelect(true);
        }
    }

    /**
     * 设置省份列表数据
     */
    public void setProvinceList(List<DockList> provinceList) {
        // A null or empty list is ignored and the previous rows stay in the recyclers;
        // updateProvinceList handles the empty state itself by hiding the content.
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }
        this.provinceList = provinceList;
        // The order matters: refreshCities reads the selectedProvince set by refreshProvinces, and
        // refreshDocks reads the selectedCity set by refreshCities.
        refreshProvinces();
        refreshCities();
        refreshDocks();
    }

    /**
     * 刷新站点
     */
    public void refreshDocks() {
        // Picks the first dock of the current city, or none, and passes position 0 to the recycler
        // in both cases.
        List<DockList.Cityvos.Docks> docks;
        if (selectedCity != null) {
            docks = selectedCity.getDocks();
        } else {
            docks = null;
        }

        if (docks != null && !docks.isEmpty()) {
            selectedDock = docks.get(0);
        } else {
            selectedDock = null;
        }

        markSelectedDock(docks, selectedDock);
        dockRecycler.setDataAt(docks, selectedDock != null ? docks.indexOf(selectedDock) : INDEX_NONE);
    }

    public AddressSelectDialog(Context context) {
        // Defaults to the bottom-list dialog style.
        super(context, R.style.dialog_bottom_list);
    }

    public AddressSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Window features have to be requested before setContentView, so this runs first. A
            // failure anywhere in the window setup is only logged, and the content still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(null);
                dialogWindow.getDecorView().setBackgroundColor(0);
                // Clearing the dim flag here, together with setting dimAmount to 0 in show, leaves
                // the screen behind the dialog undarkened.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dialog_address_select);

        // Views are looked up only after setContentView, since the layout must be inflated first.
        titleView = (BaseTitleView) findViewById(R.id.title_view_3);
        editText = (EditText) findViewById(R.id.edit_text);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout_3);
        emptyText = (TextView) findViewById(R.id.empty_text);
        provinceRecycler = (AddressRecycler) findViewById(R.id.province_recycler);
        cityRecycler = (AddressRecycler) findViewById(R.id.city_recycler);
        dockRecycler = (AddressRecycler) findViewById(R.id.dock_recycler);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        titleView.showBackButton();
        // The back, confirm and list-item handlers each receive this dialog.
        titleView.setOnBackClickListener(new ViewClickHandler(this, 9));
        titleView.setRightAction(AppUtils.getString2(R.string.confirm_2),
                AppUtils.getColor2(R.color.color_pure_white), R.mipmap.ic_title_confirm,
                new DispatchClickListener(this, 7));

        editText.addTextChangedListener(new DockSearchWatcher(this));

        provinceRecycler.setOnItemClickListener(new ActivityEventAdapter(this));
        cityRecycler.setOnItemClickListener(new TimeAndClearEventRouter(this, 6));
        dockRecycler.setOnItemClickListener(new ViewEventRouter(this, 7));
        setOnDismissListener(new DockDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // After showing, the window is stretched to full width and height and its dim amount
            // is set to 0.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.0f;
                window.setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onViewClicked(View view) {
    }

    public void onSelectionChanged(DockList selectedProvince, DockList.Cityvos selectedCity, DockList.Cityvos.Docks selectedDock) {
    }

    /**
     * Draws provinces and switches between the content and empty states. For an empty list the old
     * rows stay in the recyclers, because setProvinceList ignores it, but they are hidden.
     * isKeywordEmpty chooses between the plain no-data text and a retry text whose click goes to
     * MenuClickListener.
     */
    public final void updateProvinceList(List<DockList> provinces, boolean isKeywordEmpty) {
        setProvinceList(provinces);
        if (provinces == null || provinces.isEmpty()) {
            hideLoading();
            emptyText.setVisibility(View.VISIBLE);
            if (isKeywordEmpty) {
                emptyText.setText(AppUtils.getString2(R.string.no_data_2));
                emptyText.setOnClickListener(null);
            } else {
                emptyText.setText(AppUtils.getString2(R.string.no_data_click_retry));
                emptyText.setOnClickListener(new MenuClickListener(this, 4));
            }
            contentLayout.setVisibility(View.GONE);
            return;
        }

        hideLoading();
        emptyText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置省份数据，为空时从接口加载
     */
    public void setProvinceData(List<DockList> provinceList) {
        // With no data, the loading view is shown and the full dock list is requested from
        // CargoApi with DockFetchListener; allProvinces is not touched here.
        if (provinceList == null || provinceList.isEmpty()) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            CargoApi.getInstance().getAllDockList(new DockFetchListener(this));
            return;
        }
        // Stored before drawing so that later searches filter this list.
        allProvinces = provinceList;
        setProvinceList(provinceList);
    }

    /**
     * The null check covers calls made before onCreate has found the views.
     */
    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
