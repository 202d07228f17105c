// Stand-in for kotlin.NotImplementedError (final in Kotlin, so not extended): the same error and message.
package v9;

public final class d_2 extends Error {
    public d_2() {
        super("An operation is not implemented.");
    }
}
