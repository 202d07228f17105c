// Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name: the same class as ka.Intrinsics.
package ka;

public class j_2 extends Intrinsics {
}
