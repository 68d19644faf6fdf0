package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * The obj of selectRepresentBuyList.json: the entries bought for others under one notice.
 */
public class InsteadHistotyObj {
    private List<InisteadHistoryBody> body;

    public List<InisteadHistoryBody> getBody() {
        return body;
    }
}
