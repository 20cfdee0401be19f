/*
 * Carries a response's integer result code and message. isOk is true only when the code is 200,
 * and isDisable is true only when it equals TO_RELOGIN (103). The setters and the no-argument
 * constructor let the fields be filled after construction.
 */
package http;

import model.serial.BaseSerializable;

public class ApiResponse extends BaseSerializable {
    public static final int TO_RELOGIN = 103;

    public int retcode;
    public String retmsg;

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public boolean isDisable() {
        return this.retcode == TO_RELOGIN;
    }

    public boolean isOk() {
        return this.retcode == 200;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    @Override
    public String toString() {
        // Labels the output BaseHttpResponse rather than the class name.
        return "BaseHttpResponse{retcode=" + this.retcode + ", retmsg='" + this.retmsg + '\'' + '}';
    }

    public ApiResponse(int retcode, String retmsg) {
        this.retcode = retcode;
        this.retmsg = retmsg;
    }

    public ApiResponse() {
    }
}
