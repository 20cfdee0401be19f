package layout;

import android.widget.RelativeLayout;

import com.torteren.qcui.view.QcBaseActionView;

import ui.binding.LinearRowBinding;

/**
 * Views of the QR-code address screen (layout activity_select_source_order_qr_code_address): the
 * confirm/cancel bar and the load and unload dock rows.
 */
public final class ActivityBinding {
    public final RelativeLayout root;
    public final QcBaseActionView actionView;
    public final LinearRowBinding loadRow;
    public final LinearRowBinding unloadRow;

    public ActivityBinding(RelativeLayout root, QcBaseActionView actionView, LinearRowBinding loadRow,
                           LinearRowBinding unloadRow) {
        this.root = root;
        this.actionView = actionView;
        this.loadRow = loadRow;
        this.unloadRow = unloadRow;
    }
}
