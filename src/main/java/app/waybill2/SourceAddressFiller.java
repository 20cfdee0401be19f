/*
 * Address dialog that writes each selection back into a SourceAddressView, storing the chosen dock
 * and rebuilding the address text.
 */
package app.waybill2;

import android.content.Context;
import android.text.TextUtils;

import app.address.AddressSelectDialog;
import com.torteren.cargo.view.waybill.SourceAddressView;
import com.torteren.qccore.bean.DockList;

public class SourceAddressFiller extends AddressSelectDialog {

    public final SourceAddressView view;

    public SourceAddressFiller(SourceAddressView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onSelectionChanged(DockList dockList, DockList.Cityvos cityvos, DockList.Cityvos.Docks dock) {
        // The dock is stored even when it is null.
        view.selectedDock = dock;
        // The text is cleared first. Province, city and dock address are then joined with no
        // separator, and any null or empty part is skipped, so a selection with only a city shows
        // just the city.
        view.addressText.setText("");
        if (dockList != null && !TextUtils.isEmpty(dockList.getProvince())) {
            view.addressText.setText(dockList.getProvince());
        }
        if (cityvos != null && !TextUtils.isEmpty(cityvos.getCity())) {
            view.addressText.append(cityvos.getCity());
        }
        if (dock != null && !TextUtils.isEmpty(dock.getAddress())) {
            view.addressText.append(dock.getAddress());
        }
    }
}
