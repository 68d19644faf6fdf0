/*
 * One public key/value string pair, both null until a caller sets them.
 */
package com.belvolio.zyebiz.b2e.bean.paycenter;

import java.io.Serializable;

/**
 * 年级Bean类
 */
public class SchoolGradeBean implements Serializable {
    public String key;
    public String value;
}
