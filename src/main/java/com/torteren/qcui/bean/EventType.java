/*
 * Gathers event keys as string constants in a class with no instance members. All 21 values are
 * distinct, and a key that shared a value with another could not be told apart by code that
 * matches on the string.
 */
package com.torteren.qcui.bean;

public class EventType {
    public static final String INSTALL_APK = "INSTALL_APK";
    public static final String REFRESH_ACCOUNT_LIST = "REFRESH_ACCOUNT_LIST";
    public static final String REFRESH_WAYBILL = "REFRESH_WAYBILL";
    public static final String REFRESH_SOURCE_ORDER = "REFRESH_SOURCE_ORDER";
    public static final String SEARCH_RESULT = "SEARCH_RESULT";
    public static final String REFRESH_FIRST_CHECK_ALL = "REFRESH_FIRST_CHECK_ALL";
    public static final String REFRESH_ROLE_LIST = "REFRESH_ROLE_LIST";
    public static final String ACCOUNT_ROLE_SELECT_RESULT = "ACCOUNT_ROLE_SELECT_RESULT";
    /**
     * Unlike most keys here, these two values and USER_CHANGED are lower case and differ from
     * their constant names, so matching on a constant's name would miss them.
     */
    public static final String ON_WAYBILL_LIST_DATA_LOADED = "on_waybill_list_data_loaded";
    public static final String ON_SOURCE_LIST_DATA_LOADED = "on_source_list_data_loaded";
    /**
     * The value drops the _VIEW suffix that the constant's name carries.
     */
    public static final String SHOW_WAYBILL_LIST_MORE_FILTER_VIEW = "SHOW_WAYBILL_LIST_MORE_FILTER";
    public static final String WAYBILL_LIST_FILTER = "WAYBILL_LIST_FILTER";
    public static final String THIRD_MENUS_CLICK = "THIRD_MENUS_CLICK";
    public static final String SECOND_MENUS_CLICK = "SECOND_MENUS_CLICK";
    public static final String SOURCE_ORDER_GOTO_WAYBILL = "SOURCE_ORDER_GOTO_WAYBILL";
    public static final String ACCOUNT_BALANCE_FILTER = "ACCOUNT_BALANCE_FILTER";
    public static final String INVOICE_RECORD_FILTER = "INVOICE_RECORD_FILTER";
    public static final String INVOICE_LIST = "INVOICE_LIST";
    public static final String BATCH_INVOICE_FINISH = "BATCH_INVOICE_FINISH";
    public static final String USER_CHANGED = "usr_changed";
    public static final String REBASE_INCOICE = "REBASE_INCOICE";
}
