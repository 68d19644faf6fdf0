package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;

import com.belvolio.zyebiz.b2e.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The React Native bundles kept under files/bundle: the one shipped in the assets, and the ones
 * downloaded as updates. SpReact records which one is in use.
 */
public class BundleUtil {

    private static File bundleDir(Activity activity) {
        return new File(activity.getFilesDir(), "bundle");
    }

    /**
     * Whether the bundle SpReact records is on disk.
     */
    public static boolean checkHaveFile(Activity activity) {
        MainApplication app = MainApplication.getInstance();
        String reactFile = SpReact.getReactFile(app);
        return !"".equals(reactFile)
                && new File(reactFile + "/" + SpReact.getInitBundleFileName(app) + "/index.android.bundle").exists();
    }

    /**
     * Unpacks the assets' zipName.zip into files/bundle and records it as the bundle in use.
     */
    public static void loadInitBundle(Activity activity, String zipName) {
        File zip = new File(activity.getFilesDir(), zipName + ".zip");
        try (InputStream in = activity.getAssets().open(zipName + ".zip"); OutputStream out = new FileOutputStream(zip)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            ZipUtil.unZipFiles(zip.getPath(), bundleDir(activity).getPath());
            SpReact.saveReactInfoInit(bundleDir(activity).getPath(), "", zipName, zipName);
        } catch (Exception e) {
            L.i("加载初始bundle异常：" + e.toString());
        } finally {
            zip.delete();
        }
    }

    /**
     * Deletes every unpacked and downloaded bundle.
     */
    public static void delOldBundle(Activity activity) {
        delAllFile(bundleDir(activity).getPath());
        delAllFile(new File(activity.getFilesDir(), "bundlezip").getPath());
    }

    /**
     * Makes the unpacked bundle newBundle the one in use, in place of curBundle.
     */
    public static void replaceAllBundle(String curBundle, String newBundle, Activity activity, String apkName,
                                        String versionName, String releaseCode) {
        File oldDir = new File(curBundle).getParentFile();
        File newDir = new File(newBundle).getParentFile();
        SpReact.saveReactInfoInit(newDir.getParent(), releaseCode, apkName, versionName);
        if (oldDir != null && !oldDir.equals(newDir) && oldDir.getParentFile() != null
                && oldDir.getParentFile().equals(bundleDir(activity))) {
            delAllFile(oldDir.getPath());
            oldDir.delete();
        }
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    public static void delAllFile(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }
}
