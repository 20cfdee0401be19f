/*
 * Holds the dispatch-ship screen's views, received once through the constructor. Nineteen views
 * come in and thirty final fields are filled: eleven fields are second references to a view
 * already held, so a listener writing through either name reaches the same widget.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.view.sourceorder.AgentPercentView;
import com.torteren.cargo.view.sourceorder.DispatchShipRecycler;
import com.torteren.qcui.view.BaseEditLayout;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.check.CheckboxView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

/**
 * Views of the dispatch-ship screen (layout activity_dispatch_ship). Some views are read under a
 * second name by the listeners of that screen: amountView is the freight field, shipSelect the
 * first agent's phone, k the second agent's (ship) phone, shipName the ship field, captainName and
 * captainSelect the captain field, shipSelectView the list of dispatched ships, priceView the
 * freight field, agreementView the agreement checkbox, secondAgentTypeView and firstAgentTypeView
 * the agents' amount-type fields.
 */
public final class ActivityDispatchShipBinding {
    public final RelativeLayout rootView;
    public final CheckboxView ahvProtocol;
    public final CheckboxView agreementView;
    public final LinearLayout containerReceipt;
    public final QcBaseActionView customTablayout;
    public final BaseEditLayout etDriver;
    /**
     * Same object as etDriver, as is captainSelect.
     */
    public final BaseEditLayout captainName;
    public final BaseEditLayout captainSelect;
    public final AgentPercentView etFirstAgentFee;
    public final BaseEditLayout etFirstAgentPhone;
    public final BaseEditLayout shipSelect;
    public final RightEditWithDeleteIconTabView etFirstAgentProfitfee;
    public final RightEditWithDeleteIconTabView firstAgentTypeView;
    public final BaseEditLayout etShip;
    public final BaseEditLayout shipName;
    public final AgentPercentView etShipFee;
    public final BaseEditLayout etShipPhone;
    /**
     * Same object as etShipPhone.
     */
    public final BaseEditLayout k;
    public final RightEditWithDeleteIconTabView etShipProfitfee;
    public final RightEditWithDeleteIconTabView secondAgentTypeView;
    public final TextView labelFees;
    public final BaseEditLayout labledFreight;
    /**
     * amountView and priceView both refer to labledFreight, so the freight field is reachable
     * under three names.
     */
    public final BaseEditLayout amountView;
    public final BaseEditLayout priceView;
    public final LinearLayout layoutLists;
    public final DispatchShipRecycler recyclerDispatchShip;
    /**
     * Same list object as recyclerDispatchShip.
     */
    public final DispatchShipRecycler shipSelectView;
    public final TextView tvDispatchAmount;
    public final TextView tvDispatchCount;
    public final TextView tvNotify;

    /**
     * No alias field has its own parameter; each takes the parameter of the view it names. Callers
     * must keep this order, since neighbours share BaseEditLayout, AgentPercentView or
     * RightEditWithDeleteIconTabView and a swap would still compile.
     */
    public ActivityDispatchShipBinding(RelativeLayout rootView, CheckboxView ahvProtocol,
            LinearLayout containerReceipt, QcBaseActionView customTablayout, BaseEditLayout etDriver,
            AgentPercentView etFirstAgentFee, BaseEditLayout etFirstAgentPhone,
            RightEditWithDeleteIconTabView etFirstAgentProfitfee, BaseEditLayout etShip,
            AgentPercentView etShipFee, BaseEditLayout etShipPhone,
            RightEditWithDeleteIconTabView etShipProfitfee, TextView labelFees,
            BaseEditLayout labledFreight, LinearLayout layoutLists,
            DispatchShipRecycler recyclerDispatchShip, TextView tvDispatchAmount,
            TextView tvDispatchCount, TextView tvNotify) {
        this.rootView = rootView;
        this.ahvProtocol = ahvProtocol;
        // Each alias is assigned right after its source from the same parameter, so both always
        // hold one reference; leaving a final alias unassigned would not compile.
        this.agreementView = ahvProtocol;
        this.containerReceipt = containerReceipt;
        this.customTablayout = customTablayout;
        this.etDriver = etDriver;
        // captainName and captainSelect both point at the driver edit layout, giving that one
        // widget three names.
        this.captainName = etDriver;
        this.captainSelect = etDriver;
        this.etFirstAgentFee = etFirstAgentFee;
        this.etFirstAgentPhone = etFirstAgentPhone;
        this.shipSelect = etFirstAgentPhone;
        this.etFirstAgentProfitfee = etFirstAgentProfitfee;
        this.firstAgentTypeView = etFirstAgentProfitfee;
        this.etShip = etShip;
        this.shipName = etShip;
        this.etShipFee = etShipFee;
        this.etShipPhone = etShipPhone;
        this.k = etShipPhone;
        this.etShipProfitfee = etShipProfitfee;
        this.secondAgentTypeView = etShipProfitfee;
        this.labelFees = labelFees;
        this.labledFreight = labledFreight;
        this.amountView = labledFreight;
        this.priceView = labledFreight;
        this.layoutLists = layoutLists;
        this.recyclerDispatchShip = recyclerDispatchShip;
        this.shipSelectView = recyclerDispatchShip;
        this.tvDispatchAmount = tvDispatchAmount;
        this.tvDispatchCount = tvDispatchCount;
        this.tvNotify = tvNotify;
    }
}
