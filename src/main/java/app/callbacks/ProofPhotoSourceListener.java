/*
 * Maps the photo-source choice to a ProofActivity picker. Album calls pickSingleImage with 1012;
 * camera calls pickImages with 1013, a count of 1 and false. The chosen-picture callback does
 * nothing. It differs from ProofCameraListener only in these request codes.
 */
package app.callbacks;

import com.torteren.cargo.activity.ProofActivity;
import com.torteren.qcui.view.waybill.TabPictureView;

/**
 * 回单 / 装货明细上传界面的拍照来源选择回调。
 * Photo-source choice callback for proof screen.
 */
public class ProofPhotoSourceListener implements TabPictureView.PictureListener {

    private final ProofActivity activity;

    public ProofPhotoSourceListener(ProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumPicked(int code) {
        activity.pickSingleImage(1012);
    }

    @Override
    public void onPictureChosen(int code) {
        // 本 binding 不使用
    }

    @Override
    public void onCameraTaken(int code) {
        activity.pickImages(1013, 1, false);
    }
}
