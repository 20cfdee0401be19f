/*
 * One cell of the address grid that shows a province, city or dock name, choosing by the bean's
 * view type 1, 2 or 3, the same types CityDockPicker gives its default entries.
 */
package app.address;

import android.content.Context;

import com.torteren.cargo.R;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qccore.bean.DockList;
import com.torteren.qcui.bean.QCBaseBean;

import app.list.DataSettable;
import app.util.ScreenUtils;

public class DockItemView extends FrameLayout implements DataSettable<QCBaseBean> {
    public TextView titleView;

    public DockItemView(Context context) {
        super(context, null, 0);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Width is a third of the screen, so three cells fit a row; e.g. 1080 px gives 360 px.
        setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.ca_dock_model_item, this);

        titleView = findViewById(R.id.tv_content);

    }

    @Override
    public void setData(QCBaseBean info) {
        // Any other view type leaves the previous text and background in place.
        if(info == null || titleView == null) return;

        if(info.getViewType() == 1) {
            titleView.setBackgroundResource(R.drawable.ca_filter_item_text);
            // The view type must match the bean class, or the cast throws ClassCastException.
            titleView.setText(((DockList)info).getProvince());
        }else if(info.getViewType() == 2) {
            titleView.setText(((DockList.Cityvos)info).getCity());
            titleView.setBackgroundResource(R.drawable.ca_huodong_model_item_text);
        }else if(info.getViewType() == 3) {
            titleView.setText(((DockList.Cityvos.Docks)info).getAddress());
            titleView.setBackgroundResource(R.drawable.ca_huodong_model_item_text);
        }
    }
}
