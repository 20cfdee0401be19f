package app.account;

import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;

import java.util.Map;

import reflect.GenericRequest;

/**
 * Holds the same map type as InvoiceAddresseeMapType, declared as a separate subclass.
 */
public class InvoiceAddresseeMapTypeAlt extends GenericRequest<Map<String, InvoiceAddresseeInfo>> {
    public InvoiceAddresseeMapTypeAlt(UserSessionManager session) {}
}
