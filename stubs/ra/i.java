// Stand-in for one of the parts of kotlin.text.StringsKt (the StringsKt__*Kt facade chain, package-private in kotlin.text).
package ra;

public class i {
}
