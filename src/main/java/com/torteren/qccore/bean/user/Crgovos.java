/*
 * Describes a cargo owner account and derives tax subject choices from its list of Taxsources
 * entries. An entry is matched in one of two ways: by its inherited value against the taxsource
 * field, which picks the default entry, or by its subject number. getDefaultTaxSource feeds
 * getDefaultSubject, and getCurSubject falls back to that while curSubject is 0. getSubjectList
 * keeps one entry per subject, and getSubject picks from that list. The lookups return null or 0
 * when taxsources is null or empty, so callers must handle those results.
 */
package com.torteren.qccore.bean.user;

import com.torteren.qcui.bean.IValue;
import com.torteren.qcui.bean.Values;

import java.util.ArrayList;
import java.util.List;

public class Crgovos extends IValue{

    /**
     * One tax source entry. Its inherited value is what getDefaultTaxSource and getInvoiceLine
     * match on, while subject groups entries for the subject lookups.
     */
    public static class Taxsources extends Values {
        private String fullname;
        private String sealimage;
        private int subject;
        private String subjectstr;
        private int invoiceline;

        public int getInvoiceline() {
            return invoiceline;
        }

        public String getFullname() {
            return fullname;
        }

        public String getSealimage() {
            return sealimage;
        }

        public int getSubject() {
            return subject;
        }

        public String getSubjectstr() {
            return subjectstr;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public void setSealimage(String sealimage) {
            this.sealimage = sealimage;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setSubjectstr(String subjectstr) {
            this.subjectstr = subjectstr;
        }
    }

    private String id;
    private String name;
    private String creditcode;
    private String phone;
    private String contractno;
    private String buyname;
    private int vat;
    private int taxsource;
    private List<Taxsources> taxsources;
    private List<BankInfo> invoicebanks;
    private int payaudit;
    private int canreceipt;


    public String getBuyname() {
        return buyname;
    }

    public int getCanreceipt() {
        return canreceipt;
    }

    public String getContractno() {
        return contractno;
    }

    public String getCreditcode() {
        return creditcode;
    }

    /**
     * This initializer runs during construction, when taxsources is still null, so
     * getDefaultSubject returns 0 here. curSubject therefore starts unset, and getCurSubject
     * supplies the default later.
     */
    private int curSubject = getDefaultSubject();

    // 0 means no subject chosen yet, so fall back to the default one
    public int getCurSubject() {
        if(curSubject == 0) {
            return getDefaultSubject();
        }
        return curSubject;
    }

    /**
     * Returns the subject of the default tax source, or 0 when no entry's value equals taxsource.
     * 0 is also the marker for an unset curSubject.
     */
    public int getDefaultSubject(){
        final Taxsources defaultTaxSource = getDefaultTaxSource();
        if(defaultTaxSource != null) {
            return defaultTaxSource.getSubject();
        }else{
            return 0;
        }
    }

    /**
     * Scans the list in order and returns the first non-null entry whose value equals the
     * taxsource field. Later entries with the same value are never reached, and the result is null
     * when none match.
     */
    public Taxsources getDefaultTaxSource(){
        if(taxsources == null || taxsources.isEmpty()) {
            return null;
        }
        for (int i = 0; i < taxsources.size(); i++) {
            final Taxsources taxSource = taxsources.get(i);
            if(taxSource != null && taxSource.getValue() == getTaxsource()) {
                return taxSource;
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public int getInvoiceLine(int value){
        if(value < 0) {
            return 0;
        }
        if(taxsources == null || taxsources.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < taxsources.size(); i++) {
            final Taxsources taxSource = taxsources.get(i);
            if(taxSource != null && taxSource.getValue() == value) {
                return taxSource.getInvoiceline();
            }
        }
        return 0;
    }

    public List<BankInfo> getInvoicebanks() {
        return invoicebanks;
    }

    public String getName() {
        return name;
    }

    public int getPayaudit() {
        return payaudit;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Searches the list built by getSubjectList, which holds at most one entry per subject. The
     * loop has no break, but it still ends on that single match. If no entry has the requested
     * subject, it tries an entry whose subject equals the taxsource field. It returns null when
     * that also fails or when the list is null or empty.
     */
    public Taxsources getSubject(int subject){
        final List<Taxsources> subjectList = getSubjectList();
        if(subjectList == null || subjectList.isEmpty()) {
            return null;
        }
        Taxsources s = null;
        for (int i = 0; i < subjectList.size(); i++) {
            final Taxsources source = subjectList.get(i);
            if(source != null && source.getSubject() == subject) {
                s = source;
            }
        }
        if(s == null) {
            for (int i = 0; i < subjectList.size(); i++) {
                final Taxsources source = subjectList.get(i);
                if(source != null && source.getSubject() == getTaxsource()) {
                    s = source;
                }
            }
        }
        return s;
    }

    /**
     * Keeps the first non-null entry for each subject, in the original order, by checking every
     * kept entry before adding a new one. For example, subjects [1, 2, 1, 3] keep the entries at
     * positions 0, 1 and 3. A null or empty source list gives null, but a list whose entries are
     * all null gives an empty list.
     */
    public List<Taxsources> getSubjectList(){
        if(taxsources == null || taxsources.isEmpty()) {
            return null;
        }
        final List<Taxsources> sources = new ArrayList<>();
        for (int i = 0; i < taxsources.size(); i++) {
            final Taxsources source = taxsources.get(i);
            if(source != null){
                boolean b = false;
                for (int j = 0; j < sources.size(); j++) {
                    final Taxsources s = sources.get(j);
                    if(s != null && source.getSubject() == s.getSubject()){
                        b = true;
                    }
                }
                if(!b) {
                    sources.add(source);
                }
            }
        }
        return sources;
    }

    /**
     * Returns the label of the first entry with the given subject. The result is null when nothing
     * matches or when the list is null or empty.
     */
    public String getSubjectStr(int subject){
        if(taxsources == null || taxsources.isEmpty()) {
            return null;
        }
        for (int i = 0; i < taxsources.size(); i++) {
            final Taxsources source = taxsources.get(i);
            if(source != null && source.getSubject() == subject){
                return source.getSubjectstr();
            }
        }
        return null;
    }

    /**
     * Returns every entry with the given subject, in list order; unlike getSubjectList, repeated
     * entries for that subject are all kept. The result is null for a null or empty source list
     * and an empty list when nothing matches.
     */
    public List<Taxsources> getSubjectTaxSourceList(int subject){
        if(taxsources == null || taxsources.isEmpty()) {
            return null;
        }
        final List<Taxsources> sources = new ArrayList<>();
        for (int i = 0; i < taxsources.size(); i++) {
            final Taxsources source = taxsources.get(i);
            if(source != null && source.getSubject() == subject) {
                sources.add(source);
            }
        }
        return sources;
    }

    public int getTaxsource() {
        return taxsource;
    }

    public List<Taxsources> getTaxsources() {
        return taxsources;
    }

    public int getVat() {
        return vat;
    }

    /**
     * Also true while curSubject is still 0, because getCurSubject then returns the default
     * subject itself. When no default exists, both sides are 0 and this is true as well.
     */
    public boolean isDefaultTaxSourceSubject(){
        return getDefaultSubject() == getCurSubject();
    }

    public void setBuyname(final String buyname) {
        this.buyname = buyname;
    }

    public void setCanreceipt(final int canreceipt) {
        this.canreceipt = canreceipt;
    }

    public void setContractno(final String contractno) {
        this.contractno = contractno;
    }

    public void setCreditcode(final String creditcode) {
        this.creditcode = creditcode;
    }

    /**
     * Passing 0 makes getCurSubject fall back to the default subject again.
     */
    public void setCurSubject(final int curSubject) {
        this.curSubject = curSubject;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setInvoicebanks(final List<BankInfo> invoicebanks) {
        this.invoicebanks = invoicebanks;
    }

    /**
     * Also keeps the inherited itemName equal to name, so the two change together only through
     * this setter.
     */
    public void setName(final String name) {
        this.name = name;
        itemName = name;
    }

    public void setPayaudit(final int payaudit) {
        this.payaudit = payaudit;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setTaxsource(final int taxsource) {
        this.taxsource = taxsource;
    }

    public void setTaxsources(final List<Taxsources> taxsources) {
        this.taxsources = taxsources;
    }

    public void setVat(final int vat) {
        this.vat = vat;
    }
}
