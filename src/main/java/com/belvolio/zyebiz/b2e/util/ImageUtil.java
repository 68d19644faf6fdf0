package com.belvolio.zyebiz.b2e.util;

import android.graphics.BitmapFactory;

import com.belvolio.zyebiz.b2e.bean.entity.react.RnImageInfoEntity;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads the size of pictures from the pictures themselves.
 */
public class ImageUtil {

    /**
     * Width and height of the picture at url, read from its header without decoding it whole.
     */
    public static RnImageInfoEntity getRnPicInfo(String url) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        RnImageInfoEntity entity = new RnImageInfoEntity();
        entity.setUrl(url);
        entity.setWidth(options.outWidth);
        entity.setHeight(options.outHeight);
        return entity;
    }
}
