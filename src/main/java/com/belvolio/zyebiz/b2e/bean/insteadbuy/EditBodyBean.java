package com.belvolio.zyebiz.b2e.bean.insteadbuy;

import java.util.List;

/**
 * The school's grades and classes, and the saved entry (a single object under "list").
 */
public class EditBodyBean {
    private List<GradeBean> schoolGrade;
    private List<ClassBean> schoolClass;
    private ListBean list;

    public List<GradeBean> getSchoolGrade() {
        return schoolGrade;
    }

    public List<ClassBean> getSchoolClass() {
        return schoolClass;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * The saved entry: grade and class names, consignee, phone and its goods.
     */
    public static class ListBean {
        private String gradeNoName;
        private String classNoName;
        private String consignee;
        private String mobilePhone;
        private List<EditSunRepresentGoodsListBean> sunRepresentGoodsList;

        public String getGradeNoName() {
            return gradeNoName;
        }

        public String getClassNoName() {
            return classNoName;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public List<EditSunRepresentGoodsListBean> getSunRepresentGoodsList() {
            return sunRepresentGoodsList;
        }
    }
}
