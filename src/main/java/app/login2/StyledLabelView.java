package app.login2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import app.skin.SkinManager;
import app.util.AppUtils;

public class StyledLabelView extends AppCompatTextView {
    public StyledLabelView(Context context) {
        super(context, null, 0);
        // The dimension is converted from px to sp because setTextSize with one float argument
        // takes sp.
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(2131165990)));
        setTextColor(AppUtils.getColorStateList2(2131099925));
        // The background goes through SkinManager so it follows the active skin.
        SkinManager.Holder.INSTANCE.applyResourceAttr(this, "background", 2131230923);
        // Gravity 17 centres the text.
        setGravity(17);
        int dimensionPx = AppUtils.getDimensionPx(2131165339);
        int dimensionPx2 = AppUtils.getDimensionPx(2131165665);
        setPadding(dimensionPx, dimensionPx2, dimensionPx, dimensionPx2);
        setMinWidth(AppUtils.getDimensionPx(2131165685));
    }
}
