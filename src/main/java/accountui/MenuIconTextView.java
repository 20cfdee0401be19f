/*
 * Text row showing a menu's name with a leading check icon chosen from its selectAction: all, none
 * or partial.
 */
package accountui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import app.list.DataSettable;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class MenuIconTextView extends AppCompatTextView implements DataSettable<QcCompanyMenus> {
    public MenuIconTextView(Context context) {
        super(context, null, 0);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // 16 is Gravity.CENTER_VERTICAL, which aligns the icon and text vertically.
        setGravity(16);
        setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp_10));
        setPadding(0, AppUtils.getDimensionPx(R.dimen.dp_13), AppUtils.getDimensionPx(R.dimen.dp_20), AppUtils.getDimensionPx(R.dimen.dp_13));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        // 2 shows the all icon and 0 the none icon; 1 or any other value falls to the partial
        // icon.
        if (qcCompanyMenus.selectAction == 2) {
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_check_all, 0, 0, 0);
        } else if (qcCompanyMenus.selectAction == 0) {
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_check_none, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_check_part, 0, 0, 0);
        }
        setText(qcCompanyMenus.getName());
    }
}
