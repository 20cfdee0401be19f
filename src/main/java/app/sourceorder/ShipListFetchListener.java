/*
 * Receives the result of a ship list fetch and, when it holds at least one ship, shows the ships
 * as a list popup over the dispatch activity. Any popup still showing in loadingDialog2 is
 * dismissed first, and the soft keyboard is hidden. The new popup then replaces the old one in
 * loadingDialog2, where DispatchShipSelectListener dismisses it on a choice. A null or empty
 * result, and any fetch error, leave the screen unchanged.
 */
package app.sourceorder;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ListPopupWindow;

import http.ApiResponse;
import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.UiUtils;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.BaseDispatchShipActivity;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

public class ShipListFetchListener implements OnDataFetchListener {

    public final BaseDispatchShipActivity activity;

    public ShipListFetchListener(BaseDispatchShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFetchSuccess(Object data) {
        List<ShipList> shipList = (List<ShipList>) data;
        if (shipList != null && !shipList.isEmpty()) {
            BaseDispatchShipActivity activity = this.activity;
            ListPopupWindow popup = activity.loadingDialog2;
            if (popup != null && popup.isShowing()) {
                activity.dismissLoadingDialog2();
            }
            // Failures while hiding the keyboard are swallowed, so the popup is still shown.
            try {
                InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                }
            } catch (Exception exception) {
                //ignore
            }
            ShipListAdapter adapter = new ShipListAdapter(activity, activity, shipList, shipList);

            int dimensionPx = AppUtils.getDimensionPx(R.dimen.dp_500);
            // The popup width is the screen width less dp_500: a 1080 px screen with dp_500
            // resolving to 500 px gives a 580 px wide popup, and the height wraps its content.
            int width = ScreenUtils.getScreenWidth(activity) - dimensionPx;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            activity.loadingDialog2 = UiUtils.showListPopup(activity, null, adapter, width, height, Gravity.NO_GRAVITY, false, new DispatchShipSelectListener(activity, shipList), null);
        }
    }

    @Override
    public void onDataFetchError(ApiResponse response, int type, String msg) {
    }
}
