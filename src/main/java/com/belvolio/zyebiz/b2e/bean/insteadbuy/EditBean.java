package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * The obj of selectByRepresentIdOrNoticeGoods.json: one saved entry to edit.
 */
public class EditBean {
    private List<EditBodyBean> body;

    public List<EditBodyBean> getBody() {
        return body;
    }
}
