/*
 * Fetches version info from the server and, when the reply says an update exists, shows an update
 * dialog whose confirm button asks for storage permissions and then hands the download URL to
 * DownApkUtil. checkApk must run first, because it stores the Activity in mContext, which the
 * download later uses. showUpDateDialog stores the URL in downUrl and the dialog in dialogUpdate
 * so that hideDialogUpdate can close it. The network reply arrives in a callback, and building the
 * dialog is posted to the Activity's UI thread.
 */
package com.belvolio.zyebiz.b2e.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.bean.UpDate.BodyResult;
import com.belvolio.zyebiz.b2e.bean.UpDate.VersionUpDate;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.http.AsyncHttpUtil;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;
import com.belvolio.zyebiz.b2e.mvp.net.ParamsAdd;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 检测更新的工具类
 */

public class CheckVersionUtil {

    /**
     * Set only by checkApk; the download started from the dialog uses this rather than the
     * Activity passed to showUpDateDialog.
     */
    private Activity mContext;
    /**
     * Written by showUpDateDialog and read when the download starts; the local of the same name in
     * checkApk does not touch it.
     */
    private String downUrl;
    /**
     * Created on the first granted permission result and then reused for later downloads.
     */
    public DownApkUtil downApkUtil;
    private Dialog dialogUpdate;

    /**
     * 检查版本信息
     */
    public void checkApk(final Activity context) {
        mContext = context;
        RequestParams params = new RequestParams();
        // The current version name is sent under the key versionCode.
        params.put("versionCode", Constants.getVersionName());
        params.put("type", "10"); // 更新apk类型
        ParamsAdd.addParams(params); // 公共请求参数
        final Gson gson = new Gson();
        AsyncHttpUtil.post(URLInterface.VERSION_UPDATE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only status 200 is parsed; any other success code is ignored and no dialog
                // appears.
                if (statusCode == 200) {
                    try {
                        String json = new String(responseBody);
                        JSONObject obj = new JSONObject(json);
                        if (obj.has("title")) {
                            String title = obj.getString("title");
                            // Only a title of exactly "0" leads to the dialog; a missing title or
                            // any other value does nothing.
                            if ("0".equals(title)) {
                                VersionUpDate versionUpDate = gson.fromJson(json, VersionUpDate.class);
                                BodyResult body = versionUpDate.getBody();
                                final String downUrl = body.getUrl();
                                final String update_content = body.getContent();
                                // title 为 "0" 时弹出更新dialog
                                if (context != null) {
                                    // The dialog is built on the Activity's UI thread, since view
                                    // work must happen there.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showUpDateDialog(context, downUrl, update_content);
                                        }
                                    });

                                }
                            }

                        }

                    } catch (Exception e) {
                        // Any failure while parsing, such as malformed JSON or a missing body, is
                        // only logged, and no dialog appears.
                        L.i("更新的异常" + e.toString());
                    }
                }
            }

            // Network failures are ignored: there is no dialog and no retry.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Keeps downUrl for the later download and replaces dialogUpdate with a new dialog on every
     * call.
     */
    public void showUpDateDialog(final Activity context, String downUrl, String update_content) {
        this.downUrl = downUrl;

        // 更新显示的UI界面
        View view = LayoutInflater.from(context).inflate(R.layout.new_updating,
                null);

        dialogUpdate = new Dialog(context, R.style.dialog);
        dialogUpdate.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView dialog_bt_cancel = (ImageView) view
                .findViewById(R.id.dialog_bt_cancel);
        TextView updating = (TextView) view.findViewById(R.id.updating);
        TextView etv = (TextView) view.findViewById(R.id.dialog_notice_content2);
        // Every literal "<br>" is removed, not turned into a line break, so "a<br>b" shows as
        // "ab".
        etv.setText(update_content.replaceAll("<br>", "")); // 替换字符
        // With cancel off, Back and taps outside leave the dialog open; only the close icon or a
        // granted permission result dismisses it.
        dialogUpdate.setCancelable(false);
        updating.setText(R.string.dialog_update_ok);
        // 取消
        dialog_bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogUpdate.dismiss();
            }
        });
        // 更新
        updating.setOnClickListener(new View.OnClickListener() {
            // Each listener owns its own CommonUtils, so the 800 ms double-tap guard tracks taps
            // on this button only.
            private final CommonUtils commonUtils = new CommonUtils();

            @Override
            public void onClick(View view) {

                if (commonUtils.isFastDoubleClick()) { //防止快速点击
                    return;
                }
                //获取当前栈顶的Activity
                final Activity activity = MainApplication.getInstance().mList.
                        get(MainApplication.getInstance().mList.size() - 1);
                // Permissions are requested through MainActivity, while the never-ask-again branch
                // passes the last Activity in MainApplication's list.
                final RxPermissions rxPermissions = new RxPermissions(MainActivity.getMainActivity());
                // requestEachCombined emits one result for both permissions, so the download
                // starts once.
                rxPermissions
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // Granted here means both storage permissions were granted; the
                                // dialog closes before the download starts.
                                if (permission.granted) {
                                    // 用户已经同意该权限
                                    dialogUpdate.dismiss();
                                    if (downApkUtil == null) {
                                        downApkUtil = new DownApkUtil();
                                    }
                                    ToastUtil.toastDes("开始下载");
                                    downApkUtil.toLoad(mContext, downUrl);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框

                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                    //提示引导
                                    rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                }
                            }
                        });
            }
        });
        dialogUpdate.show();
    }


    //隐藏更新弹框
    public void hideDialogUpdate() {
        // dialogUpdate stays null until showUpDateDialog has run, so calling this earlier does
        // nothing.
        if (dialogUpdate != null) {
            dialogUpdate.dismiss();
        }
    }
}
