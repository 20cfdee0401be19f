/*
 * Keeps a RecyclerView item view and looks up the FrameLayout with id ad_frame_easy_photos once,
 * at construction, so later binding need not search for it again.
 */
package app.photo.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;

/**
 * Class: {相册列表中广告位的ViewHolder}
 */
public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout adFrame;

    public PhotoViewHolder(View view) {
        super(view);
        adFrame = (FrameLayout) view.findViewById(R.id.ad_frame_easy_photos);
    }
}
