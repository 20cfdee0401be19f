/*
 * Runs one of three jobs chosen by mode, with first and second cast to the types that job expects.
 * Mode 0 hands the init info to the InitCallback's splash activity for showAdvert. Mode 1 filters
 * a search activity's data list by a query string and passes the matches to a
 * GoodsListUpdateRunnable in mode 1 through TaskExecutor. Any other mode reports second as a
 * success to an OnDataFetchListener.
 */
package app.callbacks;

import com.torteren.cargo.activity.InitCallback;
import android.text.TextUtils;

import com.torteren.cargo.activity.SplashActivity;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.base.BaseSplashActivity;
import com.torteren.qcui.bean.AppInitInfo;
import com.torteren.qcui.search.BaseListWithFuzzySearchActivity;

import java.util.ArrayList;
import java.util.List;

import app.task.TaskExecutor;

public final class GoodsSearchRunnable implements Runnable {
    public final int mode;

    public final Object first;
    public final Object second;
    public GoodsSearchRunnable(Object activity, Object names, int goodsNames) {
        this.mode = goodsNames;

        this.first = activity;
        this.second = names;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                InitCallback callback = (InitCallback) this.first;
                AppInitInfo initInfo = (AppInitInfo) this.second;
                BaseSplashActivity splashActivity = callback.activity;
                splashActivity.showAdvert(initInfo);
                break;
            }
            case 1:
                BaseListWithFuzzySearchActivity activity = (SearchGoodsNameActivity) this.first;
                String newText = (String) this.second;

                // Matches keep list order. A name is kept only when it is non-empty and contains
                // newText, and a name equal to one already kept is skipped. Example: names
                // "steel", "", "steel pipe", "steel" with query "steel" give ["steel", "steel
                // pipe"]. An empty query matches every non-empty name.
                List<GoodsName> temp = new ArrayList<>();
                for (int i = 0; i < activity.dataList.size(); i++) {
                    GoodsName goodsName = (GoodsName) activity.dataList.get(i);
                    if (!TextUtils.isEmpty(goodsName.getName()) && goodsName.getName().contains(newText) && !temp.contains(goodsName)) {
                        temp.add(goodsName);
                    }
                }
                // The filtered list is not set here; the mode-1 update runnable sets it as
                // searchList's data.
                TaskExecutor.execute(new GoodsListUpdateRunnable(activity, temp, 1));
                break;
            default:
                ((OnDataFetchListener) this.first).onDataFetchSuccess(this.second);
                break;
        }
    }
}
