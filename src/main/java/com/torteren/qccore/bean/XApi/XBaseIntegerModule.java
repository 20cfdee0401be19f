/*
 * Extends ApiResponse with an int saveState; isPublishSuccess is true only for 1, so the unset
 * default 0 reads false.
 */
package com.torteren.qccore.bean.XApi;

import http.ApiResponse;

public class XBaseIntegerModule extends ApiResponse {
    private int saveState;

    public int getSaveState() {
        return saveState;
    }

    public boolean isPublishSuccess() {
        return saveState == 1;
    }

    public void setSaveState(int saveState) {
        this.saveState = saveState;
    }

}
