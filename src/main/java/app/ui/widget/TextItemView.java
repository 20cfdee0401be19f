/*
 * A list row inflated from item_text that shows one line of text in nameView. setData shows a
 * String or a Values name, setValue sets raw text, and setSelect toggles the text view's selected
 * state.
 */
package app.ui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.list.DataSettable;
import com.torteren.qcui.R;
import com.torteren.qcui.bean.Values;

/**
 * 列表文字项<br>
 */
public class TextItemView<T> extends FrameLayout implements DataSettable<T> {
    public TextView nameView;

    public TextItemView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.item_text, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The lookup works right after inflate because inflate attaches the layout into this
        // frame.
        nameView = (TextView) findViewById(R.id.item_text_name);
    }

    @Override
    public void setData(T data) {
        if (data == null) {
            return;
        }
        // Data of any other type, like null, leaves the current text unchanged.
        if (data instanceof String) {
            nameView.setText((String) data);
        } else if (data instanceof Values) {
            nameView.setText(((Values) data).getName());
        }
    }

    public void setValue(String value) {
        nameView.setText(value);
    }

    public void setSelect(boolean select) {
        // Only the text view's selected state changes, not this frame's.
        nameView.setSelected(select);
    }
}
