/*
 * Base for simple confirm dialogs. The constructor inflates the dialog_shopcat layout, sets the
 * message from a string resource id, hides the second text line, labels both buttons and shows the
 * dialog at once. Cancel only dismisses; confirm dismisses and then calls the subclass's
 * confirmToDo.
 */
package com.belvolio.zyebiz.b2e.mvp.dialog.shopcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.wiget.Dialog;

public abstract class DelDialog extends Dialog {
    public DelDialog(Context context, int style, int content) {
        super(context, style);
        View view = View.inflate(context, R.layout.dialog_shopcat, null);
        // The view is added at full width with its height wrapped to its content.
        this.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(context, view, content);
    }

    private void initView(final Context context, View view, int content) {
        TextView dialogMessage1 = (TextView) view.findViewById(R.id.dialog_message_tv1);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_message_tv2);
        TextView dialogCancelBtn = (TextView) view.findViewById(R.id.dialog_bt_cancel);
        TextView dialogDeterminteBtn = (TextView) view.findViewById(R.id.dialog_bt_ok);
        // content is a string resource id, not text; an id that does not exist makes getString
        // throw Resources.NotFoundException.
        dialogMessage1.setText(context.getString(content));
        dialogTitle.setVisibility(View.GONE);
        dialogCancelBtn.setText(R.string.dialog_exit_cancel);
        dialogDeterminteBtn.setText("确定");
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogDeterminteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                confirmToDo();
            }
        });
        // The dialog is shown from the constructor, so creating an instance is enough to display
        // it.
        show();
    }
    /**
     * Runs only from the confirm button, after dismiss; the cancel button never reaches it.
     */
    public abstract void confirmToDo();
}
