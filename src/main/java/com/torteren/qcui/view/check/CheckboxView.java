/*
 * A compound widget made of a check image, a text and a required marker, all inflated from one
 * layout. The checked state is nothing but the selected flag of the image, so isChecked, setCheck
 * and setCheckDrawableSelect all read or write that one flag. Taps on the container go to an
 * ActionClickListener3 built with this view, and setCheckBoxCheck drives its changes through that
 * same tap path, while setCheck notifies the CheckChangeListener directly.
 */
package com.torteren.qcui.view.check;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.qcui.R;

import app.callbacks.ActionClickListener3;

import app.list.TouchAreaExpander;

/**
 * 可设置checkbox和text的组件
 */
public class CheckboxView extends FrameLayout {
    public boolean canSelectClear = true;

    public ImageView checkImage;
    public TextView  textView;

    public CheckChangeListener checkChangeListener;

    public RelativeLayout containerLayout;
    public TextView       requireView;

    public CheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.view_check_box, this);

        checkImage = (ImageView) findViewById(R.id.img_check);
        requireView = (TextView) findViewById(R.id.tv_require);
        // 在父布局完成布局后执行
        View parent = (View) checkImage.getParent();
        parent.post(new TouchAreaExpander(checkImage, 20, parent));

        textView = (TextView) findViewById(R.id.tv_text);

        containerLayout = (RelativeLayout) findViewById(R.id.layout_check_box_container);

        // Every tap on the container, and every callOnClick from setCheckBoxCheck, goes to this
        // listener, which is given this view and the value 10.
        containerLayout.setOnClickListener(new ActionClickListener3(this, 10));

    }

    public boolean isChecked() {
        // The image's selected flag is the only place the checked state is kept.
        return checkImage.isSelected();
    }

    public void alignCheckTop() {

        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) checkImage.getLayoutParams();
        // addRule adds to the rules already set rather than replacing them, so after
        // centerVertically both the vertical centring and this top alignment apply to the image.
        rlp.addRule(RelativeLayout.ALIGN_TOP, textView.getId());
        // Reassigning the params makes the image request a new layout, so the added rule takes
        // effect.
        checkImage.setLayoutParams(rlp);

    }

    /**
     * Initial state for a select-all box: unchecked, with the box and its text centred vertically.
     */
    public void setup() {
        // Uses the plain setter, so no CheckChangeListener is notified while setting up.
        setCheckDrawableSelect(false);
        centerVertically();
    }

    public void centerVertically() {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(rlp);

        rlp = (RelativeLayout.LayoutParams) checkImage.getLayoutParams();
        // Both views get the rule so the image and the text share one centre line; like
        // alignCheckTop, this only adds rules.
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        checkImage.setLayoutParams(rlp);
    }

    /**
     * 设置是否被选中
     *
     * @param check true表示选中，反之
     */
    public void setCheck(boolean check) {

        setCheckDrawableSelect(check);
        if (checkChangeListener != null) {
            // The listener gets the value read back from the image, and it is called even when the
            // state did not change.
            checkChangeListener.onCheckChanged(checkImage.isSelected());
        }
    }

    public void setCheckBoxCheck(boolean check) {

        // Does nothing when the state already matches, so a repeated call never fires the
        // container click a second time; otherwise it behaves as if the user had tapped.
        if (checkImage.isSelected() != check) {
            containerLayout.callOnClick();
        }

    }

    /**
     * 设置checkbox的资源文件
     *
     * @param drawable 资源文件
     */
    public void setCheckDrawable(Drawable drawable) {

        checkImage.setImageDrawable(drawable);
    }

    /**
     * 选中checkbox
     *
     * @param select true为被选中，反之
     */
    public void setCheckDrawableSelect(boolean select) {

        checkImage.setSelected(select);

    }


    public void setCheckText(String s) {
        textView.setText(s);
    }

    public void setCheckTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setCheckTextSize(int size) {
        // The int goes to TextView.setTextSize(float), which treats it as scaled pixels.
        textView.setTextSize(size);
    }

    public void setHighlightColor(int color) {
        textView.setHighlightColor(color);
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        // Clickable spans in text from the spannable setCheckText overloads react to touches only
        // with a movement method set here; setHighlightColor sets the colour shown for selected or
        // pressed text.
        textView.setMovementMethod(movementMethod);
    }

    /**
     * 定义点击checkbox时的操作
     *
     * @param listener 监听器子类实例
     */
    public void setOnCheckChangeListener(CheckChangeListener listener) {
        checkChangeListener = listener;
    }

    public void setRequireViewVisible(int visible) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        requireView.setVisibility(visible);
    }

    public void setSelectClearAble(boolean clearAble) {

        canSelectClear = clearAble;

    }


    public void setCheckText(SpannableStringBuilder builder) {

        textView.setText(builder);

    }

    public void setCheckText(SpannableString spannableString) {

        textView.setText(spannableString);
    }


    /**
     * 选框点击回调接口
     */
    public interface CheckChangeListener {
        /**
         * 回调方法
         *
         * @param isChecked true表示当前有被选中，反之
         */
        void onCheckChanged(boolean isChecked);
    }
}
