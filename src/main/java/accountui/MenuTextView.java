/*
 * First-level menu label whose look marks the current choice: a menu reporting isViewSelect gets a
 * white background and bold text, and others get no background and normal text.
 */
package accountui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import app.list.DataSettable;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class MenuTextView extends AppCompatTextView implements DataSettable<QcCompanyMenus> {
    public MenuTextView(Context context) {
        super(context, null, 0);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        // Text size and padding are set on every bind, each padding side using dp_20.
        setText(qcCompanyMenus.getName());
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16)));
        setPadding(AppUtils.getDimensionPx(R.dimen.dp_20), AppUtils.getDimensionPx(R.dimen.dp_20), AppUtils.getDimensionPx(R.dimen.dp_20), AppUtils.getDimensionPx(R.dimen.dp_20));
        if (qcCompanyMenus.isViewSelect()) {
            setBackgroundColor(AppUtils.getColor2(R.color.color_pure_white));
            // Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL.
            setTypeface(Typeface.defaultFromStyle(1));
        } else {
            // Clearing the background matters for a recycled view that was white for a previously
            // selected menu.
            setBackground(null);
            setTypeface(Typeface.defaultFromStyle(0));
        }
    }
}
