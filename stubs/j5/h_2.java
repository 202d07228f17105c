// Stand-in for com.google.zxing.MultiFormatReader (final in zxing): wraps one.
package j5;

public class h_2 {
    public final com.google.zxing.MultiFormatReader reader;

    public h_2(com.google.zxing.MultiFormatReader reader) {
        this.reader = reader;
    }
}
