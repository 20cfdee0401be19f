// Stand-in for EasyPhotos' PreviewActivity (com.huantansheng.easyphotos, not served by any registry):
// pages through photos (those of one album, or the chosen ones), shows "n/total", lets the current
// photo be chosen or un-chosen, and returns to the picker with KEY_PREVIEW_CLICK_DONE true when the
// user presses done. The fields and method the project's app.listener.PreviewPageChangeListener
// uses are public.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.listener.PreviewPageChangeListener;
import app.picker.PhotoPickerConfig;
import photo.PhotoSelectionManager;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, PreviewFragment.OnPreviewFragmentClickListener {
    public static final String KEY_PREVIEW_CLICK_DONE = "keyOfPreviewClickDone";
    private static final String KEY_ALBUM_ITEM_INDEX = "keyOfPreviewAlbumItemIndex";
    private static final String KEY_PHOTO_INDEX = "keyOfPreviewPhotoIndex";

    public PagerSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;
    public int currentIndex;
    public PreviewFragment previewFragment;
    public TextView tvNumber;
    public final ArrayList<Photo> photos = new ArrayList<>();

    private RecyclerView rvPhotos;
    private TextView tvSelector;
    private TextView tvDone;
    private TextView tvOriginal;

    /** albumItemIndex -1 previews the chosen photos, else the photos of that album. */
    public static void start(Activity activity, int albumItemIndex, int currIndex) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(KEY_ALBUM_ITEM_INDEX, albumItemIndex);
        intent.putExtra(KEY_PHOTO_INDEX, currIndex);
        activity.startActivityForResult(intent, EasyPhotosActivity.REQUEST_PREVIEW_ACTIVITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_easy_photos);
        int albumItemIndex = getIntent().getIntExtra(KEY_ALBUM_ITEM_INDEX, -1);
        if (albumItemIndex == -1) {
            photos.addAll(PhotoSelectionManager.selectedPhotos);
        } else if (albumItemIndex < AlbumModel.getInstance().getAlbumItems().size()) {
            photos.addAll(AlbumModel.getInstance().getCurrAlbumItemPhotos(albumItemIndex));
        }
        if (photos.isEmpty()) {
            finishWith(false);
            return;
        }
        currentIndex = Math.max(0, Math.min(photos.size() - 1, getIntent().getIntExtra(KEY_PHOTO_INDEX, 0)));

        tvNumber = findViewById(R.id.tv_number);
        tvSelector = findViewById(R.id.tv_selector);
        tvDone = findViewById(R.id.tv_done);
        tvOriginal = findViewById(R.id.tv_original);
        // As on the album screen, this label is fixed Chinese text here rather than the library's
        // localized string resource.
        tvOriginal.setText("原图");
        // This stub always hides the original-size toggle. EasyPhotos shows it in preview when its
        // original-image menu is turned on.
        tvOriginal.setVisibility(View.GONE);
        for (View view : new View[]{findViewById(R.id.iv_back), tvSelector, tvDone, tvOriginal}) {
            view.setOnClickListener(this);
        }

        rvPhotos = findViewById(R.id.rv_photos);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvPhotos.setLayoutManager(layoutManager);
        rvPhotos.setAdapter(new PagesAdapter());
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPhotos);
        rvPhotos.addOnScrollListener(new PreviewPageChangeListener(this));
        layoutManager.scrollToPosition(currentIndex);
        tvNumber.setText(getString(R.string.preview_current_number_easy_photos, currentIndex + 1, photos.size()));

        previewFragment = (PreviewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_preview);
        if (previewFragment == null) {
            previewFragment = new PreviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_preview, previewFragment).commitNow();
        }
        toggleSelector();
    }

    /** Shows whether the current photo is chosen and marks it in the strip. */
    public void toggleSelector() {
        if (photos.isEmpty()) {
            return;
        }
        Photo photo = photos.get(currentIndex);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke((int) getResources().getDisplayMetrics().density, 0xFFFFFFFF);
        if (photo.selected) {
            circle.setColor(0xFF1EA3FF);
            int count = PhotoSelectionManager.getCount();
            for (int i = 0; i < count; i++) {
                if (photo.equals(PhotoSelectionManager.selectedPhotos.get(i))) {
                    tvSelector.setText(String.valueOf(i + 1));
                    previewFragment.setSelectedPosition(i);
                    break;
                }
            }
        } else {
            circle.setColor(0x33000000);
            tvSelector.setText("");
        }
        tvSelector.setBackground(circle);
        previewFragment.notifyDataSetChanged();
        int count = PhotoSelectionManager.getCount();
        tvDone.setText(count == 0 ? "完成" : "完成(" + count + "/" + PhotoPickerConfig.maxCount + ")");
        tvDone.setAlpha(count > 0 ? 1f : 0.5f);
        tvOriginal.setSelected(PhotoPickerConfig.isOriginal);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishWith(false);
        } else if (id == R.id.tv_done) {
            if (PhotoSelectionManager.isEmpty()) {
                // Done with nothing chosen takes the photo shown.
                toggleCurrent();
            }
            if (!PhotoSelectionManager.isEmpty()) {
                finishWith(true);
            }
        } else if (id == R.id.tv_selector) {
            toggleCurrent();
        } else if (id == R.id.tv_original) {
            PhotoPickerConfig.isOriginal = !PhotoPickerConfig.isOriginal;
            toggleSelector();
        }
    }

    private void toggleCurrent() {
        Photo photo = photos.get(currentIndex);
        previewFragment.setSelectedPosition(-1);
        if (photo.selected) {
            PhotoSelectionManager.remove(photo);
        } else {
            if (PhotoPickerConfig.maxCount == 1 && PhotoSelectionManager.getCount() == 1) {
                PhotoSelectionManager.removeAt(0);
            } else if (PhotoSelectionManager.getCount() >= PhotoPickerConfig.maxCount) {
                Toast.makeText(getApplicationContext(), "最多只能选择" + PhotoPickerConfig.maxCount + "张", Toast.LENGTH_SHORT).show();
                return;
            }
            int result = PhotoSelectionManager.addPhoto(photo);
            if (result != 0) {
                Toast.makeText(getApplicationContext(), result == -2 ? "视频数量已达上限" : "图片数量已达上限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        toggleSelector();
    }

    @Override
    public void onPreviewPhotoClick(int position) {
        Photo chosen = PhotoSelectionManager.selectedPhotos.get(position);
        int index = photos.indexOf(chosen);
        if (index < 0) {
            return;
        }
        rvPhotos.scrollToPosition(index);
        currentIndex = index;
        tvNumber.setText(getString(R.string.preview_current_number_easy_photos, currentIndex + 1, photos.size()));
        previewFragment.setSelectedPosition(position);
        toggleSelector();
    }

    @Override
    public void onBackPressed() {
        finishWith(false);
    }

    private void finishWith(boolean done) {
        Intent intent = new Intent();
        intent.putExtra(KEY_PREVIEW_CLICK_DONE, done);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_photo_easy_photos, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Photo photo = photos.get(position);
            if (PhotoPickerConfig.callback != null) {
                // In this stub only GIFs get their own loader, and videos load like still photos
                // with no play control. EasyPhotos' preview pages show a play button for videos.
                if (photo.type != null && photo.type.endsWith("gif")) {
                    PhotoPickerConfig.callback.loadGif(holder.itemView.getContext(), photo.uri, holder.ivPhoto);
                } else {
                    PhotoPickerConfig.callback.loadPhoto(holder.itemView.getContext(), photo.uri, holder.ivPhoto);
                }
            } else {
                holder.ivPhoto.setImageURI(photo.uri);
            }
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivPhoto;

            Holder(View itemView) {
                super(itemView);
                ivPhoto = itemView.findViewById(R.id.iv_photo_view);
            }
        }
    }
}
