/*
 * Dispatches LiveData changes to one of three targets chosen by kind: 0 goes to the application, 1
 * to the pay screen, and any other value to the role menu list. The target is always a
 * ContextWrapper, and each branch casts both it and the posted value to the types its kind
 * expects.
 */
package cargo.navigation;

import android.content.ContextWrapper;

import androidx.lifecycle.Observer;

import com.torteren.cargo.QcCargoApplication;
import com.torteren.cargo.activity.waybill.PayActivity;
import com.torteren.cargo.shipperaccount.RoleMenusConfigListActivity;
import com.torteren.qccore.bean.accountconfig.QcRoleMenu;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qcui.bean.QcLiveData;

// 多个 LiveData 观察者的合并实现，kind 决定 target 的类型
public final class LiveDataObserver implements Observer {

    public final
    int kind;
    public final
    Object target;

    public LiveDataObserver(ContextWrapper contextWrapper, int n) {
        this.kind = n;
        this.target = contextWrapper;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0 : {
                QcCargoApplication application = (QcCargoApplication)this.target;
                // Only true starts initSdk2; false is ignored.
                Boolean bool = (Boolean)obj;
                if (bool) {
                    application.initSdk2();
                    return;
                }
                return;
            }
            case 1 : {
                PayActivity payActivity = (PayActivity)this.target;
                QcLiveData qcLiveData = (QcLiveData)obj;
                // A null update is ignored. The agent's phone is shown, or cleared for a null
                // agent. A self agent then gets the default rate, while any other agent clears the
                // receipt type, and the agent check is refreshed in both cases.
                if (qcLiveData != null) {
                    payActivity.agent = (AgentInfo)qcLiveData.getData();
                    payActivity.binding.agentPhone.setValue(payActivity.agent != null ? payActivity.agent.getPhone() : null);
                    if (payActivity.isSelfAgent()) {
                        payActivity.applyDefaultRate();
                    } else {
                        payActivity.clearReceiptType();
                    }
                    payActivity.refreshAgentCheck();
                    return;
                }
                return;
            }
            default: {
                RoleMenusConfigListActivity roleMenusConfigListActivity = (RoleMenusConfigListActivity)this.target;
                QcRoleMenu qcRoleMenu = (QcRoleMenu)obj;
                if (qcRoleMenu != null) {
                    // The check-all icon follows the menu's all-selected state.
                    roleMenusConfigListActivity.updateCheckAllIcon(qcRoleMenu.getAllCheckAllSelectAction());
                    return;
                }
                break;
            }
        }
    }
}
