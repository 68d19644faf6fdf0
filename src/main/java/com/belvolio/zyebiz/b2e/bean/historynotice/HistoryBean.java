/*
 * Each field starts as "", so readers can show or compare any of them without a null check unless
 * something assigns null.
 */
package com.belvolio.zyebiz.b2e.bean.historynotice;

/**
 * 历史公告Bean. A field the server leaves out stays "".
 */
public class HistoryBean {
    public String noticeContent = "";
    public String noticeId = "";
    public String arrivalTime = "";
    public String payEndTime = "";
    public String titleName = "";
    public String supplierName = "";
    public String price = "";
    public String reserve1 = "";
    public String releaseTime = "";
    public String schoolGradeName = "";
    public String reasonsContent = "";
}
