/*
 * Typed response wrapper whose payload is a CalculateAmount.
 */
package com.torteren.qccore.bean;

import response.BaseResponse;

public class CalculateAmountResponse extends BaseResponse<CalculateAmount> {
}
