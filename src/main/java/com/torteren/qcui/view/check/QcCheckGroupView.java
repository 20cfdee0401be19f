/*
 * A labelled group whose options are CheckBox children of one container, each carrying its value
 * as a Values tag. getCheckedList walks those children in order and collects the values of the
 * ticked ones. The other fields only hold state that callers set and read.
 */
package com.torteren.qcui.view.check;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.Values;

import java.util.ArrayList;
import java.util.List;

import app.check.SelectionListener;

public class QcCheckGroupView extends RelativeLayout {

    public boolean canEdit = true;

    public  TextView        requireView;
    public  TextView        keyView;
    public  LinearLayout    lineWrapContainer;

    public SelectionListener clickListener;

    public Values singleCheckedValue;

    public QcCheckGroupView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.view_check_group, this);

        requireView = (TextView) findViewById(R.id.tv_require);

        keyView = (TextView) findViewById(R.id.tv_key);

        lineWrapContainer = findViewById(R.id.line_wrap_transport_type);
    }

    public List<Integer> getCheckedList() {

        // An empty container gives null rather than an empty list, so callers must handle both.
        if (lineWrapContainer.getChildCount() <= 0) {
            return null;
        }

        List<Integer> result = new ArrayList<>();

        for (int i = 0; i < lineWrapContainer.getChildCount(); i++) {

            // Every child must be a CheckBox; any other view here throws ClassCastException.
            CheckBox childAt = (CheckBox) lineWrapContainer.getChildAt(i);


            if (childAt.isChecked()) {
                Object tag = childAt.getTag();


                // Ticked boxes without a Values tag are skipped. With three boxes tagged 1, 2 and
                // 3 and the last two ticked, the result is [2, 3], in child order.
                if (null != tag && tag instanceof Values) {

                    result.add(((Values) tag).getValue());

                }

            }
        }


        return result;


    }

    public Values getSingleCheckedValue() {

        return singleCheckedValue;

    }


    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setClickListener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }
}
