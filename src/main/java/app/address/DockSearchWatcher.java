/*
 * Debounces search input: each text change cancels the pending message 1 on the owner's handler
 * and posts a new one 200 ms later, so only text left unchanged for 200 ms reaches the handler.
 */
package app.address;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class DockSearchWatcher implements TextWatcher {
    public final AddressSelectDialog owner;

    public DockSearchWatcher(AddressSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 延迟发送输入内容，期间再次输入则重新计时
     */
    @Override
    public void afterTextChanged(Editable s) {
        AddressSelectDialog that = this.owner;
        Handler handler = that.handler;
        // Without a handler the input is dropped.
        if (handler != null) {
            handler.removeMessages(1);

            int time = 200;
            Message message = new Message();
            message.what = 1;
            // Empty or null text is sent as a null obj.
            message.obj = s != null && !TextUtils.isEmpty(s.toString()) ? s.toString() : null;
            that.handler.sendMessageDelayed(message, time);
        }
    }
}
