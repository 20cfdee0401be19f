/*
 * Links image compression to the proof upload. A compressed file that exists is uploaded with the
 * original path, request code and photo. A null or missing file, or a compression error, marks
 * that photo's upload as failed instead. Each callback call therefore ends in exactly one of
 * uploadPhoto or markPhotoUploadFailed.
 */
package app.callbacks;

import com.torteren.cargo.activity.ProofActivity;
import com.torteren.qcui.bean.QcPhoto;
import com.torteren.qcui.listener.CompressCallback;

import java.io.File;

/**
 * 图片压缩完成后发起上传的回调。
 * Callback that uploads compressed photos after compression.
 */
public class PhotoCompressCallback implements CompressCallback {

    private final ProofActivity activity;
    private final int requestCode;
    private final QcPhoto photo;
    private final String path;

    public PhotoCompressCallback(ProofActivity activity, String path,
                                 int requestCode, QcPhoto photo) {
        this.activity = activity;
        this.path = path;
        this.requestCode = requestCode;
        this.photo = photo;
    }

    @Override
    public void onCompressSuccess(File file) {
        if (file != null && file.exists()) {
            activity.uploadPhoto(file, path, requestCode, 2, photo);
        } else {
            activity.markPhotoUploadFailed(requestCode, photo);
        }
    }

    @Override
    public void onCompressedError(String message) {
        activity.markPhotoUploadFailed(requestCode, photo);
    }
}
