/*
 * Listens for a choice in the ship list popup built by ShipListFetchListener. The click data is
 * read as the chosen row's Integer index, and the popup, held in loadingDialog2, is dismissed.
 */
package app.sourceorder;

import com.torteren.cargo.activity.sourceorder.BaseDispatchShipActivity;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qcui.listener.OnItemClickListener;

import java.util.List;

public final class DispatchShipSelectListener implements OnItemClickListener {
    public final BaseDispatchShipActivity activity;

    public DispatchShipSelectListener(BaseDispatchShipActivity activity, List<ShipList> shipList) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object data) {
        Integer index = (Integer) data;
        activity.dismissLoadingDialog2();
        throw null;
    }
}
