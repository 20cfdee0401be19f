/*
 * Routes picture-list clicks to WaybillDetailView. Tapping a photo opens the owner's photo dialog,
 * and tapping add calls onLayoutChanged(0, 0).
 */
package app.waybill2;

import android.view.View;

import com.torteren.cargo.view.PictureRecyclerView;
import com.torteren.qcui.bean.QcPhoto;

// 图片列表的点击回调，转交给 WaybillDetailView 处理
public class PhotoPickerListener implements PictureRecyclerView.OnPictureClickListener {
    // 引用 WaybillDetailView，以便在接口回调中访问内部方法和字段
    public final WaybillDetailView owner;

    public PhotoPickerListener(WaybillDetailView owner) {
        this.owner = owner;
    }

    /**
     * The list is read from unloadProofRecyclerView at click time, so the dialog always gets its
     * current contents.
     */
    @Override
    public void onPhotoSelected(QcPhoto photo) {
        // 显示图片预览/选择对话框
        WaybillDetailView.showPhotoDialog(owner, owner.binding.unloadProofRecyclerView.getDataList(), photo);
    }

    @Override
    public void onAddClick() {
        // 触发布局/状态变化（0 表示非 tab）
        owner.onLayoutChanged(0,0);
    }

    /**
     * Behaves the same as onPhotoSelected, and the view argument is unused.
     */
    @Override
    public void onPhotoItemClick(View view, QcPhoto photo) {
        // 显示图片预览/选择对话框
        WaybillDetailView.showPhotoDialog(owner, owner.binding.unloadProofRecyclerView.getDataList(), photo);
    }
}
