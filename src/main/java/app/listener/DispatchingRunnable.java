/*
 * Runs one of two jobs on a target activity chosen by kind. Kind 0 builds the photo picker screen
 * of an EasyPhotosActivity from its album model and PhotoPickerConfig: it looks up the views,
 * fills the grid with the first album's photos and the album list with all albums, and wires their
 * clicks to the activity. Any other kind starts BatchInvoiceActivity for a result from a
 * BatchInvoiceListActivity. The constructor accepts any AppCompatActivity, so the caller must pass
 * the type the chosen branch casts to.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.torteren.cargo.invoice.BatchInvoiceActivity;
import com.torteren.cargo.waybill.BatchInvoiceListActivity;

import java.lang.ref.WeakReference;

import app.photo.picker.EasyPhotosLauncher;
import app.picker.PhotoPickerConfig;
import photo.adapter.AlbumListAdapter;
import photo.adapter.PhotoGridAdapter;

/**
 * 按 kind 分发 run()
 */
public final class DispatchingRunnable implements Runnable {

    /**
     * 0: easy photos activity 初始化相册界面
     * default: BatchInvoiceListActivity 打开 BatchInvoiceActivity
     */
    public final int kind;
    public final Object target;

    public DispatchingRunnable(AppCompatActivity t, int kind) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final EasyPhotosActivity activity = (EasyPhotosActivity) this.target;
                // With no albums, the user is told, then activity.launchCamera(11) runs if
                // PhotoPickerConfig.isLoading, else the activity closes. The grid is never built.
                if (activity.albumModel.getAlbumItems().isEmpty()) {
                    try {
                        Toast.makeText(activity, R.string.no_photos_easy_photos, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (PhotoPickerConfig.isLoading) {
                        activity.launchCamera(11);
                    } else {
                        activity.finish();
                    }
                    return;
                }
                if (null != EasyPhotosLauncher.instance && EasyPhotosLauncher.instance.requestCode != 1) {
                    new WeakReference<>(activity);
                }
                int selectMode = PhotoPickerConfig.selectMode;
                activity.fabCamera = activity.findViewById(R.id.fab_camera);
                // The camera button shows only when PhotoPickerConfig.isLoading is set and a
                // single media type is chosen; in mixed mode a grid entry is added below instead.
                if (PhotoPickerConfig.isLoading && PhotoPickerConfig.isSingleMediaType()) {
                    activity.fabCamera.setVisibility(View.VISIBLE);
                }
                if (!PhotoPickerConfig.isVisible) {
                    activity.findViewById(R.id.tv_puzzle).setVisibility(View.GONE);
                }
                activity.mSecondMenus = activity.findViewById(R.id.m_second_level_menu);
                // The grid column count comes from an integer resource, not from code.
                int integer = activity.getResources().getInteger(R.integer.photos_columns_easy_photos);
                activity.tvAlbumItems = activity.findViewById(R.id.tv_album_items);
                // Index 0 always exists here, because an empty album list returned early above.
                activity.tvAlbumItems.setText(activity.albumModel.getAlbumItems().get(0).name);
                activity.tvDone = activity.findViewById(R.id.tv_done);
                activity.rvPhotos = activity.findViewById(R.id.rv_photos);
                ((SimpleItemAnimator) activity.rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);
                // Clearing first keeps the list from doubling if this setup runs again on the same
                // activity.
                activity.photoList.clear();
                activity.photoList.addAll(activity.albumModel.getCurrAlbumItemPhotos(0));
                if (PhotoPickerConfig.isLoading && !PhotoPickerConfig.isSingleMediaType()) {
                    // Mixed mode puts a null entry at index 0, so an album of 5 photos gives the
                    // adapter 6 entries and it must handle a null item.
                    activity.photoList.add(0, null);
                }
                activity.photosAdapter = new PhotoGridAdapter(activity, activity.photoList, activity);
                activity.gridLayoutManager = new GridLayoutManager(activity, integer);
                activity.rvPhotos.setLayoutManager(activity.gridLayoutManager);
                activity.rvPhotos.setAdapter(activity.photosAdapter);
                activity.tvOriginal = activity.findViewById(R.id.tv_original);
                activity.tvOriginal.setVisibility(View.GONE);
                activity.tvPreview = activity.findViewById(R.id.tv_preview);
                activity.rvAlbumItems = activity.findViewById(R.id.rv_album_items);
                activity.albumItemList.clear();
                activity.albumItemList.addAll(activity.albumModel.getAlbumItems());
                // Passes index 0, the same album index used for the photo list and label above.
                activity.albumItemsAdapter = new AlbumListAdapter(activity, activity.albumItemList, 0, activity);
                activity.rvAlbumItems.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                activity.rvAlbumItems.setAdapter(activity.albumItemsAdapter);
                activity.shouldShowMenuDone(true);
                // These four views are only looked up to set the listener and are not stored on
                // the activity.
                for (int i_ : new int[]{R.id.iv_album_items, R.id.tv_clear, R.id.iv_second_menu, R.id.tv_puzzle}) {
                    activity.findViewById(i_).setOnClickListener(activity);
                }
                // Every view here must be non-null or setOnClickListener throws.
                // activity.rootViewAlbumItems is not looked up in this method.
                for (View view : new View[]{activity.tvAlbumItems, activity.rootViewAlbumItems, activity.tvDone, activity.tvOriginal, activity.tvPreview, activity.fabCamera}) {
                    view.setOnClickListener(activity);
                }
                break;
            default:
                final BatchInvoiceListActivity invoiceListActivity = (BatchInvoiceListActivity) this.target;
                final Intent intent = new Intent(invoiceListActivity, BatchInvoiceActivity.class);
                // invoiceParams goes as the "data" extra, and request code 443 is what the result
                // handler must check for.
                intent.putExtra("data", invoiceListActivity.invoiceParams);
                invoiceListActivity.startActivityForResult(intent, 443);
                break;
        }

    }
}
