/*
 * Downloads an APK on a new background thread into files/apk, naming the file after the URL's last
 * path segment. It then passes the file path to the React bridge module's install on the
 * activity's UI thread. A failed download is logged and ends the thread without installing. If no
 * React package or bridge module exists yet, the downloaded file stays on disk unused.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;
import android.net.Uri;

import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a new APK into files/apk and hands it to the bridge's install, as the JS side does.
 */
public class DownApkUtil {

    /**
     * Returns at once; the download and the install run later, on the new thread and then on the
     * UI thread.
     */
    public void toLoad(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(activity.getFilesDir(), "apk");
                dir.mkdirs();
                // The last path segment becomes the file name, so a URL ending in /app-release.apk
                // saves as files/apk/app-release.apk, overwriting any earlier file with that name.
                final File apk = new File(dir, Uri.parse(url).getLastPathSegment());
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    L.i("下载apk异常：" + e.toString());
                    return;
                }
                // Runs only after the try block has closed the output stream, so install always
                // sees the complete file.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyMainReactPackage reactPackage = CreateReactViewManager.getMyMainReactPackage();
                        if (reactPackage != null && reactPackage.getRnBridgeModule() != null) {
                            reactPackage.getRnBridgeModule().install(apk.getPath());
                        }
                    }
                });
            }
        }).start();
    }
}
