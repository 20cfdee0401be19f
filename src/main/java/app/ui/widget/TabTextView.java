/*
 * A single tab row. The constructor sets fixed full-width layout params, padding, a ripple
 * background, text size and color. setData replaces the text, gravity and background from a
 * TabBean, then sets the compound drawables. Without a left icon it sets only the optional right
 * action icon directly. With a left icon, the icons go through SkinManager, which applies them and
 * registers them for this view.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.list.DataSettable;
import app.skin.SkinManager;
import app.skin.attr.AttributeHandlerBase;
import app.util.AppUtils;
import com.torteren.qcui.R;
import com.torteren.qcui.bean.TabBean;

import java.util.HashMap;

/**
 * tab 项
 */
public class TabTextView extends AppCompatTextView implements DataSettable<TabBean> {

    public TabTextView(Context context) {
        super(context, null, 0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        params.setMargins(0, 0, 0, AppUtils.getDimensionPx(R.dimen.dp5));
        setLayoutParams(params);
        setPadding(AppUtils.getDimensionPx(R.dimen.dp10), AppUtils.getDimensionPx(R.dimen.dp12), AppUtils.getDimensionPx(R.dimen.dp10), AppUtils.getDimensionPx(R.dimen.dp12));
        setBackgroundResource(R.drawable.ripple_qcui_default_item_click);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//左，垂直居中
        setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp10));
        // The pixel size is converted to sp because setTextSize(float) reads its argument in sp.
        setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp18)));
        setTextColor(AppUtils.getColor2(R.color.color_base_text));
    }

    /**
     * Replaces the layout params with new ones that keep the width, height and dp5 bottom margin
     * and add the given top margin.
     */
    public void setViewMargin(int topMargin) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        params.setMargins(0, topMargin, 0, AppUtils.getDimensionPx(R.dimen.dp5));
        setLayoutParams(params);
    }

    @Override
    public void setData(TabBean tab) {
        if (tab == null) {
            return;
        }
        setText(tab.tabName);
        setGravity(tab.gravity);
        setBackgroundResource(tab.background);
        SkinManager skinManager = SkinManager.Holder.INSTANCE;
        // Each icon is used only when its flag is set; 0 means no drawable.
        int leftDrawable = tab.showLeftIcon ? tab.tabIconResId : 0;
        int rightDrawable = tab.showActionIcon ? R.mipmap.enter2_icon : 0;
        if (leftDrawable == 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
            return;
        }
        String attrName = "textDrawable";
        if (!TextUtils.isEmpty(attrName)) {
            Context context = getContext();
            AttributeHandlerBase attr = null;
            if (context != null) {
                // Looking up the name of id 0 throws, so without a left icon only the right
                // action icon is set, above.
                try {
                    String entryName = context.getResources().getResourceEntryName(leftDrawable);
                    String typeName = context.getResources().getResourceTypeName(leftDrawable);
                    // Bundles the left icon's id, entry name and type name with the right icon's
                    // id under the "textDrawable" attribute name.
                    attr = new AttributeHandlerBase(attrName, leftDrawable, entryName, typeName, rightDrawable);
                } catch (Exception e) {
                    // 资源不存在时不设置图标
                }
            }
            // If the name lookup failed, attr stays null and this call sets no compound drawables,
            // so the view keeps those it already had.
            if (attr != null) {
                skinManager.applyAttr(this, attr);
                // A fresh map holding only this attribute is registered for the view, keyed by the
                // same name given to the handler.
                HashMap<String, AttributeHandlerBase> attrs = new HashMap<>();
                attrs.put(attr.attrName, attr);
                skinManager.putViewAttrs(this, attrs);
            }
        }
    }
}
