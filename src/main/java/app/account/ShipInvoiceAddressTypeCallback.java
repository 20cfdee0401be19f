/*
 * Resolves a ship-invoice address type number to its name. It searches the ship invoice address
 * type list in the received enum values for the entry whose value equals the type given at
 * construction, then posts that name through the waybill repository.
 */
package app.account;

import com.torteren.qccore.bean.EnumsValues;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.Values;

import http.ApiResponse;

public class ShipInvoiceAddressTypeCallback implements OnDataFetchListener {
    public final OnDataFetchListener listener;
    public final WaybillRepository invoiceRepository;
    public final int type;

    public ShipInvoiceAddressTypeCallback(WaybillRepository waybillRepository, int i, OnDataFetchListener onDataFetchListener) {
        this.invoiceRepository = waybillRepository;
        this.type = i;
        this.listener = onDataFetchListener;
    }

    @Override
    public void onDataFetchSuccess(Object obj) {
        String str;
        EnumsValues enumsValues = (EnumsValues) obj;
        if (enumsValues == null || enumsValues.getShipinvoiceaddresstype() == null) {
            // Missing enum values, or a missing list, go through this class's own onDataFetchError
            // with a null response.
            onDataFetchError(null, 0, null);
            return;
        }
        if (enumsValues.getShipinvoiceaddresstype().isEmpty()) {
            str = null;
        } else {
            int i = 0;
            while (true) {
                if (i >= enumsValues.getShipinvoiceaddresstype().size()) {
                    str = null;
                    break;
                }
                Values values = enumsValues.getShipinvoiceaddresstype().get(i);
                // Null entries are skipped and the first match wins. With entries of value 1 and 2
                // and type 2, the second entry's name is posted.
                if (values != null && values.getValue() == this.type) {
                    str = values.getName();
                    break;
                }
                i++;
            }
        }
        // An empty list or no match still reports success, with a null name.
        this.invoiceRepository.postSuccess(str, this.listener);
    }

    @Override
    public void onDataFetchError(ApiResponse response, int i, String str) {
        this.invoiceRepository.postFailure(response, this.listener);
    }
}
