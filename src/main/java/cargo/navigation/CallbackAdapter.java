/*
 * Routes several UI and activity-result callbacks onto one target screen or view held in target.
 * onRightClick and onItemClick pick a branch from kind. onActivityResult, onCheckChanged, onResult
 * and onTabClick ignore kind and cast target straight to one type. An instance therefore only
 * works for the callbacks whose cast matches the object it was built with, and any other call
 * fails with a ClassCastException. Each branch reads and writes the target's public fields
 * directly, so the target sees the changes at once.
 */
package cargo.navigation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.http.GoodsNameCallback;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.BaseWeChatShareActivity;
import com.torteren.cargo.activity.BaseWeChatShareActivity.ShareCallback;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.view.filter.FilterGoodsNameViewOldStyle;
import com.torteren.cargo.view.filter.LoadAddressFilterLayout;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnFileSaveListener;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.listener.OnTabClickListener;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.DrawableEditText;

import app.sourceorder.OrderUpdateClickListener;

import app.util.AppUtils;

import filter.BaseFilterView;

import tab.BottomTabView;

// 多个回调接口的合并实现，kind 决定 target 的类型
public final class CallbackAdapter implements GoodsNameCallback, OnFileSaveListener, DrawableEditText.OnDrawableRightClickListener, ActivityResultCallback, CheckboxView.CheckChangeListener, OnItemClickListener, OnTabClickListener {

    /**
     * Branch selector fixed at construction: 2 and 8 in onRightClick, 5 and 6 in onItemClick, with
     * any other value taking the default branch of each.
     */
    public final
    int kind;
    /**
     * The screen or view the callbacks act on; its runtime type must match the branch that kind
     * selects.
     */
    public final
    Object target;

    public CallbackAdapter(Object obj, int n) {
        this.kind = n;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        SearchGoodsNameActivity searchGoodsNameActivity = (SearchGoodsNameActivity)this.target;
        ActivityResult activityResult = (ActivityResult)obj;
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves this screen open with no result
        // set.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                GoodsName goodsName = (GoodsName)data.getSerializableExtra("data");
                // The picked goods name is passed back under the same "data" key. If the extra is
                // missing, the caller still gets RESULT_OK, only with an empty intent.
                Intent intent = new Intent();
                if (goodsName != null) {
                    intent.putExtra("data", goodsName);
                }
                searchGoodsNameActivity.setResult(-1, intent);
                searchGoodsNameActivity.finish();
            }
        }
    }

    @Override
    public void onCheckChanged(boolean checked) {
        // The checked argument is not read; the decision compares the checkbox's current state
        // with the order's canscan flag, where 1 counts as true.
        SourceOrderDetailsActivity sourceOrderDetailsActivity = (SourceOrderDetailsActivity)this.target;
        SourceOrder sourceOrder = sourceOrderDetailsActivity.sourceOrder;
        if (sourceOrder != null) {
            boolean canScan = sourceOrder.getCanscan() == 1;
            // Example: canscan 1 and the checkbox now unchecked give changed true, so the tip bar
            // shows an update action (OrderUpdateClickListener kind 1). When the two agree again,
            // the cancel button is refreshed instead.
            boolean changed = canScan != sourceOrderDetailsActivity.binding.canScanCheckbox.isChecked();
            if (changed) {
                sourceOrderDetailsActivity.binding.tipBar.setConfirmAction(AppUtils.getString2(R.string.unfinish), R.drawable._actionbar__bg__unfinish_order, new OrderUpdateClickListener(sourceOrderDetailsActivity, 1));
                sourceOrderDetailsActivity.binding.tipBar.setVisibility(View.VISIBLE);
            } else {
                sourceOrderDetailsActivity.updateCancelButton();
            }
        }
    }

    @Override
    public void onRightClick(DrawableEditText drawableEditText) {
        switch (this.kind) {
            case 2 :
                DispatchShipActivity dispatchShipActivity = (DispatchShipActivity)this.target;
                // The ship is captured before the field is cleared, so the agent checks below
                // still judge the ship that was just removed.
                ShipList shipList = dispatchShipActivity.selectedShip;
                dispatchShipActivity.selectedShip = null;
                dispatchShipActivity.binding.shipName.setValue(null);
                // The captain is cleared with the ship only while dirty is false; otherwise the
                // captain already shown is kept.
                if (!dispatchShipActivity.dirty) {
                    dispatchShipActivity.suggestCaptain = null;
                    dispatchShipActivity.binding.captainName.setValue(null);
                }
                boolean secondAgentShip = dispatchShipActivity.isSecondAgentShip(shipList);
                boolean firstAgentShip = dispatchShipActivity.isFirstAgentShip(shipList);
                // Both agent states are computed before either update runs, and updateAgentNames
                // comes last so it sees the updated agents.
                dispatchShipActivity.updateSecondAgent(secondAgentShip);
                dispatchShipActivity.updateFirstAgent(firstAgentShip);
                dispatchShipActivity.updateAgentNames();
                return;
            case 8 :
                FilterGoodsNameViewOldStyle filterGoodsNameViewOldStyle = (FilterGoodsNameViewOldStyle)this.target;
                filterGoodsNameViewOldStyle.setValue(null);
                filterGoodsNameViewOldStyle.selectedGoodsName = null;
                return;
            default:
                // Every kind other than 2 and 8 lands here, so the target must be a
                // LoadAddressFilterLayout.
                LoadAddressFilterLayout loadAddressFilterLayout = (LoadAddressFilterLayout)this.target;
                loadAddressFilterLayout.setLoadAddressValue(null);
        }
    }

    @Override
    public void onItemClick(Object object) {
        switch (this.kind) {
            case 5 :
                PayActivity payActivity = (PayActivity)this.target;
                Integer position = (Integer)object;
                // A negative position is ignored. Any exception inside the try is swallowed; an
                // out-of-range index throws in get before the assignment, so rateOption then keeps
                // its old value.
                if (position.intValue() >= 0) {
                    try {
                        payActivity.rateOption = payActivity.valueList.get(position);
                        payActivity.binding.rateType.setText(payActivity.rateOption.getName());
                        Values values = payActivity.rateOption;
                        int rateValue = values != null ? values.getValue() : 0;
                        // The chosen option's value is the first argument, and the other two are
                        // passed as null.
                        payActivity.updateAmountMode(rateValue, null, null);
                        return;
                    } catch (Exception exception) {
                        return;
                    }
                }
                return;
            case 6 :
                BaseInvoiceActivity baseInvoiceActivity = (BaseInvoiceActivity)this.target;
                Values selected = baseInvoiceActivity.addressType = (Values)object;
                baseInvoiceActivity.binding.addressType.setValue(selected.getName());
                return;
            default:
                // Kinds other than 5 and 6 treat the item as an IValue removed from a filter view.
                BaseFilterView baseFilterView = (BaseFilterView)this.target;
                IValue value = (IValue)object;
                baseFilterView.notifyItemRemoved(value);
        }
    }

    @Override
    public void onResult(Object object) {
        ShareCallback callback = (ShareCallback)this.target;
        String result = (String)object;
        // A non-empty result ends the loading state and shows the success toast. A null or empty
        // string instead hands the activity to postRefreshTask.
        if (!TextUtils.isEmpty(result)) {
            callback.activity.dismissLoadingDialog();
            callback.activity.showToast(AppUtils.getString2(R.string.share_success));
            return;
        }
        BaseWeChatShareActivity.postRefreshTask(callback.activity);
    }

    @Override
    public void onTabClick(Object object) {
        // selectedTab is assigned first, so it already holds the new tab when setTabSelected and
        // then onTabChanged run.
        String tab = (String)object;
        ((BottomTabView)this.target).selectedTab = tab;
        ((BottomTabView)this.target).setTabSelected(tab);
        ((BottomTabView)this.target).onTabChanged(tab);
    }
}
