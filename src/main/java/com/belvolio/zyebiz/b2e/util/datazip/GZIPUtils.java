/*
 * Packs strings as GZIP-compressed bytes wrapped in Base64 text, and reverses that packing back to
 * raw bytes or a string. compress encodes the string with the given charset, gzips it and
 * Base64-encodes the result. Both uncompress methods Base64-decode first and then gunzip, so they
 * accept only data shaped the way compress produces it. Null or empty input returns null in every
 * direction, and a gzip read failure in either uncompress method is logged and returns null.
 */
package com.belvolio.zyebiz.b2e.util.datazip;

import android.util.Base64;

import com.belvolio.zyebiz.b2e.util.L;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩形式,压缩后加上 Base64编码  data压缩
 *
 */
public class GZIPUtils {
    /**
     * Charset names for the encoding arguments; the one-argument overloads use UTF-8.
     */
    public static final String GZIP_ENCODE_UTF_8 = "UTF-8";
    public static final String GZIP_ENCODE_ISO_8859_1 = "ISO-8859-1";
    /**
     * 压缩
     * 
     * @param str
     * @return
     */
    public static byte[] compress(String str) {
        return compress(str, GZIP_ENCODE_UTF_8);
    }

    /**
     * 压缩
     * 
     * @param str
     * @param encoding
     * @return
     */
    public static byte[] compress(String str, String encoding) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(encoding));
            // close writes the GZIP trailer, so out holds a complete stream only after this call.
            gzip.close();
        } catch (IOException e) {
        }
        // On an IOException, out still holds whatever was written, and that is encoded and
        // returned; an unknown charset name yields the Base64 of zero bytes. DEFAULT mode inserts
        // line breaks, which the DEFAULT-mode decode below accepts.
        return Base64.encode(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 解压缩
     * 
     * @param bytes
     * @return
     */
    public static byte[] uncompress(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Base64 decoding runs outside the try, so malformed Base64 raises
        // IllegalArgumentException instead of returning null.
        ByteArrayInputStream in = new ByteArrayInputStream(Base64.decode(bytes, Base64.DEFAULT));
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at end of stream; each pass copies at most 256 decompressed bytes.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            L.i("gzip uncompress error:" + e);
            return null;
        }

        return out.toByteArray();
    }

    /**
     * 解压缩
     * 
     * @param bytes
     * @return
     */
    public static String uncompressToString(byte[] bytes) {
        return uncompressToString(bytes, GZIP_ENCODE_UTF_8);
    }

    /**
     * 解压缩
     * 
     * @param bytes
     * @param encoding
     * @return
     */
    public static String uncompressToString(byte[] bytes, String encoding) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(Base64.decode(bytes, Base64.DEFAULT));
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            // toString()使用平台默认编码，也可以显式的指定如下
            return out.toString(encoding);
        } catch (IOException e) {
            L.i("gzip uncompress to string error:" + e);
        }
        return null;
    }
}
