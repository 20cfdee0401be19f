/*
 * Plain label row for a menu name; the font size, color and padding are applied on every setData
 * call instead of once in the constructor.
 */
package accountui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import app.list.DataSettable;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class MenuLabelView extends AppCompatTextView implements DataSettable<QcCompanyMenus> {
    public MenuLabelView(Context context) {
        super(context, null, 0);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        setText(qcCompanyMenus.getName());
        // The sp_16 dimension is read in pixels and converted back to sp, because
        // setTextSize(float) interprets its argument as sp.
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16)));
        setTextColor(AppUtils.getColor2(R.color.color_text_primary));
        setPadding(AppUtils.getDimensionPx(R.dimen.dp_38), AppUtils.getDimensionPx(R.dimen.dp_26), AppUtils.getDimensionPx(R.dimen.dp_20), 0);
    }
}
