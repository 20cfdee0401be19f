package com.torteren.qcui.listener;

public interface OnFilterSelectListener<T> {
    /* 筛选条件被选中
     * @param pos 选中项的下标
     * @param value 选中项选中的值
     * @param params 其他参数
     * */
    void onFilterSelect(int pos, String key, String value, String otherKey, String otherValue, String otherKey2, String otherValue2, String params);

    void onNoFilter(int pos);
    void onDropdownFilterClear(int pos);
    void onFilterItemRemove(int pos, T filterItem);
}
