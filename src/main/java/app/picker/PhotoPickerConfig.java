/*
 * Holds picker settings and selection state as process-wide static fields that any caller reads
 * and writes directly. Defaults are set partly inline and partly in the static block. The helpers
 * answer questions from that state: a media type check, a substring match against allowedTypes and
 * a video-only test. The watermark and crop queries return false.
 */
package app.picker;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerConfig {

    public static int selectMode = 1;
    public static int columnCount = 1;
    public static long lastModified = 1;
    public static int maxCount = 1;
    public static int currentPosition;
    public static int previewPosition;
    public static boolean isCompressed;
    public static boolean isOriginal;
    public static boolean isCropping;
    public static String cameraPath;
    public static ArrayList<Photo> selectedPhotos;
    public static String searchKeyword;
    public static String pendingPath;
    public static boolean isLoading;
    public static boolean isCameraOpen;
    public static boolean isPreviewing;
    public static boolean isSingleChoice;
    public static boolean isSoundEnabled;
    public static boolean isVisible;
    public static List<String> allowedTypes;
    public static long minDurationMillis;
    public static ImageLoader callback;
    public static int mediaType;

    static {
        // Lists start empty rather than null, so matchesAllowedType can iterate allowedTypes from
        // the start.
        selectedPhotos = new ArrayList<>();
        // Both positions start at -1, which lies outside any valid list index.
        currentPosition = -1;
        previewPosition = -1;
        searchKeyword = "";
        pendingPath = null;
        isLoading = false;
        isCameraOpen = false;
        isPreviewing = false;
        isSingleChoice = false;
        isSoundEnabled = true;
        isVisible = true;
        allowedTypes = new ArrayList<>();
        minDurationMillis = Long.MAX_VALUE;
        callback = null;
        mediaType = 1;
    }

    /**
     * mediaType 是否为 1
     */
    public static boolean isSingleMediaType() {
        return mediaType == 1;
    }

    public static boolean matchesAllowedType(String type) {
        // Only the argument is lowercased, so entries must already be lowercase. With allowedTypes
        // holding video, the type Video/MP4 matches, and an empty list matches nothing.
        String lowerCase = type.toLowerCase();
        for (String t : allowedTypes) {
            if (lowerCase.contains(t)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideoOnly() {
        // Returns true only for a list of exactly one entry equal to video, so a list holding
        // video and image gives false.
        return allowedTypes.size() == 1 && allowedTypes.get(0).equals("video");
    }

    public static boolean isWatermarkEnabled() {
        return false;
    }

    public static boolean isCropEnabled() {
        return false;
    }

}
