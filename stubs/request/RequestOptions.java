// Stand-in for com.bumptech.glide.request.RequestOptions: extends it and forwards each letter-named call to the real option method.
package request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

public class RequestOptions extends com.bumptech.glide.request.RequestOptions implements BaseRequestOptions {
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
}
