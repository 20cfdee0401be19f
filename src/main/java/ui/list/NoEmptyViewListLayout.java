package ui.list;

import android.content.Context;
import android.util.AttributeSet;

import app.list.BaseListLayout;

/**
 * A paged list that shows no empty view when it has no items.
 */
public abstract class NoEmptyViewListLayout<T> extends BaseListLayout<T> {

    public NoEmptyViewListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
