/*
 * Tracks the sticker views added to a container and which one is current. Each addSticker call
 * hides the controls of the most recently added sticker, builds a new StickerView for the given
 * string centred in the container, attaches an empty click listener, adds the view to the
 * container and to mStickerViews, and makes it mCurrentSticker.
 */
package app.sticker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.models.sticker.entity.TextStickerData;

import java.util.ArrayList;
import java.util.List;

import app.sticker.listener.StickerClickListener;
import app.sticker.view.StickerItem;
import app.sticker.view.StickerView;

public class StickerManager {
    public static final ArrayList<TextStickerData> STICKERS = new ArrayList<>();

    /**
     * Always the sticker from the latest addSticker call, since that is the only place it is set
     * here.
     */
    public StickerView mCurrentSticker;
    public List<StickerItem> stickerItems;
    public List<StickerView> mStickerViews;

    public StickerManager() {
        stickerItems = new ArrayList<>();
        mStickerViews = new ArrayList<>();
    }

    public void addSticker(Context context, FragmentManager childFragmentManager, String str, ViewGroup container) {
        // Hide the controls of the previously added sticker
        if (mStickerViews.size() > 0) {
            // Only the last entry in the list is checked; stickers added before it are not
            // revisited here.
            if (!mStickerViews.get(mStickerViews.size() - 1).controlsHidden) {
                mStickerViews.get(mStickerViews.size() - 1).hideControls();
            }
        }

        // The centre uses integer division, so a 101 by 51 container gives 50 and 25; before the
        // container is laid out its width and height are 0 and the sticker is placed at 0, 0.
        StickerView mCurSticker = new StickerView(context, str, container.getWidth() / 2, container.getHeight() / 2);
        mCurSticker.setOnStickerClickListener(new StickerClickListener() {
        });
        container.addView(mCurSticker);
        this.mStickerViews.add(mCurSticker);
        this.mCurrentSticker = mCurSticker;
    }
}
