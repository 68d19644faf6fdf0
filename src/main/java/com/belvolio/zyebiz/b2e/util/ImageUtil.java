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
        BitmapFactory.Options options = readBounds(url);
        RnImageInfoEntity entity = new RnImageInfoEntity();
        entity.setUrl(url);
        entity.setWidth(options.outWidth);
        entity.setHeight(options.outHeight);
        return entity;
    }

    /**
     * The picture-server suffix that scales the picture at url to the screen width, for example
     * "!m1080x812.jpg"; "" when the picture cannot be read. Does network I/O, so call it off the
     * UI thread.
     */
    public static String getImageInfo(String url) {
        try {
            BitmapFactory.Options options = readBounds(url);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return "";
            }
            if (ScreenUtil.width == 0) {
                ScreenUtil.width = ScreenUtil.getScreenDefaultAllWidth();
            }
            return FormatUtil.formatData(options.outWidth, options.outHeight);
        } catch (Exception e) {
            return "";
        }
    }

    private static BitmapFactory.Options readBounds(String url) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }
}
