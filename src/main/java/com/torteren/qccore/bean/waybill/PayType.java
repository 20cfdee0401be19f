/*
 * Integer payment-type codes 1, 2 and 3, held as interface constants.
 */
package com.torteren.qccore.bean.waybill;

public interface PayType {
    /**
     * 起运费
     */
    public static final int START_PAY = 1;
    public static final int ADVANCE_PAY = 2;
    public static final int END_PAY = 3;
}
