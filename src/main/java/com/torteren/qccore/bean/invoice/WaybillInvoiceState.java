/*
 * Constants for waybill invoicing: eight int state codes from 0 to 7 and a display name for each.
 */
package com.torteren.qccore.bean.invoice;

public interface WaybillInvoiceState {

    // ----- 开票状态 ------------------
    int NOT_APPLY = 0;
    /**
     * Codes run 0 to 7 without gaps, and each name below shares the prefix of its code, such as
     * APPLYING and APPLYING_NAME.
     */
    int APPLYING = 1;
    int INVOICED = 2;
    int APPLY_NULLIFY = 3;
    int NULLIFY = 4;
    int RECALL_DELIVERY = 5;
    int RECALL_APPLY = 6;
    int INVOICING = 7;

    // ------------- 开票状态名 start--------------------------
    String NOT_APPLY_NAME = "未申请";
    /**
     * Nothing here maps a code to its name, so code that needs the text pairs them by prefix
     * itself.
     */
    String APPLYING_NAME = "申请中";
    String INVOICED_NAME = "已开票";
    String APPLY_NULLIFY_NAME = "申请作废";
    String NULLIFY_NAME = "已作废";
    String RECALL_DELIVERY_NAME = "已驳回";
    String RECALL_APPLY_NAME = "已撤回";
    String INVOICING_NAME = "开票中";
    // ------------- 开票状态名 end--------------------------
}
