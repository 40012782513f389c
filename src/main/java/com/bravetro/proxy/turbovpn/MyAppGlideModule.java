/*
 * Empty annotated module that registers the app with Glide under its default options.
 */
package com.bravetro.proxy.turbovpn;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public final class MyAppGlideModule extends AppGlideModule {

}
