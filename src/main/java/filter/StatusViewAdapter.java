/*
 * ExpandableRecyclerView subclass that supplies the collapse controls: an arrow-down icon as the
 * see-more view, an arrow-up icon as the hide view, and a footer built with empty text as the
 * no-more view. getDefaultExpandCount returns 5. createContentView returns null, so a subclass
 * such as ValueTagAdapter must supply the item views.
 */
package filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torteren.cargo.R;

import app.list.ExpandableRecyclerView;
import app.util.AppUtils;

public class StatusViewAdapter extends ExpandableRecyclerView {

    public StatusViewAdapter(Context context) {
        super(context, null, 0);
    }

    @Override
    public View createContentView(int viewType) {
        return null;
    }

    @Override
    public int getDefaultExpandCount() {
        return 5;
    }

    @Override
    public View getHideView() {
        return createIconView(R.mipmap.ic_arrow_up);
    }

    @Override
    public View getNoMoreView() {
        return createFooterView(0, "", 0, 0);
    }

    @Override
    public View getSeeMoreView() {
        return createIconView(R.mipmap.ic_arrow_down);
    }

    /**
     * Builds a clickable WRAP_CONTENT box with padding from dimension resources and the icon
     * centred inside it. getSeeMoreView and getHideView call it to make new views.
     */
    public View createIconView(int resId) {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        layout.setBackgroundResource(R.drawable.bg_default_click_state);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        layout.setPadding(AppUtils.getDimensionPx(R.dimen.horizontal_padding_default), AppUtils.getDimensionPx(R.dimen.icon_vertical_padding), AppUtils.getDimensionPx(R.dimen.horizontal_padding_default), AppUtils.getDimensionPx(R.dimen.icon_vertical_padding));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(imageView, layoutParams);
        return layout;
    }
}
