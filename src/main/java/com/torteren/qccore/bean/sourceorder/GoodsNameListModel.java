package com.torteren.qccore.bean.sourceorder;

import response.BaseResponse;

import java.util.List;

/**
 * 货名或货源名列表
 */
public class GoodsNameListModel extends BaseResponse<List<GoodsName>> {
}
