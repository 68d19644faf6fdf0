package com.belvolio.zyebiz.b2e.bean.UpDate;

/**
 * The newer app version: its number, where to download it and what changed.
 */
public class BodyResult {
    private String versionCode;
    private String url;
    private String content;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
