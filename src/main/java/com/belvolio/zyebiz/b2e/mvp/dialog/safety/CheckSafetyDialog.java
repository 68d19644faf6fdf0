/*
 * Picture-captcha dialog for one phone number. setContent supplies the activity and number,
 * subInitData creates a CheckSafeP with this dialog as its listener, and subInitView wires the
 * buttons and loads the first image. Submitting a non-empty code sends the phone, code, device id
 * and type "0". The JSON reply is parsed into CommonPicBean. Code "0" with flag "true" closes the
 * dialog and tells the listener to send the phone code. Any other reply shows its message and
 * loads a new image.
 */
package com.belvolio.zyebiz.b2e.mvp.dialog.safety;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.mvp.register.CommonPicBean;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.mvp.base.BaseFragmentDialog;
import com.belvolio.zyebiz.b2e.util.EmptyUtil;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.ToastUtil;
import com.belvolio.zyebiz.b2e.util.UIUtil;

import java.util.HashMap;

public class CheckSafetyDialog extends BaseFragmentDialog implements CheckSafeP.ICheckPicListenter{
    private EditText verfication_code_et;
    private ImageView image_iv;
    private ImageView refresh_iv;
    private TextView submit_tv;
    private ImageView close_dialog;

    private Context context;

    private Handler handler;

    private String name;
    private String clearContent;
    private HashMap<String,String> map;

    private CheckSafeP checkSafeP;

    private ICheckDialogFragmentListener iCheckDialogFragmentListener;

    /**
     * The map and handler are made here so they exist before any view or request; the same map is
     * reused for every check.
     */
    public CheckSafetyDialog(){
        map = new HashMap<>();
        handler = new Handler();
    }

    @Override
    public View subCreateView() {
        return UIUtil.inflate(R.layout.dialog_check_safety);
    }

    @Override
    public void subInitView() {
        verfication_code_et = (EditText) mView.findViewById(R.id.verfication_code_et);
        image_iv = (ImageView) mView.findViewById(R.id.image_iv);
        refresh_iv = (ImageView) mView.findViewById(R.id.refresh_iv);
        submit_tv = (TextView) mView.findViewById(R.id.sutmit_bt);
        close_dialog = (ImageView) mView.findViewById(R.id.close_dialog);

        refresh_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPic();
            }
        });

        image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPic();
            }
        });

        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EmptyUtil.isEmpty(getInputPicCode())){
                    ToastUtil.toastDes("请输入验证码");
                }else{
                    checkPicIsRight();
                }
            }
        });

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        // The first image is fetched as soon as the view exists; requestPic also empties the input
        // and raises the keyboard.
        requestPic();
    }

    @Override
    public void subInitData() {
        checkSafeP = new CheckSafeP();
        checkSafeP.setOnICheckPicListenter(this);
    }

    public void requestPic(){
        // The current time is appended as a bare query part so every URL differs. Together with
        // skipping the memory and disk caches, this makes Glide fetch a fresh image on each
        // refresh.
        long num = System.currentTimeMillis();
        String urlpath = URLInterface.LOGIN_PICTURE_NUM + "?uniqueNo="+PhoneUniqueUtil.getImei()+"&sourceType=0&"+num;
        // Loading is skipped when setContent has not supplied a context or the view is not built
        // yet.
        if(image_iv!=null&&context!=null) Glide.with(context)
                .load(urlpath)
                .placeholder(R.drawable.code_loading2)
                .error(R.drawable.code_loading2)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image_iv);
        popUpKeyBoard(verfication_code_et);
        // Earlier input is cleared because the new image needs a new code.
        verfication_code_et.setText("");
    }

    public void setContent(Activity context, String name){
        setmActivity(context);
        this.context = context;
        this.name = name;
        clearContent = "";
    }

    /**
     *  checkPicCodeIsRight
     *  mobilePhone	//手机号码
     *  validateCode	//验证码
     *  type	//1-短信验证码  0-图形验证码
     *  uniqueNo	//设备唯一标识码即imeiNO
     */
    public void checkPicIsRight(){
        // checkSafeP is null until subInitData runs; before that a submit does nothing.
        if(checkSafeP!=null&&map!=null){
            String imeiNO = PhoneUniqueUtil.getImei();
            // Submit is disabled so a second tap cannot send a duplicate request; both
            // checkPicSuccess and checkPicError enable it again.
            canNotClickSubmitTv();
            // The shared map is emptied and refilled so nothing from an earlier request remains.
            map.clear();
            map.put("mobilePhone",name);
            map.put("validateCode",getInputPicCode());
            map.put("uniqueNo",imeiNO);
            map.put("type","0");
            checkSafeP.checkPicCodeIsRight(URLInterface.CHECK_PIC_IS_AVAILABLE,map);
        }
    }

    private String getInputPicCode() {
        // The text is trimmed, so input made only of spaces counts as empty and triggers the
        // prompt instead of a request.
        return verfication_code_et.getText().toString().trim();
    }

    @Override
    public void checkPicSuccess(String msg) {
        canClickSubmitTv();
        // Both msgCode "0" and body flag "true" are needed for success. Example: msgCode "0" with
        // flag "false" takes the inner else branch and shows the server message.
        CommonPicBean commonPicBean = new Gson().fromJson(msg,CommonPicBean.class);
        if("0".equals(commonPicBean.getMsgCode())){
            //验证成功
            if("true".equals(commonPicBean.getObj().getBody().getFlag())){
                //发送验证码
                if(iCheckDialogFragmentListener!=null) {
                    // With no listener set, a correct code leaves the dialog open and nothing else
                    // happens; with one, the dialog closes before the phone code is requested.
                    dismiss();
                    iCheckDialogFragmentListener.checkRightAndSendPhoneCode();
                }
            }else {
                //验证失败
                ToastUtil.toastDes(commonPicBean.getObj().getMessage());
                // A failed code gets a new image, which also empties the input for the next try.
                requestPic();
            }
        }else{
            //验证失败
            ToastUtil.toastDes(commonPicBean.getObj().getMessage());
            requestPic();
        }
    }

    public void clearInputData() {
        if(verfication_code_et!=null) verfication_code_et.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Input is cleared on every dismissal, so a reused instance opens empty.
        clearInputData();
    }

    @Override
    public void checkPicError(String msg) {
        // On a request error only the submit button is re-enabled; the image and typed code stay
        // as they were.
        canClickSubmitTv();
    }

    private void canClickSubmitTv(){
        submit_tv.setClickable(true);
    }

    private void canNotClickSubmitTv(){
        submit_tv.setClickable(false);
    }

    public interface ICheckDialogFragmentListener{
        void checkRightAndSendPhoneCode();
    }

    /**
     * A correct code only closes the dialog once a listener has been set here.
     */
    public void setICommonDialogFragmentListener(ICheckDialogFragmentListener iCheckDialogFragmentListener) {
        this.iCheckDialogFragmentListener = iCheckDialogFragmentListener;
    }

    public void popUpKeyBoard(final EditText editText) {
        // Returns early when there is no context, no field or no dialog window yet, for example
        // when requestPic runs before the dialog is shown.
        if (context == null || editText == null || getDialog() == null) {
            return;
        }
        // Clearing this flag lets the soft keyboard appear over the dialog window.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested 100 ms after the focus request rather than at once, so the
        // focus change can take effect first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }
}
