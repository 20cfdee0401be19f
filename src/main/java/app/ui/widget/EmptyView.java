/*
 * Placeholder for empty content: setEmpty sets a tip, optionally a top image applied through
 * SkinManager, and an action button that is shown only when its label is non-empty.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.skin.SkinManager;

import com.torteren.qcui.R;

public class EmptyView extends FrameLayout {
    public TextView emptyText;
    public TextView actionText;

    public EmptyView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.layout_empty, this);
        emptyText = findViewById(R.id.tv_layout_empty_text);
        actionText = findViewById(R.id.tv_layout_empty_action);
    }

    public void setEmpty(String emptyTip,
                         int imgEmpty,
                         String actionStr,
                         int actionBackground,
                         View.OnClickListener listener) {
        emptyText.setText(emptyTip);
        // Only positive ids are applied, so 0 leaves the image already on emptyText; a reused view
        // keeps an earlier image.
        if (imgEmpty > 0)
            SkinManager.Holder.INSTANCE.applyResourceAttr(emptyText, "drawableTop", imgEmpty);
        if (!TextUtils.isEmpty(actionStr)) {
            actionText.setText(actionStr);
            // actionBackground is passed on without a check, 0 included.
            SkinManager.Holder.INSTANCE.applyResourceAttr(actionText, "background", actionBackground);
            actionText.setOnClickListener(listener);
            actionText.setVisibility(VISIBLE);
        } else {
            // An empty or null label hides the action, but any listener set by an earlier call
            // stays attached.
            actionText.setVisibility(GONE);
        }
    }
}
