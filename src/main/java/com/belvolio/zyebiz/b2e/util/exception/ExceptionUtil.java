/*
 * Stores error reports as a JSON array in one text file, exception/log.txt under the app's
 * internal files directory, and reads that file back as a string. generateExceptionBean builds an
 * ExceptionBean with the current network state and a timestamp. combineJsonInfo parses the stored
 * array, appends the new bean and serializes the list with Gson. startSaveInfoToLocal then runs
 * delException, recreates the directory and file, and writes the JSON, while getNeedToUpdaloadInfo
 * returns the stored text. All paths use the static context taken from UIUtil when the class
 * loads; when it is null, the save path writes nothing and the read path returns "".
 */
package com.belvolio.zyebiz.b2e.util.exception;

import android.content.Context;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.bean.mvp.exception.ExceptionBean;
import com.belvolio.zyebiz.b2e.util.BundleUtil;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.UIUtil;
import com.belvolio.zyebiz.b2e.util.net.NetUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有异常信息就存储到本地，没有就要把本地已经有的文件删除
 */

public class ExceptionUtil {
    //存储本地文件的名字
    private static String EXCEPTION_FILE = "log";

    //存储本地文件夹的名字
    private static String EXCEPTION_FILE_DIR = "exception";

    //文件名字
    private static String filename = "/" + EXCEPTION_FILE_DIR + "/" + EXCEPTION_FILE +  ".txt";

    //上下文对象
    private static Context context = UIUtil.getContext();

    /**
     * 创建异常文件夹以及异常文件
     */
    public static boolean createExceptionFile(){
        boolean flag = false ;
        try {

            if(context != null){

                // The directory must exist before creatTxtFile runs, because createNewFile throws
                // IOException when the parent directory is missing.
                String path = context.getFilesDir()+"/" + EXCEPTION_FILE_DIR + "/";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Returns true whenever context is non-null, whether the file was just created or
                // already existed.
                flag = creatTxtFile( context );
            }
        }catch (IOException e){
            // A failed createNewFile makes this return false, and startSaveInfoToLocal then skips
            // the write.
            flag = false ;
            e.printStackTrace();
        }
        return flag ;
    }


    /**判断有没有异常文件，有的话就true,否则就是false
     *
     * @return
     */
    private static boolean existFile(Context context){
        boolean flag = false ;

        if(context != null){

            String path = context.getFilesDir()+"/" + EXCEPTION_FILE_DIR + "/";
            // The flag is true only when both the directory and log.txt exist;
            // getNeedToUpdaloadInfo uses this check to avoid reading a missing file.
            File file = new File(getFileName());
            File dir = new File(path);

            if(dir.exists() && file.exists()){
                flag = true ;
            }
        }

        return flag ;

    }



    /**
     * 获取文件路径的名字
     * @return
     */
    private static String getFileName(){
        String filePath = "" ;
        if(context == null){
            // With no context the path is empty, so readTxtFile finds no file and returns an empty
            // string.
            filePath = "" ;
        }else{

            // The filename field starts with "/", so this yields <filesDir>/exception/log.txt.
            filePath =  context.getFilesDir()+filename ;

        }
        return filePath ;
    }



    /**
     * 创建异常文件
     * @throws IOException
     */
    public static boolean creatTxtFile(Context context) throws IOException {
        boolean flag = false ;
        if(context != null){

            String filePath = getFileName();
            // The flag is set before the file is created; an IOException from createNewFile
            // reaches the caller instead of producing false.
            flag = true;
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        }
        return flag ;
    }


    /**
     * 要删除异常文件夹的里面的文件，就要将这个文件的文件夹整个删除
     */
    public static void delException(){
        if(context != null){
            String fileDir = context.getFilesDir()+"/" + EXCEPTION_FILE_DIR ;
            // The directory path is passed, not the file path; startSaveInfoToLocal calls
            // createExceptionFile next so both exist again before writing.
            BundleUtil.delAllFile(fileDir);
        }
    }

    //通过获取到的异常信息的json字符串存储到本地文件夹里面
    public static boolean writeExceptionToLocal(String exception) throws IOException{

        // Each new entry ends with a CRLF terminator.
        exception = exception + "\r\n";

        BufferedReader bufReader = null;
        InputStreamReader inReader = null;
        FileInputStream fileInputStream = null;
        FileOutputStream output = null;
        PrintWriter pw = null ;

        File file = new File(getFileName());
        StringBuffer buffer = null;
        String buf = "";

        try{
            // The file must already exist, or FileNotFoundException is thrown, which is why
            // startSaveInfoToLocal creates it first. It is read in full before it is reopened for
            // writing.
            fileInputStream = new FileInputStream(file);
            inReader = new InputStreamReader(fileInputStream);
            bufReader = new BufferedReader(inReader);
            String line = null;
            buffer = new StringBuffer();

            // Old lines are rebuilt with the platform line separator and the new entry goes after
            // them; on Android, old "a" plus new "b" becomes "a\n" + "b\r\n".
            while ((line = bufReader.readLine()) != null){
                buffer.append(line);
                buffer.append(System.getProperty("line.separator"));
            }

            buf = buffer.append(exception).toString();


            // Opening without append mode truncates the file, so the combined text in buf replaces
            // the old contents.
            output = new FileOutputStream(file);
            pw = new PrintWriter(output);

            pw.write(buf.toCharArray());
            pw.flush();
            return true;

        }catch (IOException e){
            // The exception is rethrown unchanged once the finally block has closed the streams.
            throw e;

        }finally {

            // Each stream is null-checked because an exception can stop the try block before the
            // later streams are opened.
            if(pw != null){
                pw.close();
            }

            if (output != null){
                output.close();
            }

            if(bufReader != null){
                bufReader.close();
            }

            if(inReader != null){
                inReader.close();
            }

            if (fileInputStream != null){
                fileInputStream.close();
            }

        }
    }

    /**
     * 读取本地文件夹里面的内容
     */
    public static String readTxtFile(String filePath) {
        StringBuffer s = new StringBuffer();
        try {
            File file = new File(filePath);
            // Lines are joined with no separator, so a stored "[...]\r\n" reads back as "[...]",
            // which the bracket check in combineJsonInfo needs.
            if (file.isFile() && file.exists()) {
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "utf-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String lineTxt = null;
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    s.append(lineTxt);
                }
                inputStreamReader.close();
            } else {
                // A missing file or a read error is only printed, and the method returns what was
                // read so far; an absent file gives "".
                System.out.println("找不到指定的文件");
            }
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return s.toString();
    }

    /**
     * 将异常的内容写入到本地文件夹里面
     * @param exception
     */
    public static void startSaveInfoToLocal(String exception) {
        try {
            // The delete runs before anything else, so even empty input leaves no stored log.
            // Non-empty input is written into a freshly created file and is the only content,
            // because combineJsonInfo already merged the old entries into it.
            delException() ;
            if(EmptyUtil.isNotEmpty( exception )){
                if(context != null){
                    if(createExceptionFile() ){
                        writeExceptionToLocal(exception);
                    }
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }

    }

    /**
     * 从本地取出来的数据
     * @return
     */
    public static String getNeedToUpdaloadInfo(){
        String exception = "" ;
        if(context != null){
            // With no file present, the result stays "".
            if(existFile(context)){
                exception = readTxtFile( getFileName() );
            }
        }
        return exception ;
    }

    public static void main(String[] agrs) {
        //读取本地文件夹里面的数据有几种情况：1、没有这个文件，2、有这个文件，但是什么时候写入可能就是空内容
        String content = readTxtFile( "C:\\Users\\Administrator\\Desktop\\表\\log.txt" );
        // Standalone entry point that prints what readTxtFile returns for a fixed local path; none
        // of the save or read methods shown here call it.
        System.out.println("------------------读取出的数据是："+content);
    }

    /**
     * 保存报错信息的类，剩余m条记录，就要取出来这m条记录，然后加上第m+1条记录，重新形成json格式后再往文件夹里面写
     * @param bean  新添加的异常数据的bean类
     */
    public static void combineJsonInfo(ExceptionBean bean) {
        if(bean != null){
            try {
                List<ExceptionBean> list = new ArrayList<ExceptionBean>() ;
                Gson gson = new Gson();
                // Old entries are read back so that the rewrite keeps them, since each save
                // replaces the whole file.
                String oldExceptionInfo = readTxtFile(getFileName());
                if(EmptyUtil.isNotEmpty(oldExceptionInfo) ){
                    list.clear();
                    // Only text shaped like a JSON array is parsed. Anything else, for example
                    // "abc", is dropped, and the file is rewritten with only the new bean.
                    if(oldExceptionInfo.startsWith("[") && oldExceptionInfo.endsWith("]") && oldExceptionInfo.length() > 1){
                        JSONArray array = new JSONArray(oldExceptionInfo);
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element must be a JSON object; any other element throws
                            // ClassCastException, which reaches the generic handler below, so
                            // nothing is saved for this call.
                            JSONObject obj = (JSONObject) array.get(i);
                            ExceptionBean returnBean = new ExceptionBean();
                            // Fields are copied one at a time; a key missing from a stored entry
                            // leaves that setter uncalled.
                            if(obj.has("exceptionType")){
                                String exceptionType = obj.getString("exceptionType");
                                returnBean.setExceptionType( exceptionType );
                            }
                            if(obj.has("exceptionView")){
                                String exceptionView = obj.getString("exceptionView");
                                returnBean.setExceptionView( exceptionView );
                            }
                            if(obj.has("detail")){
                                String Detail = obj.getString("detail");
                                returnBean.setDetail( Detail );
                            }
                            if(obj.has("internet")){
                                String internet = obj.getString("internet");
                                returnBean.setInternet( internet );
                            }
                            if(obj.has("occurTime")){
                                String recordTime = obj.getString("occurTime");
                                returnBean.setOccurTime( recordTime );
                            }
                            list.add(returnBean);
                        }
                    }
                }
                // The new bean goes last, so entries stay in the order they were recorded: two
                // stored entries plus this one give a three-element array.
                list.add(bean) ;

                String goalOldData = gson.toJson(list);

                startSaveInfoToLocal(goalOldData);


            } catch(JSONException e) {
                // A malformed stored array ends here, and the new bean is then not saved either.
                e.printStackTrace();
                L.i("传递异常的时候出现json解析异常情况："+e.toString() );
            }catch (Exception e){
                e.printStackTrace();
                L.i("传递异常的时候出现io流异常情况："+e.toString() );
            }
        }
    }

    /**
     * 获得系统当前时间
     * @return
     */
    public static String getCurrentData() {
        long time = System.currentTimeMillis();
        // The pattern gives local time to the second on a 24-hour clock. A new formatter is built
        // on each call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String returnTime = formatter.format( new Date( Long.valueOf( time ) ) );
        return returnTime;
    }


    /**
     * 封装异常的Bean-->第一类封装，根据异常信息的类型，异常产生的场景，详细信息，来封装一个异常信息
     * @param exceptionType 异常的类型：eg:空指针异常
     * @param exceptionView 异常产生的场景：eg:登陆界面
     * @param responseDetail 异常的详细错误信息
     */
    public static void generateExceptionBean(String exceptionType,String exceptionView,String responseDetail){
        try{
            // All three arguments must be non-empty. If any one is empty, nothing is recorded and
            // no error is raised.
            if(EmptyUtil.isNotEmpty( exceptionType )){
                if(EmptyUtil.isNotEmpty( exceptionView )){
                    if(EmptyUtil.isNotEmpty( responseDetail )){
                        // Network state is read when the error is recorded, so each entry shows
                        // the connectivity at that moment.
                        String currentState = NetUtils.getNetworkState() ;
                        ExceptionBean eb = new ExceptionBean();
                        eb.setExceptionType(exceptionType);
                        eb.setExceptionView(exceptionView);
                        eb.setDetail(responseDetail);
                        eb.setInternet(currentState);
                        eb.setOccurTime(getCurrentData());
                        //将新产生的异常bean和一部分原本就有的异常bean整合成新的json格式。
                        combineJsonInfo(eb);

                    }
                }
            }
        }catch (Exception e){
            // Any failure while building or saving is logged through L.i and swallowed, so the
            // caller never sees an exception from recording.
            e.printStackTrace();
            L.i("读取异常的时候出现异常情况："+e.toString() );
        }

    }


    /**
     * 封装异常的Bean-->第二类封装，根据异常产生的场景，详细信息，来封装一个异常信息，异常的类型从详细信息中取出
     * @param exceptionView 异常产生的场景：eg:登陆界面
     * @param responseDetail 异常的详细错误信息
     */
    public static void generateExceptionBean(String exceptionView,String responseDetail){
        try{
            if(EmptyUtil.isNotEmpty( exceptionView )){
                if(EmptyUtil.isNotEmpty( responseDetail )){
                    // Unlike the three-argument form, this one derives the type from the detail
                    // text.
                    String exceptionType = getExceptionType(responseDetail) ;
                    String currentState = NetUtils.getNetworkState() ;
                    ExceptionBean eb = new ExceptionBean();
                    eb.setExceptionType(exceptionType);
                    eb.setExceptionView(exceptionView);
                    eb.setDetail(responseDetail);
                    eb.setInternet(currentState);
                    eb.setOccurTime(getCurrentData());
                    //将新产生的异常bean和一部分原本就有的异常bean整合成新的json格式。
                    combineJsonInfo(eb);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            L.i("读取异常的时候出现异常情况："+e.toString() );
        }

    }

    //根据异常详细信息还读取更加详细的异常类型
    public static String getExceptionType(String responseDetail){
        String exceptionName = "" ;
        // Empty input gives a fixed placeholder text as the type instead of an empty string.
        if(EmptyUtil.isEmpty( responseDetail )){
            exceptionName = "没有捕获到异常消息信息";
        }else{
            // For text of two or more characters containing a colon, the type is the text before
            // the first colon. "java.lang.NullPointerException: x is null" gives
            // "java.lang.NullPointerException", while a leading colon, as in ":x", gives "".
            if(responseDetail.length() > 1 ){
                if(responseDetail.contains( ":" )){
                    String exceptInfo[] = responseDetail.split( ":" );
                    exceptionName = exceptInfo[0] ;
                }else{
                    exceptionName = responseDetail ;
                }
            }else{
                // A single character is returned as it is, even ":".
                exceptionName = responseDetail ;
            }
        }
        return exceptionName ;
    }
}
