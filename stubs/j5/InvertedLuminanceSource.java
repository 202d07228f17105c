// Stand-in for com.google.zxing.InvertedLuminanceSource (final in zxing): forwards to one over the given source.
package j5;

public final class InvertedLuminanceSource extends LuminanceSource {
    public InvertedLuminanceSource(LuminanceSource source) {
        super(new com.google.zxing.InvertedLuminanceSource(source));
    }
}
