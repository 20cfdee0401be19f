/*
 * Listener attached to a TransportFilterView's time-range panel. onFilterSelect is forwarded to
 * the owner's filterSelectListener, if one is set. onDropdownFilterClear clears both publish times
 * on the owner. Item removal and "no filter" events are ignored.
 */
package filter;

import com.torteren.qcui.listener.OnFilterSelectListener;

public class FilterSelectForwarder implements OnFilterSelectListener {

    public final TransportFilterView owner;

    public FilterSelectForwarder(TransportFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterSelect(int filterType, String type, String startAddress, String unLoadAddress, String goodsName, String publishTime, String shipmentTime, String other) {
        // With no listener on the owner, the selection is dropped.
        if (this.owner.filterSelectListener != null) {
            this.owner.filterSelectListener.onFilterSelect(filterType, type, startAddress, unLoadAddress, goodsName, publishTime, shipmentTime, other);
        }
    }

    @Override
    public void onDropdownFilterClear(int filterType) {
        TransportFilterView tot = this.owner;
        String str = null;
        // Passing null for both times makes updatePublishTime empty the picker fields and remove
        // the chips of types 15 and 16.
        tot.updatePublishTime(str, str);
    }

    @Override
    public void onFilterItemRemove(int filterType, Object filterItem) {

    }

    @Override
    public void onNoFilter(int filterType) {

    }
}
