/*
 * Runnable with two behaviours chosen by kind. Kind 0 hands a list to a subject search activity's
 * adapter, and any other value runs the data string as a script action on a JS bridge target.
 */
package app.callbacks;

import com.torteren.cargo.activity.SearchCompanySubjectActivity;
import com.torteren.qccore.bean.AppBaseJsBridge;

import java.util.List;

/**
 * List数据更新及JS桥接任务
 */
public final class DataListUpdateTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object data;

    public DataListUpdateTask(Object target, Object data, int type) {
        this.target = target;
        this.data = data;
        this.kind = type;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SearchCompanySubjectActivity) target).adapter.setDataList((List) data);
                break;
            default:
                AppBaseJsBridge.runScriptAction((AppBaseJsBridge) target, (String) data);
        }
    }
}
