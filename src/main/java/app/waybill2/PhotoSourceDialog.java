/*
 * Two-choice picture dialog bound to a WaybillDetailView. Each action first dismisses the dialog
 * through the owner's static dismissDialog. It then either calls onLayoutChanged(0, 0) or opens a
 * preview of the held list positioned at the held photo. The constructor captures the list and
 * photo so that the preview can start from them later.
 */
package app.waybill2;

import android.content.Context;

import app.popup.PictureSelectView;
import app.util.AppUtils;
import cargo.navigation.IntentNavigator;

import com.torteren.cargo.R;
import com.torteren.qcui.bean.QcPhoto;

import java.util.List;

// 图片来源选择弹窗，操作结果交给 WaybillDetailView 处理
public class PhotoSourceDialog extends PictureSelectView {
    public final WaybillDetailView owner;
    public final List dataList;
    public final QcPhoto photo;

    public PhotoSourceDialog(WaybillDetailView owner, Context context, List dataList, QcPhoto photo) {
        super(context);
        this.owner = owner;
        this.dataList = dataList;
        this.photo = photo;
    }

    /**
     * This is the same (0, 0) call that the picture list's add button makes.
     */
    @Override
    public void onSelectPicture() {
        // 关闭对话框并触发选择图片的布局改变回调
        WaybillDetailView.dismissDialog(owner);
        owner.onLayoutChanged(0,0);
    }

    /**
     * Despite the callback name, this opens a photo preview, not a camera, and its button label
     * comes from getTakeText.
     */
    @Override
    public void onTakePhoto() {
        // 关闭对话框并打开预览界面查看照片
        WaybillDetailView.dismissDialog(owner);
        IntentNavigator.getInstance().startPhotoPreview(getContext(), dataList, photo);
    }

    @Override
    public String getSelectPictureText() {
        return AppUtils.getString2(R.string.photo_source_title2);
    }

    @Override
    public String getTakeText() {
        return AppUtils.getString2(R.string.look_photo);
    }

    @Override
    public void onCancel() {
        WaybillDetailView.dismissDialog(owner);
    }
}
