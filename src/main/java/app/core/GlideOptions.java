/*
 * RequestOptions subclass whose overrides call the parent and cast the result to GlideOptions, so
 * chained option calls keep returning this type. f stores a downsample strategy through r under
 * the DownsampleStrategy.g option, and v goes through w with true. Copies are made by c_5, which
 * clone also uses. applyOptions merges another RequestOptions through the parent's a.
 * GlideRequestManager uses it to make sure the options it passes on are of this type.
 */
package app.core;

import android.graphics.drawable.Drawable;

import bitmap.DownsampleStrategy;

import engine.DiskCacheStrategy;

import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptions;

import signature.TransformOption;

public final class GlideOptions extends RequestOptions {
    @Override
    public final BaseRequestOptions a(BaseRequestOptions baseRequestOptions) {
        return (GlideOptions) super.a(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final BaseRequestOptions c_5() {
        return (GlideOptions) super.c_5();
    }

    @Override
    public final GlideOptions clone() {
        // clone takes the same path as c_5 instead of Object.clone, so the copy is whatever the
        // parent's c_5 builds.
        return (GlideOptions) super.c_5();
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (GlideOptions) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.e(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy downsampleStrategy) {
        // The strategy is stored as the value of the DownsampleStrategy.g option; going through
        // this class's r keeps the GlideOptions cast.
        return (GlideOptions) r(DownsampleStrategy.g, downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions i() {
        // i locks the options through lock and returns this.
        lock();
        return this;
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    public final BaseRequestOptions n(int i, int i11) {
        return (GlideOptions) super.n(i, i11);
    }

    @Override
    public final BaseRequestOptions o(Drawable drawable) {
        return (GlideOptions) super.o(drawable);
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    public final BaseRequestOptions r(Option option, DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.r(option, downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions s(TransformOption transformOption) {
        return (GlideOptions) super.s(transformOption);
    }

    @Override
    public final BaseRequestOptions t() {
        return (GlideOptions) super.t();
    }

    @Override
    public final BaseRequestOptions v(Transformation transformation) {
        // Goes through w with true instead of the parent's v, and casts the result.
        return (GlideOptions) w(transformation, true);
    }

    @Override
    public final BaseRequestOptions x() {
        return (GlideOptions) super.x();
    }

    /**
     * Called by GlideRequestManager.t to merge a plain RequestOptions into a new GlideOptions
     * before it reaches the parent.
     */
    public final GlideOptions applyOptions(RequestOptions requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }
}
