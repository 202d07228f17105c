// Stand-in for com.bumptech.glide.RequestManager: extends it; as(Class) goes to l, so every builder it makes is the subclass's request.RequestBuilder.
package manager;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class RequestManager extends com.bumptech.glide.RequestManager {
    public RequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
            com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /** as(Class) */
    public abstract request.RequestBuilder l(Class cls);

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        return l(resourceClass);
    }

    /** asBitmap */
    public request.RequestBuilder m() {
        return (request.RequestBuilder) super.asBitmap();
    }

    /** asDrawable */
    public request.RequestBuilder n() {
        return (request.RequestBuilder) super.asDrawable();
    }

    /** load(Object) */
    public request.RequestBuilder q(Object model) {
        return (request.RequestBuilder) super.load(model);
    }

    /** setRequestOptions */
    public void t(request.RequestOptions options) {
        super.setRequestOptions(options);
    }
}
