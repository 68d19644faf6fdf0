/*
 * One goods record held as forty-four public string fields with no methods, so flags, prices,
 * counts and times are all text and none is checked or converted here.
 */
package com.belvolio.zyebiz.b2e.bean.paycenter;

import java.io.Serializable;

public class SunGoodsDtoBean implements Serializable {
    public String goodsWeight;
    public String isBest;
    public String catId;
    public String schoolId;
    public String isOnSale;
    public String isPromote;
    public String originalImg;
    public String clickCount;
    public String goodsImg;
    public String goodsId;
    public String promotePrice;
    public String sortOrder;
    public String isShipping;
    public String addTime;
    public String shopPrice;
    /**
     * Paging values sit beside the goods data in the same record.
     */
    public String pageNo;
    public String isNew;
    public String marketPrice;
    public String isUpdateGoodsDetails;
    /**
     * goodsNumbers and goodsNumber are separate fields; setting one does not change the other, so
     * a reader must use the same name the writer filled.
     */
    public String goodsNumbers;
    public String isHot;
    public String goodsName;
    public String pageSize;
    public String goodsAttImg;
    public String isAloneSale;
    public String goodsSn;
    public String suppliersId;
    public String promoteEndDate;
    public String goodsInfoImg;
    public String goodsTypeId;
    public String goodsThumb;
    public String goodsAttrId;
    public String goodsAttrValue;
    public String isDeferred;
    public String goodsProperties;
    public String warnNumber;
    public String status;
    public String isDelete;
    public String operatorTime;
    public String deferredSalesTime;
    public String isReal;
    public String goodsNameStyle;
    public String goodsNumber;
    public String createTime;
}
