package accountui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import app.list.DataSettable;
import app.util.AppUtils;

public class MenuTextView extends AppCompatTextView implements DataSettable<QcCompanyMenus> {
    public MenuTextView(Context context) {
        super(context, null, 0);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        setText(qcCompanyMenus.getName());
        // setTextSize(float) takes sp, so the pixel dimension is converted first.
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(2131165992)));
        setPadding(AppUtils.getDimensionPx(2131165451), AppUtils.getDimensionPx(2131165451), AppUtils.getDimensionPx(2131165451), AppUtils.getDimensionPx(2131165451));
        if (qcCompanyMenus.isViewSelect()) {
            setBackgroundColor(AppUtils.getColor2(2131099748));
            setTypeface(Typeface.defaultFromStyle(1));
        } else {
            setBackground(null);
            setTypeface(Typeface.defaultFromStyle(0));
        }
    }
}
