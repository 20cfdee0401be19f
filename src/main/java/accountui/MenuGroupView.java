/*
 * Row for one menu group: it inflates view_menu_group into itself and binds the title TextView and
 * a nested ThirdMenusRecyclerView. setData shows the group's name and hands its children to the
 * nested list.
 */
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
import com.torteren.cargo.R;

public class MenuGroupView extends LinearLayout implements DataSettable<QcCompanyMenus> {
    public ThirdMenuBinding binding;

    public MenuGroupView(Context context) {
        super(context, null, 0);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Inflating with this as the root attaches the layout and returns this, which is why the
        // result can be cast to LinearLayout for the binding.
        View view = LinearLayout.inflate(context, R.layout.view_menu_group, this);
        // Tracks which lookup is in progress so the exception names the first missing view.
        // Example: the text view is found but the recycler is absent, so the message names
        // third_menus_recycler_view.
        int missingId = R.id.text_view_3;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_3);
        if (textView != null) {
            missingId = R.id.third_menus_recycler_view;
            ThirdMenusRecyclerView thirdMenusRecyclerView = (ThirdMenusRecyclerView) ViewBindings.findChildViewById(view, R.id.third_menus_recycler_view);
            if (thirdMenusRecyclerView != null) {
                this.binding = new ThirdMenuBinding((LinearLayout) view, textView, thirdMenusRecyclerView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        // A null menu leaves the previous title and child list on screen.
        if (qcCompanyMenus == null) {
            return;
        }
        this.binding.titleText.setText(qcCompanyMenus.getName());
        this.binding.menusView.setDataList(qcCompanyMenus.getChildren());
    }
}
