// Stand-in for com.google.zxing.Result (final in zxing): wraps one and forwards to it.
package j5;

public class m_2 {
    public final com.google.zxing.Result result;
    /** getText */
    public final String a;

    public m_2(String text, byte[] rawBytes, o_2[] points, a_2 format) {
        this(new com.google.zxing.Result(text, rawBytes, points, format.format()));
    }

    public m_2(com.google.zxing.Result result) {
        this.result = result;
        this.a = result.getText();
    }

    /** putMetadata; a type that the served zxing lacks is left out. */
    public final void b(n_2 type, Object value) {
        if (type.type() != null) {
            result.putMetadata(type.type(), value);
        }
    }
}
