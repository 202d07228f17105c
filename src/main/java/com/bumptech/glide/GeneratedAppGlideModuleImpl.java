// What Glide's annotation processor generates for the app's AppGlideModule (written here: the processor would also
// regenerate the Glide API classes that the first commit already holds).
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.core.GlideRequestManager;
import com.gallatro.zclone.app.MainGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * What Glide's annotation processor generates for the app's module (MainGlideModule): Glide.get finds it by this
 * name, applies the module's cache options, and makes every request manager the app's GlideRequestManager
 * (GlideApp.with).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MainGlideModule appGlideModule = new MainGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.onAttachContext(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}
