/*
 * Adapts an l_2 function to f0_2: each b call hands its argument straight to the wrapped
 * function's invoke. Equality and hashing follow that function alone.
 */
package settings;

import androidx.lifecycle.f0_2;

import ja.l_2;
import ka.g_2;

public final class LambdaObserver implements f0_2, g_2 {
    public final l_2 function;

    public final int kind;

    public LambdaObserver(l_2 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Any object implementing both f0_2 and g_2 qualifies, not only this class, and the
        // comparison uses only the function its a() returns.
        boolean isProcessAdapter = false;
        if (other instanceof f0_2 && other instanceof g_2) {
            Object functionObj = ((g_2)other).a();
            isProcessAdapter = this.function.equals(functionObj);
        }
        return isProcessAdapter;
    }

    @Override
    public final l_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
