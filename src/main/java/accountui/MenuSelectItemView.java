/*
 * Row for a selectable second-level menu: a title with a check icon that reflects selectAction,
 * above a nested ThirdMenusSelectRecyclerView listing the menu's children. Its construction
 * follows the same inflate-and-bind pattern as the other menu rows and throws if either view is
 * missing from view_menu_select_item. The getter and setter read and replace the nested list
 * directly, apart from setData.
 */
package accountui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.cargo.shipperaccount.ThirdMenusSelectRecyclerView;
import com.torteren.qccore.bean.accountconfig.QcCompanyMenus;

import java.util.List;

import ui.binding.ThirdMenuSelectBinding;
import app.list.DataSettable;
import app.listener.ViewActionClickListener;
import androidx.viewbinding.ViewBindings;
import com.torteren.cargo.R;

public class MenuSelectItemView extends LinearLayout implements DataSettable<QcCompanyMenus> {
    public static final int defaultViewType = 0;
    public ThirdMenuSelectBinding binding;

    public MenuSelectItemView(Context context) {
        super(context, null, 0);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        View view = LinearLayout.inflate(context, R.layout.view_menu_select_item, this);
        // Holds the id of the lookup in progress, so the exception below names whichever view was
        // missing first.
        int missingId = R.id.text_view_3;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_3);
        if (textView != null) {
            missingId = R.id.third_menus_recycler_view;
            ThirdMenusSelectRecyclerView thirdMenusSelectRecyclerView = (ThirdMenusSelectRecyclerView) ViewBindings.findChildViewById(view, R.id.third_menus_recycler_view);
            if (thirdMenusSelectRecyclerView != null) {
                this.binding = new ThirdMenuSelectBinding((LinearLayout) view, textView, thirdMenusSelectRecyclerView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns whatever the nested list currently holds, whether it came from setData or from
     * setThirdMenuDataList.
     */
    public List<QcCompanyMenus> getThirdMenuDataList() {
        return this.binding.menusSelectView.getDataList();
    }

    public void setThirdMenuDataList(List<QcCompanyMenus> list) {
        this.binding.menusSelectView.setDataList(list);
    }

    @Override
    public void setData(QcCompanyMenus qcCompanyMenus) {
        if (qcCompanyMenus == null) {
            return;
        }
        // 2 gives the all icon and 0 the none icon; every other value gives the partial icon.
        if (qcCompanyMenus.selectAction == 2) {
            this.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_check_all, 0, 0, 0);
        } else if (qcCompanyMenus.selectAction == 0) {
            this.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_check_none, 0, 0, 0);
        } else {
            this.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menu_check_part, 0, 0, 0);
        }
        this.binding.titleText.setText(qcCompanyMenus.getName());
        this.binding.menusSelectView.setDataList(qcCompanyMenus.getChildren());
        // A new listener is built on each bind with action code 4, so a tap on the title always
        // refers to the menu currently shown.
        this.binding.titleText.setOnClickListener(new ViewActionClickListener(qcCompanyMenus, 4));
    }
}
