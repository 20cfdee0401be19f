package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * Payload of XLocationModule. No endpoint the app calls answers with it, so it has no fields.
 */
public class LocationInfo extends QCBaseBean {
}
