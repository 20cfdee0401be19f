package app.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One column of a wheel date picker: holds the wheel and passes the settings on to it.
 */
public class WheelPickerView extends FrameLayout {

    public final WheelPicker wheelView;
    /**
     * The wheel's own state: scrolling stays true until the wheel settles on an item.
     */
    public final WheelPicker.ScrollState scrollState;

    public WheelPickerView(Context context) {
        super(context);
        wheelView = new WheelPicker(context);
        scrollState = wheelView.scrollState;
        addView(wheelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItems(ShowTextItem[] items) {
        wheelView.setItems(items);
    }

    /**
     * Jumps to index and tells the listener, so dependent wheels are rebuilt.
     */
    public void setSelectedIndex(int index) {
        wheelView.setSelectedItemPosition(index, false);
    }

    public void setOnSelectedListener(WheelPicker.OnItemSelectedListener listener) {
        wheelView.setOnItemSelectedListener(listener);
    }

    public void setShowCount(int showCount) {
        wheelView.setShowCount(showCount);
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        wheelView.setItemVerticalSpace(itemVerticalSpace);
    }

    public void setTotalOffsetX(int totalOffsetX) {
        wheelView.setTotalOffsetX(totalOffsetX);
    }
}
