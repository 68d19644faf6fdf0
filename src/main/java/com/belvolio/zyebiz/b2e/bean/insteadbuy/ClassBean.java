package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import com.belvolio.zyebiz.b2e.bean.paycenter.SchoolClassBean;

/**
 * A class as key/value, read through getters.
 */
public class ClassBean extends SchoolClassBean {
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
