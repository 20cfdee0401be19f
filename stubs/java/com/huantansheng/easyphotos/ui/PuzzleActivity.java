// Stand-in for EasyPhotos' PuzzleActivity (com.huantansheng.easyphotos, not served by any registry):
// lays 2..9 photos out in a puzzle template (the project's slant/straight layouts, chosen by
// app.utils.CommonUtils.createIndicator), lets a piece be replaced, turned, mirrored, flipped, the
// gaps and corners be changed, text stickers be added (app.sticker.StickerManager), and saves the
// picture; the saved photo comes back as RESULT_OK with EasyPhotos.RESULT_PHOTOS. Bitmaps are loaded
// off the main thread by the project's app.listener.PuzzleBitmapLoader. The fields and methods the
// project's listeners use are public: degrees holds the turn of each piece, degreeIndex the selected
// piece and controlFlag what the ruler (degreeSeekBar) sets (FLAG_CONTROL_*).
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.models.puzzle.DegreeSeekBar;
import com.huantansheng.easyphotos.models.puzzle.PuzzleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.file.FileUriUtils;
import app.listener.PuzzleBitmapLoader;
import app.listener.PuzzleDegreeListener;
import app.listener.PuzzlePieceListener;
import app.picker.PhotoPickerConfig;
import app.puzzle.photo.ErrorFinishTask;
import app.puzzle.photo.PhotoMetaUtil;
import app.puzzle.photo.PuzzleCallback;
import app.puzzle.photo.PuzzleNotifyTask;
import app.puzzle.photo.UriToPathTask;
import app.sticker.StickerManager;
import app.sticker.view.StickerView;
import app.utils.CommonUtils;
import media.MediaScanHelper;
import puzzle.PuzzleLayout;

public class PuzzleActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int FLAG_CONTROL_PADDING = 0;
    public static final int FLAG_CONTROL_CORNER = 1;
    public static final int FLAG_CONTROL_ROTATE = 2;
    public static final int MAX_PHOTOS = 9;
    private static final String KEY_PHOTOS = "keyOfPuzzlePhotos";
    private static final int REQUEST_REPLACE = 91;

    public final ArrayList<Photo> photos = new ArrayList<>();
    public int fileCount;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<Integer> degrees = new ArrayList<>();
    public PuzzleView puzzleView;
    public View llMenu;
    public DegreeSeekBar degreeSeekBar;
    public int degreeIndex = -1;
    public int controlFlag = -1;

    private final List<ImageView> ivMenus = new ArrayList<>();
    private final StickerManager stickerManager = new StickerManager();
    private ViewGroup puzzleContainer;
    private int themeType;
    private int theme;
    private boolean saving;

    public static void startWithPhotos(Activity activity, ArrayList<Photo> photos, int requestCode) {
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_easy_photos);
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra(KEY_PHOTOS);
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }
        this.photos.addAll(photos.size() > MAX_PHOTOS ? photos.subList(0, MAX_PHOTOS) : photos);
        fileCount = this.photos.size();

        puzzleContainer = findViewById(R.id.puzzle);
        puzzleView = findViewById(R.id.puzzle_view);
        degreeSeekBar = findViewById(R.id.degree_seek_bar);
        llMenu = findViewById(R.id.ll_menu);
        ((TextView) findViewById(R.id.tv_done)).setText("保存");
        ((TextView) findViewById(R.id.tv_text_sticker)).setText("文字");
        ((TextView) findViewById(R.id.tv_puzzle_template)).setText("布局");

        themeType = fileCount > 3 ? 1 : 0;
        puzzleView.setPuzzleLayout(CommonUtils.createIndicator(themeType, fileCount, theme));
        puzzleView.setOnPieceSelectedListener(new PuzzlePieceListener(this));
        degreeSeekBar.setScrollingListener(new PuzzleDegreeListener(this));

        for (int id : new int[]{R.id.iv_replace, R.id.iv_rotate, R.id.iv_mirror, R.id.iv_flip, R.id.iv_padding, R.id.iv_corner}) {
            ImageView iv = findViewById(id);
            ivMenus.add(iv);
            iv.setOnClickListener(this);
        }
        for (int id : new int[]{R.id.iv_back, R.id.tv_done, R.id.tv_text_sticker, R.id.tv_puzzle_template}) {
            findViewById(id).setOnClickListener(this);
        }
        new Thread(new PuzzleBitmapLoader(this)).start();
    }

    /** The photo at about half the screen size, through the image engine if set. */
    public static Bitmap getScaleBitmap(PuzzleActivity activity, String path, Uri uri) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = Math.max(1, metrics.widthPixels / 2);
        int height = Math.max(1, metrics.heightPixels / 2);
        Bitmap bitmap = null;
        if (PhotoPickerConfig.callback != null && uri != null) {
            try {
                bitmap = PhotoPickerConfig.callback.getCacheBitmap(activity, uri, width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null && uri != null) {
            bitmap = decode(activity, uri, width, height);
        }
        if (bitmap == null && !TextUtils.isEmpty(path)) {
            bitmap = decode(activity, Uri.fromFile(new File(path)), width, height);
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    private static Bitmap decode(Activity activity, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Places the loaded bitmaps into the layout (after PuzzleBitmapLoader). */
    public void loadPhoto() {
        puzzleView.addPieces(bitmaps);
    }

    /** Marks the menu button resId, unmarks the others. */
    public void toggleIvMenu(int resId) {
        for (ImageView iv : ivMenus) {
            if (iv.getId() == resId) {
                iv.setColorFilter(0xFF1EA3FF, PorterDuff.Mode.SRC_IN);
            } else {
                iv.clearColorFilter();
            }
        }
    }

    private void handleSeekBar(int flag, int min, int max, int current) {
        controlFlag = flag;
        degreeSeekBar.setVisibility(View.VISIBLE);
        degreeSeekBar.setDegreeRange(min, max);
        degreeSeekBar.setCurrentDegrees(current);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        float density = getResources().getDisplayMetrics().density;
        if (id == R.id.iv_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_done) {
            savePhoto();
        } else if (id == R.id.iv_replace) {
            controlFlag = -1;
            degreeSeekBar.setVisibility(View.GONE);
            toggleIvMenu(R.id.iv_replace);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                startActivityForResult(intent, REQUEST_REPLACE);
            } catch (RuntimeException e) {
                Toast.makeText(getApplicationContext(), "无法打开相册", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_rotate) {
            if (degreeIndex < 0) {
                return;
            }
            while (degrees.size() <= degreeIndex) {
                degrees.add(0);
            }
            if (controlFlag == FLAG_CONTROL_ROTATE) {
                // A second tap turns the piece a quarter further.
                puzzleView.rotate(90);
                int degree = (degrees.get(degreeIndex) + 90) % 360;
                degrees.set(degreeIndex, degree);
                degreeSeekBar.setCurrentDegrees(degree);
                return;
            }
            handleSeekBar(FLAG_CONTROL_ROTATE, -360, 360, degrees.get(degreeIndex));
            toggleIvMenu(R.id.iv_rotate);
        } else if (id == R.id.iv_mirror) {
            puzzleView.flipHorizontally();
        } else if (id == R.id.iv_flip) {
            puzzleView.flipVertically();
        } else if (id == R.id.iv_padding) {
            handleSeekBar(FLAG_CONTROL_PADDING, 0, 30, (int) (puzzleView.getPiecePadding() / density));
            toggleIvMenu(R.id.iv_padding);
        } else if (id == R.id.iv_corner) {
            handleSeekBar(FLAG_CONTROL_CORNER, 0, 60, (int) (puzzleView.getPieceRadian() / density));
            toggleIvMenu(R.id.iv_corner);
        } else if (id == R.id.tv_text_sticker) {
            stickerManager.addSticker(this, getSupportFragmentManager(),
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), puzzleContainer);
        } else if (id == R.id.tv_puzzle_template) {
            nextTemplate();
        }
    }

    /** The next theme of this layout type whose template has one area per photo. */
    private void nextTemplate() {
        for (int step = 1; step <= 10; step++) {
            int next = (theme + step) % 10;
            PuzzleLayout layout = CommonUtils.createIndicator(themeType, fileCount, next);
            layout.setOuterBounds(puzzleView.getPuzzleLayout().getOuterBounds());
            if (layout.getAreaSize() == fileCount) {
                theme = next;
                puzzleView.setPuzzleLayout(layout);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPLACE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            puzzleView.replace(getScaleBitmap(this, null, data.getData()));
        }
    }

    private void savePhoto() {
        if (saving || puzzleContainer.getWidth() == 0 || puzzleContainer.getHeight() == 0) {
            return;
        }
        saving = true;
        for (StickerView sticker : stickerManager.mStickerViews) {
            sticker.hideControls();
        }
        puzzleView.clearHandling();
        llMenu.setVisibility(View.GONE);
        degreeSeekBar.setVisibility(View.GONE);
        Bitmap bitmap = Bitmap.createBitmap(puzzleContainer.getWidth(), puzzleContainer.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleContainer.draw(new Canvas(bitmap));
        File dir = TextUtils.isEmpty(PhotoPickerConfig.cameraPath)
                ? new File(getCacheDir(), "cargo_img_cache") : new File(PhotoPickerConfig.cameraPath);
        saveBitmapToDir(this, dir, "IMG", bitmap, new PuzzleSaveCallback(this));
    }

    /**
     * Writes the bitmap as PNG into dir on a worker thread, then reports on the main thread: no
     * folder (PuzzleNotifyTask), a write error (ErrorFinishTask), or the file (UriToPathTask).
     */
    public static void saveBitmapToDir(final Activity activity, final File dir, final String namePrefix, final Bitmap bitmap, final PuzzleCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!dir.exists() && !dir.mkdirs()) {
                    activity.runOnUiThread(new PuzzleNotifyTask(callback));
                    return;
                }
                try {
                    File file = File.createTempFile(namePrefix, ".png", dir);
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    activity.runOnUiThread(new UriToPathTask(activity, Uri.fromFile(file), callback));
                } catch (IOException e) {
                    activity.runOnUiThread(new ErrorFinishTask(callback, e));
                }
            }
        }).start();
    }

    /** The puzzle picture is saved: return it as the picked photo. */
    void onSaved(File file) {
        Uri uri;
        try {
            uri = FileUriUtils.getFileUri(this, file);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(file);
        }
        Photo photo = new Photo(file.getName(), uri, file.getAbsolutePath(), file.lastModified(), 0, 0, file.length(), 0, "image/png");
        try {
            PhotoMetaUtil.loadPhotoSize(this, photo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaScanHelper.scanFiles(this, file);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.path);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        intent.putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths);
        intent.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
        setResult(RESULT_OK, intent);
        finish();
    }

    void onSaveFailed() {
        saving = false;
        Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            for (Bitmap bitmap : new ArrayList<>(bitmaps)) {
                PhotoMetaUtil.recycleBitmap(bitmap);
            }
        }
    }
}
