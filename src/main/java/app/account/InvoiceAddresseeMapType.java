/*
 * Captures Map<String, InvoiceAddresseeInfo> as a reflective Type through a Gson TypeToken
 * subclass and exposes it in the type field for JSON parsing.
 */
package app.account;

import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class InvoiceAddresseeMapType extends TypeToken<Map<String, InvoiceAddresseeInfo>> {
    /** The captured generic type. */
    public final Type type = getType();

    public InvoiceAddresseeMapType(UserSessionManager session) {}
}
