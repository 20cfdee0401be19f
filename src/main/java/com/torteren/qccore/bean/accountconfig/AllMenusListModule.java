/*
 * BaseResponse whose payload is a list of QcCompanyMenus entries.
 */
package com.torteren.qccore.bean.accountconfig;

import response.BaseResponse;

import java.util.List;

public class AllMenusListModule extends BaseResponse<List<QcCompanyMenus>> {
}
