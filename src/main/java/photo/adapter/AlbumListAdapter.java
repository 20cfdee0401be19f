/*
 * Shows a list of albums in a RecyclerView. Each row shows the album's cover, name and photo
 * count, and the row at the selected index gets a mark. The adapter keeps the caller's list
 * reference and a selected index. A tap moves the mark, rebinds every row and then reports the
 * position to the Listener. Covers load through PhotoPickerConfig.callback when it is set, and
 * through ImageView.setImageURI otherwise.
 */
package photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;

import java.util.ArrayList;

import app.picker.PhotoPickerConfig;
import image.loader.ImageLoader;
import photo.album.PhotoAlbum;

/**
 * The album list of the picker (EasyPhotos' AlbumItemsAdapter): cover, name and photo count of each
 * PhotoAlbum, with a mark on the album shown now.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    /**
     * This adapter passes the same adapter position as both arguments.
     */
    public interface Listener {
        void onAlbumItemClick(int position, int realPosition);
    }

    /**
     * Declared as Object, but every entry must be a PhotoAlbum, because binding casts it and any
     * other type throws ClassCastException.
     */
    private final ArrayList<Object> dataList;
    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * Not range-checked; a value outside the list, for example -1, simply leaves no row marked.
     */
    private int selectedPosition;

    public AlbumListAdapter(Context context, ArrayList<Object> dataList, int selectedPosition, Listener listener) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    /**
     * Rebinds every row, so the old mark is cleared and the new one drawn in one pass.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_album_items_easy_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PhotoAlbum album = (PhotoAlbum) dataList.get(position);
        // Read on each bind, so a callback set later is used from the next bind on.
        ImageLoader engine = PhotoPickerConfig.callback;
        if (engine != null) {
            engine.loadPhoto(holder.itemView.getContext(), album.coverUri, holder.ivAlbumCover);
        } else {
            holder.ivAlbumCover.setImageURI(album.coverUri);
        }
        holder.tvAlbumName.setText(album.name);
        holder.tvAlbumPhotosCount.setText(String.valueOf(album.photos.size()));
        // INVISIBLE rather than GONE keeps the mark's space, so rows do not shift when the
        // selection moves.
        holder.ivSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind, because rows may have
                // moved; NO_POSITION during a change means the tap is ignored.
                int p = holder.getBindingAdapterPosition();
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                // The mark is set before the listener runs, so the listener already sees
                // getSelectedPosition() equal to the tapped row.
                setSelectedPosition(p);
                listener.onAlbumItemClick(p, p);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivAlbumCover;
        public final TextView tvAlbumName;
        public final TextView tvAlbumPhotosCount;
        public final ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAlbumCover = itemView.findViewById(R.id.iv_album_cover);
            tvAlbumName = itemView.findViewById(R.id.tv_album_name);
            tvAlbumPhotosCount = itemView.findViewById(R.id.tv_album_photos_count);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
