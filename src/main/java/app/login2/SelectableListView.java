/*
 * A list layout with swipe-to-refresh turned off. It shows each item as a ValueTextView on a white
 * row background with 18sp text and side and bottom margins. Row taps are forwarded to an optional
 * callback. An empty list shows a no-data message, and loadData does nothing.
 */
package app.login2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.qcui.listener.OnItemClickListener;
import app.list.BaseListLayout;
import app.ui.widget.ValueTextView;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class SelectableListView<T> extends BaseListLayout<T> {

    public ItemClickCallback itemClickCallback;

    public SelectableListView(Context context) {
        super(context, null, 0);

       // Turns off pull-to-refresh for this list.
       setSwipeRefreshEnable(false);
    }


    @Override
    public View createItemView(int i) {
        ValueTextView<T>  valueTextView =new ValueTextView<>(getContext()) ;
        valueTextView.setBackgroundResource(R.drawable.bg_row_item_white);
        valueTextView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_18)));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // The bottom margin separates rows; the left and right margins inset them from the list
        // edges.
        layoutParams.bottomMargin = AppUtils.getDimensionPx(R.dimen.dp_8);
        layoutParams.leftMargin = AppUtils.getDimensionPx(R.dimen.dp_10);
        layoutParams.rightMargin = AppUtils.getDimensionPx(R.dimen.dp_10);
        valueTextView.setLayoutParams(layoutParams);
        return valueTextView;
    }

    /**
     * A set callback must also implement OnItemClickListener, because it is cast to that type on
     * each tap; otherwise the cast throws ClassCastException.
     */
    @Override
    public void onItemClick(View view, T t) {
        // With no callback set, a tap on a row does nothing.
        if (itemClickCallback!=null) {
            ((OnItemClickListener) itemClickCallback).onItemClick(t);
        }
    }

    @Override
    public View getEmptyView() {
        // The empty state shows the no_data_2 text.
        return createEmptyLayout(AppUtils.getString2(R.string.no_data_2));
    }

    /**
     * Null is accepted and turns the click callback off.
     */
    public void setOnItemClickCallback(ItemClickCallback itemClickCallback ){
        this.itemClickCallback=itemClickCallback;
    }

    /**
     * Declares no methods; an instance is only used through the cast to OnItemClickListener.
     */
    public interface ItemClickCallback<T>{
    }

    @Override
    public void loadData() {
    }

}
