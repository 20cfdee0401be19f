/*
 * Rebuilds a centered vertical list from CargoApi state each time setData runs. It clears the old
 * children and adds a service call view when a customer phone is known. It then adds a contract
 * number line when the current company has a contract number other than empty or "0".
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.qccore.bean.user.Crgovos;
import com.torteren.qcui.bean.TabBean;
import com.torteren.qcui.view.ServerCallView;

import app.api.CargoApi;
import app.list.DataSettable;
import app.util.AppUtils;
import com.torteren.cargo.R;

/**
 * 显示客服电话和合同号
 */
public class ContractInfoView extends LinearLayout implements DataSettable<TabBean> {

    public ContractInfoView(Context context) {
        super(context, null, 0);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }


    @Override
    public void setData(TabBean bean) {
        // Clearing first keeps repeated setData calls from stacking duplicate views.
        this.removeAllViews();
        Crgovos companyInfo = CargoApi.getInstance().getCurrentCompany();
        boolean hasContract = false;

        // Both an empty value and the literal "0" count as no contract.
        if (!TextUtils.isEmpty(companyInfo.getContractno()) && !"0".equals(companyInfo.getContractno())) {
            hasContract = true;
        }

        String phone = CargoApi.getInstance().getCustomerPhone();
        if (!TextUtils.isEmpty(phone)) {
            ServerCallView callView = new ServerCallView(this.getContext(), null);
            callView.setData(phone);
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            LinearLayout.LayoutParams callParams = new LayoutParams(-2, -2);
            callParams.topMargin = AppUtils.getDimensionPx(R.dimen.dp_20);
            // The 57dp bottom margin goes only on the last view added. It is set here when no
            // contract line follows, and otherwise on the contract line.
            if (!hasContract) {
                callParams.bottomMargin = AppUtils.getDimensionPx(R.dimen.dp_57);
            }

            callView.setLayoutParams(callParams);
            this.addView(callView);
        }

        if (hasContract) {
            TextView contractView = new TextView(this.getContext());
            StringBuilder text = new StringBuilder();
            text.append(AppUtils.getString2(R.string.contract_no));
            text.append("：");
            // For a contract number C, the line reads the localized label, a full-width colon and
            // then C.
            text.append(companyInfo.getContractno());
            contractView.setText(text.toString());
            contractView.setGravity(Gravity.CENTER_HORIZONTAL);
            // setTextSize(float) takes scaled pixels, so the pixel dimension is converted to sp
            // first.
            contractView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.sp_14)));
            contractView.setTextColor(AppUtils.getColor2(R.color.color_text_secondary));
            LinearLayout.LayoutParams contractParams = new LayoutParams(-2, -2);
            contractParams.topMargin = AppUtils.getDimensionPx(R.dimen.dp_20);
            contractParams.bottomMargin = AppUtils.getDimensionPx(R.dimen.dp_57);
            contractView.setLayoutParams(contractParams);
            this.addView(contractView);
        }

    }
}
