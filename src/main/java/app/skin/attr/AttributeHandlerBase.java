package app.skin.attr;

/**
 * One skinnable attribute of a view: the attribute name (e.g. "background", "textColor"), the
 * resource it points at (id, entry name, type such as "color"/"drawable"/"mipmap") and, for
 * "textDrawable", a second resource for the right-hand drawable.
 */
public class AttributeHandlerBase {
    public String attrName;
    public int resId;
    public String entryName;
    public String resType;
    public int extraResId;

    public AttributeHandlerBase(String attrName, int resId, String entryName, String resType) {
        this(attrName, resId, entryName, resType, 0);
    }

    public AttributeHandlerBase(String attrName, int resId, String entryName, String resType, int extraResId) {
        this.attrName = attrName;
        this.resId = resId;
        this.entryName = entryName;
        this.resType = resType;
        this.extraResId = extraResId;
    }
}
