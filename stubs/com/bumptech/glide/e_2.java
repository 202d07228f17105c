// Stand-in for com.bumptech.glide.GlideBuilder (a final class): wraps it.
package com.bumptech.glide;

public final class e_2 {
    public final GlideBuilder builder;

    public e_2(GlideBuilder builder) {
        this.builder = builder;
    }
}
