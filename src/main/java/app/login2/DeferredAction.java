/*
 * Case 0 treats the target as a BaseListStaticsView and caches the measured width of its first
 * text. Any other code treats the target as an ApkDownloadThread and closes its popup. The
 * target's class must match the code, otherwise the cast throws ClassCastException.
 */
package app.login2;

import android.view.View;

import app.ui.widget.AppVersionView;
import app.ui.widget.ApkDownloadThread;
import com.torteren.cargo.view.BaseListStaticsView;

// Runs one of two deferred actions on the target, chosen by switchingField.
public final class DeferredAction implements Runnable {

    public final int switchingField;

    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.switchingField = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (switchingField) {
            case 0:
                BaseListStaticsView baseListStaticsView = (BaseListStaticsView) this.target;
                // getMeasuredWidth reports 0 until a measure pass has run, so this is useful only
                // when run after layout.
                baseListStaticsView.cachedWidth = baseListStaticsView.viewBinding.firstText.getMeasuredWidth();
                return;
            default:
                AppVersionView appVersionView = ((ApkDownloadThread) this.target).popupView;
                // The external listener is read before dismissDialog runs, so the value used is
                // the one set before dismissal.
                View.OnClickListener onCancelClickListener = appVersionView.externalListener;
                appVersionView.dismissDialog();
                if (onCancelClickListener != null) {
                    // The listener receives a null view, so its implementation must not rely on
                    // the view argument.
                    onCancelClickListener.onClick(null);
                }
                return;
        }
    }
}
