package com.belvolio.zyebiz.b2e.adapter;

import com.belvolio.zyebiz.b2e.bean.slide.SlideNewBean;

import java.util.List;

/**
 * Rows of the side menu's new-notice list: the order number and the notice title, shown as
 * SlideHistoryListViewAdapter shows the past notices.
 */
public class SlideListViewAdapter extends SlideHistoryListViewAdapter {

    public SlideListViewAdapter(List<SlideNewBean> list) {
        super(list);
    }
}
