/*
 * Processes a View's AttributeSet together with a String-keyed map of AttributeHandlerBase
 * entries.
 */
package view.inflate;

import app.skin.attr.AttributeHandlerBase;

import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public interface AttributeHandler {
    void handleAttributes(View v, AttributeSet attr, Map<String, AttributeHandlerBase> r);
}
