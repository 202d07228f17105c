// Stand-in for com.journeyapps.barcodescanner.BarcodeResult: wraps one; a is its result (as j5.m_2).
package j6;

import com.journeyapps.barcodescanner.BarcodeResult;

public final class b_2 {
    public final BarcodeResult real;
    public final j5.m_2 a;

    public b_2(BarcodeResult real) {
        this.real = real;
        this.a = new j5.m_2(real.getResult());
    }
}
