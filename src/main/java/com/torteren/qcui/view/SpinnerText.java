/*
 * A text view for clickable spans in its text: LinkMovementMethod routes taps to those spans, the
 * transparent highlight color hides the press highlight on a tapped span, and long clicks are
 * turned off.
 */
package com.torteren.qcui.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torteren.qcui.R;

import app.util.AppUtils;

public class SpinnerText extends AppCompatTextView {

    public SpinnerText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHighlightColor(AppUtils.getColor2(R.color.transparent));
        setMovementMethod(LinkMovementMethod.getInstance());
        setLongClickable(false);
    }
}
