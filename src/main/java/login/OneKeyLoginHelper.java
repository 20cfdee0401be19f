package login;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import auth.BaseAuthHelper;

/**
 * Pieces of the one-tap login page.
 */
public class OneKeyLoginHelper {

    /**
     * Delegate of a custom layout on the login page; outer is the set-up that registered it, whose
     * activity and auth helper the layout's buttons act on.
     */
    public abstract static class CustomViewDelegate extends AbstractPnsViewDelegate {
        public final BaseAuthHelper outer;

        public CustomViewDelegate(BaseAuthHelper outer) {
            this.outer = outer;
        }
    }
}
