package com.torteren.qccore.bean.accountbalance;

/**
 * Codes are not contiguous (1, 2, 7, 8, 31); do not assume a range.
 */
public interface BusinessType {
    int TOP_UP = 1;//充值
    int WAYBILL_PAY = 2;//运费支付
    int PLATFORM_COMMISSION = 7;//平台佣金
    int WITH_DRAW = 8;//提现
    int OIL_PAY = 31;//油卡支付
}
