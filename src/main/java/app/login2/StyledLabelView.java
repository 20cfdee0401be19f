/*
 * A centred, bordered action label with 14sp text and padding of 10dp horizontally and 6dp
 * vertically. Its text colour comes from a selector, so the colour follows the view's state. The
 * border background is applied through SkinManager. 17 is Gravity.CENTER, and the minimum width is
 * 75dp.
 */
package app.login2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import app.skin.SkinManager;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class StyledLabelView extends AppCompatTextView {
    public StyledLabelView(Context context) {
        super(context, null, 0);
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_14)));
        setTextColor(AppUtils.getColorStateList2(R.color.selector_label_action_text));
        SkinManager.Holder.INSTANCE.applyResourceAttr(this, "background", R.drawable.bg_border_blue_stroke);
        setGravity(17);
        int dimensionPx = AppUtils.getDimensionPx(R.dimen.dp_10);
        int dimensionPx2 = AppUtils.getDimensionPx(R.dimen.dp_06);
        setPadding(dimensionPx, dimensionPx2, dimensionPx, dimensionPx2);
        setMinWidth(AppUtils.getDimensionPx(R.dimen.dp_75));
    }
}
