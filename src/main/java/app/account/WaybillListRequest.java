package app.account;

import java.util.List;

/**
 * Binds the superclass type parameter to List<String> and declares no other members.
 */
public class WaybillListRequest extends c5.a_2<List<String>> {

    public WaybillListRequest(UserSessionManager sessionManager) {
    }
}
