/*
 * A text view that shows a call-server label and a phone number on two lines, with a phone icon on
 * the left, and hands taps to an ActionClickListener that carries that number. The constructor
 * adds 20 dp of extra line spacing. It also strokes the glyphs with a 0.1 px outline over their
 * fill, which makes the text look a little heavier.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

import app.waybill2.ActionClickListener;

public class ServerCallView extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    public ServerCallView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLineSpacing(AppUtils.dpToPx(20f), 1f);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.1f);
    }

    public void setData(String phone) {
        // An empty or null phone leaves the view as it was, with no icon, text or click handler
        // set.
        if(TextUtils.isEmpty(phone)) {
            return;
        }
        int color = AppUtils.getColor2(R.color.color_base_text);
        setCompoundDrawablesWithIntrinsicBounds(R.mipmap.phone6, 0, 0, 0);
        setText(AppUtils.createStyledText(AppUtils.getString2(R.string.call_server_text), color, 14));
        append("\n");
        append(AppUtils.createStyledText(phone, color, 15));
        setOnClickListener(new ActionClickListener(this, phone, 1));
    }
}
