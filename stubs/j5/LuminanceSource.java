// Stand-in for com.google.zxing.LuminanceSource: extends it and forwards to the source it wraps.
package j5;

public class LuminanceSource extends com.google.zxing.LuminanceSource {
    public final com.google.zxing.LuminanceSource source;

    public LuminanceSource(com.google.zxing.LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
