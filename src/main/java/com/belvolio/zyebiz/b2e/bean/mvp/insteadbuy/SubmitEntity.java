/*
 * Bundles four string values for a submission and implements Serializable, so an instance can be
 * written out as a whole; no field is checked or converted.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.insteadbuy;

import java.io.Serializable;

public class SubmitEntity implements Serializable {
    private String noticeId;
    private String verifiyType;//请求的类型
    /**
     * A string here, while CheckedBoxBean keeps the same-named count as an int, so moving a value
     * between the two needs a conversion this class does not do.
     */
    private String selectNumber;
    private String representId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getVerifiyType() {
        return verifiyType;
    }

    public void setVerifiyType(String verifiyType) {
        this.verifiyType = verifiyType;
    }

    public String getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(String selectNumber) {
        this.selectNumber = selectNumber;
    }

    public String getRepresentId() {
        return representId;
    }

    public void setRepresentId(String representId) {
        this.representId = representId;
    }
}
