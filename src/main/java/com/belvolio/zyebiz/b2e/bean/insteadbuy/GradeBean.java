package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import com.belvolio.zyebiz.b2e.bean.paycenter.SchoolGradeBean;

/**
 * A grade as key/value, read through getters.
 */
public class GradeBean extends SchoolGradeBean {
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
