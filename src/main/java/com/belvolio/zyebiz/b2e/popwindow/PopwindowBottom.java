/*
 * Shows a bottom popup holding a wheel of school names built from a SchoolBean list, and reports
 * the confirmed choice. createPopwindow first copies the names through initDate, then inflates the
 * layout, gives the names to the wheel and dims the activity until the popup closes. The wheel's
 * selection listener stores the index and name in fields, and the confirm button maps that index
 * back to a schoolId. It then passes the name and id to the IWheelSelectedItem set through
 * setmIWheelSelectedItem.
 */
package com.belvolio.zyebiz.b2e.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.school.SchoolBean;

import java.util.Arrays;
import java.util.List;

public class PopwindowBottom {
    private String[] PLANETS;
    private int schoolIdIndex;
    private String finalSchoolId;
    private String schoolName;
    private PopupWindow popupWindow;
    private IWheelSelectedItem mIWheelSelectedItem;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public int getSchoolIdIndex() {
        return schoolIdIndex;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void createPopwindow(final Activity activity, final List<SchoolBean> list) {
        // A null activity or list creates nothing, so getPopupWindow keeps returning its previous
        // value.
        if (activity == null || list == null) return;
        initDate(list);
        View mView = LayoutInflater.from(activity).inflate(R.layout.wheel_view, null);
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches off, this class dismisses the popup only from the cancel
        // and confirm handlers.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        final ScroolViewWheelView wv = (ScroolViewWheelView) mView.findViewById(R.id.wheel_view_wv);
        TextView cancelTv = (TextView) mView.findViewById(R.id.school_cancel_tv);
        TextView sureTv = (TextView) mView.findViewById(R.id.school_sure_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
                if (mIWheelSelectedItem != null) {
                    // An index of -1 means the wheel never reported a selection, so the first
                    // school is used. Otherwise the index is shifted down by the wheel offset of
                    // 2, so selectedIndex 3 maps to list entry 1. Indexes 0 and 1 leave
                    // finalSchoolId unchanged.
                    if (-1 == schoolIdIndex) {
                        finalSchoolId = list.get(0).schoolId;
                    } else if (schoolIdIndex > 1) {
                        finalSchoolId = list.get(schoolIdIndex - 2).schoolId;
                    }
                    mIWheelSelectedItem.selectedWheelItem(schoolName, finalSchoolId);
                }
                System.out.println("---最终---学校id是：" + finalSchoolId + "学校的名称是：" + schoolName);
            }
        });

        wv.setOffset(2);
        wv.setItems(Arrays.asList(PLANETS));
        wv.setOnWheelViewListener(new ScroolViewWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Each wheel selection overwrites these fields, and the confirm handler reads them
                // later.
                schoolIdIndex = selectedIndex;
                schoolName = item;
            }
        });

        //调暗Activity的背景
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to half opacity; the dismiss listener below sets it back
        // to 1.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        //显示在父视图的底部
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

        //设置pop消失监听事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复Activity背景的透明度
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    private void initDate(List<SchoolBean> list) {
        PLANETS = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            PLANETS[i] = list.get(i).schoolName;
        }
        // -1 marks that no selection has been made yet, which the confirm handler checks. The list
        // must be non-empty, or get(0) throws.
        schoolIdIndex = -1;
        schoolName = list.get(0).schoolName;
    }

    public void setmIWheelSelectedItem(IWheelSelectedItem mIWheelSelectedItem) {
        this.mIWheelSelectedItem = mIWheelSelectedItem;
    }
}
