/*
 * Tracks whether either of two EditText fields holds text and reports it through two abstract
 * callbacks that a subclass supplies. monitorTwoEditTextIsInputContent attaches one TextWatcher to
 * each field. Both watchers read and write the same two emptiness flags, so the watcher of one
 * field can check the other field's state when its own field is cleared.
 */
package com.belvolio.zyebiz.b2e.util.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//监听两个EditText是否输入了内容
public abstract class IsInputContentTwoEditTextUtil {

    //假定两个EditText初始都没有数据
    private boolean isEmpty1 = true;
    /**
     * Both flags start true and change only in afterTextChanged, so text already present before
     * monitoring starts is not seen until that field is edited.
     */
    private boolean isEmpty2 = true;

    //参数：
    //        editText1: 第1个EditText
    //        editText2: 第2个EditText
    public void monitorTwoEditTextIsInputContent(EditText editText1, EditText editText2) {
        //1.监听第1个EditText文本输入的动态改变
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str_input = s.toString();

                // Non-empty text fires canClickButton on every edit, not only when a field goes
                // from empty to filled, so subclasses can receive repeated calls.
                if (s.toString().length() >= 1) {
                    isEmpty1 = false;
                    canClickButton();
                } else {
                    isEmpty1 = true;


                    //既然EditText中已经没有了数据，那就判断一下 第2个EditText是不是有数据
                    if (isEmpty1 && isEmpty2) {
                        canNotClickButton();
                    }
                }

            }
        });

        //2.监听第2个EditText文本输入的动态改变
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str_input = s.toString();

                // Mirrors the first watcher with the flags swapped, so the callbacks behave the
                // same whichever field changes.
                if (s.toString().length() >= 1) {
                    isEmpty2 = false;
                    canClickButton();
                } else {
                    isEmpty2 = true;

                    //既然EditText中已经没有了数据，那就判断一下 第1个EditText是不是有数据
                    if (isEmpty1 && isEmpty2) {
                        canNotClickButton();
                    }
                }
            }
        });
    }


    //当任一EditText输入了数据时回调这个方法
    public abstract void canClickButton() ;

    //当两个EditText都没有数据时回调
    public abstract void canNotClickButton();

}
