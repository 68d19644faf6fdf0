package com.belvolio.zyebiz.b2e.bean.address;

/**
 * A district and its id.
 */
public class DistrictBean {
    public String district;
    public String districtId;
}
