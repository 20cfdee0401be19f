package com.torteren.qcui.bean;

/**
 * itemName is public while itemId and itemType are private, so the name can change without going
 * through setItemName. With the no-arg constructor the three start as null, null and 0.
 */
public class IValue extends QCBaseBean {
    /** 名称 */
    public String itemName;
    /** ID */
    private String itemId;
    /** 类型 type由各业务设定 */
    private int itemType;

    /**
     *  构造器
     */
    public IValue() {}

    /**
     * get item id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * get item title
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * get item type
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * set item id
     * @param _strItemId
     *            ID
     */
    public void setItemId(String _strItemId) {
        itemId = _strItemId;
    }

    /**
     * set item title
     * @param _strItemName
     *            名称
     */
    public void setItemName(String _strItemName) {
        itemName = _strItemName;
    }

    /**
     * set item type
     *
     * @param _iType
     *            类型
     */
    public void setItemType(int _iType) {
        itemType = _iType;
    }

    /**
     * 构造器
     *
     * @param _strItemName
     *            名称
     * @param _strItemId
     *            ID
     * @param _iType
     *            类型
     */
    public IValue(String _strItemName, String _strItemId, int _iType) {
        itemName = _strItemName;
        itemId = _strItemId;
        itemType = _iType;
    }

    /**
     * 构造器
     *
     * @param _strItemName
     *            名称
     * @param _iType
     *            类型
     */
    public IValue(String _strItemName, int _iType) {
        // This constructor leaves itemId null, so call setItemId when an ID is needed.
        itemName = _strItemName;
        itemType = _iType;
    }
}
