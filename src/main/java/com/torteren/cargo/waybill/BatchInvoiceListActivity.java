/*
 * Batch invoice screen. It sets up the shared batch list for the invoice action, lets the user
 * toggle any row, and shows a summary of the selected amounts. A preview title action appears
 * while loads return rows. When a result comes back with request code 443 and result code 200, the
 * screen triggers a global refresh and then shows either a limit dialog with close and continue
 * choices or a single confirmation dialog. InvoiceTypeFetchListener uses firstValueOf to pick the
 * first value of an enum list.
 */
package com.torteren.cargo.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.action.ActionClickListener2;
import app.action.DispatchClickListener;
import app.math.DecimalUtils;
import app.util.AppUtils;
import app.waybill3.ActionClickListener;

import cargo.navigation.IntentNavigator;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.invoice.InvoiceIntentParams;
import com.torteren.qccore.bean.waybill.WaybillInfo;
import com.torteren.qcui.bean.Values;

import java.math.BigDecimal;
import java.util.List;

/**
 * 批量申请发票页面
 */
public class BatchInvoiceListActivity extends WaybillBatchActionBaseActivity {
    /**
     * Returned by firstValueOf for a null or empty list.
     */
    public static final int INVALID_VALUE = 0;
    public InvoiceIntentParams invoiceParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.core_applyInvoice));
        binding.recyclerView.setAction(8);//invoice action
        binding.recyclerView.refresh();
        binding.actionButton.setText(AppUtils.getString2(R.string.core_InvoiceList));
        binding.actionButton.setOnClickListener(new DispatchClickListener(this, 9));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code gets only the base class handling.
        if (requestCode != 443 || resultCode != 200) {
            return;
        }

        IntentNavigator.getInstance().notifyRefresh();

        final String titleText = AppUtils.getString2(R.string.tip_application_under_review);
        final String hint = AppUtils.getString2(R.string.core_InvoiceLimit);
        List<WaybillInfo> dataList = binding.recyclerView.getDataList();
        // The count is the pageCount of the first loaded row. A null or empty list gives 0, which
        // leads to the single-button dialog.
        final int listSize = dataList != null && !dataList.isEmpty() ? dataList.get(0).pageCount : 0;
        // At 200 or more, for example a pageCount of 250, the limit dialog opens and its continue
        // handler carries 250. At 199 the plain confirmation is shown instead.
        if (listSize >= 200) {
            showConfirmDialog(hint,
                    AppUtils.getString2(R.string.close),
                    AppUtils.getString2(R.string.continue_action),
                    new ActionClickListener(this, listSize),
                    new ActionClickListener2(this, 7));
            // The dialog is made non-cancelable so the user has to press one of its buttons.
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            return;
        }

        showSingleButtonDialog(titleText, AppUtils.getString2(R.string.confirm_2), new DispatchClickListener(this, 10));
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onItemClick(WaybillInfo clickNode) {
        WaybillInfo item = clickNode;
        if (item == null) {
            return;
        }
        // Every non-null row can be toggled, with no per-row check.
        toggleSelect(item);
    }

    @Override
    public void onSelectionChanged(List<WaybillInfo> selectList, boolean align) {
        // Hides the summary when nothing is selected.
        if (selectList == null || selectList.isEmpty()) {
            binding.summaryView.setVisibility(View.GONE);
            return;
        }

        BigDecimal payAmountSum = DecimalUtils.toDecimal(0.0);
        BigDecimal commissionSum = DecimalUtils.toDecimal(0.0);
        BigDecimal settleTonSum = DecimalUtils.toDecimal(0.0);
        BigDecimal tmsAmountSum = DecimalUtils.toDecimal(0.0);
        final int size = selectList.size();
        for (int i = 0; i < size; i++) {
            WaybillInfo item = selectList.get(i);
            // Only entries flagged isSelect are counted, so null and deselected entries add
            // nothing.
            if (item == null || !item.isSelect) continue;

            settleTonSum = settleTonSum.add(DecimalUtils.toDecimal(item.getSettleton()));
            payAmountSum = payAmountSum.add(item.getPayamount());
            commissionSum = commissionSum.add(DecimalUtils.toDecimal(item.getCommission()));
        }

        // 总运费 = 预付款 +TMS加运费（尾款） + 货站佣金（尾款）
        BigDecimal prepaidFee = DecimalUtils.add(payAmountSum, tmsAmountSum);
        // Example: payamounts 100 and 50 with commissions 10 and 5 give a prepaid fee of 150 and a
        // total of 165, because tmsAmountSum stays 0 in this method.
        BigDecimal totalFee = DecimalUtils.add(prepaidFee, commissionSum);

        String template = AppUtils.getString2(R.string.tip_batch_operation_invoice_amount_unit);
        Object[] formatArgs = new Object[]{
                AppUtils.formatPrice(prepaidFee),
                AppUtils.formatPrice(commissionSum),
                AppUtils.formatDecimal(settleTonSum, "0.####"),
                AppUtils.formatPrice(totalFee)
        };
        // The template takes four arguments in this order: prepaid fee, commission, settle tons
        // with up to four decimals, and total fee.
        String formattedMessage = String.format(template, formatArgs);
        binding.summaryView.bindContent(formattedMessage, align);
        binding.summaryView.setVisibility(View.VISIBLE);
    }

    /**
     * 监听加载回来的数据,如果数量大于0则显示开票按钮
     * 否则 总按钮则移除
     */
    @Override
    public void onPageLoaded(int loadedCount) {
        super.onPageLoaded(loadedCount);
        if (loadedCount > 0) {
            // The action is added only if it is not already visible, so repeated loads do not set
            // it again.
            if (titleView.getRightActionViewVisible() != View.VISIBLE) {
                setRightAction(AppUtils.getString2(R.string.title_invoice_preview),
                        R.drawable.title_btn_blue_style,
                        new app.action.ActionClickListener(this, 12));
            }
        } else {
            hideRightAction();
        }
    }

    public static int firstValueOf(BatchInvoiceListActivity activity, List list) {
        // The list is raw, so its first element must be a Values.
        return (list == null || list.isEmpty()) ? INVALID_VALUE : ((Values) list.get(0)).getValue();
    }
}
