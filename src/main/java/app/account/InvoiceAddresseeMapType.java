package app.account;

import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;

import java.util.Map;

import reflect.GenericRequest;

/**
 * Carries the generic type Map<String, InvoiceAddresseeInfo> through its superclass type argument.
 */
public class InvoiceAddresseeMapType extends GenericRequest<Map<String, InvoiceAddresseeInfo>> {
    public InvoiceAddresseeMapType(UserSessionManager session) {}
}
