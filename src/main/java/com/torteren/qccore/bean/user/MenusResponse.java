/*
 * A response type whose payload is a list of MenuInfo entries.
 */
package com.torteren.qccore.bean.user;

import response.BaseResponse;

import java.util.List;

public class MenusResponse extends BaseResponse<List<MenuInfo>> {
}
