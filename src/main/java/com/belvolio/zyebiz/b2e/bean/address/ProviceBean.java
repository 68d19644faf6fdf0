package com.belvolio.zyebiz.b2e.bean.address;

import java.util.List;

/**
 * A province with its id and its cities.
 */
public class ProviceBean {
    public String province;
    public String provinceId;
    public List<CityBean> provinceBody;
}
