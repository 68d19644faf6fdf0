package com.belvolio.zyebiz.b2e.bean.UpDate;

/**
 * Reply of the version check: title "0" means a newer app version is described in body.
 */
public class VersionUpDate {
    private String title;
    private BodyResult body;

    public String getTitle() {
        return title;
    }

    public BodyResult getBody() {
        return body;
    }
}
