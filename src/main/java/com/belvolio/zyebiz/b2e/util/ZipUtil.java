/*
 * Extracts every entry of a zip file into a target directory, creating the directory and any
 * parent folders it needs. Each file's bytes are copied with an 8 KB buffer. Each entry's
 * canonical path is checked to lie inside the target before anything is written to it. A name such
 * as ../x stops the whole extraction with an IOException, and entries already written stay on
 * disk.
 */
package com.belvolio.zyebiz.b2e.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded bundle zip.
 */
public class ZipUtil {

    public static void unZipFiles(String zipPath, String descDir) throws IOException {
        File destDir = new File(descDir);
        destDir.mkdirs();
        // Canonical paths resolve ".." and symbolic links, so the comparison below is made on real
        // locations.
        String destPath = destDir.getCanonicalPath();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                String outPath = out.getCanonicalPath();
                // Appending the separator stops a sibling folder such as bundle2 from passing a
                // prefix test for bundle.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because a zip may list a file before its
                // folder's entry, or may have no folder entry at all.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        os.write(buf, 0, len);
                    }
                }
            }
        }
    }
}
