/*
 * Shared listener that implements several callback interfaces. Each callback casts target to the
 * type it needs, and kind only selects branches inside onRightClick and onItemClick. onSelected
 * switches a PathLossLayout's input type, and onViewClick opens the receipt person search.
 * onRightClick either shows an address type dialog or clears a text field. onItemClick either
 * posts a search result and closes the search screen or forwards a filter value.
 */
package app.callbacks;

import com.torteren.cargo.activity.BaseSearchActivity;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.view.sourceorder.PathLossLayout;
import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.bean.QcLiveData;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.util.LiveDataBus;
import com.torteren.qcui.view.edit.DrawableEditText;

import app.login2.SelectableListView;
import app.ui.widget.BaseFilterView;
import app.ui.widget.EditRightSelectView;
import cargo.navigation.IntentNavigator;
import cargo.navigation.CallbackAdapter;

/**
 * 多种事件合集
 */
public final class MultiActionListener implements SelectableListView.ItemClickCallback,
        DrawableEditText.OnViewClickListener, DrawableEditText.OnDrawableRightClickListener,

        EditRightSelectView.SelectListener, OnItemClickListener {

    /**
     * Kind 2 selects the address dialog in onRightClick and kind 0 the search result branch in
     * onItemClick; other values take the default branches.
     */
    public final int kind;
    public final Object target;

    public MultiActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(Values itemData, int position, boolean checked) {
        // The target must be a PathLossLayout, whatever kind is set.
        EditRightSelectView view = (PathLossLayout) target;
        // A value of 1 sets input type 2 (number); any other value sets 8194 (decimal number).
        if (itemData.getValue() == 1) {
            view.setEditInputType(2, null);
        } else {
            view.setEditInputType(8194, null);
        }
    }

    @Override
    public void onViewClick() {
        DispatchShipActivity activity = (DispatchShipActivity) target;
        IntentNavigator.getInstance().startSearchReceiptPerson(activity, 1);
    }

    @Override
    public void onRightClick(DrawableEditText editText) {
        switch (kind) {
            case 2: {
                // The choice comes back through CallbackAdapter with code 6.
                BaseInvoiceActivity activity = (BaseInvoiceActivity) target;
                activity.showSelectDialog(activity.addressTypeList, activity.addressType, new CallbackAdapter(activity, 6));
                break;
            }
            default: {
                DrawableEditText view = (DrawableEditText) target;
                // Only a clearable field is emptied; otherwise the right-drawable click does
                // nothing.
                if (view.clearable) {
                    view.setText(null);
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(Object value) {
        switch (kind) {
            case 0: {
                BaseSearchActivity activity = (BaseSearchActivity) target;
                // A null value leaves the search screen open and posts nothing.
                if (value != null) {
                    QcLiveData liveData = new QcLiveData<>();
                    liveData.setState(activity.searchType);
                    liveData.setData(value);
                    // The result carries the activity's searchType as its state, so receivers on
                    // the SEARCH_RESULT channel can tell which search produced it.
                    LiveDataBus.get().with("SEARCH_RESULT", QcLiveData.class).postValue(liveData);
                    activity.finish();
                }
                break;
            }
            default: {
                BaseFilterView view = (BaseFilterView) target;
                IValue iValue = (IValue) value;
                view.onFilterUpdated(0, iValue);
                break;
            }
        }
    }
}
