/*
 * Supplier details as plain public strings with no defaults, so any field left unset stays null;
 * the three PicUrl fields hold picture addresses.
 */
package com.belvolio.zyebiz.b2e.bean.goodsdetail;

/**
 * 统购厂商详情Bean: obj.body of TOGETHER_FACTORY_DETAIL.
 */
public class FactoryBean {
    public String busiLicensePicUrl;
    public String createTime;
    public String employeeNum;
    public String equipmentInfo;
    public String legalRepr;
    public String operatorTime;
    public String orgCodePicUrl;
    public String regCapital;
    public String supplierContent;
    public String supplierName;
    public String supplierSetupDate;
    public String taxCertPicUrl;
}
