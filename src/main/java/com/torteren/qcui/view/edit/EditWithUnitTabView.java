/*
 * A form row that inflates layout_edit_with_unit into itself and binds a required marker, a key
 * label, a DrawableEditText and a unit label, then sets the edit field to mode 2 with the default
 * clear icon. setContent fills the row in one call, while the other setters forward to the
 * DrawableEditText, so its mode and touch rules apply here. Values are read back through
 * getEditText, which never returns null.
 */
package com.torteren.qcui.view.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

public class EditWithUnitTabView extends FrameLayout {

    public LinearLayout inputContainer;
    public View requireView;

    public TextView    unitView;
    public TextView    keyView;
    public DrawableEditText editView;

    public EditWithUnitTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation must come first or the lookups below find nothing; requireView and keyView are
        // searched inside inputContainer.
        FrameLayout.inflate(context,R.layout.layout_edit_with_unit,this);
        inputContainer = (LinearLayout) findViewById(R.id.input_with_delete_icon);
        requireView = inputContainer.findViewById(R.id.tv_require);
        unitView = (TextView) findViewById(R.id.tv_edit_unit);
        keyView = (TextView) inputContainer.findViewById(R.id.tv_key);
        editView = (DrawableEditText) findViewById(R.id.edit_value_with_delete_icon);

        // Mode 2 with select icon 0: the clear icon appears only while the field has text.
        editView.setModeWithDefaultClear(2,0);



    }



    public void setRequireVisible(int visibility){

        this.requireView.setVisibility(visibility);
    }


    public void setEditable(boolean editable){

       this.editView.setEditable(editable);
    }




    public void setContent(int requireVisibility , String keyName ,String value,String hint	, String unit) {

        requireView.setVisibility(requireVisibility);
        keyView.setText(keyName);
        // An empty or null hint leaves any earlier hint in place.
        if(!TextUtils.isEmpty(hint)){
            editView.setHint(hint);
        }
        setValue(value);

        // An empty or null unit hides the label with GONE, so it takes no space.
        if(TextUtils.isEmpty(unit)){
            unitView.setVisibility(GONE);
        }
        else{
            unitView.setText(unit);
            unitView.setVisibility(VISIBLE);
        }




    }


    public void setValue(String value){

        editView.setText(value);
        // Places the cursor after the last character; any exception from setSelection is
        // swallowed.
        try {
            if (!TextUtils.isEmpty(getEditText())) {
                editView.setSelection(editView.getText().length());
            }
        } catch (Exception ignored) {}
    }




    public DrawableEditText getEditView() {
        return editView;
    }


    public void setOnDeleteListener(DrawableEditText.OnDrawableRightClickListener listener){

        editView.setOnDrawableRightClickListener(listener);

    }



    /**
     * Only stores the id; the icon on screen is not redrawn here.
     */
    public void setRightDeleteDrawable(int resourceId){

        editView.setRightClearIcon(resourceId);

    }




    public void setClearable(boolean visibilityR){

        editView.setClearable(visibilityR);

    }

    public void setEditTextWatcher(TextWatcher textWatcher){

        editView.setTextWatcher(textWatcher);
    }


    public void setEditInputType(int inputType){

        editView.setInputType(inputType);
    }


    public void setEditInputFilters(InputFilter[] filters){

        if(null!=filters){
            editView.setFilters(filters);
        }

    }






    public  void setEditGravity(int gravity){

        editView.setGravity(gravity);
    }


    public  void setEditViewClickListener(OnClickListener clickListener ){

        editView.setOnClickListener(clickListener);



    }

    /**
     * The listener receives only finger-up events that no earlier branch of
     * DrawableEditText.onTouchEvent consumed.
     */
    public void setOnEditViewTouchListener(View.OnTouchListener touchListener){


        editView.setOnEditViewTouchListener( touchListener);


    }


    public void setKetNameTextColor(int color){

        keyView.setTextColor(color);
    }




    /**
     * Returns "" rather than null when the field is empty.
     */
    public String getEditText() {
        return TextUtils.isEmpty(editView.getText()) ? "" : editView.getText().toString();
    }

}
