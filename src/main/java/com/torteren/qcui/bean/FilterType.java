/*
 * Numbers the filter fields of list searches as int constants in an interface, each with a Chinese
 * comment naming its field. Codes run from 1 to 33 with no gaps or repeats. Start and end pairs
 * for time and date ranges always take consecutive codes, start first, for example 7 and 8 for
 * transport time.
 */
package com.torteren.qcui.bean;

/**
 * These are compile-time constants, so they are inlined into code that uses them, and renumbering
 * one needs that code recompiled too.
 */
public interface FilterType {
    /**
     * 发货省
     */
    int LOAD_ADDRESS_PROVINCE = 1;
    /**
     * 发货市
     */
    int LOAD_ADDRESS_CITY = 2;

    /**
     * 发货县区
     */
    int LOAD_ADDRESS_AREA = 3;
    /**
     * 收货省
     */
    int UNLOAD_ADDRESS_PROVINCE = 4;
    /**
     * 收货市
     */
    int UNLOAD_ADDRESS_CITY = 5;
    /**
     * 收货县区
     */
    int UNLOAD_ADDRESS_AREA = 6;
    /**
     * 运输开始时间
     */
    int TRANSPORT_START_TIME = 7;
    /**
     * 运输结束时间
     */
    int TRANSPORT_END_TIME = 8;
    /**
     * 调度员
     */
    int DISPATCHER = 9;
    /**
     * 车牌号
     */
    int CAR_NUM = 10;
    /**
     * 船舶名称
     */
    int SHIP_NAME= 11;
    /**
     * 卸货开始时间
     */
    int UNLOAD_START_TIME = 12;
    /**
     * 卸货结束时间
     */
    int UNLOAD_END_TIME = 13;
    /**
     * 起运代理电话
     */
    int START_AGENT_PHONE = 14;
    /**
     * 发布开始时间
     */
    int PUBLISH_START_TIME = 15;
    /**
     * 发布结束时间
     */
    int PUBLISH_END_TIME = 16;
    /**
     * 目的代理电话
     */
    int END_AGENT_PHONE = 17;
    /**
     * 货源号
     */
    int SOURCE_ID = 18;
    /**
     * 计税货源
     */
    int TAX_SOURCE = 19;
    /**
     * 签收开始时间
     */
    int SIGN_START_DATE = 20;
    /**
     * 签收结束时间
     */
    int SIGN_END_DATE = 21;
    /**
     * 运费支付开始日期
     */
    int PAY_START_DATE = 22;
    /**
     * 运费支付结束日期
     */
    int PAY_END_DATE = 23;
    /**
     * 运单号
     */
    int WAYBILL_ID = 24;
    /**
     * 货物名称
     */
    int GOODS_NAME = 25;
    /**
     * 核签开始时间
     */
    int VERIFY_SIGN_START_TIME = 26;
    /**
     * 核签结束时间
     */
    int VERIFY_SIGN_END_TIME = 27;
    /**
     * 回单托运人开票开始日期
     */
    int INVOICE_START_TIME = 28;
    /**
     * 回单托运人开票结束日期
     */
    int INVOICE_END_TIME = 29;
    /**
     * 回单托运人开票状态
     */
    int INVOICE_STATE = 30;
    /**
     * 回单托运人单号
     */
    int SHIP_NO = 31;
    /**
     * 运单备注
     */
    int REMARK = 32;
    /**
     * 卸货状态
     */
    int UNLOAD_COMMAND_STATE = 33;

}
