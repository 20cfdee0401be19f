/*
 * A list layout of single-line text rows in which each String item is shown with the first
 * occurrence of keyword coloured blue. Rows whose data is not a String are passed to the
 * setItemData hook instead. loadData calls the empty getStringList hook, which subclasses fill in.
 * keyword is read each time a row is bound, so a change through setContent shows only on rows
 * bound afterwards.
 */
package app.login2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.list.BaseListLayout;
import app.ui.widget.ValueTextView;
import app.util.AppUtils;
import com.torteren.cargo.R;

public class HighlightListView<T> extends BaseListLayout<T>{
    public String keyword;


    public HighlightListView(Context context) {
        super(context, null, 0);
        // Horizontal padding of dp_12 on both sides, no vertical padding.
        setPadding(AppUtils.getDimensionPx(R.dimen.dp_12), 0, AppUtils.getDimensionPx(R.dimen.dp_12),
                0);
    }

    @Override
    public void loadData() {
        getStringList();
    }


    public void getStringList(){

    }

    public void setItemData(T data){

    }

    @Override
    public View createItemView(final int i) {
        TextView result=new ValueTextView<T>(getContext()){
            @Override
            public void setData(T myString){
                if (myString instanceof String){
                    String myData=(String) myString;
                    // Null or empty text is set as is, with no highlight.
                    if (TextUtils.isEmpty(myData)){
                        setText(myData);
                    } else{
                        if (TextUtils.isEmpty(keyword)){
                            setText(myData);
                        }else if (myData.contains(keyword)){

                            SpannableString spannableString;
                            String textColor;
                            textColor=keyword;
                            int color;
                            color = AppUtils.getColor2(R.color.color_primary_blue);
                            if (TextUtils.isEmpty(myData)) {
                                spannableString = null;
                            } else {
                                // Highlight the first occurrence of the keyword
                                spannableString = new SpannableString(myData);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                                // Colours only the first match. For example, "abcabc" with keyword
                                // "bc" gives start 1 and end 3, so the second "bc" stays plain. 18
                                // is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                                spannableString.setSpan(foregroundColorSpan, myData.indexOf(textColor), myData.indexOf(textColor) + textColor.length(), 18);

                            }
                            setText(spannableString);

                        }else{
                            setText(myData);
                        }

                    }
                }else{
                    // Non-String data goes to the enclosing view's setItemData, which does nothing
                    // unless a subclass overrides it.
                    HighlightListView.this.setItemData(myString);
                }

            }
        };


        result.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // The dimension is read in pixels and converted back to sp, because setTextSize takes sp
        // by default.
        result.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_16)));
        result.setTextColor(AppUtils.getColor2(R.color.color_text_primary));
        int dimensionPx = AppUtils.getDimensionPx(R.dimen.dp_17);
        result.setPadding(0, dimensionPx, 0, dimensionPx);
        // Replaces the params set above, so only these FrameLayout params remain on the row.
        result.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        return (View) result;
    }

    @Override
    public void onItemClick(View view, T t) {

    }

    @Override
    public View getEmptyView() {
        return getDefaultEmptyView();
    }


    /**
     * Does not rebind rows; the list must be refreshed for the new keyword to show.
     */
    public void setContent(String content){
        keyword =content;
    }
}
