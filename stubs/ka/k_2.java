// Stand-in for kotlin.jvm.internal.Lambda under its obfuscated name: the same class as ka.Lambda (raw, as R8 erased it).
package ka;

public abstract class k_2 extends Lambda {
    public k_2(int arity) {
        super(arity);
    }
}
