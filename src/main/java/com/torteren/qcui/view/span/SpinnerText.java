/*
 * Text view whose clickable spans respond to taps, with no visible press highlight and no
 * long-press handling.
 */
package com.torteren.qcui.view.span;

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
        // LinkMovementMethod routes touches to ClickableSpan objects; without it the spans would
        // draw but ignore taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setLongClickable(false);
    }
}
