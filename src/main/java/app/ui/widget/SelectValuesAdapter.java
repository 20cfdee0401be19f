/*
 * Selection list for an EditRightSelectView: each row is a TextItemView showing a Values name,
 * marked selected when isSameValue matches the view's rightSelectValues. Clicking an item
 * dismisses the view's dialog, stores the item through setRightSelectValues(Values) and notifies
 * SelectListener with the item's index and fromTextView false.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;

import app.widget.TextListView;

import com.torteren.qcui.bean.Values;

import java.util.Objects;

public class SelectValuesAdapter extends TextListView {
    public final EditRightSelectView editView;

    public SelectValuesAdapter(EditRightSelectView editRightSelectView, Context context) {
        super(context);
        editView = editRightSelectView;
    }

    @Override
    public View createView(int viewType) {
        return new TextItemView(getContext()) {
            @Override
            public void setData(Object object) {
                Values values = (Values) object;
                // A null item leaves the row's text and selection state unchanged.
                if (values != null) {
                    setValue(values.getName());
                    setSelect(editView.isSameValue(values, editView.rightSelectValues));
                }
            }
        };
    }

    @Override
    public void onItemClick(View itemView, Object item) {
        Values values = (Values) item;
        EditRightSelectView editRightSelectView = editView;
        Objects.requireNonNull(editRightSelectView);
        // Errors from dismissing are logged and ignored, so the selection is still applied.
        try {
            if (editRightSelectView.dialog != null) {
                editRightSelectView.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (values != null) {
            editView.setRightSelectValues(values);
            if (editRightSelectView.selectListener != null) {
                // The index comes from indexOf on selectValuesList, which gives -1 when the item
                // is not found there.
                editRightSelectView.selectListener.onSelected(values, editRightSelectView.selectValuesList.indexOf(editRightSelectView.rightSelectValues), false);
            }
        }
    }
}
