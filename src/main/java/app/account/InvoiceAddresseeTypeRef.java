package app.account;

import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the type Map<String, InvoiceAddresseeInfo> for TypeToken. The constructor ignores its argument.
 */
public class InvoiceAddresseeTypeRef extends TypeToken<Map<String, InvoiceAddresseeInfo>> {
    /** The captured generic type. */
    public final Type type = getType();

    public InvoiceAddresseeTypeRef(UserSessionManager userSessionManager) {
    }
}
