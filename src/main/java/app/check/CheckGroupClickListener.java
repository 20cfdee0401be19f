package app.check;

import android.view.View;

import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.check.QcCheckGroupView;

/**
 * Single choice among the option views of a QcCheckGroupView (each tagged with its Values, its id
 * the value). A tap selects the option and deselects the previous one; with cancelable a tap on the
 * selected option clears the choice.
 */
public final class CheckGroupClickListener implements View.OnClickListener {
    public final QcCheckGroupView group;
    public final boolean cancelable;

    public CheckGroupClickListener(QcCheckGroupView group, boolean cancelable) {
        this.group = group;
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View view) {
        if (!group.canEdit) return;
        Values previous = group.singleCheckedValue;
        if (previous != null) {
            View previousView = group.lineWrapContainer.findViewById(previous.getValue());
            if (previousView != null) previousView.setSelected(false);
        }
        Values value = view.getTag() instanceof Values ? (Values) view.getTag() : null;
        if (cancelable && previous != null && value != null && previous.getValue() == value.getValue()) {
            group.singleCheckedValue = null;
        } else {
            view.setSelected(true);
            group.singleCheckedValue = value;
        }
        if (group.clickListener != null) {
            group.clickListener.onSelected(view, group.singleCheckedValue);
        }
    }
}
