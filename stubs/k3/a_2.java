// Stand-in for com.bumptech.glide.load.resource.transcode.ResourceTranscoder: extends it; a = transcode.
package k3;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public interface a_2 extends ResourceTranscoder<Object, Object> {
    @SuppressWarnings("rawtypes")
    y2.z_2 a(y2.z_2 resource, w2.h_2 options);

    @Override
    @SuppressWarnings("unchecked")
    default Resource<Object> transcode(Resource<Object> toTranscode, Options options) {
        return (Resource<Object>) a(y2.z_2.of(toTranscode), new w2.h_2(options));
    }
}
