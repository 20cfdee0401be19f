// Stand-in for EasyPhotos' PuzzleSelectorActivity (com.huantansheng.easyphotos, not served by any
// registry): picks 2..9 photos from the albums for a puzzle, then opens PuzzleActivity and passes its
// result back. The album list sits in the panel rootViewAlbumItems, which the project's
// app.listener.PuzzleSelectorHider hides when its closing animation ends.
package com.huantansheng.easyphotos.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.listener.PuzzleSelectorHider;
import app.picker.PhotoPickerConfig;
import photo.adapter.AlbumListAdapter;
import photo.adapter.PhotoGridAdapter;
import photo.album.PhotoAlbum;

public class PuzzleSelectorActivity extends AppCompatActivity implements View.OnClickListener, AlbumListAdapter.Listener {
    private static final int REQUEST_PUZZLE = 17;
    private static final int MIN_PHOTOS = 2;

    public View rootViewAlbumItems;

    private final ArrayList<Object> albumItems = new ArrayList<>();
    private final ArrayList<Photo> photos = new ArrayList<>();
    private final ArrayList<Photo> chosen = new ArrayList<>();
    private AlbumModel albumModel;
    private RecyclerView rvAlbumItems;
    private TextView tvAlbumItems;
    private TextView tvDone;
    private GridAdapter gridAdapter;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PuzzleSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_selector_easy_photos);
        albumModel = AlbumModel.getInstance();
        if (albumModel.getAlbumItems().isEmpty()) {
            albumModel.query(this);
        }
        if (albumModel.getAlbumItems().isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.no_photos_easy_photos, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        rootViewAlbumItems = findViewById(R.id.root_view_album_items);
        tvAlbumItems = findViewById(R.id.tv_album_items);
        tvDone = findViewById(R.id.tv_done);
        for (View view : new View[]{findViewById(R.id.iv_back), tvAlbumItems, tvDone, rootViewAlbumItems}) {
            view.setOnClickListener(this);
        }

        albumItems.addAll(albumModel.getAlbumItems());
        rvAlbumItems = findViewById(R.id.rv_album_items);
        rvAlbumItems.setLayoutManager(new LinearLayoutManager(this));
        rvAlbumItems.setAdapter(new AlbumListAdapter(this, albumItems, 0, this));

        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        int columns = getResources().getInteger(R.integer.photos_columns_easy_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, columns));
        gridAdapter = new GridAdapter(columns);
        rvPhotos.setAdapter(gridAdapter);
        showAlbum(0);
        refreshDone();
    }

    private void showAlbum(int index) {
        tvAlbumItems.setText(((PhotoAlbum) albumItems.get(index)).name);
        photos.clear();
        photos.addAll(albumModel.getCurrAlbumItemPhotos(index));
        gridAdapter.notifyDataSetChanged();
    }

    private void refreshDone() {
        tvDone.setText("开始拼图(" + chosen.size() + "/" + PuzzleActivity.MAX_PHOTOS + ")");
        tvDone.setAlpha(chosen.size() >= MIN_PHOTOS ? 1f : 0.5f);
    }

    private void showAlbumItems(boolean show) {
        if (show) {
            rootViewAlbumItems.setVisibility(View.VISIBLE);
            float from = rvAlbumItems.getHeight() > 0 ? -rvAlbumItems.getHeight() : -rootViewAlbumItems.getHeight();
            ObjectAnimator.ofFloat(rvAlbumItems, "translationY", from, 0f).setDuration(200).start();
        } else if (rootViewAlbumItems.getVisibility() == View.VISIBLE) {
            ObjectAnimator hide = ObjectAnimator.ofFloat(rvAlbumItems, "translationY", 0f, -rvAlbumItems.getHeight());
            hide.setDuration(200);
            hide.addListener(new PuzzleSelectorHider(this));
            hide.start();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_album_items) {
            showAlbumItems(rootViewAlbumItems.getVisibility() != View.VISIBLE);
        } else if (id == R.id.root_view_album_items) {
            showAlbumItems(false);
        } else if (id == R.id.tv_done) {
            if (chosen.size() < MIN_PHOTOS) {
                Toast.makeText(getApplicationContext(), "请至少选择" + MIN_PHOTOS + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            PuzzleActivity.startWithPhotos(this, new ArrayList<>(chosen), REQUEST_PUZZLE);
        }
    }

    @Override
    public void onAlbumItemClick(int position, int realPosition) {
        showAlbum(realPosition);
        showAlbumItems(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PUZZLE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (rootViewAlbumItems != null && rootViewAlbumItems.getVisibility() == View.VISIBLE) {
            showAlbumItems(false);
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    private class GridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {
        private final int columns;

        GridAdapter(int columns) {
            this.columns = Math.max(1, columns);
        }

        @Override
        public PhotoGridAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_photos_easy_photos, parent, false);
            int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            view.getLayoutParams().height = width / columns;
            return new PhotoGridAdapter.PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoGridAdapter.PhotoHolder holder, int position) {
            final Photo photo = photos.get(position);
            if (PhotoPickerConfig.callback != null) {
                PhotoPickerConfig.callback.loadPhoto(holder.itemView.getContext(), photo.uri, holder.ivPhoto);
            } else {
                holder.ivPhoto.setImageURI(photo.uri);
            }
            holder.tvType.setVisibility(View.GONE);
            int index = chosen.indexOf(photo);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke((int) getResources().getDisplayMetrics().density, Color.WHITE);
            circle.setColor(index >= 0 ? 0xFF1EA3FF : 0x33000000);
            holder.tvSelector.setBackground(circle);
            holder.tvSelector.setText(index >= 0 ? String.valueOf(index + 1) : "");
            holder.vSelector.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chosen.contains(photo)) {
                        chosen.remove(photo);
                    } else if (chosen.size() >= PuzzleActivity.MAX_PHOTOS) {
                        Toast.makeText(getApplicationContext(), "最多只能选择" + PuzzleActivity.MAX_PHOTOS + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        chosen.add(photo);
                    }
                    notifyDataSetChanged();
                    refreshDone();
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
