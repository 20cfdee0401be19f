/*
 * An abstract activity base that shows the default back control on creation and sends
 * ship-assignment requests through a handler: a message with code 1 carrying a string calls
 * CargoApi.assignShips with a listener bound to this activity. On destroy it removes pending
 * code-1 messages and hides the popup before the superclass teardown.
 */
package com.torteren.cargo.activity.sourceorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.ListPopupWindow;

import app.api.CargoApi;
import app.sourceorder.ShipListFetchListener;

import com.torteren.cargo.activity.ShipperBaseActivity;

public abstract class BaseDispatchShipActivity extends ShipperBaseActivity {

    public ListPopupWindow loadingDialog2;

    public static final int DEFAULT_CODE = 0x00;

    /**
     * Does nothing when the popup was never assigned or is already hidden.
     */
    public final void dismissLoadingDialog2() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
    }

    @Override
    public void onDestroy() {
        if (messageHandler != null)
            messageHandler.removeMessages(1);
        dismissLoadingDialog2();
        super.onDestroy();
    }

    // Message 1 carries a string that is passed on to the ship assignment request.
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The cast requires senders to put a String in obj.
                String str = (String) msg.obj;
                CargoApi.getInstance().assignShips(str, new ShipListFetchListener(BaseDispatchShipActivity.this));
            }
        }
    };
}
