package com.torteren.qccore.bean.sourceorder;

import com.torteren.qccore.bean.BasePagesModule;

/**
 * 货源列表
 */
public class SourceOrderList extends BasePagesModule<SourceOrder> {

}
