/*
 * Bundles one DtoBean, grade, class and goods lists, and loose string fields, all public and
 * unchecked; each list stays null until assigned.
 */
package com.belvolio.zyebiz.b2e.bean.paycenter;

import java.io.Serializable;
import java.util.List;

/**
 * 支付中心Bean类
 */
public class PayCenterBean implements Serializable {
    public DtoBean dto;
    public String isCart;
    public String schoolAddr;
    public List<SchoolGradeBean> schoolGrade;
    public List<SchoolClassBean> schoolClass;
    public String pageNo;
    public String pageSize;
    public String goodsNumber;
    public List<SunGoodsDtoBean> sunGoodsDTO;
    public String price;
}
