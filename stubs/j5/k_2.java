// Stand-in for com.google.zxing.Reader: decode(BinaryBitmap, hints) and reset().
package j5;

import java.util.Map;

public interface k_2 {
    m_2 a(b_2 image, Map hints) throws c_2, e_2, i;

    void reset();
}
