package com.belvolio.zyebiz.b2e.bean.login;

/**
 * The user and the school of a registration or login reply.
 */
public class BodyResult {
    private LoginResult user;
    private SchoolResult school;

    public LoginResult getUser() {
        return user;
    }

    public SchoolResult getSchool() {
        return school;
    }
}
