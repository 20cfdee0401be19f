/*
 * Holds an album's display name, its cover image Uri and the Photo entries in it. The photo list
 * starts empty for callers to fill.
 */
package photo.album;

import android.net.Uri;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PhotoAlbum {
    public Uri coverUri;
    public String name;
    public ArrayList<Photo> photos;

    public PhotoAlbum(String name, String label, String detail, Uri coverUri) {
        this.name = name;
        this.coverUri = coverUri;
        ArrayList<Photo> arrayList = new ArrayList<>();
        this.photos = arrayList;
    }
}
