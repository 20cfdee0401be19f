/*
 * Paging window with current, start and end page numbers and a maximum result count, all plain
 * ints that stay 0 until set.
 */
package com.torteren.qccore.bean;

public class Pages {

    private int currentpage;
    private int endpage;
    private int maxresult;
    private int startpage;

    /**
     * Getters return the stored value with no range checks.
     */
    public int getCurrentpage() {
        return currentpage;
    }

    public int getEndpage() {
        return endpage;
    }

    public int getMaxresult() {
        return maxresult;
    }

    public int getStartpage() {
        return startpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public void setEndpage(int endpage) {
        this.endpage = endpage;
    }

    public void setMaxresult(int maxresult) {
        this.maxresult = maxresult;
    }

    public void setStartpage(int startpage) {
        this.startpage = startpage;
    }
}
