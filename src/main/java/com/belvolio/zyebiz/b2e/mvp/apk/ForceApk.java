/*
 * Shows a forced update dialog on the app's topmost tracked activity. forceUpdateApk parses a
 * reply with Gson into VersionUpDate and passes the body's content and URL on; forceUpdateApkRn
 * can also be called directly with those two strings. The dialog hides its cancel button and
 * cannot be cancelled, so the download button is the only way to leave it.
 */
package com.belvolio.zyebiz.b2e.mvp.apk;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.UpDate.BodyResult;
import com.belvolio.zyebiz.b2e.bean.UpDate.VersionUpDate;
import com.belvolio.zyebiz.b2e.util.DownApkUtil;
import com.belvolio.zyebiz.b2e.util.L;
import com.belvolio.zyebiz.b2e.util.ToastUtil;

/**
 * The forced update: a dialog that cannot be closed, whose only button downloads the new APK.
 */
public class ForceApk {

    /**
     * A reply with msgCode "4": its body names the new version as the version check does.
     */
    public static void forceUpdateApk(String responseJson) {
        // Any failure, such as bad JSON or a null body that throws a NullPointerException, is
        // logged and swallowed, so no dialog appears.
        try {
            BodyResult body = new Gson().fromJson(responseJson, VersionUpDate.class).getBody();
            forceUpdateApkRn(body.getContent(), body.getUrl());
        } catch (Exception e) {
            L.i("强制更新解析异常" + e.toString());
        }
    }

    public static void forceUpdateApkRn(final String content, final String url) {
        // With no tracked activity there is nothing to host the dialog, so the call does nothing.
        if (MainApplication.getInstance().mList.isEmpty()) {
            return;
        }
        // The last entry of mList is taken as the foreground activity.
        final Activity activity = MainApplication.getInstance().mList.get(MainApplication.getInstance().mList.size() - 1);
        // runOnUiThread lets callers on background threads, such as network callbacks, show the
        // dialog, since views must be touched on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inflated with a null parent, so its layout params come from addContentView
                // below.
                View view = LayoutInflater.from(activity).inflate(R.layout.new_updating, null);
                final Dialog dialog = new Dialog(activity, R.style.Dialog);
                dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCancelable(false);
                view.findViewById(R.id.dialog_bt_cancel).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.dialog_notice_content2))
                        .setText(content == null ? "" : content.replaceAll("<br>", ""));
                TextView updating = (TextView) view.findViewById(R.id.updating);
                updating.setText(R.string.dialog_update_ok);
                updating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ToastUtil.toastDes("开始下载");
                        new DownApkUtil().toLoad(activity, url);
                    }
                });
                dialog.show();
            }
        });
    }
}
