package app.callbacks;

import com.torteren.cargo.activity.InitCallback;
import com.torteren.cargo.activity.SplashActivity;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qcui.bean.AppInitInfo;

import java.util.List;

/**
 * mode 0 shows init info through InitCallback; any other mode replaces the goods
 * search list. first and second must match the mode's types or run throws ClassCastException.
 */
public final class GoodsListUpdateRunnable implements Runnable {
    public final int mode;

    public final Object first;
    public final Object second;
    public GoodsListUpdateRunnable(Object activity, Object names, int goodsNames) {
        this.mode = goodsNames;

        this.first = activity;
        this.second = names;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                InitCallback.notifyInitDone((InitCallback) this.first, (AppInitInfo) this.second);
                break;
            default:
                SearchGoodsNameActivity activity = (SearchGoodsNameActivity) this.first;
                List<GoodsName> names = (List<GoodsName>) this.second;
                activity.searchList.setDataList(names);
                break;
        }
    }
}
