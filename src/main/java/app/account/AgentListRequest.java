package app.account;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Binds the superclass type parameter to List<String> and exposes the captured type as type.
 */
public class AgentListRequest extends TypeToken<List<String>> {
    /** The captured generic type. */
    public final Type type = getType();

    public AgentListRequest(UserSessionManager sessionManager) {
    }
}
