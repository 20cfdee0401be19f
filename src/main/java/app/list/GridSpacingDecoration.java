/*
 * Gives RecyclerView items spacing through right and bottom offsets only, never left or top. In a
 * grid it splits the spacing across each line, so the last cell in a line gets no trailing gap; in
 * a linear list every item gets the full spacing.
 */
package app.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView网格布局分隔工具：继承并实现ItemDecoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int columnSpacing; // 列间距
    public int rowSpacing; // 行间距

    /**
     * @param column 横轴间距
     * @param row    纵轴间距
     */
    public GridSpacingDecoration(int column, int row) {
        this.columnSpacing = column;
        this.rowSpacing = row;
    }

    /**
     * 获取Decoration的边距信息：
     *
     * @param rect   需要设置的边距信息
     * @param view   当前条目视图
     * @param parent 外部列表
     * @param state  状态集
     */
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager, the offsets are left unchanged.
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        // GridLayoutManager extends LinearLayoutManager, so it has to be checked first. Managers
        // that are neither get zero offsets.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) lm;
            final int viewType = layoutManager.getOrientation(); // 排列方向 1-竖排,0-横排
            final int spanCount = layoutManager.getSpanCount(); // 排列列数
            // 数据列表位置：
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int adapterPosition = holder != null ? holder.getAdapterPosition() : -1;
            // A holder with no adapter position gives -1 % spanCount = -1 in Java, so (position +
            // 1) is 0 and the full spacing is used.
            int position = adapterPosition % spanCount; // 该view的列值(0~spanCount-1)
            rect.bottom = viewType == 1 ? this.rowSpacing : (this.rowSpacing - this.rowSpacing * (position + 1) / spanCount);
            // Example for a vertical grid: columnSpacing 30 and spanCount 3 give right offsets 20,
            // 10 and 0 for columns 0, 1 and 2.
            rect.right = viewType == 1 ? (this.columnSpacing - this.columnSpacing * (position + 1) / spanCount) : this.columnSpacing;
        } else if (lm instanceof LinearLayoutManager) {
            // Every linear item gets the full spacing on its right and bottom.
            rect.set(0, 0, columnSpacing, rowSpacing);
        }
    }

    /**
     * Nothing is drawn, so the gaps show whatever lies behind the items.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

    }
}
