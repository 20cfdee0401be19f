/*
 * Shows the picker's grid in a RecyclerView and picks a cell kind per item: a null item is the
 * camera cell, a View item is hosted as an advert, and any other item is cast to Photo. Photo
 * cells load through PhotoPickerConfig.callback when it is set. Each shows a badge numbered by the
 * photo's place in the static PhotoSelectionManager.selectedPhotos. A badge tap goes through
 * toggle, which checks PhotoPickerConfig.maxCount and the manager's result, then rebinds the grid
 * and calls onSelectorChanged. A photo tap reports both its grid position and its photo-only
 * position. The selection lives in PhotoSelectionManager, not in the adapter.
 */
package photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.photo.ui.PhotoViewHolder;
import app.picker.PhotoPickerConfig;
import image.loader.ImageLoader;
import photo.PhotoSelectionManager;

/**
 * The photo grid of the picker (EasyPhotos' PhotosAdapter). Items are Photo; a null item is the
 * camera entry and a View item an advert slot. Tapping a photo's corner chooses it or un-chooses it
 * (numbered in choice order); tapping the photo asks for its preview.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onCameraClick();

        /** position in the grid, realPosition among the photos only. */
        void onPhotoClick(int position, int realPosition);

        /** null: the count limit is reached; -1 / -2: the image / video limit (PhotoSelectionManager). */
        void onSelectorOutOfMax(Integer result);

        void onSelectorChanged();
    }

    /**
     * These values matter only inside this adapter; getItemViewType and onCreateViewHolder must
     * agree on them.
     */
    private static final int TYPE_AD = 0;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PHOTO = 2;

    private final ArrayList<Object> dataList;
    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * Kept at least 1 so the cell-height division cannot divide by zero when the resource is 0 or
     * negative.
     */
    private final int columns;

    public PhotoGridAdapter(Context context, ArrayList<Object> dataList, Listener listener) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.columns = Math.max(1, context.getResources().getInteger(R.integer.photos_columns_easy_photos));
    }

    /**
     * A full rebind, for callers that changed the list or the selection outside this adapter.
     */
    public void change() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataList.get(position);
        // Checked first because null has no type to test; a null item becomes the camera cell.
        if (item == null) {
            return TYPE_CAMERA;
        }
        return item instanceof View ? TYPE_AD : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new PhotoViewHolder(inflater.inflate(R.layout.item_ad_easy_photos, parent, false));
        }
        View view = inflater.inflate(viewType == TYPE_CAMERA ? R.layout.item_camera_easy_photos : R.layout.item_rv_photos_easy_photos, parent, false);
        // Uses the RecyclerView's measured width, or the screen width before the first measure.
        // Cells are square-ish: for example, 1080 px over 4 columns gives a height of 270 px.
        int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        // Inflating against the parent gives the view layout params, so this is not null here.
        view.getLayoutParams().height = width / columns;
        return viewType == TYPE_CAMERA ? new CameraViewHolder(view) : new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = dataList.get(position);
        if (holder instanceof PhotoViewHolder) {
            View ad = (View) item;
            PhotoViewHolder adHolder = (PhotoViewHolder) holder;
            // A recycled advert holder may still hold an earlier advert, so the frame is emptied
            // first.
            adHolder.adFrame.removeAllViews();
            // A View can have only one parent; without detaching it from its old frame, addView
            // would throw IllegalStateException.
            if (ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            adHolder.adFrame.addView(ad);
            return;
        }
        if (holder instanceof CameraViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCameraClick();
                }
            });
            return;
        }
        final PhotoHolder photoHolder = (PhotoHolder) holder;
        final Photo photo = (Photo) item;
        ImageLoader engine = PhotoPickerConfig.callback;
        if (engine != null) {
            // GIF is detected only by the type suffix and loaded through loadGifAsBitmap; a null
            // type counts as not GIF.
            if (photo.type != null && photo.type.endsWith("gif")) {
                engine.loadGifAsBitmap(photoHolder.itemView.getContext(), photo.uri, photoHolder.ivPhoto);
            } else {
                engine.loadPhoto(photoHolder.itemView.getContext(), photo.uri, photoHolder.ivPhoto);
            }
        } else {
            photoHolder.ivPhoto.setImageURI(photo.uri);
        }
        boolean gif = photo.type != null && photo.type.endsWith("gif");
        photoHolder.tvType.setText(gif ? "GIF" : "");
        photoHolder.tvType.setVisibility(gif ? View.VISIBLE : View.GONE);
        // indexOf uses Photo.equals. The badge shows the 1-based choice order, so the third photo
        // chosen shows "3". A number appears only when the selected flag is set and the photo is
        // found in the list.
        int index = PhotoSelectionManager.selectedPhotos.indexOf(photo);
        if (photo.selected && index >= 0) {
            photoHolder.tvSelector.setText(String.valueOf(index + 1));
            // Chosen and not-chosen badges differ only in fill; both get a white ring one density
            // unit wide.
            photoHolder.tvSelector.setBackground(circle(0xFF1EA3FF, Color.WHITE, photoHolder.tvSelector));
            photoHolder.vSelector.setVisibility(View.VISIBLE);
        } else {
            photoHolder.tvSelector.setText("");
            photoHolder.tvSelector.setBackground(circle(0x33000000, Color.WHITE, photoHolder.tvSelector));
            photoHolder.vSelector.setVisibility(View.GONE);
        }
        photoHolder.tvSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the Photo object rather than a position, so the tap acts on this item
                // even if rows have moved.
                toggle(photo);
            }
        });
        photoHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; NO_POSITION during a change means the tap is
                // ignored.
                int p = photoHolder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    listener.onPhotoClick(p, realPosition(p));
                }
            }
        });
    }

    /** The index among photos only: camera and advert items before it are not counted. */
    public int realPosition(int position) {
        // Counts down once for each non-Photo item before the position; null is not a Photo, so
        // the camera cell counts. For example, with [null, View, Photo, Photo], position 3 gives 3
        // − 2 = 1. The loop stops at the list size.
        int real = position;
        for (int i = 0; i < position && i < dataList.size(); i++) {
            if (!(dataList.get(i) instanceof Photo)) {
                real--;
            }
        }
        return real;
    }

    /**
     * Un-chooses a chosen photo, otherwise tries to choose it.
     */
    private void toggle(Photo photo) {
        if (photo.selected) {
            PhotoSelectionManager.remove(photo);
        } else {
            if (PhotoPickerConfig.maxCount == 1 && PhotoSelectionManager.getCount() == 1) {
                // With a count of one, a new choice replaces the old one.
                PhotoSelectionManager.removeAt(0);
            } else if (PhotoSelectionManager.getCount() >= PhotoPickerConfig.maxCount) {
                // At the count limit nothing changes, and no redraw or onSelectorChanged follows.
                listener.onSelectorOutOfMax(null);
                return;
            }
            int result = PhotoSelectionManager.addPhoto(photo);
            // A non-zero result is the manager's image or video limit; nothing is redrawn.
            if (result != 0) {
                listener.onSelectorOutOfMax(result);
                return;
            }
        }
        // The whole grid is rebound because one change renumbers the other badges. For example,
        // with A, B, C chosen as 1, 2, 3, removing A makes B show 1 and C show 2.
        notifyDataSetChanged();
        listener.onSelectorChanged();
    }

    private static GradientDrawable circle(int fill, int stroke, View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fill);
        // The stroke width is the display density truncated to whole pixels: a density of 2.75
        // gives 2 px.
        drawable.setStroke((int) view.getResources().getDisplayMetrics().density, stroke);
        return drawable;
    }

    /**
     * Views of one photo cell, looked up once when the holder is made.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPhoto;
        public final View vSelector;
        public final TextView tvSelector;
        public final TextView tvType;

        public PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelector = itemView.findViewById(R.id.v_selector);
            tvSelector = itemView.findViewById(R.id.tv_selector);
            tvType = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * flCamera is stored but unused here; the camera tap is set on the whole item view.
     */
    public static class CameraViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout flCamera;

        public CameraViewHolder(View itemView) {
            super(itemView);
            flCamera = itemView.findViewById(R.id.fl_camera);
        }
    }
}
