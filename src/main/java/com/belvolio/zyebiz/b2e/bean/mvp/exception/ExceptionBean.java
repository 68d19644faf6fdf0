/*
 * Holds five independent strings that describe an exception when it happens; nothing here links or
 * checks them, so each getter returns exactly what its setter last stored, or null if that setter
 * was never called.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.exception;

/**
 * 发生异常时候的相关数据
 */
public class ExceptionBean {
    private String internet;//联网类型
    private String exceptionType;//异常类型
    /**
     * Kept as a string, so the time format is whatever the caller writes in; this class does no
     * parsing or ordering of times.
     */
    private String occurTime;//发生时间
    private String exceptionView;//异常界面
    private String detail;//异常详情

    public String getInternet() {
        return internet;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getExceptionView() {
        return exceptionView;
    }

    public void setExceptionView(String exceptionView) {
        this.exceptionView = exceptionView;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
