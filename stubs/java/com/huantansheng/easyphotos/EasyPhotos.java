// Stand-in for EasyPhotos' entry class (com.huantansheng.easyphotos, not served by any registry):
// the keys under which the picker puts its result into the returned intent.
package com.huantansheng.easyphotos;

public final class EasyPhotos {
    /** ArrayList&lt;Photo&gt; (Parcelable) of the chosen photos. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    /** ArrayList&lt;String&gt; of their file paths. */
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";
    /** boolean: the user asked for the original files. */
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private EasyPhotos() {
    }
}
