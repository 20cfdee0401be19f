package app.account;

import com.torteren.qccore.bean.invoice.InvoiceAddresseeInfo;

import java.util.Map;

import c5.a_2;

/**
 * Fixes the type Map<String, InvoiceAddresseeInfo> for a_2. The constructor ignores its argument.
 */
public class InvoiceAddresseeTypeRef extends a_2<Map<String, InvoiceAddresseeInfo>> {
    public InvoiceAddresseeTypeRef(UserSessionManager userSessionManager) {
    }
}
