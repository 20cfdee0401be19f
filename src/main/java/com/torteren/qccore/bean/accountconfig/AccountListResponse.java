/*
 * Response type that fixes the generic payload of BaseResponse to AccountPageList.
 */
package com.torteren.qccore.bean.accountconfig;

import response.BaseResponse;

public class AccountListResponse extends BaseResponse<AccountPageList> {
}
