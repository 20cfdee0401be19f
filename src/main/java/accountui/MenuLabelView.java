package accountui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import app.list.DataSettable;
import app.util.AppUtils;

public class MenuLabelView extends AppCompatTextView implements DataSettable<QcCompanyMenus> {
    public MenuLabelView(Context context) {
        super(context, null, 0);
        // Full width, and height wraps the text.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        setText(qcCompanyMenus.getName());
        // setTextSize(float) takes sp, so the pixel dimension is converted first.
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(2131165992)));
        setTextColor(AppUtils.getColor2(2131099701));
        // Zero bottom padding, unlike the other three sides.
        setPadding(AppUtils.getDimensionPx(2131165638), AppUtils.getDimensionPx(2131165517), AppUtils.getDimensionPx(2131165451), 0);
    }
}
