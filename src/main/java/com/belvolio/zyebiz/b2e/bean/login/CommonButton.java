package com.belvolio.zyebiz.b2e.bean.login;

/**
 * The obj of a registration reply: a title and a message to show, and the body with the new
 * user and school.
 */
public class CommonButton {
    private String title;
    private String message;
    private BodyResult body;

    public BodyResult getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
