package factory;

import android.content.Context;
import android.content.res.Resources;

import app.skin.attr.AttributeHandlerBase;

/**
 * Builds the skin attribute record for a resource id of the host app.
 */
public class AttributeHandlerFactory {

    /**
     * Returns null when the id names no resource, so nothing is applied or recorded.
     */
    public static AttributeHandlerBase create(Context context, String attrName, int resId) {
        Resources res = context.getResources();
        try {
            return new AttributeHandlerBase(attrName, resId, res.getResourceEntryName(resId),
                    res.getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
