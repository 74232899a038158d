package com.fendeto.barcodescanner.module;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's Application module.
 */
public final class MyAppGlideModule extends AppGlideModule {}
