package accountui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import app.list.DataSettable;
import app.util.AppUtils;

public class MenuIconTextView extends AppCompatTextView implements DataSettable<QcCompanyMenus> {
    public MenuIconTextView(Context context) {
        super(context, null, 0);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // 16 is Gravity.CENTER_VERTICAL, which keeps the icon and text aligned.
        setGravity(16);
        setCompoundDrawablePadding(AppUtils.getDimensionPx(2131165339));
        // Padding is set once here, so setData never changes it.
        setPadding(0, AppUtils.getDimensionPx(2131165372), AppUtils.getDimensionPx(2131165451), AppUtils.getDimensionPx(2131165372));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        // Same mapping as the title in MenuSelectItemView: 2 is full and 0 is none. Any other
        // value gets the third icon.
        if (qcCompanyMenus.selectAction == 2) {
            setCompoundDrawablesWithIntrinsicBounds(2131624008, 0, 0, 0);
        } else if (qcCompanyMenus.selectAction == 0) {
            setCompoundDrawablesWithIntrinsicBounds(2131623946, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(2131623942, 0, 0, 0);
        }
        setText(qcCompanyMenus.getName());
    }
}
