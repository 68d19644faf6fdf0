package com.belvolio.zyebiz.b2e.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options shared by the image lists: pictures are kept in memory and on disk.
 */
public class ImageLoaderConfigUtil {

    public static DisplayImageOptions getImageLoaderConfig() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
