// Stand-in for kotlin.jvm.internal.Reflection: a is getOrCreateKotlinClass.
package ka;

public final class s_2 {
    private s_2() {
    }

    /** getOrCreateKotlinClass */
    public static e_2 a(Class<?> javaClass) {
        return new e_2(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass));
    }
}
