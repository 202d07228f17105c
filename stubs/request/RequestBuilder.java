// Stand-in for com.bumptech.glide.RequestBuilder: extends it and forwards each letter-named call to the real method.
package request;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class RequestBuilder extends com.bumptech.glide.RequestBuilder implements BaseRequestOptions {
    public RequestBuilder(Glide glide, com.bumptech.glide.RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /** apply */
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (BaseRequestOptions) super.apply((com.bumptech.glide.request.BaseRequestOptions<?>) options);
    }

    /** autoClone */
    public BaseRequestOptions b() {
        return (BaseRequestOptions) super.autoClone();
    }

    /** clone */
    public BaseRequestOptions c_5() {
        return (BaseRequestOptions) super.clone();
    }

    /** decode */
    public BaseRequestOptions d(Class cls) {
        return (BaseRequestOptions) super.decode(cls);
    }

    /** diskCacheStrategy */
    public BaseRequestOptions e(engine.DiskCacheStrategy strategy) {
        return (BaseRequestOptions) super.diskCacheStrategy(strategy);
    }

    /** downsample */
    public BaseRequestOptions f(bitmap.DownsampleStrategy strategy) {
        return (BaseRequestOptions) super.downsample(strategy);
    }

    /** lock */
    public BaseRequestOptions i() {
        return (BaseRequestOptions) super.lock();
    }

    /** optionalCenterCrop */
    public BaseRequestOptions j() {
        return (BaseRequestOptions) super.optionalCenterCrop();
    }

    /** optionalCenterInside */
    public BaseRequestOptions k() {
        return (BaseRequestOptions) super.optionalCenterInside();
    }

    /** optionalFitCenter */
    public BaseRequestOptions l() {
        return (BaseRequestOptions) super.optionalFitCenter();
    }

    /** override */
    public BaseRequestOptions n(int width, int height) {
        return (BaseRequestOptions) super.override(width, height);
    }

    /** placeholder */
    public BaseRequestOptions o(Drawable drawable) {
        return (BaseRequestOptions) super.placeholder(drawable);
    }

    /** priority(LOW), its only argument in the app */
    public BaseRequestOptions p() {
        return (BaseRequestOptions) super.priority(Priority.LOW);
    }

    /** set */
    public BaseRequestOptions r(load.Option option, bitmap.DownsampleStrategy value) {
        return (BaseRequestOptions) super.set(option.option, value);
    }

    /** signature */
    public BaseRequestOptions s(signature.TransformOption key) {
        return (BaseRequestOptions) super.signature(key);
    }

    /** skipMemoryCache(true), its only argument in the app */
    public BaseRequestOptions t() {
        return (BaseRequestOptions) super.skipMemoryCache(true);
    }

    /** transform */
    public BaseRequestOptions v(load.Transformation transformation) {
        return (BaseRequestOptions) super.transform(transformation);
    }

    /** transform(transformation, isRequired): required is transform, optional is optionalTransform */
    public BaseRequestOptions w(load.Transformation transformation, boolean isRequired) {
        return (BaseRequestOptions) (isRequired ? super.transform(transformation) : super.optionalTransform(transformation));
    }

    /** useAnimationPool(true), its only argument in the app */
    public BaseRequestOptions x() {
        return (BaseRequestOptions) super.useAnimationPool(true);
    }

    /** No served RequestBuilder method matches y() by shape; it forwards to clone(). */
    public RequestBuilder y() {
        return (RequestBuilder) super.clone();
    }

    /** apply, the RequestBuilder form */
    public RequestBuilder z_3(BaseRequestOptions options) {
        return (RequestBuilder) super.apply((com.bumptech.glide.request.BaseRequestOptions<?>) options);
    }

    /** clone, the RequestBuilder form */
    public RequestBuilder B_2() {
        return (RequestBuilder) super.clone();
    }

    /** load(Object) */
    public RequestBuilder E(Object model) {
        return (RequestBuilder) super.load(model);
    }

    /** loadGeneric, reached through load(Object) */
    public RequestBuilder F(Object model) {
        return (RequestBuilder) super.load(model);
    }

    /** dontAnimate (the callers load an icon into an ImageView, which a download-only File request cannot target) */
    public RequestBuilder G() {
        return (RequestBuilder) super.dontAnimate();
    }

    /** into(ImageView) */
    public com.bumptech.glide.request.target.ViewTarget C(android.widget.ImageView view) {
        return super.into(view);
    }
}
