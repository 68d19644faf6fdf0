/*
 * The field name must match the reply key sunNoticeDTO, or parsing leaves it null.
 */
package com.belvolio.zyebiz.b2e.bean.usergroup;

import java.util.List;

/**
 * 侧滑菜单的一条通告及其通告详情
 */
public class SlideBean {
    public List<NoticeBean> sunNoticeDTO;
}
