package com.torteren.qccore.bean.waybill;

import com.torteren.qcui.bean.QCBaseBean;

/**
 * Answer of /cargo/sourceorder/scan: pic is the URL of the QR code image.
 */
public class QrCode extends QCBaseBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
