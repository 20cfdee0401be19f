/*
 * Text row built in code: padded text on white, with its color from a state selector, and setData
 * shows either a String or the name of a Values. null and other types leave the text unchanged.
 */
package app.ui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.list.DataSettable;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.view.DrawableTextView;

public class ValueTextView<T> extends DrawableTextView implements DataSettable<T> {
    public ValueTextView(Context context) {
        super(context, null, 0);
        // Width is the screen width in pixels, with right and bottom margins taken from dimension
        // resources.
        ViewGroup.MarginLayoutParams 文字样式 = new ViewGroup.MarginLayoutParams(
                ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        文字样式.rightMargin = AppUtils.getDimensionPx(R.dimen.dp10);
        文字样式.bottomMargin = AppUtils.getDimensionPx(R.dimen.dp4);
        // These params apply until a parent adds the view with its own params or
        // setTextLayoutParams replaces them.
        setLayoutParams(文字样式);
        setPadding(AppUtils.getDimensionPx(R.dimen.dp10),
                AppUtils.getDimensionPx(R.dimen.dp10),
                AppUtils.getDimensionPx(R.dimen.dp10),
                AppUtils.getDimensionPx(R.dimen.dp10));
        // A ColorStateList, so the text color follows view states such as selected or pressed.
        setTextColor(AppUtils.getColorStateList(R.color.selector_base_text_item));
        setBackgroundColor(AppUtils.getColor(R.color.color_white));
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp15)));
    }

    @Override
    public void setData(T object) {
        if (object == null) {
            return;
        }
        if (object instanceof String) {
            setText((String) object);
        } else if (object instanceof Values) {
            setText(((Values) object).getName());
        }
    }

    public void setRightDrawable(int drawable) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        // The drawable padding is set on every call, even when drawable is 0 and no icon is shown.
        setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp10));
    }

    public void setTextLayoutParams(FrameLayout.LayoutParams params) {
        setLayoutParams(params);
    }

}
