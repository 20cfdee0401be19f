/*
 * Fixes the digit limit at 11 characters through IntegerLengthFilter.
 */
package app.filter;

public class PhoneInputFilter extends IntegerLengthFilter {

    public PhoneInputFilter() {
        super(11);
    }
}
