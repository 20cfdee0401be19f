/*
 * Inflates the source_location layout into a frame with a name label, an icon, a tappable address
 * text and two edit rows for a loading contact name and phone. Callers fill the view through
 * bindData and may set up each edit row through setupEdit. The entered texts and the id of
 * selectedDock are read back through the getters.
 */
package com.torteren.cargo.view.waybill;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.address.AddressSelectDialog;
import app.callbacks.ActionClickListener3;
import app.skin.SkinManager;
import app.sourceorder.ChooseClickListenerSecond;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.DockList;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.util.List;

public class SourceAddressView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public String sourceCode;
    public List<DockList> docks;
    public AddressSelectDialog callback;
    /**
     * Read by getSelectAddress. A null value means no dock is chosen.
     */
    public DockList.Cityvos.Docks selectedDock;
    public TextView nameText;
    public ImageView iconView;
    public TextView addressText;
    public RightEditWithDeleteIconTabView loadNameEdit, loadPhoneEdit;

    public SourceAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.source_location, this);
        
        nameText = findViewById(R.id.tv_name);
        iconView = findViewById(R.id.img_icon);
        addressText = findViewById(R.id.tv_address);
        loadNameEdit = findViewById(R.id.edit_loadinName);
        loadPhoneEdit = findViewById(R.id.edit_loadinPhone);
        // Taps on the address text go to an ActionClickListener3 built from this view and the
        // constant 7, and the handling is defined there.
        addressText.setOnClickListener(new ActionClickListener3(this, 7));
    }

    /**
     * Keeps docks and sourceCode in fields for later use and shows defaultText in the address
     * slot. The icon is applied through SkinManager as the "src" attribute rather than set on the
     * ImageView directly.
     */
    public void bindData(String name, int iconRes, List<DockList> docks, String defaultText, String sourceCode) {
        this.sourceCode = sourceCode;
        nameText.setText(name);
        SkinManager.Holder.INSTANCE.applyResourceAttr(iconView, "src", iconRes);
        this.docks = docks;
        addressText.setText(defaultText);
    }

    /**
     * Sets the clear mode on the inner editView first, then the delete listener, content, input
     * type and filters. setLargeContent receives type, label, value and hint in that order, which
     * is not this method's parameter order.
     */
    public final void setupEdit(RightEditWithDeleteIconTabView edit, int type, String label, String hint, String value, int inputType, InputFilter[] filters) {
        edit.editView.setModeWithDefaultClear(2, 0);
        edit.setOnDeleteListener(new ChooseClickListenerSecond(edit, 4));
        edit.setLargeContent(type, label, value, hint);
        edit.setEditInputType(inputType);
        edit.setEditInputFilters(filters);
    }

    public String getLoadAddressName() {
        return loadNameEdit.getEditText();
    }

    public String getLoadAddressPhone() {
        return loadPhoneEdit.getEditText();
    }

    /**
     * Returns the chosen dock's id, or -1 when selectedDock is null, so callers must read -1 as
     * "nothing selected".
     */
    public int getSelectAddress() {
        return selectedDock != null ? selectedDock.getId() : -1;
    }
}
