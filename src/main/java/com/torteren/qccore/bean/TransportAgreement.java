package com.torteren.qccore.bean;

/**
 * Parties of the transport agreement page. Each party is sent to the page as a UserBean JSON
 * object.
 */
public class TransportAgreement {

    /** One party: name, ID card number and phone. */
    public static class UserBean {
        private String name;
        private String idcardno;
        private String phone;

        public UserBean(String name, String idcardno, String phone) {
            this.name = name;
            this.idcardno = idcardno;
            this.phone = phone;
        }
    }
}
