/*
 * Span click handler that ignores the clicked word and opens the unload command screen for the
 * waybill captured at construction. The owner is used only for its context.
 */
package app.waybill2;

import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.listener.OnSpannableStringClickListener;

import cargo.navigation.IntentNavigator;

public final class SpanClickListener implements OnSpannableStringClickListener {

    public final WaybillDetailView owner;

    public final WaybillInfo info;

    public SpanClickListener(WaybillDetailView owner, WaybillInfo info) {

        this.owner = owner;

        this.info = info;
    }

    @Override
    public final void onSpannableStringClick(String word) {
        IntentNavigator.getInstance().startUnloadCommand(owner.getContext(), info);
    }
}
