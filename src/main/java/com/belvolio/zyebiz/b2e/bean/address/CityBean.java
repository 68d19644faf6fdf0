package com.belvolio.zyebiz.b2e.bean.address;

import java.util.List;

/**
 * A city with its id and its districts.
 */
public class CityBean {
    public String city;
    public String cityId;
    public List<DistrictBean> cityBody;
}
