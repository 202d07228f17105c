/*
 * RequestBuilder subclass that GlideRequestManager.l creates for each resource class. Most
 * overrides call the parent and cast the result to GlideRequestBuilder, so fluent chains keep this
 * type. Option merging in a goes through the parent's z_3, and copying through c_5 or clone goes
 * through B_2. f stores the downsample strategy under DownsampleStrategy.g via r, as GlideOptions
 * does. E loads through F, and G reads GlideDefaults.DEFAULT_OPTIONS before calling the parent's
 * G.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import request.RequestBuilder;
import com.bumptech.glide.RequestManager;

import engine.DiskCacheStrategy;

import imageloading.GlideDefaults;

import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptions;

import signature.TransformOption;

public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final RequestBuilder B_2() {
        return (GlideRequestBuilder) super.B_2();
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions baseRequestOptions) {
        // a is routed to the parent's z_3, so applying options here takes the same path as z_3
        // below.
        return (GlideRequestBuilder) super.z_3(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions c_5() {
        // c_5, clone and B_2 all copy through the parent's B_2.
        return (GlideRequestBuilder) super.B_2();
    }

    @Override
    public final GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.B_2();
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (GlideRequestBuilder) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy downsampleStrategy) {
        // The strategy becomes the value of the DownsampleStrategy.g option through this class's
        // r.
        return (GlideRequestBuilder) r(DownsampleStrategy.g, downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions i() {
        // As in GlideOptions.i, this locks through lock and returns this.
        lock();
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final BaseRequestOptions n(int i, int i11) {
        return (GlideRequestBuilder) super.n(i, i11);
    }

    @Override
    public final BaseRequestOptions o(Drawable drawable) {
        return (GlideRequestBuilder) super.o(drawable);
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final BaseRequestOptions r(Option option, DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.r(option, downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions s(TransformOption transformOption) {
        return (GlideRequestBuilder) super.s(transformOption);
    }

    @Override
    public final BaseRequestOptions t() {
        return (GlideRequestBuilder) super.t();
    }

    @Override
    public final BaseRequestOptions v(Transformation transformation) {
        throw null;
    }

    @Override
    public final BaseRequestOptions x() {
        return (GlideRequestBuilder) super.x();
    }

    @Override
    public final RequestBuilder y() {
        return (GlideRequestBuilder) super.y();
    }

    @Override
    public final RequestBuilder z_3(BaseRequestOptions baseRequestOptions) {
        return (GlideRequestBuilder) super.z_3(baseRequestOptions);
    }

    /**
     * Built by GlideRequestManager.l with that manager's glide and context, the manager itself,
     * and the requested resource class.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder E(Object obj) {
        // E loads through F and casts the builder it returns.
        return (GlideRequestBuilder) F(obj);
    }

    @Override
    public final RequestBuilder G() {
        // Reading the defaults makes sure they are initialized
        RequestOptions defaultOptions = GlideDefaults.DEFAULT_OPTIONS;
        return (GlideRequestBuilder) super.G();
    }
}
