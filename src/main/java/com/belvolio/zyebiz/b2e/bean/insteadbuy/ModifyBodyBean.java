package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * The school's grades and classes, and the goods of the notice for one sex.
 */
public class ModifyBodyBean {
    private List<ModifyBodyListBean> list;
    private List<GradeBean> schoolGrade;
    private List<ClassBean> schoolClass;

    public List<ModifyBodyListBean> getList() {
        return list;
    }

    public List<GradeBean> getSchoolGrade() {
        return schoolGrade;
    }

    public List<ClassBean> getSchoolClass() {
        return schoolClass;
    }
}
