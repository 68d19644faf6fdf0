/*
 * Shows a confirmation dialog with a message and two buttons, and reports which button was
 * pressed. The caller sets the message with setContent and sets the listener before the dialog
 * builds its view, because subInitView copies content into the text view only once. Each button
 * closes the dialog first and then calls the matching listener method, if a listener is set. A
 * back press cancels the dialog, but touches outside it do not.
 */
package com.belvolio.zyebiz.b2e.mvp.dialog.shopcart.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.mvp.base.BaseFragmentDialog;
import com.belvolio.zyebiz.b2e.util.UIUtil;

/**
 * 通用确认对话框：显示内容，带取消和确认按钮
 */
public class CommonDialogFragment extends BaseFragmentDialog {

    /**
     * Optional; when it is null, the buttons still close the dialog but notify no one.
     */
    private ICommonDialogFragmentListener iCommonDialogFragmentListener;
    private Activity context;
    private TextView tv_cancel, tv_confirm, tv_content;
    private String content;

    @Override
    public View subCreateView() {
        return UIUtil.inflate(R.layout.common_dialog);
    }

    @Override
    public void subInitView() {

        tv_content = (TextView) mView.findViewById(R.id.dialog_msp_content_tv);
        tv_cancel = (TextView) mView.findViewById(R.id.dialog_msp_cancel_tv);
        tv_confirm = (TextView) mView.findViewById(R.id.dialog_msp_confirm_tv);
        // Reads content as setContent left it; a later setContent does not update a view that is
        // already built.
        tv_content.setText(content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragmentDialog();
                if (iCommonDialogFragmentListener != null) {
                    iCommonDialogFragmentListener.cancelmBt();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragmentDialog();
                if (iCommonDialogFragmentListener != null) {
                    iCommonDialogFragmentListener.confirmBt();
                }

            }
        });
    }

    @Override
    public void subInitData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 点击返回，可以取消
        setCancelable(true);
        // 点击外部，Dialog不消失
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Also hands the activity to the base class through setmActivity.
     */
    public void setContent(Activity context, String content) {
        setmActivity(context);
        this.context = context;
        this.content = content;
    }

    public interface ICommonDialogFragmentListener {
        void confirmBt();

        void cancelmBt();
    }

    public void setICommonDialogFragmentListener(ICommonDialogFragmentListener iCommonDialogFragmentListener) {
        this.iCommonDialogFragmentListener = iCommonDialogFragmentListener;
    }
}
