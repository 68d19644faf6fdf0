/*
 * Persists React bundle bookkeeping in the private "react" preferences file: a bundle file path
 * ("fileStr"), a code returned as the React version ("bundleCode"), a bundle name, an initial
 * bundle file name and a separately saved install version. A second file, "install", holds one
 * boolean flag about deleting the old bundle after an install. Writers go through the
 * MainApplication singleton, while most readers take an Application or Context argument; both open
 * the same files by name. clearReactInfo blanks the four bundle keys but leaves "version" and the
 * install flag alone.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;

public class SpReact {


    /**
     * 存储react包路径的相关信息 版本号 资源文件名字 react文件路径 初始包文件
     */
    public static void saveReactInfoInit(String fileStr,String bundleCode, String bundleName, String initBundleFile){
        // Writes all four bundle keys; saveReactInfo writes only three and leaves initBundleFile
        // as it was.
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("react", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putString("fileStr", fileStr);
        oEdit.putString("bundleCode",bundleCode);
        oEdit.putString("bundleName",bundleName);
        oEdit.putString("initBundleFile",initBundleFile);
        // commit writes synchronously and returns a success flag, which is ignored here.
        oEdit.commit();
    }


    /**
     * 保存安装时的版本号
     */
    public static void saveVersionForInstall(String newVersion){
        // "version" sits in the same file as the bundle keys, but clearReactInfo does not reset
        // it.
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("react", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putString("version", newVersion);  //记录react包最新版本号
        oEdit.commit();
    }

    /**
     * 获取react存的版本号
     * @return
     */
    public static String getVersionForInstall(){
        SharedPreferences reactSP = MainApplication.getInstance().getSharedPreferences("react", MainApplication.getInstance().MODE_PRIVATE);
        // Returns "" if no version was ever saved.
        String version = reactSP.getString("version", "");
        return version;
    }

    /**
     * 存储react包路径的相关信息 版本号 资源文件名字 react文件路径
     */
    public static void saveReactInfo(String fileStr,String bundleCode, String bundleName){
        // Overwrites path, code and name together, leaving initBundleFile and version untouched.
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("react", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putString("fileStr", fileStr);  //记录react包路径
        oEdit.putString("bundleCode",bundleCode);  //记录react包最新版本号
        oEdit.putString("bundleName",bundleName);   //记录资源文件名字
        oEdit.commit();

    }

    public static String getInitBundleFileName(Application allApplicationContext){
        SharedPreferences reactSP = allApplicationContext.getSharedPreferences("react", allApplicationContext.MODE_PRIVATE);
        // Written only by saveReactInfoInit; "" before that or after clearReactInfo.
        String initBundleFile = reactSP.getString("initBundleFile", "");
        return initBundleFile;
    }

    /**
     * 获取存在的react文件的路径
     * @return
     */
    public static String getReactFile(Application application){
        SharedPreferences reactSP = application.getSharedPreferences("react", application.MODE_PRIVATE);
        // An empty string means no bundle path is recorded.
        String jsBundleFile = reactSP.getString("fileStr", "");
        return jsBundleFile;
    }

    public static String getReactVersion(Context context){
        SharedPreferences reactSP = context.getSharedPreferences("react", context.MODE_PRIVATE);
        // The value returned comes from the "bundleCode" key, not the "version" key written by
        // saveVersionForInstall.
        String bundleCode = reactSP.getString("bundleCode", "");
        return bundleCode;
    }

    /**
     * 获取存在的react名字
     * @return
     */
    public static String getReactBundleName(Application application){
        SharedPreferences reactSP = application.getSharedPreferences("react", application.MODE_PRIVATE);
        String bundleName = reactSP.getString("bundleName", "");
        return bundleName;
    }

    /**
     * 清除react包路径、版本号、资源文件名字和初始包文件
     */
    public static void clearReactInfo(){
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("react", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        // Keys are set to "" instead of removed, so getters return the same "" as for keys never
        // saved.
        oEdit.putString("fileStr", "");
        oEdit.putString("bundleCode", "");
        oEdit.putString("bundleName", "");
        oEdit.putString("initBundleFile", "");
        oEdit.commit();

    }

    /**
     * 保存安装后是否删除旧版本资源包的标记
     */
    public static void  saveInstallApkDelOldBundle(boolean isInstallFinishFlag){
        // The flag lives in its own "install" file, so clearReactInfo never resets it.
        SharedPreferences localSP = MainApplication.getInstance().getSharedPreferences("install", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor oEdit = localSP.edit();
        oEdit.putBoolean("isInstallApk", isInstallFinishFlag);
        oEdit.commit();
    }

    public static boolean getInstallApkDelOldBundle(){
        SharedPreferences reactSP = MainApplication.getInstance().getSharedPreferences("install", MainApplication.getInstance().MODE_PRIVATE);
        // false until saveInstallApkDelOldBundle(true) has run.
        boolean isInstallApk = reactSP.getBoolean("isInstallApk", false);
        return isInstallApk;
    }
}
