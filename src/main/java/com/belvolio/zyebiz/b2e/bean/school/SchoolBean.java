package com.belvolio.zyebiz.b2e.bean.school;

/**
 * A school of the chosen region: its id and name.
 */
public class SchoolBean {
    public String schoolId;
    public String schoolName;
}
