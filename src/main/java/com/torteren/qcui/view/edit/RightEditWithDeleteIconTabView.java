/*
 * A key-value form row that inflates layout_input_with_delete_icon into itself and binds a
 * required marker, a key label, a DrawableEditText and its delete-drawable container. Unlike
 * EditWithUnitTabView it sets no mode in the constructor, so the field keeps DrawableEditText's
 * default mode 5 until setViewType is called. setContent and setLargeContent fill the row in one
 * call; the latter also fixes the colours, the text size from the sp16 dimension and larger
 * paddings. The remaining setters forward to the edit field, so its touch routing depends on the
 * chosen mode.
 */
package com.torteren.qcui.view.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

public class RightEditWithDeleteIconTabView extends FrameLayout {

    public LinearLayout inputContainer;
    public TextView requireView;
    public TextView    keyView;
    public DrawableEditText editView;
    public LinearLayout deleteDrawableContainer;


    public RightEditWithDeleteIconTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // requireView and keyView are looked up inside inputContainer, the others anywhere in the
        // inflated tree.
        FrameLayout.inflate(context,R.layout.layout_input_with_delete_icon,this);
        inputContainer = (LinearLayout) findViewById(R.id.input_with_delete_icon);
        requireView =  inputContainer.findViewById(R.id.tv_require);
        keyView = (TextView) inputContainer.findViewById(R.id.tv_key);
        editView = (DrawableEditText) findViewById(R.id.edit_value_with_delete_icon);
        deleteDrawableContainer = (LinearLayout) findViewById(R.id.delete_drawable_edit_container);
    }



    public void setViewType(int mode){

        // Uses the default select and clear icons for any mode; for example, mode 4 shows the
        // select icon while the field is empty and the clear icon once there is text.
        editView.setModeWithIcons(mode, DrawableEditText.getDefaultChooseIcon(),DrawableEditText.getDefaultClearIcon());


    }


    	/**
    	 * 相隔比较大的 key-value 样式 如:“产品质量标准：食品安全企业标准”
    	 * @param requireVisibility 是否必填
    	 */
    	public void setLargeContent(int requireVisibility , String keyName ,String value,String hint	) {
    		final int requireVisibility2 = requireVisibility;

        requireView.setTextColor(AppUtils.getColor2(R.color.color_FF0002));
        setRequireViewVisible(requireVisibility2);
        keyView.setTextColor(AppUtils.getColor2(R.color.color_333333));
        // setTextSize(float) reads its argument as sp, so the dimension read in pixels goes
        // through pxToSp first; the same size is applied to the key, the marker and the field.
        int textSize =	AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16));
        keyView.setTextSize(textSize);
        requireView.setTextSize(textSize);
        editView.setTextSize(textSize);

        keyView.setText(keyName);

        if(!TextUtils.isEmpty(hint)){
            editView.setHint(hint);
        }

        setValue(value);
        // Applied after the text is set; the right padding also moves the right-drawable hit zone,
        // which DrawableEditText measures from getPaddingRight.
        editView.setPadding(AppUtils.getDimensionPx(R.dimen.dp12),
                AppUtils.getDimensionPx(R.dimen.dp17),
                AppUtils.getDimensionPx( R.dimen.dp12),
                AppUtils.getDimensionPx(R.dimen.dp17));
    	}

    public void setRequireViewVisible(int requireVisibility2) {
		requireView.setVisibility(requireVisibility2);
	}

	public void setEditPaddings(int leftPadding,int topPadding,int rightPadding,int bottomPadding){

		editView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
		// The same insets also go to inputContainer, not just the field.
		inputContainer.setPadding(leftPadding, topPadding, rightPadding	, bottomPadding);

	}

	public void setEditViewLeftMargin(int leftMargin){

		// Throws ClassCastException unless the field's parent gives it margin layout params;
		// setting the params again triggers a new layout.
		ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams)editView.getLayoutParams();
		params.leftMargin= leftMargin;
		editView.setLayoutParams(params);
	}



	public  void setEditViewBackground(int resourceId ){

		editView.setBackgroundResource(resourceId);

	}



    public void setContent(int requireVisibility , String keyName ,String value,String hint	) {
        // Unlike setLargeContent, this keeps the sizes and paddings from the layout and sets only
        // colours and texts.
        int color = AppUtils.getColor2(R.color.color_666666);

        requireView.setTextColor(AppUtils.getColor2(R.color.color_FF0002));

        setRequireViewVisible(requireVisibility);
        keyView.setText(keyName);
        keyView.setTextColor(color);

        if(!TextUtils.isEmpty(hint)){
            editView.setHint(hint);
        }

        setValue(value);
    }


	public void setValue(String value){

		this.editView.setText(value);
		// Moves the cursor to the end of the new text; exceptions from setSelection are ignored.
		try {
			if (!TextUtils.isEmpty(getEditText())) {
				editView.setSelection(editView.getText().length());
			}
		} catch (Exception ignored) {}
	}



	public void setOnDeleteListener(DrawableEditText.OnDrawableRightClickListener listener){

		editView.setOnDrawableRightClickListener(listener);

	}




	public void setClearable(boolean visibilityR){

		editView.setClearable(visibilityR);

	}

	public void setEditTextWatcher(TextWatcher textWatcher){

		editView.setTextWatcher(textWatcher);
	}


	public void setEditDrawablePadding(int padding){

		editView.setCompoundDrawablePadding(padding);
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

	public void setOnEditViewTouchListener(OnTouchListener touchListener){


		editView.setOnEditViewTouchListener( touchListener);


	}


	/**
	 * DrawableEditText calls this listener only in mode 4, on a finger-up the right icon did not
	 * consume.
	 */
	public void setOnViewClickListener(DrawableEditText.OnViewClickListener viewClickListener){


		editView.setOnViewClickListener(viewClickListener);


	}







	/**
	 * Returns "" instead of null for an empty field.
	 */
	public String getEditText() {
		return TextUtils.isEmpty(editView.getText()) ? "" : editView.getText().toString();
	}


}
