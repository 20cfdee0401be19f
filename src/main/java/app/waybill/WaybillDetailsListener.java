/*
 * Applies a fetched waybill to WaybillDetailsActivity. The result is stored in activity.waybill,
 * the title is built from its state, actionView gets the waybill, and the title bar's more action
 * is set up from a menu list. That list holds at most the apply invoice entry, which is added when
 * WaybillStateUtil.isInvoiceAllowed accepts the state and invoice state; an empty list hides the
 * action. The loading dialog is dismissed last, after all views are updated.
 */
package app.waybill;

import com.torteren.cargo.activity.waybill.WaybillDetailsActivity;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.bean.TabBean;

import java.util.ArrayList;

import app.action.ActionClickListener;
import app.callbacks.WaybillClickListener;
import util.LogConstants;
import http.ApiResponse;
import app.support.WaybillStateUtil;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class WaybillDetailsListener implements OnDataFetchListener {
    public final WaybillDetailsActivity activity;

    public WaybillDetailsListener(WaybillDetailsActivity waybillDetailsActivity) {
        activity = waybillDetailsActivity;
    }

    @Override
    public void onDataFetchError(ApiResponse apiResponse, int statusCode, String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }

    @Override
    public void onDataFetchSuccess(Object response) {
        WaybillInfo waybillInfo = (WaybillInfo) response;
        // The field is overwritten even when the response is null, so a null reply clears an
        // earlier waybill.
        activity.waybill = waybillInfo;

        if (activity.waybill != null) {
            // The title is the orderStatusText for the state followed by the detail_suffix string.
            activity.setTitleText(LogConstants.orderStatusText(activity.waybill.getState()) + AppUtils.getString(R.string.detail_suffix));
        }

        // actionView receives the result even when it is null, while the title and menu steps skip
        // that case.
        activity.actionView.setData(waybillInfo);

        if (activity.waybill != null) {
            ArrayList<TabBean> menuList = new ArrayList<>();

            if (WaybillStateUtil.isInvoiceAllowed(activity.waybill.getState(), activity.waybill.getInvoicestate())) {
                // Tapping this entry runs ActionClickListener built with the activity and 6.
                menuList.add(new TabBean(AppUtils.getString(R.string.menu_apply_invoice), R.mipmap.ic_menu_invoice,
                        new ActionClickListener(activity, 6)));
            }

            // The "more" action is only shown when there are menu entries
            if (menuList.size() > 0) {
                // WaybillClickListener receives the menu list, so the more action offers exactly
                // the entries built above.
                activity.setRightAction(AppUtils.getString(R.string.more), R.mipmap.ic_title_more,
                        new WaybillClickListener(activity, menuList, 1));
            } else {
                // Hiding also covers a reload where an earlier fetch had shown the action but the
                // invoice is no longer allowed.
                activity.hideRightAction();
            }
        }

        activity.dismissLoadingDialog();
    }
}
