/*
 * Forwards Glide's setup to the app's FileImageModule: applyOptions and registerComponents are
 * passed through unchanged, manifest module scanning is off, and no module class is excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.ralvalor.pdfeditorandriod.glide.FileImageModule;
import java.util.Collections;
import java.util.Set;

/** What Glide's annotation processor generates for the app: Glide finds FileImageModule through it. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One module instance serves both the options and the component registration.
     */
    private final FileImageModule appGlideModule = new FileImageModule();

    /**
     * Glide creates this class by reflection with a Context, which the class does not need.
     */
    GeneratedAppGlideModuleImpl(Context context) {}

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With parsing off, modules declared in the manifest are not loaded, so configuration
        // comes from FileImageModule.
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
