/*
 * Shared touch listener whose onTouch always returns true, consuming every event so the view's own
 * touch and click handling never run.
 */
package app.action;

import android.view.MotionEvent;
import android.view.View;

import com.torteren.cargo.accountbalance.AccountBalanceMoreFilterView;

public final class ConsumeTouchListener implements View.OnTouchListener{

	public static final ConsumeTouchListener instance = new ConsumeTouchListener();


	@Override
	public final boolean onTouch(final View v, final MotionEvent event){

		final int defaultValue = AccountBalanceMoreFilterView.defaultValue;
		return true;
	}
}
