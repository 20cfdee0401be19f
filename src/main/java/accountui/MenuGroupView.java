package accountui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.cargo.shipperaccount.ThirdMenusRecyclerView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import ui.binding.ThirdMenuBinding;
import app.list.DataSettable;
import androidx.viewbinding.ViewBindings;

public class MenuGroupView extends LinearLayout implements DataSettable<QcCompanyMenus> {
    public ThirdMenuBinding binding;

    public MenuGroupView(Context context) {
        super(context, null, 0);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The layout must contain both child ids, or the constructor throws.
        View view = LinearLayout.inflate(context, 2131492974, this);
        // Holds the id being checked, so the exception names the first view that is missing.
        int missingId = 2131297132;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297132);
        if (textView != null) {
            missingId = 2131297243;
            ThirdMenusRecyclerView thirdMenusRecyclerView = (ThirdMenusRecyclerView) ViewBindings.findChildViewById(view, 2131297243);
            if (thirdMenusRecyclerView != null) {
                this.binding = new ThirdMenuBinding((LinearLayout) view, textView, thirdMenusRecyclerView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Fails at construction rather than on a later null binding access.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        // A null menu leaves the previous title and children in place.
        if (qcCompanyMenus == null) {
            return;
        }
        this.binding.titleText.setText(qcCompanyMenus.getName());
        this.binding.menusView.setDataList(qcCompanyMenus.getChildren());
    }
}
