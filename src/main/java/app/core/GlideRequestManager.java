/*
 * RequestManager subclass that hands out GlideRequestBuilder instances and GlideOptions. l
 * constructs the builder, n asks l for a Drawable builder, and m and q cast what the parent
 * returns. t lets GlideOptions through unchanged and converts anything else with applyOptions
 * first.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import request.RequestBuilder;


import manager.Lifecycle;
import manager.RequestManager;

import request.RequestOptions;

import manager.DataStore;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final RequestBuilder l(Class cls) {
        // The builder gets this manager's glide and context, and the manager itself.
        return new GlideRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder n() {
        return (GlideRequestBuilder) l(Drawable.class);
    }

    @Override
    public final RequestBuilder q(Object obj) {
        return (GlideRequestBuilder) super.q(obj);
    }

    @Override
    public final void t(RequestOptions requestOptions) {
        // A plain RequestOptions is merged into a new GlideOptions, so the parent receives a
        // GlideOptions from both branches.
        if (requestOptions instanceof GlideOptions) {
            super.t(requestOptions);
        } else {
            super.t(new GlideOptions().applyOptions(requestOptions));
        }
    }

    public GlideRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode dataStore, Context context) {
        super(glide, lifecycle, dataStore, context);
    }
}
