/*
 * Touch listener on the login screen's app-name label that calls onRapidTap after a quick run of
 * taps.
 */
package app.login3;

import android.view.MotionEvent;
import android.view.View;

public class RapidTapListener implements View.OnTouchListener {
    public final BaseLoginView owner;
    public int tapCount;
    public long lastTapTime;

    public RapidTapListener(BaseLoginView owner) {
        this.owner = owner;
        this.tapCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long time = event.getEventTime() - lastTapTime;
            // The counter grows only when a down event follows the previous one within 500 ms;
            // from a reset, the callback fires on the fifth quick touch.
            if (time < 500) {
                tapCount++;
                if (tapCount >= 4) {
                    owner.onRapidTap();
                    // The counter resets after firing, so each later run needs the same number of
                    // quick taps.
                    tapCount = 0;
                }
            } else {
                tapCount = 0;
            }
            lastTapTime = event.getEventTime();
        }
        return false; // 继续分发点击事件
    }
}
