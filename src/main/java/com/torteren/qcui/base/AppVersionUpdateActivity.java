/*
 * Drives an in-app update. startUpdate shows an AppVersionView dialog for an AppVersionInfo.
 * installUpdate takes the downloaded file in apkFile and either installs it, or unpacks it on a
 * background thread when it opens as a zip with at least one entry. installApk hands the APK to
 * the system installer. The fields updateTask, apkFile and versionInfo are shared across these
 * steps, and apkFile must be set before installUpdate runs. onActivityResult handles the
 * unknown-sources settings screen (503) and the installer (508): a forced update retries the
 * install after either, while other failures go through resetUpdate.
 */
package com.torteren.qcui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.torteren.qcui.R;
import com.torteren.qcui.bean.AppVersionInfo;
import com.torteren.qcui.util.LiveDataBus;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.callbacks.ActionClickListener;
import app.callbacks.SearchResultObserver;
import app.invoice.InvoiceClickHandler;
import app.popup.PermissionHelper;
import app.sourceorder.ViewEventRouter;
import app.ui.widget.AppVersionView;
import app.util.AppUtils;
import app.util.CacheManager;
import app.util.DialogHelper;
import app.util.UnzipRunnable;

public abstract class AppVersionUpdateActivity extends AppPermissionManageActivity {

    public static final int DEFAULT_VALUE = 0x0;
    public AppVersionView updateTask;
    public File apkFile;
    public AppVersionInfo versionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to the "INSTALL_APK" bus channel with this activity as owner, using
        // SearchResultObserver with code 4.
        LiveDataBus.get().with("INSTALL_APK", String.class).observe(this, new SearchResultObserver(this, 4));
    }

    @Override
    public void onDestroy() {
        // Closes the update dialog before the base class dismisses the loading dialog and leaves
        // the activity list.
        cancelUpdateTask();
        super.onDestroy();
    }

    /**
     * The info argument is not read. Resetting only dismisses the dialog and drops updateTask, so
     * the next startUpdate builds a new one; apkFile and versionInfo keep their values.
     */
    public void resetUpdate(AppVersionInfo info) {
        cancelUpdateTask();
        updateTask = null;
    }

    public void installUpdate() {
        if (null == apkFile) {
            showUpdateError();
            return;
        }

        // A file with the .apk suffix goes straight to the installer; anything else is probed as a
        // zip.
        boolean apkFlag = CacheManager.isFileWithSuffix(apkFile, ".apk");

        if (apkFlag) {
            installApk(apkFile);
        } else {
            boolean zipFlag = false;

            File file = apkFile;
            if (file != null && file.exists()) {
                // A file that does not open as a zip throws here. The exception is logged, zipFlag
                // stays false, and the flow ends in showUpdateError.
                try {
                    ZipFile zipFile = new ZipFile(file);
                    // Any entry makes it an archive to unpack (getEntry("") never finds one).
                    ZipEntry zipEntry = zipFile.entries().hasMoreElements() ? zipFile.entries().nextElement() : null;
                    zipFile.close();

                    if (zipEntry != null) {
                        zipFlag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (zipFlag) {
                File zipApkFile = apkFile;
                // The archive is unpacked into the download directory on a new thread, filtered by
                // the .apk suffix. ViewEventRouter with code 10 is passed as the callback.
                String dirPath = CacheManager.getDownloadDirPath();
                ViewEventRouter unzipCallback = new ViewEventRouter(this, 10);
                new Thread(new UnzipRunnable(dirPath, zipApkFile, ".apk", unzipCallback)).start();
            } else {
                showUpdateError();
            }
        }
    }

    public final void cancelUpdateTask() {
        if (updateTask != null) updateTask.dismissDialog();
    }

    public final void installApk(File file) {
        if (file == null) {
            showUpdateError();
            return;
        }

        PermissionHelper permissionDialog = DialogHelper.loadingDialog;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean canInstall;
        // API 30 及 26 以下不检查安装未知应用权限
        if (sdkInt == 30 || sdkInt < 26) {
            canInstall = true;
        } else {
            canInstall = getPackageManager().canRequestPackageInstalls();
            // Without the permission, the unknown-sources settings screen opens under request code
            // 503 and this call returns. onActivityResult calls installUpdate again when that
            // screen reports OK, or when the update is forced.
            if (!canInstall) {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri), 503);
            }
        }
        if (!canInstall) return;

        String packageName = getPackageName();
        String path = file.getAbsolutePath();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            // Below Android 13 the installer starts in a new task, and this process is killed
            // right after launching it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, CacheManager.getFileProviderAuthority(packageName), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            String uriPath = uri.getPath();
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Request code 508 brings the installer's result back to onActivityResult, unless the
            // process was killed first below Android 13.
            startActivityForResult(intent, 508);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or starting the intent shows the error toast and resets
            // the update. An example is FileProvider rejecting a file outside its configured
            // paths.
            showUpdateError();
        }
    }

    public final void showUpdateError() {
        showToast(AppUtils.getString2(R.string.tip_update_file_error));
        resetUpdate(versionInfo);
    }

    public void startUpdate(AppVersionInfo info) {
        dismissLoadingDialog();
        // Nothing is shown when the info says not to prompt or has no download URL. For example,
        // isTip true with an empty appurl still resets.
        if (!info.isTip() || TextUtils.isEmpty(info.getAppurl())) {
            resetUpdate(info);
            return;
        }
        try {
            if (!isActivityAlive()) return;

            // Any earlier dialog is dismissed first so only one update dialog is open. The
            // activity is checked again after construction, before anything is shown.
            cancelUpdateTask();
            updateTask = new AppVersionView(this) {
            };

            if (!isActivityAlive()) return;

            // versionInfo is stored before showing, so later install and result handling can check
            // isForce.
            versionInfo = info;
            ActionClickListener actionListener = new ActionClickListener(this, info, 4);
            InvoiceClickHandler clickHandler = new InvoiceClickHandler(this, info, 1);
            updateTask.showUpdate(info, actionListener, clickHandler);
        } catch (Exception e) {
            e.printStackTrace();
            resetUpdate(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 安装未知应用权限设置页返回
        if (requestCode == 503) {
            DialogHelper.dismissConfirmDialog();

            cancelUpdateTask();

            //点击允许之后执行此方法
            if (resultCode == Activity.RESULT_OK) {
                installUpdate();
            } else {
                // A forced update calls installUpdate again. While the permission is still
                // missing, that reopens the settings screen under 503.
                if (versionInfo != null && versionInfo.isForce()) {
                    installUpdate();//强制更新APP
                } else {
                    resetUpdate(versionInfo);
                }
            }
        } else if (requestCode == 508) { // 安装界面返回
            cancelUpdateTask();

            // RESULT_OK from the installer needs nothing further. Any other result retries when
            // the update is forced and resets otherwise.
            if (resultCode != Activity.RESULT_OK) {
                if (versionInfo != null && versionInfo.isForce()) {
                    installUpdate();
                } else {
                    resetUpdate(versionInfo);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
