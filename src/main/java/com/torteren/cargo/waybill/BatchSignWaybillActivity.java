/*
 * Batch sign screen. It sets up the shared batch list for the sign action with the proof flag, and
 * it blocks rows that have a reject remark or are not ready for submission. It also summarizes the
 * selected rows' count, tonnages and amounts. A click runs isItemSelectable before toggleSelect,
 * and onSelectionChanged rebuilds the summary from the list it receives.
 */
package com.torteren.cargo.waybill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.listener.ViewActionClickListener;
import app.math.DecimalUtils;
import app.support.WaybillStateUtil;
import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.waybill.WaybillInfo;

import java.math.BigDecimal;
import java.util.List;

public class BatchSignWaybillActivity extends WaybillBatchActionBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_SIGN_STATE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.core_home_batch_signin));
        binding.recyclerView.setAction(1);//sign action
        // The action and the proof flag are both set before refresh, so the first load already
        // uses them.
        binding.recyclerView.setHavProof(1);
        binding.recyclerView.refresh();
        binding.actionButton.setText(AppUtils.getString2(R.string.core_batchSubmitSign));
        binding.actionButton.setOnClickListener(new ViewActionClickListener(this, 8));
    }

    @Override
    public boolean isItemSelectable(WaybillInfo mNode, boolean showHint) {
        if (!TextUtils.isEmpty(mNode.getRejectremarks())) {
            if (showHint) {
                showToast(AppUtils.getString2(R.string.tip_rejectreason_waybill_unable_batch_submit));
            }
            return true;
        }
        if (!WaybillStateUtil.isReadyForSubmit(mNode)) {
            if (showHint) {
                showToast(AppUtils.getString2(R.string.tip_normal_waybill_unable_batch_submit));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(WaybillInfo clickNode) {
        WaybillInfo node = clickNode;
        if (node == null) {
            return;
        }
        // The hint is shown because this path comes from a user tap.
        if (isItemSelectable(node, true)) {
            return;
        }
        toggleSelect(node);
    }

    @Override
    public void onSelectionChanged(List<WaybillInfo> selectedNodes, boolean animation){
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            binding.summaryView.setVisibility(View.GONE);
            return;
        }
        BigDecimal loadTonTotal = DecimalUtils.toDecimal(0.0);
        BigDecimal unloadTonTotal = DecimalUtils.toDecimal(0.0);
        BigDecimal settletonTotal = DecimalUtils.toDecimal(0.0);
        BigDecimal payamountTotal = DecimalUtils.toDecimal(0.0);
        BigDecimal commissionTotal = DecimalUtils.toDecimal(0.0);
        BigDecimal tmsamountTotal = DecimalUtils.toDecimal(0.0);
        int selectCount = 0;
        final int selectedSize = selectedNodes.size();
        for (int i = 0; i < selectedSize; i++) {
            WaybillInfo node = selectedNodes.get(i);
            // Entries not flagged isSelect are skipped, so selectCount can be less than the list
            // size.
            if (node == null || !node.isSelect) continue;

            selectCount++;
            loadTonTotal = loadTonTotal.add(DecimalUtils.toDecimal(node.getLoadton()));
            unloadTonTotal = unloadTonTotal.add(DecimalUtils.toDecimal(node.getUnloadton()));
            settletonTotal = settletonTotal.add(DecimalUtils.toDecimal(node.getSettleton()));
            payamountTotal = payamountTotal.add(node.getPayamount());
            commissionTotal = commissionTotal.add(DecimalUtils.toDecimal(node.getCommission()));
        }
        //总运费 = 预付款 +TMS加运费（尾款） + 货站佣金（尾款）
        BigDecimal totalFee = tmsamountTotal
                .add(payamountTotal)
                .add(commissionTotal);

        // The template takes seven arguments in order: count, then load, unload and settle tons
        // with up to four decimals, then payamount, commission and total.
        String template = AppUtils.getString2(R.string.tip_batch_operation_sign_amount);
        Object[] args = {
                selectCount,
                AppUtils.formatDecimal(loadTonTotal, "0.####"),
                AppUtils.formatDecimal(unloadTonTotal, "0.####"),
                AppUtils.formatDecimal(settletonTotal, "0.####"),
                AppUtils.formatPrice(payamountTotal),
                AppUtils.formatPrice(commissionTotal),
                AppUtils.formatPrice(totalFee),
        };
        binding.summaryView.bindContent(String.format(template, args), animation);
        binding.summaryView.setVisibility(View.VISIBLE);
    }
}
