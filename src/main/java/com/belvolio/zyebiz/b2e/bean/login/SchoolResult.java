/*
 * Carries a user's school placement as plain strings: the school id and name, the grade and class
 * numbers, and three levels of region name. It is the school half of a login or registration body.
 */
package com.belvolio.zyebiz.b2e.bean.login;

/**
 * The user's school, grade, class and region names as the server returns them.
 */
public class SchoolResult {
    /**
     * gradeNo and classNo are strings, so any numeric use needs parsing by the caller, and the
     * caller must also allow for null.
     */
    private String gradeNo;
    private String classNo;
    private String schoolName;
    private String schoolId;
    private String provinceRegionName;
    private String cityRegionName;
    private String districtRegionName;

    public String getGradeNo() {
        return gradeNo;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getProvinceRegionName() {
        return provinceRegionName;
    }

    public String getCityRegionName() {
        return cityRegionName;
    }

    public String getDistrictRegionName() {
        return districtRegionName;
    }
}
