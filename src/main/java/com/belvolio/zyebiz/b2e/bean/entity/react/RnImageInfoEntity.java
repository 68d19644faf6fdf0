package com.belvolio.zyebiz.b2e.bean.entity.react;

/**
 * Size of one picture, handed to the JS side as JSON.
 */
public class RnImageInfoEntity {
    private String url;
    private int width;
    private int height;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
