/*
 * Mirrors the nested JSON of a login reply as four levels of static classes (reply, obj, body,
 * then user and school), so a JSON mapper can fill them by field name. Readers walk
 * getObj().getBody().getUser() or getSchool(). Any step can return null when its key is missing,
 * so each level needs a check before the next call. Nothing here sets a field.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.login;

/**
 * Login reply handed over by the JS side: obj.body holds the user and, once bound, the school.
 */
public class LoginBean {
    /**
     * msgCode is a string, so compare it with equals against string codes, not as a number.
     */
    private String msgCode;
    private ObjBean obj;

    public String getMsgCode() {
        return msgCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * ObjBean only matches the obj level of the JSON, and its single body field is the one path to
     * the user and school.
     */
    public static class ObjBean {
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public static class BodyBean {
            private UserBean user;
            /**
             * Code that reads school names must branch on a null school before calling
             * getSchoolName().
             */
            private SchoolBean school;

            public UserBean getUser() {
                return user;
            }

            public SchoolBean getSchool() {
                return school;
            }

            /**
             * UserBean's field names must match the reply's keys exactly, upPwsNum included, or
             * the mapper leaves that field null.
             */
            public static class UserBean {
                private String upPwsNum;
                private String mobilePhone;
                private String userId;
                private String icon;
                private String token;
                private String password;
                private String userName;

                public String getUpPwsNum() {
                    return upPwsNum;
                }

                public String getMobilePhone() {
                    return mobilePhone;
                }

                public String getUserId() {
                    return userId;
                }

                public String getIcon() {
                    return icon;
                }

                public String getToken() {
                    return token;
                }

                public String getPassword() {
                    return password;
                }

                public String getUserName() {
                    return userName;
                }
            }

            /**
             * SchoolBean carries two fields that SchoolResult lacks, isCitySchool and
             * departmentType, and like the rest they are strings.
             */
            public static class SchoolBean {
                private String schoolId;
                private String gradeNo;
                private String classNo;
                private String schoolName;
                private String provinceRegionName;
                private String cityRegionName;
                private String districtRegionName;
                private String isCitySchool;
                private String departmentType;

                public String getSchoolId() {
                    return schoolId;
                }

                public String getGradeNo() {
                    return gradeNo;
                }

                public String getClassNo() {
                    return classNo;
                }

                public String getSchoolName() {
                    return schoolName;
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

                public String getIsCitySchool() {
                    return isCitySchool;
                }

                public String getDepartmentType() {
                    return departmentType;
                }
            }
        }
    }
}
