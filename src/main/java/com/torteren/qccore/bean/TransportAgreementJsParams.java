package com.torteren.qccore.bean;

/**
 * Data handed as JSON to the tax agreement page: the company (tax subject) that signs it.
 */
public class TransportAgreementJsParams {
    private Company company;

    public void setCompany(Company company) {
        this.company = company;
    }

    /** The signing company's full name and seal image URL. */
    public static class Company {
        private String fullname;
        private String sealimage;

        public Company(String fullname, String sealimage) {
            this.fullname = fullname;
            this.sealimage = sealimage;
        }
    }
}
