/*
 * Adapter that forwards both row creation and item clicks to the owning TextListView; when
 * createView returns null, a default TextItemView is used instead.
 */
package app.widget;

import android.content.Context;
import android.view.View;

import app.ui.widget.TextItemView;

public class DelegateListAdapter extends BaseListAdapter {
    public final TextListView delegate;
    public DelegateListAdapter(TextListView delegate, Context context) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public View createItemView(int viewType) {
        View itemView = this.delegate.createView(viewType);
        return itemView == null ? new TextItemView<>(getContext()) : itemView;
    }

    @Override
    public void onItemClick(View itemView, Object data) {
        delegate.onItemClick(itemView, data);
    }
}
