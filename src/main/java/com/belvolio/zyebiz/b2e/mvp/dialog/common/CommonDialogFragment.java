/*
 * Confirm/cancel dialog fragment. The caller first calls setContent with the host activity and
 * message, and optionally a confirm label, then registers a listener. When the view is built the
 * stored text is copied into it. Either button closes the dialog and then notifies the listener,
 * if one is set.
 */
package com.belvolio.zyebiz.b2e.mvp.dialog.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.mvp.base.BaseFragmentDialog;
import com.belvolio.zyebiz.b2e.util.UIUtil;

public class CommonDialogFragment extends BaseFragmentDialog {
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private Activity context;

    private String content;
    private String confirmStr;

    private ICommonDialogFragmentListener iCommonDialogFragmentListener;

    @Override
    public View subCreateView() {
        return UIUtil.inflate(R.layout.common_dialog);
    }

    @Override
    public void subInitView() {
        // setContent has to run before the view is built, because the message is copied into
        // tv_content only here; setting it later does not update the shown text.
        tv_content = (TextView) mView.findViewById(R.id.dialog_msp_content_tv);
        tv_cancel = (TextView) mView.findViewById(R.id.dialog_msp_cancel_tv);
        tv_confirm = (TextView) mView.findViewById(R.id.dialog_msp_confirm_tv);
        tv_content.setText(content);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close is requested before the listener runs, so the callback always follows
                // the dismissal request.
                closeFragmentDialog();
                // The listener is optional; without one, both buttons only close the dialog.
                if (iCommonDialogFragmentListener != null) iCommonDialogFragmentListener.cancelmBt();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragmentDialog();
                if(iCommonDialogFragmentListener!=null) iCommonDialogFragmentListener.confirmBt();
            }
        });
        // After the two-argument setContent, confirmStr is whatever was set before, which is null
        // on a fresh instance. In that case the label from the layout is kept.
        if (confirmStr != null) tv_confirm.setText(confirmStr);
    }

    @Override
    public void subInitData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The back key may close the dialog, but the next line stops taps outside from doing so;
        // both are applied here, after the dialog has been created.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);//点击外边不消失
    }

    /**
     * confirmBt is called from the confirm button and cancelmBt from the cancel button, each after
     * the dialog is closed.
     */
    public interface ICommonDialogFragmentListener{
        void confirmBt();
        void cancelmBt();
    }

    public void setContent(Activity context, String content,String confirmStr){
        // The activity goes both to the base class through setmActivity and into this class's own
        // context field.
        setmActivity(context);
        this.context = context;
        this.content = content;
        this.confirmStr = confirmStr;
    }

    public void setContent(Activity context, String content){
        setmActivity(context);
        this.context = context;
        this.content = content;
    }

    public void setICommonDialogFragmentListener(ICommonDialogFragmentListener iCommonDialogFragmentListener) {
        this.iCommonDialogFragmentListener = iCommonDialogFragmentListener;
    }
}
