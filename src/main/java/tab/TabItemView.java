/*
 * Single tab entry: inflates item_tab into this frame and keeps the TextView tv_item_tab in
 * titleView for callers.
 */
package tab;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

public class TabItemView
        extends FrameLayout {

    public TextView titleView;

    public TabItemView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.item_tab, this);
        titleView = findViewById(R.id.tv_item_tab);
    }
}
