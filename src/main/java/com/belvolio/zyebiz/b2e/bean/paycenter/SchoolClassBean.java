/*
 * One public key/value string pair; both stay null until assigned.
 */
package com.belvolio.zyebiz.b2e.bean.paycenter;

import java.io.Serializable;

/**
 * 班级Bean类
 */
public class SchoolClassBean implements Serializable {
    public String key;
    public String value;
}
