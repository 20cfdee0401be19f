/*
 * Form row combining a key label, a required marker, an EditText and a right-side select text
 * backed by a list of Values. Edits are forwarded to EditTextChangeListener, and clicks on the
 * select text go to MultiActionClickListener with this view. SelectValuesAdapter lists
 * selectValuesList, marks rightSelectValues as selected, dismisses dialog and writes the chosen
 * item back through setRightSelectValues(Values). The int overload finds a Values by its value and
 * notifies SelectListener. rightSelectValues and selectValuesList hold the shared selection state.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listener.MultiActionClickListener;
import app.util.AppUtils;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.Values;

import java.util.List;

/**
 * Edit + value select dataList right
 */
public class EditRightSelectView extends FrameLayout {
    public TextView keyText;
    public View keyView;
    public TextView requireText;
    public EditText editInput;
    public TextView rightSelectText;

    /**
     * Current selection or null; its getName is what the select text shows.
     */
    public Values rightSelectValues;
    public List<Values> selectValuesList;

    public SelectListener selectListener;
    public EditTextChangeListener editListener;
    /**
     * setSelectEnable also swaps the right icon to match this flag.
     */
    public boolean selectEnabled = true;
    /**
     * Dismissed by SelectValuesAdapter when an item is clicked.
     */
    public Dialog dialog;

    public EditRightSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditRightSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_edit_with_right_select, this);

        requireText = findViewById(R.id.tv_require);
        requireText.setTextColor(AppUtils.getColor(R.color.color_FF0002));
        requireText.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)));
        keyView = findViewById(R.id.view_key);
        keyText = findViewById(R.id.tv_key);
        keyText.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp16)));
        keyText.setTextColor(AppUtils.getColor(R.color.color_333333));
        editInput = findViewById(R.id.edit_right_select_input);
        // editListener is read on every change, so a listener set after construction still
        // receives edits.
        editInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editListener != null) {
                    // A null editable is reported as an empty string; setText from setEditValue
                    // also fires this callback.
                    editListener.onTextEdited(editable != null ? editable.toString() : "");
                }
            }
        });
        rightSelectText = findViewById(R.id.edit_right_select_select);
        rightSelectText.setOnClickListener(new MultiActionClickListener(this, 11));
    }

    public void setKeyTopMargin(int topMargin) {
        // keyView's parent must supply MarginLayoutParams or this cast fails; assigning the params
        // back makes the margin change take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) keyView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        keyView.setLayoutParams(layoutParams);
    }

    /**
     * requireVisibility takes a View visibility constant, and null filters keep the current
     * filters. The value is set last, after hint and input type, and this also notifies
     * editListener.
     */
    public void setupEdit(int requireVisibility, String key, String editHint, String editValue, int inputType, InputFilter[] filters) {
        requireText.setVisibility(requireVisibility);
        keyText.setText(key);
        editInput.setHint(editHint);
        editInput.setInputType(inputType);
        if (filters != null) editInput.setFilters(filters);
        setEditValue(editValue);
    }

    /**
     * values must be non-null; a null values2 gives false. SelectValuesAdapter calls this with a
     * list item and the current selection.
     */
    public boolean isSameValue(Values values, Values values2) {
        return values2 != null && values2.getValue() == values.getValue();
    }

    public void setEditInputType(int inputType, InputFilter[] filters) {
        editInput.setInputType(inputType);
        if (filters != null) editInput.setFilters(filters);
    }

    public String getEditValue() {
        // Never returns null; missing text becomes "".
        return editInput.getText() != null ? editInput.getText().toString() : "";
    }

    public void setEditValue(String editValue) {
        editInput.setText(editValue);
    }

    public void setOnEditInputChangeListener(EditTextChangeListener editTextChangeListener) {
        editListener = editTextChangeListener;
    }

    public void setOnSelectDataSelectListener(SelectListener selectDataSelectListener) {
        selectListener = selectDataSelectListener;
    }

    public void setSelectEnable(boolean enable) {
        selectEnabled = enable;
        // Enabled shows choose_icon_del at the right end; disabled passes 0, which removes the
        // icon.
        setRightViewRightIcon(enable ? R.mipmap.choose_icon_del : 0);
    }

    public void setSelectDataList(List<Values> accountVehicleValuesList) {
        // Kept by reference; later lookups and indexOf calls use this same list.
        selectValuesList = accountVehicleValuesList;
    }

    public void setRightSelectHint(String hint) {
        rightSelectText.setHint(hint);
    }

    public void setRightSelectValues(Values values) {
        rightSelectValues = values;
        // A null selection sets null text, which empties the field so the hint shows.
        rightSelectText.setText(values != null ? values.getName() : null);
    }

    public void setRightValue(String value) {
        // Changes only the displayed text; rightSelectValues stays as it was, so
        // getRightSelectValues can differ from what is shown.
        rightSelectText.setText(value);
    }

    public Values getRightSelectValues() {
        return rightSelectValues;
    }

    public void setRightViewRightIcon(int drawable) {
        rightSelectText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void setRightSelectValues(int value) {
        // With no list nothing changes. Otherwise the first non-null item whose getValue equals
        // value is selected, or null if none matches. Example: list [A value 1, B value 2] and
        // value 2 selects B with index 1; value 5 clears the selection and reports index 0.
        if (selectValuesList == null || selectValuesList.isEmpty()) return;
        rightSelectValues = null;
        for (int i = 0; i < selectValuesList.size(); i++) {
            Values values = selectValuesList.get(i);
            if (values != null && values.getValue() == value) {
                rightSelectValues = values;
                break;
            }
        }
        setRightSelectValues(rightSelectValues);
        if (selectListener != null) {
            selectListener.onSelected(
                    rightSelectValues,
                    rightSelectValues != null && !selectValuesList.isEmpty() ?
                            selectValuesList.indexOf(rightSelectValues) : 0,
                    false);
        }
    }

    public interface EditTextChangeListener {
        void onTextEdited(String string);
    }

    public interface SelectListener {
        /**
         * fromTextView tells the listener where the selection came from; both callers in these
         * files pass false.
         */
        void onSelected(Values values, int index, boolean fromTextView);
    }
}
