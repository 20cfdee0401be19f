/*
 * BaseResponse whose payload is a plain list of menu id strings.
 */
package com.torteren.qccore.bean.accountconfig;

import response.BaseResponse;

import java.util.List;

public class RoleMenusIdListModule extends BaseResponse<List<String>> {
}
