package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * The obj of selectGoodsHelpBuy.json: what a new entry for one notice can hold.
 */
public class ModifyBean {
    private List<ModifyBodyBean> body;

    public List<ModifyBodyBean> getBody() {
        return body;
    }
}
