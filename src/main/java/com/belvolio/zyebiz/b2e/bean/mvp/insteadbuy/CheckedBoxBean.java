/*
 * Pairs a string id with an int count; unset, the count reads as 0 while the id reads as null.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.insteadbuy;

public class CheckedBoxBean {
    private String representId;
    private int selectNumber;

    public String getRepresentId() {
        return representId;
    }

    public void setRepresentId(String representId) {
        this.representId = representId;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }
}
