package view.inflate;

import skinattr.AttributeHandlerBase;

import android.view.View;

public interface ViewHandler {
    /**
     * Called once per view with its attribute handler and parsed attributes.
     */
    void handleView(View receiver, AttributeHandlerBase attr, ViewAttributes v);
}
