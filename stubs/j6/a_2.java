// Stand-in for com.journeyapps.barcodescanner.BarcodeCallback: c is barcodeResult, handed the result wrapped as j6.b_2.
package j6;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

public interface a_2 extends BarcodeCallback {
    void c(b_2 result);

    @Override
    default void barcodeResult(BarcodeResult result) {
        c(new b_2(result));
    }
}
