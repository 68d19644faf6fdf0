package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * One body of InsteadHistotyObj: its list of entries.
 */
public class InisteadHistoryBody {
    private List<InsteadbuyHistoryBean> list;

    public List<InsteadbuyHistoryBean> getList() {
        return list;
    }
}
