/*
 * Handles taps on the source order details screen, with the constructor's type choosing the
 * action. Type 0 asks the activity to return to the tab named by the cargo string. Any other type
 * opens the activity's bottom dialog under a "more" title with two entries, share and operate,
 * each wrapping a listener bound to the same activity. The dialog is kept in activity.shareDialog,
 * so it is created once, reused on later taps, and its menu is rebuilt each time.
 */
package app.sourceorder;

import android.view.View;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.SourceOrderDetailsActivity;
import com.torteren.qcui.bean.TabBean;

import java.util.ArrayList;

import app.callbacks.ActionClickListener;
import app.callbacks.ActionClickListener4;
import app.callbacks.ShareAndDetailClickListener;
import app.popup.BottomBatchDialog;
import app.ui.widget.ImageTextItemView;
import app.util.AppUtils;

public final class SourceOrderClickListener implements View.OnClickListener {
    // --- 成员变量 ---
    public final int type;
    public final SourceOrderDetailsActivity activity;

    public SourceOrderClickListener(SourceOrderDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0：切换到货源标签；其他：显示更多操作弹窗
        if (type == 0) {
            activity.returnToTab(AppUtils.getString(R.string.cargoText));
        } else {
            String title = AppUtils.getString(R.string.source_order_moreText);
            OrderDetailsOptionClickListener sourceSOrderOptionClickListener = new OrderDetailsOptionClickListener(activity, 1);
            OrderDetailsCheckClickListener checkClickListener = new OrderDetailsCheckClickListener(activity, 1);

            // Each step that touches the dialog first checks that the activity is neither
            // destroyed nor finishing, since a dialog cannot be shown on a dead activity's window;
            // the checks repeat around creation and show.
            if (activity.isDestroyed() || activity.isFinishing()) return;
            if(activity.shareDialog == null) activity.shareDialog = new BottomBatchDialog(activity);
            if (activity.isDestroyed() || activity.isFinishing()) return;

            activity.shareDialog.show();
            ArrayList<TabBean> tabs = new ArrayList<>();
            tabs.add(new TabBean(AppUtils.getString(R.string.shareText), R.drawable.share_dark, new ShareAndDetailClickListener(activity, sourceSOrderOptionClickListener,0)));
            tabs.add(new TabBean(AppUtils.getString(R.string.operateText), R.drawable.twodimension_dark, new ActionClickListener(activity, checkClickListener,0)));

            if (activity.isDestroyed() || activity.isFinishing()) return;
            if(activity.shareDialog == null) activity.shareDialog = new BottomBatchDialog(activity);
            if (activity.isDestroyed() || activity.isFinishing()) return;
            activity.shareDialog.show();
            BottomBatchDialog dialog = activity.shareDialog;
            dialog.titleView.setText(title);
            // The reused dialog still holds the rows from its last showing, so the container is
            // emptied first; without this each tap would add two more rows.
            dialog.menuContainer.removeAllViews();
            if (!tabs.isEmpty()) {
                for (int i = 0; i < tabs.size(); i++) {
                    TabBean tab = tabs.get(i);
                    ImageTextItemView item = new ImageTextItemView(dialog.getContext());
                    CharSequence tabName = tab.tabName;
                    int tabIconResId = tab.tabIconResId;
                    item.iconView.setImageResource(tabIconResId);
                    item.labelText.setText(tabName);
                    // Each row gets its own ActionClickListener4 holding the dialog and that row's
                    // TabBean, whose listener was set above.
                    item.setOnClickListener(new ActionClickListener4(dialog, tab,6));
                    dialog.menuContainer.addView(item);
                }
            }
        }
    }
}
