/*
 * Hosts a paged, pull-to-refresh list: a SwipeRefreshLayout wraps an inner BaseRecyclerView, and
 * that list hands item views, the empty view and clicks back to this layout. Subclasses implement
 * loadData, read pageIndex to learn which page to fetch, and pass the results to setDataList.
 * refresh starts again at page 1, and a scroll listener calls loadNextPage when the last
 * completely visible item nears the end. The loading and canLoad flags are shared by the scroll
 * listener, loadNextPage, refresh and setDataList, and a page shorter than pageSize stops further
 * loading. The empty view's text and refresh button depend on whether a network looks reachable.
 */
package app.list;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torteren.cargo.shipperaccount.MenusListRecyclerView;
import com.torteren.qcui.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.action.ActionClickListener;
import app.action.DispatchClickListener;
import app.sourceorder.TimeAndClearEventRouter;
import app.ui.widget.DividerDecoration;
import app.ui.widget.EmptyView;
import app.util.AppUtils;
import ui.adapter.SingleSelectAdapter;
import ui.list.NoEmptyViewListLayout;

/**
 * @Description 通用数据分页列表
 */
public abstract class BaseListLayout<T> extends FrameLayout {
    public final String tag = BaseListLayout.class.getSimpleName();
    /**
     * True from loadNextPage until setDataList runs or the scroll listener sees the item count
     * grow past lastLoadPosition; it blocks a second page request in between.
     */
    public boolean loading = false;
    /**
     * Cleared by a short page or by clearData, and set again by refresh or a full page. While
     * false, loadNextPage does nothing.
     */
    public volatile boolean canLoad = true;
    /**
     * When false, both scroll callbacks return at once and clearData leaves canLoad alone.
     */
    public boolean needLoadMore = true;
    public SwipeRefreshLayout swipeRefreshLayout;
    public BaseListLayout<T>.ListAdapter listView;
    /**
     * Starts at 1. It is incremented before each loadData call, so loadData reads the page it must
     * fetch.
     */
    public int pageIndex = DEFAULT_ONE;
    /**
     * A page holding fewer than pageSize items is treated as the last one. preloadThreshold is how
     * many items short of the end the next load starts.
     */
    public int pageSize = 10, preloadThreshold = DEFAULT_ONE;//预加载阈值
    public LinearLayoutManager layoutManager;
    /**
     * Despite its name, the idle scroll handler stores the adapter's item count here.
     */
    public int firstVisiblePosition;
    /**
     * Holds the layout manager's child count (attached item views), not a position.
     */
    public int lastVisiblePosition;
    public int lastCompletelyVisiblePosition;
    /**
     * The item count at which the last page was counted as arrived, so only later growth clears
     * loading.
     */
    public int lastLoadPosition;
    public EmptyView emptyView;
    public OnDataRefreshClickListener onRefreshClickListener;
    public static final int DEFAULT_ZERO = 0;
    private static final int DEFAULT_ONE = 1;

    public interface OnLoadMoreListener {
        void onPageLoaded(int pageIndex);
    }

    public interface OnDataRefreshClickListener {
        void onDataRefreshClick();
    }

    /**
     * Inner list that sends every callback to the enclosing layout, so subclasses of this layout
     * never subclass the list.
     */
    public class ListAdapter extends BaseRecyclerView {

        public ListAdapter(Context context) {
            super(context, null, 0);
        }

        @Override
        public View getEmptyView() {
            return BaseListLayout.this.getEmptyView();
        }

        @Override
        public View createItemView(int viewType) {
            return BaseListLayout.this.createItemView(viewType);
        }

        @Override
        public boolean isEmptyViewShown() {
            // Any layout that is a NoEmptyViewListLayout turns the empty view off; every other
            // layout shows it.
            return !(BaseListLayout.this instanceof NoEmptyViewListLayout);
        }

        @Override
        public void onItemClick(View itemView, Object data) {
            // Unchecked cast: the adapter passes items as Object, and they are assumed to be of
            // type T.
            BaseListLayout.this.onItemClick(itemView, (T) data);
        }
    }

    public BaseListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain swipe_refresh_layout, because the next line looks it up
        // and uses it at once.
        FrameLayout.inflate(context, R.layout.layout_base_recycler, this);
        //swipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_main, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new TimeAndClearEventRouter(this, 9));

        //listView
        listView = new ListAdapter(context);
        listView.setLinearManagerOrientation(RecyclerView.VERTICAL);
        // Read only after setLinearManagerOrientation, because BaseRecyclerView.getLayoutManager
        // returns the manager stored by that call.
        layoutManager = ((LinearLayoutManager) listView.getLayoutManager());
        // Layouts with paging turned off get no scroll listener, so loadNextPage is never called
        // from scrolling.
        if (isPagingEnabled())
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (!needLoadMore) return;
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            firstVisiblePosition = layoutManager.getItemCount();
                            lastVisiblePosition = layoutManager.getChildCount();


                            // 条目总数增加后视为上一页加载完成
                            if (loading && (firstVisiblePosition > lastLoadPosition)) {
                                loading = false;
                                // Storing the new count means a later load is only counted as
                                // finished when the count grows again.
                                lastLoadPosition = firstVisiblePosition;
                            }

                            final int firstVisibleItem = firstVisiblePosition;
                            final int visibleItemCount = lastVisiblePosition;
                            final int lscpi = lastCompletelyVisiblePosition;
                            // Reads the flag after the reset above, so a page that has just
                            // arrived allows the next load in this same pass.
                            boolean loading = BaseListLayout.this.loading;

                            // 最后完整可见项接近末尾时加载下一页
                            if (visibleItemCount > 0 && !loading && (lscpi >= firstVisibleItem - preloadThreshold) && firstVisibleItem > visibleItemCount) {
                                // Example: 20 items, 8 attached children and preloadThreshold 1.
                                // Once item 19 is completely visible, 19 >= 20 - 1 and 20 > 8 both
                                // hold, so page pageIndex+1 is requested.
                                loadNextPage();
                            }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (!needLoadMore) return;
                    // Tracked on every scroll, because the idle handler compares it against the
                    // item count.
                    lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            });
        // The list goes inside the refresh layout, so the pull gesture starts from the list.
        swipeRefreshLayout.addView(listView);
    }

    /**
     * Called by refresh and loadNextPage. Implementations fetch page pageIndex and must end with
     * setDataList, which clears loading and hides the spinner.
     */
    public abstract void loadData();

    public abstract View createItemView(int viewType);

    /**
     * The constructor calls this, so the result has to come from the instance type, as the
     * instanceof check does, and not from subclass fields.
     */
    public boolean isPagingEnabled() {
        return !(this instanceof MenusListRecyclerView);
    }

    public void onItemClick(@NonNull View itemView, @Nullable T data) {

    }

    /**
     * Empties the shared items list in place (creating it if null) and redraws. Stops paging only
     * when needLoadMore is set.
     */
    public void clearData() {
        SingleSelectAdapter adapter = listView.adapter;
        if (adapter != null) {
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        if (!needLoadMore) return;
        canLoad = false;
    }

    /**
     * Builds a full-size empty view with the no-data icon, no button and no click action.
     */
    public EmptyView createEmptyLayout(String content) {
        EmptyView view = new EmptyView(getContext());
        view.setEmpty(content, R.mipmap.wjl_icon_del, null, DEFAULT_ZERO, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void notifyAdapterChanged() {
        if (listView.getAdapter() == null) return;
        listView.getAdapter().notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return listView.getDataList();
    }

    public View getDefaultEmptyView() {
        if (emptyView == null) {
            // Created once and reused, but the network check below runs on every call and rewrites
            // its content.
            emptyView = createEmptyLayout(AppUtils.getString2(R.string.no_data));
            emptyView.setOnClickListener(new DispatchClickListener(this, 0xc));
        }

        //默认_显示数据为空
        //没有网络连接时，显示[刷新]按钮
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean hasNetwork = false;
        // On API 23 and later, the active network counts only if it reports both the internet and
        // validated capabilities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
                hasNetwork = actNw != null
                        && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } else {
            Runtime runtime = Runtime.getRuntime();
            Process process = null;
            try {
                int sendTimes = 3;
                int timeout = 3;
                String refs = "223.5.5.5";
                // Older devices run a shell ping instead: refs is the target, with 3 packets and a
                // deadline of 3 seconds.
                process = runtime.exec("ping -c " + sendTimes + " -w " + timeout + " " + refs);
                InputStream is = process.getInputStream();
                BufferedReader bfReader = new BufferedReader(new InputStreamReader(is));

                StringBuilder sb = new StringBuilder();
                String br;
                // All output is read before waitFor, so the child process cannot stall on a full
                // output pipe.
                while ((br = bfReader.readLine()) != null) {
                    sb.append(br);
                }

                // 退出码非 0 且输出为全部丢包时才视为无网络
                hasNetwork = process.waitFor() == 0;
                if (!hasNetwork) {
                    // Example: exit code 1 with output containing "66% packet loss" counts as a
                    // network; "100% packet loss" or no loss line at all does not.
                    int indexof = sb.indexOf("100% packet loss");
                    if (indexof == -1 && sb.indexOf("packet loss") != -1) {
                        hasNetwork = true;
                    }
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                hasNetwork = false;
            } finally {
                if (process != null) {
                    process.destroy();
                }
                // The ping process is always destroyed, and a garbage collection is requested,
                // whether the check succeeded or not.
                runtime.gc();
            }
        }
        // Without a network the view offers a refresh button; with one it only shows the no-data
        // message and icon.
        if (!hasNetwork) {
            emptyView.setEmpty(AppUtils.getString2(R.string.no_network), R.mipmap.wlsb_icon_del, AppUtils.getString2(R.string.refresh), R.drawable.selector_default_radius_button, new ActionClickListener(this, 0xe));
        } else {
            emptyView.setEmpty(AppUtils.getString2(R.string.no_data), R.mipmap.wjl_icon_del, null, DEFAULT_ZERO, null);
        }
        return emptyView;
    }

    public View getEmptyView() {
        return getDefaultEmptyView();
    }

    /**
     * synchronized so that two callers cannot both increment pageIndex for one scroll.
     */
    public final synchronized void loadNextPage() {
        if (!canLoad) return;
        pageIndex++;
        loading = true;
        loadData();
    }

    /**
     * Resets the paging state before loadData, so the first page that arrives (pageIndex 1)
     * replaces the old items in setDataList.
     */
    public final void refresh() {
        if (onRefreshClickListener != null) {
            // The listener is told before reloading (the fuzzy search screen re-runs its search).
            onRefreshClickListener.onDataRefreshClick();
        }
        setRefreshUIRefresh(true);
        pageIndex = DEFAULT_ONE;
        loading = false;
        canLoad = true;
        loadData();
    }

    public void addItemSpacing(int spacingDps, int edgePaddingDp) {
        //内间距
        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(1, spacingDps, edgePaddingDp);
        listView.addItemDecoration(itemDecoration);
    }

    public void setContainerLayoutParams(FrameLayout.LayoutParams params) {
        swipeRefreshLayout.setLayoutParams(params);
    }

    public final void setDataList(List<T> list) {
        this.loading = false;
        // A first page (pageIndex 1 or less) replaces the old items, while later pages are
        // appended.
        if (this.pageIndex <= DEFAULT_ONE) clearData();
        setRefreshUIRefresh(false);
        if (list != null) this.listView.addData(list);
        // Example: with pageSize 10, a page of 7 items or a null list ends paging and refreshes
        // the empty view's network message.
        if (null == list || list.size() < pageSize) {
            this.canLoad = false;
            this.getEmptyView();
            return;
        }

        // With paging turned off, canLoad keeps its current value.
        if (!isPagingEnabled()) return;

        this.canLoad = true;
    }

    public void setNeedLoadMore(boolean should) {
        this.needLoadMore = should;
    }

    public void setOnDataRefreshClickListener(OnDataRefreshClickListener listener) {
        this.onRefreshClickListener = listener;
    }

    public void setRefreshUIRefresh(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    public void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }
}
