/*
 * Keeps the current photo selection in one static list shared by all callers, with separate caps
 * for videos and images read from PhotoPickerConfig. addPhoto checks the caps before adding a
 * photo. The remove methods clear each photo's selected flag as they drop it from the list.
 */
package photo;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.picker.PhotoPickerConfig;

public class PhotoSelectionManager {
    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static int addPhoto(Photo photo) {
        // The caps apply only when at least one value is not -1. If both are -1, every add
        // succeeds. If only previewPosition is -1, videoCount >= -1 always holds, so every video
        // is refused.
        if (PhotoPickerConfig.previewPosition != -1 || PhotoPickerConfig.currentPosition != -1) {
            int videoCount = 0;
            for (Photo p : selectedPhotos) {
                if (p.type.contains("video")) {
                    videoCount++;
                }
            }
            // previewPosition caps videos. Example: a cap of 1 with one video already selected
            // gives 1 >= 1, so the method returns -2 and nothing changes.
            if (photo.type.contains("video") && videoCount >= PhotoPickerConfig.previewPosition) {
                return -2;
            }
            // Any photo whose type lacks "video" counts as an image; currentPosition caps these,
            // and exceeding it returns -1.
            int imageCount = selectedPhotos.size() - videoCount;
            if (!photo.type.contains("video") && imageCount >= PhotoPickerConfig.currentPosition) {
                return -1;
            }
        }
        // Returns 0 on success, after marking the photo selected and appending it; the same object
        // is not checked for duplicates.
        photo.selected = true;
        selectedPhotos.add(photo);
        return 0;
    }

    public static void remove(Photo photo) {
        photo.selected = false;
        selectedPhotos.remove(photo);
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from ArrayList.get before any flag
     * changes.
     */
    public static void removeAt(int position) {
        Photo photo = selectedPhotos.get(position);
        remove(photo);
    }

    public static boolean isEmpty() {
        return selectedPhotos.isEmpty();
    }

    public static int getCount() {
        return selectedPhotos.size();
    }

    /**
     * Indexes the list in selection order and throws for an out-of-range index.
     */
    public static String getPhotoPath(int index) {
        return selectedPhotos.get(index).path;
    }
}
