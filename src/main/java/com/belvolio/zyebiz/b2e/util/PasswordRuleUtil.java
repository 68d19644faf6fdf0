package com.belvolio.zyebiz.b2e.util;

/**
 * 密码规则: only letters, digits and !@#$%^&*()_ may be used, and at least two of the three kinds.
 */
public class PasswordRuleUtil {

    /** true when every character is a letter, a digit or one of !@#$%^&*()_ */
    public static boolean checkSpecialCharacter(String password) {
        return password != null && password.matches("[A-Za-z0-9!@#$%^&*()_]*");
    }

    /** true when the password mixes at least two of letters, digits and symbols */
    public static boolean checkPasswordRule(String password) {
        if (password == null) {
            return false;
        }
        int kinds = 0;
        if (password.matches(".*[A-Za-z].*")) kinds++;
        if (password.matches(".*[0-9].*")) kinds++;
        if (password.matches(".*[^A-Za-z0-9].*")) kinds++;
        return kinds >= 2;
    }
}
