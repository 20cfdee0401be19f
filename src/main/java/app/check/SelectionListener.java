package app.check;

import android.view.View;

import com.torteren.qcui.bean.Values;

/**
 * Told when the single choice of a QcCheckGroupView changes: the option's view and its value, or
 * null when the choice was cleared.
 */
public interface SelectionListener {
    void onSelected(View view, Values value);
}
