/*
 * Holds the logged-in user's fields as the server reply carries them. The class has only getters
 * and no setters or constructor logic, so its fields are filled by deserialization and callers
 * only read them.
 */
package com.belvolio.zyebiz.b2e.bean.login;

/**
 * The logged-in user as the server returns it; saved to the "userInfo" prefs.
 */
public class LoginResult {
    private String userName;
    private String userRealName;
    private String userId;
    private String mobilePhone;
    private String icon;
    private String sex;
    private String token;
    private String userType;

    /**
     * Each getter returns the stored field unchanged, so a key missing from the reply comes back
     * as null.
     */
    public String getUserName() {
        return userName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getIcon() {
        return icon;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }
}
