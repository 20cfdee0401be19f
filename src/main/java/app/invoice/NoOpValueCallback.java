/*
 * Shared script-result callback for the invoice preview, reached through the single INSTANCE. It
 * holds no fields, so one object serves every evaluation.
 */
package app.invoice;

import android.webkit.ValueCallback;

import com.torteren.cargo.invoice.InvoicePreviewActivity;

/**
 * Ignores the value passed back from the evaluated script.
 */
public final class NoOpValueCallback implements ValueCallback {
    public static final  NoOpValueCallback INSTANCE = new NoOpValueCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        // The cast assumes the result is a String or null.
        String result = (String) obj;
        int defaultValue = InvoicePreviewActivity.DEFAULT_VALUE;
    }
}
