package app.select;

import com.torteren.qcui.bean.Values;

import app.ui.widget.EditRightSelectView;

/**
 * Shared listener for the publish form's load-unit selector. Picking a load unit needs no
 * follow-up: the selection stays in the view and is read when the form is submitted.
 */
public final class SelectListenerHolder implements EditRightSelectView.SelectListener {
    public static final SelectListenerHolder INSTANCE = new SelectListenerHolder();

    private SelectListenerHolder() {
    }

    @Override
    public void onSelected(Values values, int index, boolean fromTextView) {
    }
}
