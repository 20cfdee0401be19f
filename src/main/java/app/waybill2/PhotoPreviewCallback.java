/*
 * Relays picture-list events to a WaybillDetailView. Tapping add calls onLayoutChanged(0, 0).
 * Selecting or tapping a photo opens the owner's photo dialog over the load-proof list's current
 * data, starting at that photo.
 */
package app.waybill2;

import android.view.View;

import com.torteren.cargo.view.PictureRecyclerView;
import com.torteren.qcui.bean.QcPhoto;

public class PhotoPreviewCallback implements PictureRecyclerView.OnPictureClickListener {

    public final WaybillDetailView owner;

    public PhotoPreviewCallback(WaybillDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClick() {
        owner.onLayoutChanged(0, 0);
    }

    @Override
    public void onPhotoSelected(QcPhoto photo) {
        WaybillDetailView.showPhotoDialog(owner, owner.binding.loadProofRecyclerView.getDataList(), photo);
    }

    @Override
    public void onPhotoItemClick(View view, QcPhoto photo) {
        WaybillDetailView.showPhotoDialog(owner, owner.binding.loadProofRecyclerView.getDataList(), photo);
    }
}
