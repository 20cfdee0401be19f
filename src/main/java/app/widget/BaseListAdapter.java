/*
 * List view built on BaseRecyclerView whose rows default to a plain TextItemView; subclasses can
 * return other row views.
 */
package app.widget;

import android.content.Context;
import android.view.View;

import app.list.BaseRecyclerView;
import app.ui.widget.TextItemView;

public class BaseListAdapter extends BaseRecyclerView {
    public BaseListAdapter(Context context) {
        super(context, null, 0);
    }

    @Override
    public View createItemView(int viewType) {
        return new TextItemView<>(getContext());
    }
}
