/*
 * Each invoke call reads the owner through getValue() afresh rather than keeping the value, and
 * the fixed kind decides whether g() or f() is taken from it. Only the constructor sets owner and
 * it accepts only a v9.b_2, so the casts of owner in invoke cannot fail. The cast of the owner's
 * value to g1_2 still throws if that value is of another type.
 */
package settings;

import androidx.lifecycle.g1_2;

// 偶数 kind（0–10）返回 owner 的 g()；其余在 owner 为 k_2 时返回其 f()，否则返回 k1.a_2.b
public final class FragmentViewModelAccessor extends ka.k_2 implements ja.a_2 {
    public final int kind;
    public final Object owner;

    /**
     * kind is stored as given; any value outside 0–10, negative ones included, takes the default
     * branch, which acts like the odd cases.
     */
    public FragmentViewModelAccessor(v9.b_2 owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((g1_2) ((v9.b_2) this.owner).getValue()).g();
            case 1: {
                g1_2 value = (g1_2) ((v9.b_2) this.owner).getValue();
                // A value that is not an androidx.lifecycle.k_2 becomes null here instead of
                // causing a cast failure, and that null selects the k1.a_2.b fallback.
                androidx.lifecycle.k_2 extrasOwner = value instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) value : null;
                return extrasOwner != null ? extrasOwner.f() : k1.a_2.b;
            }
            case 2:
                return ((g1_2) ((v9.b_2) this.owner).getValue()).g();
            case 3: {
                g1_2 value = (g1_2) ((v9.b_2) this.owner).getValue();
                androidx.lifecycle.k_2 extrasOwner = value instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) value : null;
                return extrasOwner != null ? extrasOwner.f() : k1.a_2.b;
            }
            case 4:
                return ((g1_2) ((v9.b_2) this.owner).getValue()).g();
            case 5: {
                g1_2 value = (g1_2) ((v9.b_2) this.owner).getValue();
                androidx.lifecycle.k_2 extrasOwner = value instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) value : null;
                return extrasOwner != null ? extrasOwner.f() : k1.a_2.b;
            }
            case 6:
                return ((g1_2) ((v9.b_2) this.owner).getValue()).g();
            case 7: {
                g1_2 value = (g1_2) ((v9.b_2) this.owner).getValue();
                androidx.lifecycle.k_2 extrasOwner = value instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) value : null;
                return extrasOwner != null ? extrasOwner.f() : k1.a_2.b;
            }
            case 8:
                return ((g1_2) ((v9.b_2) this.owner).getValue()).g();
            case 9: {
                g1_2 value = (g1_2) ((v9.b_2) this.owner).getValue();
                androidx.lifecycle.k_2 extrasOwner = value instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) value : null;
                return extrasOwner != null ? extrasOwner.f() : k1.a_2.b;
            }
            case 10:
                return ((g1_2) ((v9.b_2) this.owner).getValue()).g();
            // Example: kind 7 and kind 12 give the same result, f() when the owner's value is an
            // androidx.lifecycle.k_2 and k1.a_2.b otherwise.
            default: {
                g1_2 value = (g1_2) ((v9.b_2) this.owner).getValue();
                androidx.lifecycle.k_2 extrasOwner = value instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) value : null;
                return extrasOwner != null ? extrasOwner.f() : k1.a_2.b;
            }
        }
    }
}
