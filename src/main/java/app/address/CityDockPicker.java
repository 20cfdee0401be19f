/*
 * In city mode, puts synthetic default entries at the head of the province, city and dock lists,
 * so a my-city or whole-city choice comes before real places; with cityMode false each override
 * defers to the parent. setProvinceList adds a my-city province and refreshes all columns.
 * selectProvince and selectCity add a default city or dock to the chosen item's own list and
 * preselect its first entry. Defaults carry id -1, an empty code and view type 1, 2 or 3, the
 * types DockItemView renders.
 */
package app.address;

import android.content.Context;

import com.torteren.cargo.R;

import com.torteren.qccore.bean.DockList;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * 城市模式下在省、市、码头列表前添加默认项的地址选择器
 */
public class CityDockPicker extends AddressSelectDialog {
    /**
     * Read on every overridden call; switching it does not remove entries already inserted.
     */
    public boolean cityMode;

    public CityDockPicker(Context context) {
        super(context);
    }

    public CityDockPicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置所有省份数据列表
     */
    @Override
    public void setProvinceList(List<DockList> provinceList) {
        if (!cityMode) {
            super.setProvinceList(provinceList);
            return;
        }

        // A null list is ignored and nothing is refreshed; an empty list is stored and refreshed
        // but gets no my-city entry.
        if (provinceList == null) return;
        this.provinceList = provinceList;

        if (!this.provinceList.isEmpty()) {
            DockList province = this.provinceList.get(0);
            // The head check stops a second my-city entry when the same list comes back; the entry
            // is added to the caller's list itself, and a null first element skips it.
            if (province != null && !AppUtils.getString2(R.string.ca_dock_my_city).equals(province.getProvince())) {
                province = new DockList();
                province.setViewType(1);
                province.setProvincecode("");
                province.setProvince(AppUtils.getString2(R.string.ca_dock_my_city));
                province.setId(-1);
                List<DockList.Cityvos> cityvos = new ArrayList<>();
                // The my-city province owns a single default city whose name and dock address are
                // null.
                addDefaultCity(cityvos, false);// 不选中城区
                province.setCityvos(cityvos);
                this.provinceList.add(0, province);
            }
        }

        refreshProvinces();
        refreshCities();
        refreshDocks();
    }

    @Override
    public void selectProvince(DockList province) {
        if (!cityMode) {
            super.selectProvince(province);
            return;
        }

        selectedProvince = province;
        List<DockList.Cityvos> cityvosList = selectedProvince.getCityvos();
        // The default city is named whole city for an ordinary province but gets a null name under
        // my city or whole city, e.g. picking my city leaves its nameless default city first.
        boolean isSelectedCity = selectedProvince != null && !isSpecialRegion(selectedProvince.getProvince());
        if (cityvosList == null || cityvosList.isEmpty()) {
            if (cityvosList == null) {
                cityvosList = new ArrayList<>();
            }
            // A list created here is not stored back on the province, only shown.
            addDefaultCity(cityvosList, isSelectedCity);
        } else {
            DockList.Cityvos cityvos = cityvosList.get(0);
            // Skips the default when the first city is already a blank default, whole-city or my-city entry.
            if (cityvos != null && cityvos.getCity() != null && !isSpecialRegion(cityvos.getCity())) {
                addDefaultCity(cityvosList, isSelectedCity);
            }
        }

        // 默认选择第一个市/区
        if (!cityvosList.isEmpty()) {
            selectedCity = cityvosList.get(0);
        }
        // 刷新数据
        markSelectedCity(cityvosList, selectedCity);
        cityRecycler.setDataList(cityvosList);
        if (selectedCity == null) return;

        List<DockList.Cityvos.Docks> docks = selectedCity.getDocks();
        if (docks != null && !docks.isEmpty()) {
            // 默认选择第一个码头
            selectedDock = docks.get(0);
        }
        // 刷新码头数据
        markSelectedDock(docks, selectedDock);
        dockRecycler.setDataList(docks);
    }

    @Override
    public void selectCity(DockList.Cityvos city) {
        if (!cityMode) {
            super.selectCity(city);
            return;
        }

        selectedCity = city;
        List<DockList.Cityvos.Docks> docks = selectedCity != null ? selectedCity.getDocks() : null;
        // The default dock is named whole city only when the province is not special and the city
        // is not the whole-city entry; otherwise its address is null.
        boolean isSelectedDock = (selectedProvince == null || !isSpecialRegion(selectedProvince.getProvince()))
                && selectedCity != null && !AppUtils.getString2(R.string.ca_address_whole_city).equals(selectedCity.getCity());
        if (docks == null || docks.isEmpty()) {
            if (docks == null) {
                docks = new ArrayList<>();
            }
            addDefaultDock(docks, isSelectedDock);
        } else {
            DockList.Cityvos.Docks dock = docks.get(0);
            // Skips the default when the first dock is already a blank default or the whole-city entry.
            if (dock != null && dock.getAddress() != null
                    && !AppUtils.getString2(R.string.ca_address_whole_city).equals(dock.getAddress())) {
                addDefaultDock(docks, isSelectedDock);
            }
        }
        if (!docks.isEmpty()) {
            selectedDock = docks.get(0);
        }
        // 刷新数据
        markSelectedDock(docks, selectedDock);
        dockRecycler.setDataList(docks);
    }

    /**
     * Head-inserts a default city carrying its own default dock with the same select flag, so
     * picking it already finds a dock list.
     */
    public final void addDefaultCity(List<DockList.Cityvos> cityvosList, boolean select) {
        DockList.Cityvos cityvos;
        cityvos = new DockList.Cityvos();
        cityvos.setViewType(2);
        cityvos.setCitycode("");
        cityvos.setCity(select ? AppUtils.getString2(R.string.ca_address_whole_city) : null);
        cityvos.setId(-1);
        List<DockList.Cityvos.Docks> docks = new ArrayList<>();
        addDefaultDock(docks, select);
        cityvos.setDocks(docks);
        cityvosList.add(0, cityvos);
    }

    public final void addDefaultDock(List<DockList.Cityvos.Docks> dockList, boolean select) {
        DockList.Cityvos.Docks dock = new DockList.Cityvos.Docks();
        dock.setViewType(3);
        dock.setCitycode("");
        dock.setAddress(select ? AppUtils.getString2(R.string.ca_address_whole_city) : null);
        dock.setId(-1);
        dockList.add(0, dock);
    }

    /**
     * True for the whole-city or my-city resource strings; null gives false.
     */
    public static boolean isSpecialRegion(String name) {
        return AppUtils.getString2(R.string.ca_address_whole_city).equals(name)
                || AppUtils.getString2(R.string.ca_dock_my_city).equals(name);
    }

}
