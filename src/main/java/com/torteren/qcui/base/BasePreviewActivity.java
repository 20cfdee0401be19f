/*
 * Full-screen image viewer. It reads the "url" extra as one String or a List of Strings, builds
 * one zoomable Fresco view per non-empty entry, and pages through them in a ViewPager. Entries
 * starting with "http" load as URIs, and all others as file paths. With more than one image, a
 * black title bar with a back button shows page text and opens at the index in the "extra" extra.
 */
package com.torteren.qcui.base;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torteren.qcui.R;
import com.torteren.qcui.base.view.BaseTitleView;

import java.util.ArrayList;
import java.util.List;

import app.listener.ViewActionClickListener;
import app.sourceorder.ChooseClickListenerSecond;
import app.ui.widget.ZoomableImageView;
import app.util.AppUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import ui.PageChangeListener;
import ui.PreviewImageListener;
import ui.adapter.PagerTitleAdapter;

public class BasePreviewActivity extends BaseActivity {
    public static final int EXTRA_DEFAULT = 0x0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ViewPager viewPager = findViewById(R.id.review_view_pager);

        List<String> urls = new ArrayList<>();
        // A missing extra, or any type other than List or String, leaves urls empty. The activity
        // then shows preview_error with the layout's empty pager.
        Object object = getIntent().getSerializableExtra("url");

        if (object != null) {
            if (object instanceof List) {
                urls.addAll((List<String>) object);
            } else if (object instanceof String) {
                urls.add((String) object);
            }
        }

        if (urls.isEmpty()) {
            showToast(AppUtils.getString2(R.string.preview_error));
            return;
        }

        List<View> views = new ArrayList<>();

        for (int index = 0; index < urls.size(); index++) {
            String url = urls.get(index);

            // Empty entries are skipped, so views can be shorter than urls and page indexes count
            // views, not urls.
            if (!TextUtils.isEmpty(url)) {
                ZoomableImageView imageView = new ZoomableImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                if (url != null && url.startsWith("http")) {
                    if (url.isEmpty()) {
                        ImageRequest imageRequest = null;
                        if (url.length() != 0) {
                            Uri uri = Uri.parse(url);
                            if (uri != null) {
                                imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
                            }
                        }
                        controllerBuilder.setImageRequest(imageRequest);
                    } else {
                        controllerBuilder.setUri(Uri.parse(url));
                    }
                } else {
                    // Anything not starting with "http" is treated as a local path and wrapped in
                    // a Uri with the file scheme.
                    controllerBuilder.setUri(new Uri.Builder().scheme("file").path(url).build());
                }
                // The view's previous controller is handed to the builder, and each view gets its
                // own PreviewImageListener bound to that view.
                controllerBuilder.setOldController(imageView.getController());
                controllerBuilder.setControllerListener(new PreviewImageListener(this, imageView));
                imageView.setController(controllerBuilder.build());
                imageView.setOnPhotoTapListener(new ChooseClickListenerSecond(this, 6));
                views.add(imageView);
            }
        }

        if (views.isEmpty()) return;
        // Defaults to EXTRA_DEFAULT, which is the first page.
        int extra = getIntent().getIntExtra("extra", EXTRA_DEFAULT);

        int size = views.size();
        PagerTitleAdapter adapter = new PagerTitleAdapter();
        adapter.items = views;
        viewPager.setAdapter(adapter);

        // A single image gets no title bar and no page counter.
        if (size > 1) {
            BaseTitleView titleView = findViewById(R.id.preview_title_view);
            titleView.setTitleBackground(AppUtils.getColor2(R.color.color_black));
            titleView.setTitleTextColor(AppUtils.getColor2(R.color.color_white));
            titleView.setBackIcon(R.mipmap.back_icon);
            titleView.setOnBackClickListener(new ViewActionClickListener(this, 9));

            PageChangeListener pageChangeListener = new PageChangeListener(this, titleView, size);
            viewPager.addOnPageChangeListener(pageChangeListener);
            titleView.showBackButton();
            titleView.setVisibility(View.VISIBLE);

            try {
                viewPager.setCurrentItem(extra);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The title uses the requested index plus one. For example, extra 0 with 3 images
            // fills format_page with 1 and 3; later page changes go to PageChangeListener.
            String title = String.format(AppUtils.getString2(R.string.format_page), extra + 1, size);
            titleView.setTitleText(title);
        }
    }

    @Override
    public int getStatusBarColor() {
        // Black status bar, matching the viewer's black title background.
        return R.color.color_black;
    }
}
