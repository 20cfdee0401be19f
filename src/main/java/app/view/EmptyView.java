/*
 * Plain View subclass adding nothing; with only the Context constructor it cannot be inflated from
 * XML.
 */
package app.view;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
    }
}
