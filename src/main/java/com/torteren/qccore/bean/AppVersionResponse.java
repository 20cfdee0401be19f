/*
 * Typed response wrapper whose payload is an AppVersionInfo.
 */
package com.torteren.qccore.bean;

import com.torteren.qcui.bean.AppVersionInfo;

import response.BaseResponse;

public class AppVersionResponse extends BaseResponse<AppVersionInfo> {

}
