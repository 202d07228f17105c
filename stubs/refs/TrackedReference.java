// Stand-in for com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference (package-private, so not
// extended): a weak reference to an active resource, enqueued when the resource is collected.
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<? super Object> queue) {
        super(referent, queue);
    }
}
