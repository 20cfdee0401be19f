/*
 * Holds the same captured type as InvoiceAddresseeMapType, a Gson TypeToken for a string-keyed map
 * of invoice addressee info, in its type field.
 */
package app.account;

import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class InvoiceAddresseeMapTypeAlt extends TypeToken<Map<String, InvoiceAddresseeInfo>> {
    /** The captured generic type. */
    public final Type type = getType();

    public InvoiceAddresseeMapTypeAlt(UserSessionManager session) {}
}
