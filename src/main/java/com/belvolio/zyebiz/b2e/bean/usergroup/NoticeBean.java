package com.belvolio.zyebiz.b2e.bean.usergroup;

/**
 * 通告：一起团商品列表的 sunNoticeDTO
 */
public class NoticeBean {
    public String noticeContent;
    public String noticeId;
    public String arrivalTime;
    public String payEndTime;
    public String titleName;
    public String supplierName;
    /** Price of the male set; reserve1 holds the female set's price. */
    public String price;
    public String reserve1;
    public String releaseTime;
    public String schoolGradeName;
    public String reasonsContent;
}
