/*
 * A RelativeLayout that claims every touch event reaching its own onTouchEvent, so touches on its
 * empty areas never fall through to its parent. Children still get events first through normal
 * dispatch.
 */
package com.belvolio.zyebiz.b2e.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativelayoutIntercept extends RelativeLayout {


    public MyRelativelayoutIntercept(Context context) {
        super(context);
    }

    public MyRelativelayoutIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativelayoutIntercept(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 直接return true，消费掉到达这里的所有触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


}
