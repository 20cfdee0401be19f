package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.ui.PreviewActivity;

public class PreviewPageChangeListener extends RecyclerView.OnScrollListener {

    public final PreviewActivity activity;

    public PreviewPageChangeListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    /**
     * 更新页面下标
     * @param recyclerView OnScrollListener被关联的对象
     * @param newState     状态
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        View centerView = this.activity.snapHelper.findSnapView(this.activity.layoutManager);
        if (centerView == null) {
            return;
        }
        // Nothing changes unless a view is found and its position differs from currentIndex, so
        // repeated state changes on one page redo nothing.
        int position = this.activity.layoutManager.getPosition(centerView);
        if (this.activity.currentIndex == position) {
            return;
        }
        this.activity.currentIndex = position;
        this.activity.previewFragment.setSelectedPosition(-1);
        // The shown number is one-based. For example, position 0 with photos.size() of 5 shows 1 and 5.
        this.activity.tvNumber.setText(this.activity.getString(R.string.preview_current_number_easy_photos, this.activity.currentIndex + 1, this.activity.photos.size()));
        this.activity.toggleSelector();
    }
}
