/*
 * Shows one DispatchShipParams entry from an inflated layout: the ship name, the skipper name
 * under it in purple when present, and an action button. setData fills the text and wires the
 * button to onItemClick. onItemClick is empty here, so a click only has an effect in a subclass
 * that overrides it.
 */
package ui.sourceorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.sourceorder.DispatchShipParams;

import app.list.DataSettable;
import app.util.AppUtils;

public class ShipInfoView extends FrameLayout implements DataSettable<DispatchShipParams> {

    public TextView shipNameView;

    public TextView actionButton;

    public ShipInfoView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_order_ship_info, this);
        shipNameView = findViewById(R.id.id_ship_name);
        actionButton = findViewById(R.id.id_action_btn);
    }

    @Override
    public void setData(final DispatchShipParams params) {
        // Null input returns early and leaves the previous text and click listener in place.
        if (params == null) {
            return;
        }
        shipNameView.setText(params.getShipname());
        // Example: ship "A1" with skipper "B" gives two lines, "A1" and then a purple "B". An
        // empty skipper name leaves only the ship name.
        if (!TextUtils.isEmpty(params.getSkippername())) {
            shipNameView.append("\n");
            shipNameView.append(AppUtils.createColorText(params.getSkippername(),
                    AppUtils.getColor2(R.color.purple_text)));
        }
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(v, params);
            }
        });
    }

    public void onItemClick(View v, DispatchShipParams params){}
}
