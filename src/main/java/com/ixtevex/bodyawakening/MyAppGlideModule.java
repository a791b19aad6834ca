/*
 * Empty app-level Glide module; the @GlideModule annotation registers it with Glide.
 */
package com.ixtevex.bodyawakening;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
