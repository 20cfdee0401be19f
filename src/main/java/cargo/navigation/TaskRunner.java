/*
 * Runs one of four deferred jobs chosen by kind, with target and payload cast to the types that
 * kind expects. Kind 0 initialises UMConfigure with a channel picked from ApiConfig.isTest, and
 * kind 1 reports finished app initialisation. Kind 2 filters goods names by keyword and hands the
 * result back through TaskExecutor. Any other kind applies the typed fee text to the pay screen.
 */
package cargo.navigation;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import com.torteren.cargo.activity.InitCallback;
import com.torteren.cargo.activity.sourceorder.SearchSecondGoodsNameActivity;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qcui.bean.AppInitInfo;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.MultiTaskRunnable;

import app.task.TaskExecutor;

import app.waybill.FeeInputWatcher;

import app.api.CargoApi;

import app.account.ApiConfig;

// 多个 Runnable 的合并实现，kind 决定 target 与 payload 的类型
public final class TaskRunner implements Runnable {

    public final
    int kind;
    public final
    Object target;
    public final
    Object payload;

    public TaskRunner(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 :
                Context context = (Context)this.payload;
                // Any exception from the lookup or the init is printed and dropped, so a failed
                // initialisation never reaches the caller.
                try {
                    Objects.requireNonNull(CargoApi.getInstance());
                    String appKey = "YOUR_UMENG_APP_KEY";
                    String channel = ApiConfig.isTest ? "cargo_debug_qrcode100" : "cargo_qrcode100";
                    UMConfigure.init(context, appKey, channel, 1, null);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    exception.getMessage();
                    return;
                }
            case 1 :
                InitCallback.notifyInitDone((InitCallback)this.target, (AppInitInfo)this.payload);
                return;
            case 2:
                SearchSecondGoodsNameActivity searchActivity = (SearchSecondGoodsNameActivity)this.target;
                String keyword = (String)this.payload;
                ArrayList<GoodsName> arrayList = new ArrayList<>();
                // Keeps names that are non-empty, contain the keyword and are not already
                // collected (checked with contains, using GoodsName.equals). For keyword "ab", the
                // names "abc", "", "xab" and a second equal "abc" give [abc, xab].
                for (int i = 0; i < searchActivity.dataList.size(); ++i) {
                    GoodsName goodsName = searchActivity.dataList.get(i);
                    if (TextUtils.isEmpty(goodsName.getName()) || !goodsName.getName().contains(keyword) || arrayList.contains(goodsName)) continue;
                    arrayList.add(goodsName);
                }
                // The matches go back to the same activity through MultiTaskRunnable kind 1,
                // posted on TaskExecutor.
                TaskExecutor.post(new MultiTaskRunnable(searchActivity, arrayList, 1));
                return;
        }
        // Reached for every kind other than 0, 1 and 2: the current text is applied as the pay
        // amount, with 0 as the last argument.
        FeeInputWatcher feeInputWatcher = (FeeInputWatcher)this.target;
        Editable editable = (Editable)this.payload;
        PayActivity.applyPayAmount(feeInputWatcher.activity, editable.toString(), 0);
    }
}
