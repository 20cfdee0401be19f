package app.callbacks;

import com.torteren.qcui.listener.OnSpannableStringClickListener;

import app.login2.AgreementDialog;
import cargo.navigation.IntentNavigator;

/**
 * Link listener of the privacy dialog's last agreement link: kind 5 opens the personal-information
 * collection list, titled with the clicked text.
 */
public final class MultiCallbackListener implements OnSpannableStringClickListener {
    public final int kind;
    public final Object target;

    public MultiCallbackListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSpannableStringClick(String text) {
        AgreementDialog agreementDialog = (AgreementDialog) target;
        IntentNavigator.getInstance().startGatherListPage(agreementDialog.getContext(), text);
    }
}
