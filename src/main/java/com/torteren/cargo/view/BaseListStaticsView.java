/*
 * Shows one line of text with an expand/collapse toggle beside it. bindContent sets the text and
 * the expanded state, then shows the toggle only when the text is wider than the space left for it
 * on screen. updateExpandLabel keeps the toggle's label and icon matched to the expanded flag.
 */
package com.torteren.cargo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.action.MultiClickListener;

import app.login2.DeferredAction;

import app.util.AppUtils;

import app.util.ScreenUtils;

import androidx.core.view.OneShotPreDrawListener;

import ui.binding.TwoTextBinding;

import androidx.viewbinding.ViewBindings;
import com.torteren.cargo.R;

public class BaseListStaticsView extends RelativeLayout {

    public TwoTextBinding viewBinding;
    /**
     * True means the text may wrap onto several lines and the toggle offers to collapse it; false
     * keeps it on one line.
     */
    public boolean expanded = false;
    /**
     * Toggle width in pixels, cached after the first non-zero measurement so that later binds
     * reuse the same value.
     */
    public int cachedWidth;

    public BaseListStaticsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseListStaticsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = RelativeLayout.inflate(context, R.layout.view_base_list_statics, this);
        int missingId = R.id.first_text_view_2;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, R.id.first_text_view_2);
        if (firstTextView != null) {
            missingId = R.id.second_text_view_3;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, R.id.second_text_view_3);
            if (secondTextView != null) {
                viewBinding = new TwoTextBinding((RelativeLayout) view, firstTextView, secondTextView);
                viewBinding.firstText.setOnClickListener(new MultiClickListener(this, 5));
                View expandView = viewBinding.firstText;
                DeferredAction deferredAction = new DeferredAction(this, 0);
                if (expandView != null) {
                    // Runs once, just before the first draw, when the toggle has been measured.
                    OneShotPreDrawListener.add(expandView, deferredAction);
                }
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void bindContent(String dataContent, boolean isExpanded) {
        viewBinding.secondText.setText(dataContent);
        viewBinding.secondText.setSingleLine(!isExpanded);
        expanded = isExpanded;
        updateExpandLabel();
        viewBinding.firstText.setVisibility(TextUtils.isEmpty(dataContent) ? GONE : VISIBLE);
        // Empty text needs no width check, since the toggle was just hidden.
        if (TextUtils.isEmpty(dataContent)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.secondText.getLayoutParams();
        int leftMargin = layoutParams.leftMargin;
        int rightMargin = layoutParams.rightMargin;
        int paddingRight = viewBinding.firstText.getPaddingRight();
        // If the toggle has not been measured yet, its width reads 0, the cache stays 0, and the
        // next bind tries again.
        if (cachedWidth <= 0) {
            cachedWidth = viewBinding.firstText.getMeasuredWidth();
        }
        float desiredWidth = viewBinding.secondText.getPaint().measureText(dataContent);
        // Example: a 1080px screen with margins of 32 and 32, a 120px toggle and 16px padding
        // leaves 880px. Text measuring 900px shows the toggle; text measuring 700px hides it.
        int availableWidth = (ScreenUtils.getScreenWidth(getContext())) - leftMargin - rightMargin - cachedWidth - paddingRight;
        viewBinding.firstText.setVisibility(desiredWidth > availableWidth ? VISIBLE : GONE);
    }

    /**
     * When expanded, the toggle shows the collapse text with the less icon; when collapsed, it
     * shows the expand text with the more icon, drawn at the toggle's right end.
     */
    public final void updateExpandLabel() {
        String string;
        int drawableResId;
        if (expanded) {
            string = AppUtils.getString2(R.string.collapse);
            drawableResId = R.mipmap.ic_expand_less;
        } else {
            string = AppUtils.getString2(R.string.expand);
            drawableResId = R.mipmap.ic_expand_more;
        }
        viewBinding.firstText.setText(string);
        viewBinding.firstText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
    }
}
