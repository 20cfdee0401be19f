/*
 * Vertical item built in code without a layout file: a square NetImageView sized by the dp50
 * dimension, centered horizontally above a centered label with a top margin. Callers set content
 * through iconView and labelText directly.
 */
package app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.view.NetImageView;

public class ImageTextItemView extends LinearLayout {
    public NetImageView iconView;
    public TextView labelText;

    public ImageTextItemView(Context context) {
        super(context, null, 0);
        setOrientation(LinearLayout.VERTICAL);
        iconView = new NetImageView(context, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(AppUtils.getDimensionPx(R.dimen.dp50), AppUtils.getDimensionPx(R.dimen.dp50));
        param.gravity = Gravity.CENTER_HORIZONTAL;
        addView(iconView, param);
        labelText = new TextView(context);
        // setTextSize(float) reads its value as sp, so the pixel dimension is passed through
        // pxToSp first.
        labelText.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp14)));
        labelText.setTextColor(AppUtils.getColor(R.color.color_333333));
        labelText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param2.setMargins(0, AppUtils.getDimensionPx(R.dimen.dp15), 0, 0);
        param2.gravity = Gravity.CENTER_HORIZONTAL;
        addView(labelText, param2);
    }
}
