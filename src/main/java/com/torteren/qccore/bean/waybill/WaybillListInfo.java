/*
 * Binds BasePagesModule's type parameter to WaybillInfo, adding no members.
 */
package com.torteren.qccore.bean.waybill;

import com.torteren.qccore.bean.BasePagesModule;

public class WaybillListInfo extends BasePagesModule<WaybillInfo> {

}
