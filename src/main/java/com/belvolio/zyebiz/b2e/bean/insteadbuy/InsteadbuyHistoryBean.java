/*
 * One entry bought for someone else, as private strings plus its goods list, read only through
 * getters; nothing here sets a field, so an absent one stays null.
 */
package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * One entry bought for someone: consignee, delivery details, total price and its goods.
 */
public class InsteadbuyHistoryBean {
    private String representId;
    private String sex;
    private String noticeId;
    private String consignee;
    private String mobilePhone;
    private String address;
    /**
     * A decimal number as text, e.g. "128.00".
     */
    private String price;
    private List<SunRepresentGoodsListBean> sunRepresentGoodsList;

    public String getRepresentId() {
        return representId;
    }

    public String getSex() {
        return sex;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returned as the text given, not parsed; a caller that sums or compares prices must parse it
     * first, e.g. new BigDecimal("128.00").
     */
    public String getPrice() {
        return price;
    }

    public List<SunRepresentGoodsListBean> getSunRepresentGoodsList() {
        return sunRepresentGoodsList;
    }
}
