/*
 * Two public string fields pairing a notice's id with its title.
 */
package com.belvolio.zyebiz.b2e.bean.slide;

/**
 * 侧滑菜单通告列表的一条（新通告或往期通告）
 */
public class SlideNewBean {
    public String noticeId;
    public String titleName;
}
