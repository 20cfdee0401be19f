/*
 * Base activity for screens that save remote images to the gallery and share images to WeChat
 * chats. onCreate creates the WeChat API object, registers the app id and listens for WeChat's
 * refresh broadcast so it can register again. saveImageToGallery fetches the decoded bitmap
 * through Fresco and writes it as a JPEG into DCIM, using MediaStore on API 29 and above and a
 * direct file plus a media record below that. The result goes to GalleryUtils.notifySaveResult
 * through a CallbackAdapter, while a fetch failure or a null bitmap posts a refresh task instead.
 * shareImageToWeChat encodes a bitmap into an image message and sends it to a chat session.
 */
package com.torteren.cargo.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torteren.cargo.R2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.callbacks.ActivityRefreshTask;
import app.popup.BottomBatchDialog;
import cargo.navigation.CallbackAdapter;
import app.task.TaskExecutor;
import app.util.AppUtils;
import util.GalleryUtils;

public abstract class BaseWeChatShareActivity extends ShipperBaseActivity {


    /**
     * Null until onCreate, and stays null if the factory returns null; isWeChatAvailable and
     * shareImageToWeChat return early in that case.
     */
    public IWXAPI wxApi;


    /**
     * Closed on destroy by dismissShareDialog, which does nothing while this is null.
     */
    public BottomBatchDialog shareDialog;


    /**
     * Registers the app id again each time WeChat sends its refresh broadcast. It is registered in
     * onCreate only when wxApi is non-null, so wxApi is set whenever this runs.
     */
    public BroadcastReceiver wxRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    };

    /**
     * Image-fetch subscriber of saveImageToGallery; the save result is reported to it through
     * CallbackAdapter, which reads the activity from here.
     */
    public abstract static class ShareCallback extends BaseBitmapDataSubscriber {
        public final BaseWeChatShareActivity activity;

        public ShareCallback(BaseWeChatShareActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The refresh is queued through TaskExecutor instead of running on the calling thread.
     */
    public static void postRefreshTask(BaseWeChatShareActivity activity) {
        TaskExecutor.post(new ActivityRefreshTask(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        if(wxApi != null) {
            //将应用的appid注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            //动态监听微信启动广播进行注册到微信
            registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    public boolean isWeChatAvailable() {
        // A null API returns false with no toast; the other two failures each show their own toast
        // first.
        if(wxApi == null) return false;
        if (!wxApi.isWXAppInstalled()) {
            showToast(AppUtils.getString2(R2.string.wechat_not_installed));
            return false;
        }
        // 判断手机上的微信版本是否支持分享
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // A WeChat app whose reported support API is below this threshold is treated as unable to
        // receive shares.
        if (wxSdkVersion < 553779201) {
            showToast(AppUtils.getString2(R2.string.wechat_version_not_support_share));
            return false;
        }
        return true;
    }

    public void dismissShareDialog() {
        Dialog dialog = shareDialog;
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public void saveImageToGallery(final String url, final String prefix) {

        // Shown before the asynchronous fetch; it is not dismissed anywhere in this method.
        showLoadingDialog(false, false);

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true).build();
        // FULL_FETCH allows the pipeline to go to the network when the image is in neither cache.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, this, ImageRequest.RequestLevel.FULL_FETCH, null);
        ShareCallback subscriber = new ShareCallback(this) {
            @Override
            public void onFailureImpl(DataSource failedSource) {
                // A failed fetch posts a refresh task and never reaches notifySaveResult.
                postRefreshTask(BaseWeChatShareActivity.this);
            }

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if(bitmap == null) {
                    postRefreshTask(BaseWeChatShareActivity.this);
                    return;
                }
                // The name is the prefix plus the text after the URL's last '/'. For example,
                // prefix "wb_" and a URL ending "/img/b.jpg" give "wb_b.jpg". A URL with no '/'
                // gives index -1 + 1 = 0, so the whole URL is used.
                String fileName = new StringBuilder()
                        .append(TextUtils.isEmpty(prefix) ? "" : prefix)
                        .append(TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/") + 1))
                        .toString();
                Context context = BaseWeChatShareActivity.this;
                // Here this is the ShareCallback subscriber, which CallbackAdapter reads the
                // activity from.
                CallbackAdapter saveCallback = new CallbackAdapter(this, 1);
                // Only the API 29+ branch reports this path; the older branch reports the file's
                // absolute path.
                String relativePath = Environment.DIRECTORY_DCIM + File.separator + fileName;
                // On API 29 and above the image is written through a MediaStore insert with
                // relative_path DCIM, the folder. Older versions write the file directly into
                // public DCIM and then insert a record that points at it through _data.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put("title", fileName);
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/jpeg");
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    values.put("relative_path", Environment.DIRECTORY_DCIM);
                    ContentResolver contentResolver = context.getContentResolver();
                    OutputStream stream = null;
                    Uri uri = null;
                    boolean success = false;
                    try {
                        // The record is inserted first and then written through its stream; if any
                        // step throws, the catch deletes the record so no empty gallery entry
                        // remains.
                        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        stream = contentResolver.openOutputStream(uri);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 保存失败时删除已插入的媒体记录
                        if (uri != null) {
                            contentResolver.delete(uri, null, null);
                        }
                    } finally {
                        // The finally block closes the stream and reports the result on both
                        // success and failure.
                        GalleryUtils.closeQuietly(stream);
                        GalleryUtils.notifySaveResult(saveCallback, success, relativePath);
                    }
                    // Returns so the legacy file path below runs only on API levels under 29.
                    return;
                }
                File file = null;
                boolean saved;
                try {
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (!dcimDir.exists()) {
                        dcimDir.mkdirs();
                    }
                    file = new File(dcimDir, fileName);
                    // try-with-resources closes the file stream before the media record is
                    // inserted.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                    }
                    // The _data column points the new record at the file just written, so the
                    // gallery indexes it.
                    ContentValues values = new ContentValues();
                    values.put("_data", file.getAbsolutePath());
                    values.put("title", fileName);
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/jpeg");
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file is deleted so a failed save leaves no file in DCIM.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    saved = false;
                }
                // The reported path is null when the failure happened before the File object was
                // created.
                GalleryUtils.notifySaveResult(saveCallback, saved, file != null ? file.getAbsolutePath() : null);
            }
        };
        // With CallerThreadExecutor, the callbacks above run on whatever thread delivers the
        // result, not necessarily the main thread.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * The bitmap is recycled here once it is encoded, so the caller must not use it afterwards. A
     * null bitmap shows a failure toast, and a null API returns silently.
     */
    public void shareImageToWeChat(Bitmap bitmap, String transaction, String fileName) {
        if(wxApi == null) return;
        if(bitmap == null) {
            showToast(AppUtils.getString2(R2.string.tip_share_failed));
            return;
        }
        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] bytes = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageObject.imageData = bytes;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The description is the app name with fileName appended directly, with no separator.
        msg.description = AppUtils.getString2(R2.string.app_name) + fileName;
        msg.title = AppUtils.getString2(R2.string.app_name);


        //回收
        bitmap.recycle();


        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is passed through so WeChat's response can be matched to this
        // request.
        req.transaction = transaction;
        req.message = msg;
        // WXSceneSession sends the image to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissShareDialog();
    }
}
