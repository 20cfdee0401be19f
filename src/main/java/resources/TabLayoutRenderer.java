package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import view.inflate.ResourceResolver;

/**
 * The skin Resources wrapper. With no skin loaded (resources null) every lookup goes to the host
 * app; with a skin, a host resource id is mapped by type and entry name onto the skin package and
 * the skin's value is used when it has one.
 */
public class TabLayoutRenderer implements ResourceResolver {
    public Context context;
    public Resources resources;
    public String packageName;

    public TabLayoutRenderer(Context context, Resources resources, String packageName) {
        this.context = context;
        this.resources = resources;
        this.packageName = packageName;
    }

    /**
     * The skin's id for a host resource id, or 0 when no skin is loaded or it lacks the resource.
     */
    public int getSkinId(int resId) {
        if (resources == null || packageName == null) {
            return 0;
        }
        Resources host = context.getResources();
        return resources.getIdentifier(host.getResourceEntryName(resId), host.getResourceTypeName(resId), packageName);
    }

    public int getColor(int resId) {
        int skinId = getSkinId(resId);
        return skinId == 0 ? ContextCompat.getColor(context, resId) : resources.getColor(skinId, null);
    }

    public ColorStateList getColorStateList(int resId) {
        int skinId = getSkinId(resId);
        return skinId == 0 ? ContextCompat.getColorStateList(context, resId) : resources.getColorStateList(skinId, null);
    }

    public Drawable getDrawable(int resId) {
        int skinId = getSkinId(resId);
        return skinId == 0 ? ContextCompat.getDrawable(context, resId) : resources.getDrawable(skinId, null);
    }

    public Drawable getMipmapDrawable(int resId) {
        return getDrawable(resId);
    }
}
