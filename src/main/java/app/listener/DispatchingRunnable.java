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
import photo.album.PhotoAlbum;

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

    /**
     * Typed as an activity here, but run() casts it to EasyPhotosActivity or
     * BatchInvoiceListActivity depending on kind.
     */
    public DispatchingRunnable(AppCompatActivity t, int kind) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final EasyPhotosActivity activity = (EasyPhotosActivity) this.target;
                // With no albums, the user is told, then activity.C(11) runs if
                // PhotoPickerConfig.isLoading, else the activity closes. The grid is never built.
                if (activity.p.getAlbumItems().isEmpty()) {
                    try {
                        // Toast failures are only logged, so the close path below still runs.
                        Toast.makeText(activity, R.string.no_photos_easy_photos, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (PhotoPickerConfig.isLoading) {
                        activity.C(11);
                    } else {
                        activity.finish();
                    }
                    return;
                }
                if (null != EasyPhotosLauncher.instance && EasyPhotosLauncher.instance.requestCode != 1) {
                    new WeakReference<>(activity);
                }
                int selectMode = PhotoPickerConfig.selectMode;
                activity.K = activity.findViewById(R.id.fab_camera);
                if (PhotoPickerConfig.isLoading && PhotoPickerConfig.isSingleMediaType()) {
                    activity.K.setVisibility(View.VISIBLE);
                }
                if (!PhotoPickerConfig.isVisible) {
                    activity.findViewById(R.id.tv_puzzle).setVisibility(View.GONE);
                }
                activity.M = activity.findViewById(R.id.m_second_level_menu);
                int integer = activity.getResources().getInteger(R.integer.photos_columns_easy_photos);
                activity.z = activity.findViewById(R.id.tv_album_items);
                // Album 0 exists here because an empty album list returned above.
                activity.z.setText(((PhotoAlbum) activity.p.getAlbumItems().get(0)).name);
                activity.A = activity.findViewById(R.id.tv_done);
                activity.t = activity.findViewById(R.id.rv_photos);
                ((SimpleItemAnimator) activity.t.getItemAnimator()).setSupportsChangeAnimations(false);
                activity.q_3.clear();
                activity.q_3.addAll(activity.p.getCurrAlbumItemPhotos(0));
                if (PhotoPickerConfig.isLoading && !PhotoPickerConfig.isSingleMediaType()) {
                    // The leading null shifts every photo one position, so the grid adapter must
                    // accept a null item at 0.
                    activity.q_3.add(0, null);
                }
                activity.u = new PhotoGridAdapter(activity, activity.q_3, activity);
                activity.v = new GridLayoutManager(activity, integer);
                activity.t.setLayoutManager(activity.v);
                activity.t.setAdapter(activity.u);
                activity.C = activity.findViewById(R.id.tv_original);
                activity.C.setVisibility(View.GONE);
                activity.B = activity.findViewById(R.id.tv_preview);
                activity.w = activity.findViewById(R.id.rv_album_items);
                // Both lists are cleared and refilled in place before new adapters wrap them.
                activity.r.clear();
                activity.r.addAll(activity.p.getAlbumItems());
                activity.x = new AlbumListAdapter(activity, activity.r, 0, activity);
                activity.w.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                activity.w.setAdapter(activity.x);
                activity.F(true);
                for (int i_ : new int[]{R.id.iv_album_items, R.id.tv_clear, R.id.iv_second_menu, R.id.tv_puzzle}) {
                    activity.findViewById(i_).setOnClickListener(activity);
                }
                // Every view here must be non-null or setOnClickListener throws. activity.y is not
                // looked up in this method.
                for (View view : new View[]{activity.z, activity.y, activity.A, activity.C, activity.B, activity.K}) {
                    view.setOnClickListener(activity);
                }
                break;
            default:
                final BatchInvoiceListActivity invoiceListActivity = (BatchInvoiceListActivity) this.target;
                final Intent intent = new Intent(invoiceListActivity, BatchInvoiceActivity.class);
                intent.putExtra("data", invoiceListActivity.invoiceParams);
                // The result comes back to onActivityResult with request code 443.
                invoiceListActivity.startActivityForResult(intent, 443);
                break;
        }

    }
}
