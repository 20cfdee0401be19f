/*
 * Base for function objects that record their parameter count and render themselves as their first
 * generic interface.
 */
package util;

import java.io.Serializable;
import java.util.Objects;

public abstract class ArityLambda<R> implements Serializable {
    private final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        Objects.requireNonNull(Reflection.factory);
        // Uses index 0 of the runtime subclass's own interfaces, so a subclass must implement one
        // directly. Dropping the 21-character prefix turns kotlin.jvm.functions.Function1<...>
        // into Function1<...>.
        String rendered = getClass().getGenericInterfaces()[0].toString();
        if (rendered.startsWith("kotlin.jvm.functions.")) {
            rendered = rendered.substring(21);
        }
        LogConstants.checkNotNullWithSuffix(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
