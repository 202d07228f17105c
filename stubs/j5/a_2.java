// Stand-in for com.google.zxing.BarcodeFormat: the same constants, each forwarding to the library's one.
package j5;

public enum a_2 {
    MAXICODE,
    QR_CODE;

    public final com.google.zxing.BarcodeFormat format() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }
}
