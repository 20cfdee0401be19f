/*
 * Forwards every picture callback from a TabPictureView to WaybillDetailView.onLayoutChanged,
 * passing type 3 and the picture index unchanged.
 */
package app.waybill2;

import com.torteren.qcui.view.waybill.TabPictureView;

// 类型 3 的标签图片回调，转交给 WaybillDetailView 处理
public class TabPictureTypeThreeListener implements TabPictureView.PictureListener {
    public final WaybillDetailView owner;

    public TabPictureTypeThreeListener(WaybillDetailView owner) {
        this.owner = owner;
    }

    /**
     * The choose, album and camera events are not told apart: all three make the same call.
     */
    @Override
    public void onPictureChosen(int index) {
        owner.onLayoutChanged(3,index);
    }

    @Override
    public void onAlbumPicked(int index) {
        owner.onLayoutChanged(3,index);
    }

    @Override
    public void onCameraTaken(int index) {
        owner.onLayoutChanged(3,index);
    }
}
