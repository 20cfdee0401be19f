package com.torteren.qccore.bean.sourceorder;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * Payload of XApiFormatLoadDateModule. No endpoint the app calls answers with it, so it has no
 * fields.
 */
public class ApiFormatLoadDate extends QCBaseBean {
}
