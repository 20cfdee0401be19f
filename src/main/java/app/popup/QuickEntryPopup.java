/*
 * A full-width popup window that lists quick entries. The constructor inflates
 * view_popup_quick_entry, spaces the button container 25dp between columns and 20dp between rows,
 * wires the close icon, and marks the popup as outside-touchable. bindTabs then fills the
 * container with one icon-and-label item per TabBean.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.TabBean;
import com.torteren.qcui.view.LineWrapLayout;

import java.util.List;

import app.action.ActionClickListener2;
import app.ui.widget.ImageTextItemView;
import app.util.AppUtils;
import app.waybill2.ActionClickListener;

public class QuickEntryPopup extends PopupWindow {

    public static final int NONE = 0;

    public LineWrapLayout container;
    public Context context;

    public QuickEntryPopup(Context ctx) {
        super(ctx, null, 0);
        // The width comes from the screen width at construction time and is not updated
        // afterwards.
        this.setWidth(AppUtils.getScreenWidth());
        this.context = ctx;

        View popView = LayoutInflater.from(ctx).inflate(R.layout.view_popup_quick_entry, null);
        TextView fastTitle = popView.findViewById(R.id.fast_title);
        container = popView.findViewById(R.id.quick_button_container);
        container.setColumnSpace(AppUtils.getDimensionPx(R.dimen.dp25));
        container.setRowSpace(AppUtils.getDimensionPx(R.dimen.dp20));
        ImageView closeView = popView.findViewById(R.id.iv_close_more_view);
        closeView.setOnClickListener(new ActionClickListener2(this, 10));

        this.setContentView(popView);
        this.setOutsideTouchable(true);

    }

    public void bindTabs(List<TabBean> tabList) {
        // Old items are removed first, so rebinding replaces the list rather than appending to it,
        // and a null or empty list leaves the popup empty.
        container.removeAllViews();
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        int size = tabList.size();

        for (int i = 0; i < size; i++) {
            TabBean tab = tabList.get(i);
            ImageTextItemView itemView = new ImageTextItemView(context);
            CharSequence name = tab.tabName;
            int icon = tab.tabIconResId;
            // The tab's icon resource id and name go straight onto the item's image and label
            // views.
            itemView.iconView.setImageResource(icon);
            itemView.labelText.setText(name);
            // Each item's listener is built with this popup and that item's own TabBean.
            itemView.setOnClickListener(new ActionClickListener(this, tab, 2));
            container.addView(itemView);
        }
    }
}
