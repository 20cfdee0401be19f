/*
 * Handles a View with one AttributeHandlerBase and a ResourceResolver.
 */
package view.inflate;

import app.skin.attr.AttributeHandlerBase;

import android.view.View;

public interface ViewHandler {
    void handleView(View receiver, AttributeHandlerBase attr, ResourceResolver v);
}
