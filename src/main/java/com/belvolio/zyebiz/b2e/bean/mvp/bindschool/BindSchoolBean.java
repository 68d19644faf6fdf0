/*
 * Holds a nested result as plain mutable objects. The root carries a message code and an ObjBean;
 * the ObjBean carries a title, a message and a BodyBean, which in turn pairs one SchoolBean with
 * one UserBean. Every getter returns its field exactly as stored and every setter overwrites it,
 * with no checks, conversions or derived values. Each nested level therefore starts as null until
 * set, and readers must test each link before going deeper. Apart from msgCode, message and the
 * user's schoolId and userId, which are Strings, every field is typed Object, so callers check and
 * cast values themselves. No method depends on any other having been called first.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.bindschool;

/**
 * BindSchoolBean is the root of the tree. No constructor is declared, so the implicit no-argument
 * one is the only way to build it, and every value is then supplied through the setters.
 */
public class BindSchoolBean {

    /**
     * msgCode is the only top-level status value. Nothing here limits its content, so null, an
     * empty string or any text is kept exactly as set.
     */
    private String msgCode;
    /**
     * obj holds the whole nested payload. While it is null, getObj().getBody() throws
     * NullPointerException, so readers must check obj, then body, then school or user, one level
     * at a time.
     */
    private ObjBean obj;

    /**
     * Returns the stored code unchanged, including null before any set.
     */
    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    /**
     * Returns the same ObjBean reference that was set. Changes made through the returned object
     * are therefore seen by every other holder of that reference.
     */
    public ObjBean getObj() {
        return obj;
    }

    /**
     * Replaces the whole payload reference, so the previous ObjBean is no longer reachable from
     * this bean. Passing null cuts off the entire chain below it.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * ObjBean is a static nested class, so it can be created with new BindSchoolBean.ObjBean()
     * without any outer instance. It can also be shared between several roots.
     */
    public static class ObjBean {

        /**
         * title is typed Object, so it may hold a string, a number or any other object. A caller
         * that casts it to a narrower type gets ClassCastException if the stored value is of
         * another class.
         */
        private Object title;
        private BodyBean body;
        /**
         * message is a plain String kept beside title, with no link between the two. Either may be
         * null while the other is set.
         */
        private String message;

        /**
         * Returns title without conversion. Test it with instanceof before treating it as text.
         */
        public Object getTitle() {
            return title;
        }

        /**
         * Accepts any object, including null, and overwrites the previous title.
         */
        public void setTitle(Object title) {
            this.title = title;
        }

        /**
         * Returns the BodyBean reference or null. There is no lazy creation, so code that wants to
         * fill the body must construct one and call setBody first.
         */
        public BodyBean getBody() {
            return body;
        }

        /**
         * Stores the given body reference directly. Later edits to that BodyBean are visible
         * through this ObjBean, since no copy is made.
         */
        public void setBody(BodyBean body) {
            this.body = body;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * BodyBean groups one SchoolBean and one UserBean. They are independent references, and
         * nothing here keeps them consistent with each other.
         */
        public static class BodyBean {

            /**
             * school and user start null and are set separately, so a body may carry a school
             * without a user or the reverse.
             */
            private SchoolBean school;
            private UserBean user;

            /**
             * Returns the school reference as stored. A null result means no school has been set,
             * not that the school is empty.
             */
            public SchoolBean getSchool() {
                return school;
            }

            /**
             * Overwrites only the school. The user reference already held by this body is left
             * untouched.
             */
            public void setSchool(SchoolBean school) {
                this.school = school;
            }

            /**
             * Returns the user reference as stored, or null if setUser was never called.
             */
            public UserBean getUser() {
                return user;
            }

            /**
             * Setting user does not touch school. After setUser(u), any previously set school
             * stays in place.
             */
            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * SchoolBean keeps every attribute as Object, with no types, defaults or checks. Each
             * pair below is a plain get and set of one field, so a value read back is the exact
             * object last passed in.
             */
            public static class SchoolBean {

                /**
                 * Because these fields are Object, numeric-looking ids and totals may be held as
                 * Integer, Long, Double or String, depending on whatever set them. For example, a
                 * total stored as Double 3.0 and cast to Integer throws ClassCastException, so
                 * read numbers through Number or String.valueOf instead of a direct cast.
                 */
                private Object centerSchoolId;
                private Object cityRegionId;
                private Object cityRegionName;
                private Object citySchoolTotal;
                private Object classNo;
                private Object completedOrderTotal;
                private Object departmentType;
                private Object districtRegionId;
                private Object districtRegionName;
                private Object districtSchoolNoticTotal;
                private Object districtSchoolTotal;
                private Object firstTime;
                private Object goodsNumberTotal;
                private Object gradeNo;
                private Object isCenterSchool;
                private Object isCitySchool;
                private Object noticeId;
                private Object protOrderTotal;
                private Object protSchoolGrade;
                private Object provinceRegionId;
                private Object provinceRegionName;
                private Object schoolAddr;
                /**
                 * schoolId here is Object, while UserBean.schoolId is a String. If this one holds
                 * Integer 12 and the user's holds "12", equals across them returns false.
                 * Comparing both through String.valueOf gives "12" on each side, but a null turns
                 * into the text "null".
                 */
                private Object schoolId;
                private Object schoolIntr;
                private Object schoolLogoUrl;
                private Object schoolName;
                private Object schoolNo;
                private Object schoolTotal;
                private Object schoolUrl;
                private Object shufflingFigureUrl;
                /**
                 * status has no fixed set of values in this class. Any object, including null, is
                 * accepted and returned unchanged.
                 */
                private Object status;
                /**
                 * sunSchoolDTOList is typed Object like the rest. A reader must check its class
                 * with instanceof before treating it as a collection or iterating it.
                 */
                private Object sunSchoolDTOList;
                private Object supplierId;
                private Object suppliersName;
                private Object unOrderTotal;
                /**
                 * userId on the school is Object and separate from UserBean.userId, which is a
                 * String. No code here keeps the two equal.
                 */
                private Object userId;

                /**
                 * Getters in this class never compute or convert. A caller that needs a typed
                 * value does the null check and the cast or conversion itself.
                 */
                public Object getCenterSchoolId() {
                    return centerSchoolId;
                }

                /**
                 * Setters accept any object and overwrite without comparing against the old value,
                 * so setting the same value twice has no further effect.
                 */
                public void setCenterSchoolId(Object centerSchoolId) {
                    this.centerSchoolId = centerSchoolId;
                }

                public Object getCityRegionId() {
                    return cityRegionId;
                }

                public void setCityRegionId(Object cityRegionId) {
                    this.cityRegionId = cityRegionId;
                }

                public Object getCityRegionName() {
                    return cityRegionName;
                }

                public void setCityRegionName(Object cityRegionName) {
                    this.cityRegionName = cityRegionName;
                }

                public Object getCitySchoolTotal() {
                    return citySchoolTotal;
                }

                public void setCitySchoolTotal(Object citySchoolTotal) {
                    this.citySchoolTotal = citySchoolTotal;
                }

                public Object getClassNo() {
                    return classNo;
                }

                public void setClassNo(Object classNo) {
                    this.classNo = classNo;
                }

                public Object getCompletedOrderTotal() {
                    return completedOrderTotal;
                }

                public void setCompletedOrderTotal(Object completedOrderTotal) {
                    this.completedOrderTotal = completedOrderTotal;
                }

                public Object getDepartmentType() {
                    return departmentType;
                }

                public void setDepartmentType(Object departmentType) {
                    this.departmentType = departmentType;
                }

                public Object getDistrictRegionId() {
                    return districtRegionId;
                }

                public void setDistrictRegionId(Object districtRegionId) {
                    this.districtRegionId = districtRegionId;
                }

                public Object getDistrictRegionName() {
                    return districtRegionName;
                }

                public void setDistrictRegionName(Object districtRegionName) {
                    this.districtRegionName = districtRegionName;
                }

                public Object getDistrictSchoolNoticTotal() {
                    return districtSchoolNoticTotal;
                }

                public void setDistrictSchoolNoticTotal(Object districtSchoolNoticTotal) {
                    this.districtSchoolNoticTotal = districtSchoolNoticTotal;
                }

                public Object getDistrictSchoolTotal() {
                    return districtSchoolTotal;
                }

                public void setDistrictSchoolTotal(Object districtSchoolTotal) {
                    this.districtSchoolTotal = districtSchoolTotal;
                }

                public Object getFirstTime() {
                    return firstTime;
                }

                public void setFirstTime(Object firstTime) {
                    this.firstTime = firstTime;
                }

                public Object getGoodsNumberTotal() {
                    return goodsNumberTotal;
                }

                public void setGoodsNumberTotal(Object goodsNumberTotal) {
                    this.goodsNumberTotal = goodsNumberTotal;
                }

                public Object getGradeNo() {
                    return gradeNo;
                }

                public void setGradeNo(Object gradeNo) {
                    this.gradeNo = gradeNo;
                }

                public Object getIsCenterSchool() {
                    return isCenterSchool;
                }

                public void setIsCenterSchool(Object isCenterSchool) {
                    this.isCenterSchool = isCenterSchool;
                }

                public Object getIsCitySchool() {
                    return isCitySchool;
                }

                public void setIsCitySchool(Object isCitySchool) {
                    this.isCitySchool = isCitySchool;
                }

                public Object getNoticeId() {
                    return noticeId;
                }

                public void setNoticeId(Object noticeId) {
                    this.noticeId = noticeId;
                }

                public Object getProtOrderTotal() {
                    return protOrderTotal;
                }

                public void setProtOrderTotal(Object protOrderTotal) {
                    this.protOrderTotal = protOrderTotal;
                }

                public Object getProtSchoolGrade() {
                    return protSchoolGrade;
                }

                public void setProtSchoolGrade(Object protSchoolGrade) {
                    this.protSchoolGrade = protSchoolGrade;
                }

                public Object getProvinceRegionId() {
                    return provinceRegionId;
                }

                public void setProvinceRegionId(Object provinceRegionId) {
                    this.provinceRegionId = provinceRegionId;
                }

                public Object getProvinceRegionName() {
                    return provinceRegionName;
                }

                public void setProvinceRegionName(Object provinceRegionName) {
                    this.provinceRegionName = provinceRegionName;
                }

                public Object getSchoolAddr() {
                    return schoolAddr;
                }

                public void setSchoolAddr(Object schoolAddr) {
                    this.schoolAddr = schoolAddr;
                }

                /**
                 * Returns the stored id object. Its runtime class is whatever the last setSchoolId
                 * call passed.
                 */
                public Object getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(Object schoolId) {
                    this.schoolId = schoolId;
                }

                public Object getSchoolIntr() {
                    return schoolIntr;
                }

                public void setSchoolIntr(Object schoolIntr) {
                    this.schoolIntr = schoolIntr;
                }

                public Object getSchoolLogoUrl() {
                    return schoolLogoUrl;
                }

                public void setSchoolLogoUrl(Object schoolLogoUrl) {
                    this.schoolLogoUrl = schoolLogoUrl;
                }

                public Object getSchoolName() {
                    return schoolName;
                }

                public void setSchoolName(Object schoolName) {
                    this.schoolName = schoolName;
                }

                public Object getSchoolNo() {
                    return schoolNo;
                }

                public void setSchoolNo(Object schoolNo) {
                    this.schoolNo = schoolNo;
                }

                public Object getSchoolTotal() {
                    return schoolTotal;
                }

                public void setSchoolTotal(Object schoolTotal) {
                    this.schoolTotal = schoolTotal;
                }

                public Object getSchoolUrl() {
                    return schoolUrl;
                }

                public void setSchoolUrl(Object schoolUrl) {
                    this.schoolUrl = schoolUrl;
                }

                public Object getShufflingFigureUrl() {
                    return shufflingFigureUrl;
                }

                public void setShufflingFigureUrl(Object shufflingFigureUrl) {
                    this.shufflingFigureUrl = shufflingFigureUrl;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                /**
                 * Returns whatever object was stored, possibly null. Iterating it requires a cast
                 * after an instanceof check.
                 */
                public Object getSunSchoolDTOList() {
                    return sunSchoolDTOList;
                }

                public void setSunSchoolDTOList(Object sunSchoolDTOList) {
                    this.sunSchoolDTOList = sunSchoolDTOList;
                }

                public Object getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(Object supplierId) {
                    this.supplierId = supplierId;
                }

                public Object getSuppliersName() {
                    return suppliersName;
                }

                public void setSuppliersName(Object suppliersName) {
                    this.suppliersName = suppliersName;
                }

                public Object getUnOrderTotal() {
                    return unOrderTotal;
                }

                public void setUnOrderTotal(Object unOrderTotal) {
                    this.unOrderTotal = unOrderTotal;
                }

                public Object getUserId() {
                    return userId;
                }

                /**
                 * Like every setter here, this returns void rather than the bean, so values cannot
                 * be set in a chained call.
                 */
                public void setUserId(Object userId) {
                    this.userId = userId;
                }
            }

            /**
             * UserBean follows the same style as SchoolBean, except that schoolId and userId are
             * declared String. Only those two can be read without a cast; every other field is
             * Object.
             */
            public static class UserBean {

                /**
                 * Like SchoolBean's fields, these start null and gain values only through their
                 * setters.
                 */
                private Object addressId;
                private Object alias;
                private Object answer;
                private Object birthday;
                private Object classNo;
                private Object creditLine;
                private Object email;
                private Object flag;
                private Object frozenMoney;
                private Object gradeNo;
                private Object headPortrait;
                private Object homePhone;
                private Object icon;
                private Object isSpecial;
                private Object isValidated;
                private Object lastIp;
                private Object lastLogin;
                private Object lastTime;
                private Object mobilePhone;
                private Object msn;
                private Object officePhone;
                /**
                 * oldPassword, password, salt and token are held as plain objects with no masking.
                 * toString is not overridden, so printing a UserBean shows only the class name and
                 * hash code, never these values.
                 */
                private Object oldPassword;
                private Object parentId;
                private Object parentIdentity;
                private Object parentName;
                private Object parentPhone;
                private Object parentRealName;
                private Object passwdAnswer;
                private Object passwdQuestion;
                private Object password;
                private Object payPoints;
                private Object qq;
                private Object question;
                private Object rankPoints;
                private Object regTime;
                private Object roleId;
                private Object roleName;
                private Object salt;
                /**
                 * schoolId is a String, so a numeric value must be converted before it is stored.
                 * For example, String.valueOf(12) gives "12".
                 */
                private String schoolId;
                private Object schoolName;
                private Object sex;
                private Object token;
                private Object uniqueNo;
                /**
                 * userId is the other String field. Empty strings and null are both kept as given,
                 * so callers that need a real id must test for both.
                 */
                private String userId;
                private Object userMoney;
                private Object userName;
                private Object userRank;
                private Object userRealName;
                private Object userType;
                private Object visitCount;

                /**
                 * The getters and setters below use the same plain pattern as SchoolBean's: one
                 * field read or written per call, with no side effects.
                 */
                public Object getAddressId() {
                    return addressId;
                }

                public void setAddressId(Object addressId) {
                    this.addressId = addressId;
                }

                public Object getAlias() {
                    return alias;
                }

                public void setAlias(Object alias) {
                    this.alias = alias;
                }

                public Object getAnswer() {
                    return answer;
                }

                public void setAnswer(Object answer) {
                    this.answer = answer;
                }

                public Object getBirthday() {
                    return birthday;
                }

                public void setBirthday(Object birthday) {
                    this.birthday = birthday;
                }

                public Object getClassNo() {
                    return classNo;
                }

                public void setClassNo(Object classNo) {
                    this.classNo = classNo;
                }

                public Object getCreditLine() {
                    return creditLine;
                }

                public void setCreditLine(Object creditLine) {
                    this.creditLine = creditLine;
                }

                public Object getEmail() {
                    return email;
                }

                public void setEmail(Object email) {
                    this.email = email;
                }

                public Object getFlag() {
                    return flag;
                }

                public void setFlag(Object flag) {
                    this.flag = flag;
                }

                public Object getFrozenMoney() {
                    return frozenMoney;
                }

                public void setFrozenMoney(Object frozenMoney) {
                    this.frozenMoney = frozenMoney;
                }

                public Object getGradeNo() {
                    return gradeNo;
                }

                public void setGradeNo(Object gradeNo) {
                    this.gradeNo = gradeNo;
                }

                public Object getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(Object headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public Object getHomePhone() {
                    return homePhone;
                }

                public void setHomePhone(Object homePhone) {
                    this.homePhone = homePhone;
                }

                public Object getIcon() {
                    return icon;
                }

                public void setIcon(Object icon) {
                    this.icon = icon;
                }

                public Object getIsSpecial() {
                    return isSpecial;
                }

                public void setIsSpecial(Object isSpecial) {
                    this.isSpecial = isSpecial;
                }

                public Object getIsValidated() {
                    return isValidated;
                }

                public void setIsValidated(Object isValidated) {
                    this.isValidated = isValidated;
                }

                public Object getLastIp() {
                    return lastIp;
                }

                public void setLastIp(Object lastIp) {
                    this.lastIp = lastIp;
                }

                public Object getLastLogin() {
                    return lastLogin;
                }

                public void setLastLogin(Object lastLogin) {
                    this.lastLogin = lastLogin;
                }

                public Object getLastTime() {
                    return lastTime;
                }

                public void setLastTime(Object lastTime) {
                    this.lastTime = lastTime;
                }

                public Object getMobilePhone() {
                    return mobilePhone;
                }

                public void setMobilePhone(Object mobilePhone) {
                    this.mobilePhone = mobilePhone;
                }

                public Object getMsn() {
                    return msn;
                }

                public void setMsn(Object msn) {
                    this.msn = msn;
                }

                public Object getOfficePhone() {
                    return officePhone;
                }

                public void setOfficePhone(Object officePhone) {
                    this.officePhone = officePhone;
                }

                public Object getOldPassword() {
                    return oldPassword;
                }

                public void setOldPassword(Object oldPassword) {
                    this.oldPassword = oldPassword;
                }

                public Object getParentId() {
                    return parentId;
                }

                public void setParentId(Object parentId) {
                    this.parentId = parentId;
                }

                public Object getParentIdentity() {
                    return parentIdentity;
                }

                public void setParentIdentity(Object parentIdentity) {
                    this.parentIdentity = parentIdentity;
                }

                public Object getParentName() {
                    return parentName;
                }

                public void setParentName(Object parentName) {
                    this.parentName = parentName;
                }

                public Object getParentPhone() {
                    return parentPhone;
                }

                public void setParentPhone(Object parentPhone) {
                    this.parentPhone = parentPhone;
                }

                public Object getParentRealName() {
                    return parentRealName;
                }

                public void setParentRealName(Object parentRealName) {
                    this.parentRealName = parentRealName;
                }

                public Object getPasswdAnswer() {
                    return passwdAnswer;
                }

                public void setPasswdAnswer(Object passwdAnswer) {
                    this.passwdAnswer = passwdAnswer;
                }

                public Object getPasswdQuestion() {
                    return passwdQuestion;
                }

                public void setPasswdQuestion(Object passwdQuestion) {
                    this.passwdQuestion = passwdQuestion;
                }

                /**
                 * Hands back the stored object itself without any transformation or copy.
                 */
                public Object getPassword() {
                    return password;
                }

                public void setPassword(Object password) {
                    this.password = password;
                }

                public Object getPayPoints() {
                    return payPoints;
                }

                public void setPayPoints(Object payPoints) {
                    this.payPoints = payPoints;
                }

                public Object getQq() {
                    return qq;
                }

                public void setQq(Object qq) {
                    this.qq = qq;
                }

                public Object getQuestion() {
                    return question;
                }

                public void setQuestion(Object question) {
                    this.question = question;
                }

                public Object getRankPoints() {
                    return rankPoints;
                }

                public void setRankPoints(Object rankPoints) {
                    this.rankPoints = rankPoints;
                }

                public Object getRegTime() {
                    return regTime;
                }

                public void setRegTime(Object regTime) {
                    this.regTime = regTime;
                }

                public Object getRoleId() {
                    return roleId;
                }

                public void setRoleId(Object roleId) {
                    this.roleId = roleId;
                }

                public Object getRoleName() {
                    return roleName;
                }

                public void setRoleName(Object roleName) {
                    this.roleName = roleName;
                }

                public Object getSalt() {
                    return salt;
                }

                public void setSalt(Object salt) {
                    this.salt = salt;
                }

                /**
                 * Returns a String, so no cast is needed, but the result may still be null or
                 * empty.
                 */
                public String getSchoolId() {
                    return schoolId;
                }

                /**
                 * Accepts only a String. Passing the Object from SchoolBean.getSchoolId needs an
                 * explicit conversion first, or the call will not compile.
                 */
                public void setSchoolId(String schoolId) {
                    this.schoolId = schoolId;
                }

                public Object getSchoolName() {
                    return schoolName;
                }

                public void setSchoolName(Object schoolName) {
                    this.schoolName = schoolName;
                }

                public Object getSex() {
                    return sex;
                }

                public void setSex(Object sex) {
                    this.sex = sex;
                }

                /**
                 * token is Object like most fields here. A caller that expects text should check
                 * instanceof String before casting.
                 */
                public Object getToken() {
                    return token;
                }

                public void setToken(Object token) {
                    this.token = token;
                }

                public Object getUniqueNo() {
                    return uniqueNo;
                }

                public void setUniqueNo(Object uniqueNo) {
                    this.uniqueNo = uniqueNo;
                }

                /**
                 * Returns the String userId directly. Checking it with isEmpty after a null check
                 * separates an unset value from an empty one.
                 */
                public String getUserId() {
                    return userId;
                }

                /**
                 * Overwrites the user id. This has no effect on SchoolBean.userId, which must be
                 * set on its own.
                 */
                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public Object getUserMoney() {
                    return userMoney;
                }

                public void setUserMoney(Object userMoney) {
                    this.userMoney = userMoney;
                }

                public Object getUserName() {
                    return userName;
                }

                public void setUserName(Object userName) {
                    this.userName = userName;
                }

                public Object getUserRank() {
                    return userRank;
                }

                public void setUserRank(Object userRank) {
                    this.userRank = userRank;
                }

                public Object getUserRealName() {
                    return userRealName;
                }

                public void setUserRealName(Object userRealName) {
                    this.userRealName = userRealName;
                }

                public Object getUserType() {
                    return userType;
                }

                public void setUserType(Object userType) {
                    this.userType = userType;
                }

                public Object getVisitCount() {
                    return visitCount;
                }

                /**
                 * The last field setter. Like the others, it stores the reference as given and
                 * performs no validation of the count.
                 */
                public void setVisitCount(Object visitCount) {
                    this.visitCount = visitCount;
                }
            }
        }
    }
}
