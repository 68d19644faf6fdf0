/*
 * Attaches TextWatchers that clean and cap what users type into an EditText.
 * listenEditTextContentChange strips characters outside the set allowed by stringFilter, cuts the
 * text at MAX_NUM characters and shows the remaining count in a TextView. compileEditTextInput
 * strips matches of a caller-given regex and cuts the text at a gb2312 byte budget. It uses
 * subBytes, gbToString and the two isContain checks to drop a character left incomplete by the
 * cut. Both watchers call setText inside onTextChanged, which runs the watcher again on the
 * already cleaned text; the equality check then finds nothing to change and ends the recursion.
 */
package com.belvolio.zyebiz.b2e.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：监听editText内容变化的工具类
 */
public class ListenerEditTextContent {

    /**
     * This is the character cap for listenEditTextContentChange; the counter shows 200 minus the
     * current length, so 150 characters show "50".
     */
    private static final int MAX_NUM = 200;

    public static void listenEditTextContentChange(final EditText editText, final TextView textView) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i("beforeTextChanged", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i("onTextChanged", s.toString());
                String editable = editText.getText().toString();
                String str =stringFilter(editable);//返回过滤后的字符串
                L.i("editable是--" + editable + "---------str是：-----"+str+"----");
                // The strings differ when stringFilter removed or trimmed something; for example,
                // a paste of "ab%c" becomes "abc".
                if(!editable.equals(str)){//若输入的字符中有非法字符

                    L.i("------------------------------------agagagag---");
                    editText.setText(str);
                    editText.setSelection(str.length());//将输入光标放在字符串最后
                }
            }
            //该方法就是文字改变后会进行执行的动作

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("afterTextChanged", editable.toString());

                // This runs after any filtering; pasting 250 allowed characters keeps the first
                // 200, and delete runs the watcher again on the shortened text.
                if (editable.length()>MAX_NUM) {
                    editable.delete(MAX_NUM, editable.length());
                }
                int num = MAX_NUM - editText.getText().toString().length();
                textView.setText(String.valueOf(num));
            }
        });

    }

    //*****************过滤特殊字符******************************
    public static String stringFilter(String str)  {
        //只允许数字汉字、大写字母、小写字母和特殊字符
        String regEx="[^a-zA-Z0-9\u4E00-\u9FA5,.、?!@:/...;\"\"()#*+-=$￥<>{}，。？；：“”、《》（）！…¥]";
        // Any character not in the bracket list is removed, spaces included. Inside the brackets,
        // +-= is a range covering every character from '+' to '='.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String trim = m.replaceAll("").trim();
        return trim;
    }



    /**
     *
     * @param editText  监听的edittext
     * @param regEx     正则表达式，匹配到的字符会被删除
     * @param nums      最多能输入多少（按gb2312字节数计算），一个汉字占两个字节
     */
    public static void compileEditTextInput(final EditText editText, final String regEx, final int nums) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i("beforeTextChanged", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                L.i("  " + start + "  " + before + "  " + count + "  " + s.length() + "   " + s.toString().length());

                Editable editable = editText.getText();
                // Unlike stringFilter, this regex lists what to delete; the result is also
                // trimmed, so leading or trailing spaces go too.
                String str = stringCompile(editable.toString(), regEx);//返回过滤后的字符串
                if (!editable.toString().equals(str)) {//若输入的字符中有非法字符
                    editText.setText(str);
                    editText.setSelection(str.length());//将输入光标放在字符串最后
                } else {
                    try {
                        // gb2312 counts an ASCII character as 1 byte and a Chinese character as 2.
                        // With nums=10, "abc" plus four Chinese characters is 11 bytes and gets
                        // cut.
                        if (str.getBytes("gb2312").length > nums) {//输入的字节数超过长度nums
                            L.i("输入字符数超过限制");


                            // The cursor end is read before setText so it can be restored
                            // afterwards.
                            int selEndIndex = Selection.getSelectionEnd(editable);

                            // Keeps the first nums bytes; in the example above that is "abc",
                            // three Chinese characters and one lone byte of the fourth, which does
                            // not decode to a valid character.
                            String newStr = gbToString(subBytes(editable.toString().getBytes("gb2312"), 0, nums));


                            String lastStr =  String.valueOf(newStr.charAt(newStr.length() - 1));

                            // isContainChinese accepts digits, CJK characters and a few
                            // punctuation marks, and isContainLetters accepts ASCII letters. A
                            // last character outside both, such as '!', is dropped whether or not
                            // the cut split it.
                            boolean isChinese = isContainChinese(lastStr);

                            boolean isLetters = isContainLetters(lastStr);

                            // 截断后最后一个字符不是有效字符（如被截断的半个汉字）时去掉它
                            if(isChinese||isLetters){
                                editText.setText(newStr);

                            }else{
                                String s1 = newStr.substring(0, newStr.length() - 1);
                                editText.setText(s1);
                            }

                            Editable newable = editText.getText();

                            int newLen = newable.length();

                            // Clamps the saved cursor to the new length; a cursor at 12 in text
                            // cut to 9 characters moves to 9.
                            if (selEndIndex >= newLen) {
                                selEndIndex = newable.length();
                            }

                            Selection.setSelection(newable, selEndIndex);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        L.i("异常出现："+e.getMessage());
                    }
                }
            }

            //该方法就是文字改变后会进行执行的动作
            @Override
            public void afterTextChanged(Editable s) {
                L.i("s.length():" + s.length() + "   " + editText.getText().length() + "   " + editText.getText().toString().length());
                // Also caps the character count at nums, a second limit beside the byte budget
                // applied in onTextChanged.
                int num = s.length();
                if (num > nums) {
                    s.delete(nums, s.length());
                }

            }
        });
    }

    /**
     * 对生成的字符串进行处理 根据正则表达式、如果有可以被表达式替换的
     *
     * @param str
     * @param regEx
     * @return
     */
    public static String stringCompile(String str, String regEx) {

        // regEx is compiled on every call, and an invalid pattern throws PatternSyntaxException.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String trim = m.replaceAll("").trim();
        return trim;
    }


    /**
     * 截取byte数组   不改变原数组
     *
     * @param b      原数组
     * @param off    偏差值（索引）
     * @param length 长度
     * @return 截取后的数组
     */
    private static byte[] subBytes(byte[] b, int off, int length) {
        // Requires off + length <= b.length, or arraycopy throws; the only caller passes nums
        // after checking that the array is longer.
        byte[] b1 = new byte[length];
        System.arraycopy(b, off, b1, 0, length);
        return b1;
    }

    /**
     * byte[]转string
     *
     * @param b byte数组
     * @return string
     */
    private static String gbToString(byte[] b) {
        // Stays null if the gb2312 charset is unavailable.
        String value = null;
        try {
            value = new String(b, "gb2312");
        } catch (UnsupportedEncodingException e) {
            // do nothing
        }
        return value;
    }

    public static boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("[0-9\u4E00-\u9FA5@.,()（）\\-，。\\_、\\\\/]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static boolean isContainLetters(String str){

        // In ASCII, 65-90 are 'A'-'Z' and 97-122 are 'a'-'z'; the method returns true as soon as
        // str contains any ASCII letter.
        for (char i = 65; i <= 90; i++) {
            String s = String.valueOf(i);

            if(str.contains(s)){
                return true;
            }
        }

        for (char i = 97; i <= 122; i++) {
            String s2 = String.valueOf(i);

            if(str.contains(s2)){
                return true;
            }
        }
        return false;
    }

}
