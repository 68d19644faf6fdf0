/*
 * Manages picture slots keyed "1" to "3", whose file paths are stored in the private "pic"
 * preferences file. saveBitmap writes a JPEG at quality 80 into the app's files directory and
 * records its absolute path under the slot key; getPicFile turns that path back into a File, and
 * delAllPic deletes the files that slots 1 to 3 point at. deleteCacheFile removes the whole files
 * directory recursively. getYaSuoBitmapFromImagePath scales an in-memory bitmap, with
 * calculateInSampleSize picking an integer divisor from its shorter side.
 */
package com.belvolio.zyebiz.b2e.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvolio.zyebiz.b2e.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SendPicUtil {


    /**
     * Stores any path string under the slot key without checking that the file exists.
     */
    public static void savePicFile(String file,String type){
        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, file);
        editor.commit();
    }

    public static File getPicFile(String type){
        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
        String path = sp.getString(type, "");
        // A slot that was never saved, or was cleared, gives a File built from the empty default
        // path rather than null.
        File file = new File(path);
        return  file;
    }

    public static void clearPicFile(){
        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Putting null removes the key, so getPicFile then falls back to the "" default; the image
        // files themselves stay on disk.
        editor.putString("1", null);
        editor.putString("2", null);
        editor.putString("3", null);
        editor.commit();
    }

    public static void delPicPath(String type){
        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
        // Only blanks the stored path; the image file is not deleted.
        sp.edit().putString(type, "").commit();
    }
    /**
     * 保存压缩后的图片
     * @param bitmap
     * @param type
     */
    public static void saveBitmap(Bitmap bitmap, Activity context,String type) {
        
        File appDir = context.getFilesDir();
        // For type "1" the path is "1.jpeg" inside the files directory.
        File file = new File(appDir, type + ".jpeg");
        // Any older picture for the same slot is deleted first so the new JPEG replaces it.
        if (file.exists()){
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
           
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            // The path is recorded only after the stream closes without an exception, so a failed
            // write leaves the preference unchanged.
            SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(type, file.getAbsolutePath());
            editor.commit();

        } catch (FileNotFoundException e) {
            // Write failures are only logged; the caller gets no signal.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 清空之前用户留下的上传的图片
     */
    public static void delAllPic(){
        // Runs for i = 1, 2 and 3, the same slot keys that clearPicFile resets; the preference
        // entries themselves are left in place.
        for (int i = 1; i < 4; i++) {
            SharedPreferences sp = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
            String currentPic = sp.getString(i+"", "");
            File delfile = new File(currentPic);
            // Empty or missing paths fail the exists check and are skipped.
            if (delfile.exists()){
                delfile.delete();
            }

        }


    }

    public static String getPicPath(String type,Activity instance ){
        File filesDir = instance.getFilesDir();
        // Joins with no separator and uses a .png suffix, so it never matches the file
        // saveBitmap writes for the same type.
        File file = new File(filesDir + type + ".png");
        String absolutePath = file.getAbsolutePath();

        return absolutePath;
    }


    /**
     * 保存上传参数
     */
    public static void saveUpLoadParam(String str){
        // Saved in the same "pic" file under "msgImg", which clearPicFile does not touch.
        SharedPreferences urlSP = MainApplication.getInstance().getSharedPreferences("pic", MainApplication.getInstance().MODE_PRIVATE);
        urlSP.edit().putString("msgImg",str).commit();
    }


    /**
     * 删除缓存文件
     */
    public static void deleteCacheFile(Activity instance){
        File appDir = instance.getFilesDir();
        // Deletes everything under getFilesDir, including the slot JPEGs, and then the directory
        // itself; the paths stored in "pic" are not cleared.
        RecursionDeleteFile(appDir);
    }
    /**
     * 递归删除文件和文件夹
     * @param file    要删除的根目录
     */
    private static void RecursionDeleteFile(File file){
        if(file.isFile()){
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFile = file.listFiles();
            // listFiles returns null on an I/O error, so an unreadable directory is treated like
            // an empty one and deleted directly.
            if(childFile == null || childFile.length == 0){
                file.delete();
                return;
            }
            for(File f : childFile){
                RecursionDeleteFile(f);
            }
            // Children are removed first because File.delete fails on a non-empty directory.
            file.delete();
        }
    }

    /**
     * 图片压缩
     * @param path
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getYaSuoBitmapFromImagePath(Bitmap path,int width,int height){

        BitmapFactory.Options options = new BitmapFactory.Options();
        // No decoding happens here; the bounds fields are filled by hand from the bitmap only to
        // feed calculateInSampleSize.
        options.inJustDecodeBounds = true;
        if (path != null) {
            options.outWidth = path.getWidth();
            options.outHeight = path.getHeight();
        }
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = calculateInSampleSize(options);
        options.inSampleSize=inSampleSize;
        options.inJustDecodeBounds = false;

        // A null bitmap returns null; before this point its sizes stay 0, which yields a sample
        // size of 1.
        if(path==null){
            return null;
        }
        Bitmap resizeBmp=null;
        // A nonzero width and height win; otherwise both sides are divided by the sample size,
        // e.g. 1200x1600 gives 1200/400 = 3 and a 400x533 result.
        if (height!=0&&width!=0){
            resizeBmp = Bitmap.createScaledBitmap(path, width,height, false);
        }else{
            resizeBmp = Bitmap.createScaledBitmap(path, outWidth/inSampleSize, outHeight/inSampleSize, false);
        }
        // createScaledBitmap can return the source itself when the size is unchanged, and
        // recycling it then would free the result.
        if(path != resizeBmp){
            // The source bitmap is recycled, so callers must not use it after this call.
            path.recycle();
        }

        return resizeBmp;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options) {
        int h=options.outHeight;
        int w=options.outWidth;
        int imgsize;
        // The shorter side is divided by 400 with integer division, so a side under 400 px gives
        // 0, which becomes 1 (no reduction).
        if (w<h){
            imgsize=w/400;
        }else{
            imgsize=h/400;
        }

        if (imgsize==0){
            return 1;
        }else{
            return imgsize;
        }
    }
}
