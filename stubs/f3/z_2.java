// Stand-in for com.bumptech.glide.load.resource.bytes.BytesResource: extends it.
package f3;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class z_2 extends BytesResource implements y2.z_2<byte[]> {
    public z_2(byte[] bytes) {
        super(bytes);
    }
}
