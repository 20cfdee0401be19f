/*
 * Callback that receives the text of the span that was clicked.
 */
package com.torteren.qcui.listener;

public interface OnSpannableStringClickListener {
    void onSpannableStringClick(String clickedText);
}
