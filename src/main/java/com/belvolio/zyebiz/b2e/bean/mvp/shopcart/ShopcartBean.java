/*
 * Holds a shopping-cart result as a tree of plain mutable objects with no logic of their own.
 * ShopcartBean carries a message code and one ObjBean. That ObjBean carries a title and a
 * BodyBean, which holds two lists, batch and bough. Each batch or bough entry describes one
 * supplier, with its own paging numbers and its own cartList of line items. Every field is reached
 * only through a get/set pair that reads or overwrites it directly, so there is no required call
 * order and no validation. Any field never set stays null, or 0 for the int paging fields.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.shopcart;

import java.util.List;

/**
 * Root of the tree. Both fields start null, and nothing here fills them in. A caller walking down
 * a chain such as getObj().getBody().getBatch() must check each level for null, or a fresh or
 * partly filled instance will throw a NullPointerException at the first unset level.
 */
public class ShopcartBean {

    /**
     * Kept as raw text. This class never reads or compares it, so any meaning of particular codes
     * is decided by the caller, and that caller must allow for null when the value was never set.
     */
    private String msgCode;

    /**
     * The single child object under the root. It stays null until setObj is called with a non-null
     * value.
     */
    private ObjBean obj;

    /**
     * Returns whatever was last stored, including null. There is no default value and no fallback.
     */
    public String getMsgCode() {
        return msgCode;
    }

    /**
     * Overwrites the code unconditionally. Passing null clears it, and an empty string is stored
     * as given with no trimming or checking.
     */
    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    /**
     * Returns the stored reference itself, not a copy. Changes made through the returned ObjBean
     * are therefore seen by every later getObj call on this root.
     */
    public ObjBean getObj() {
        return obj;
    }

    /**
     * Stores the reference exactly as passed. If two roots are given the same ObjBean they share
     * it, and an edit through either one shows in both.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Declared static, so it can be created as new ShopcartBean.ObjBean() without any ShopcartBean
     * instance. It keeps no link back to a parent, so one instance can be attached under several
     * roots.
     */
    public static class ObjBean {
        /**
         * Plain text stored verbatim. Nothing in this class derives it from, or checks it against,
         * the contents of body.
         */
        private String title;

        /**
         * The only path from this level down to the supplier lists. It is null until setBody is
         * called, so callers must test it before reading batch or bough.
         */
        private BodyBean body;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Hands back the live BodyBean. Setting lists on the returned object changes this
         * ObjBean's content directly, with no need to call setBody again.
         */
        public BodyBean getBody() {
            return body;
        }

        /**
         * Replaces the whole body in one step. Any lists held by the previous BodyBean are no
         * longer reachable from here once this runs.
         */
        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Holds two separate supplier lists whose element types carry the same supplier fields.
         * They differ only in the cart-item type nested inside them: CartListBean for batch and
         * CartListBeanX for bough. A field added to one element type does not appear in the other,
         * since they share no supertype.
         */
        public static class BodyBean {

            /**
             * Entries of type BatchBean. Null means the list was never set, while an empty list
             * means it was set with no suppliers. Code iterating over it must treat the two cases
             * differently, because a for-each loop over null throws.
             */
            private List<BatchBean> batch;

            /**
             * Entries of type BoughBean. It is independent of batch: nothing here keeps the two
             * lists the same length, or stops one supplier appearing in both.
             */
            private List<BoughBean> bough;

            /**
             * Returns the stored list object itself. Adding or removing entries on the result
             * changes this BodyBean's content with no setter call.
             */
            public List<BatchBean> getBatch() {
                return batch;
            }

            /**
             * Keeps the caller's list without copying it. Later additions to that same list object
             * are visible through getBatch, and a list shared between two BodyBeans stays shared.
             */
            public void setBatch(List<BatchBean> batch) {
                this.batch = batch;
            }

            /**
             * Returns the live bough list, or null if setBough was never called. Read-only
             * wrappers are not applied, so the list's own rules decide whether it can be modified.
             */
            public List<BoughBean> getBough() {
                return bough;
            }

            /**
             * Stores the reference as given. Passing null resets the field to the unset state
             * described on the field.
             */
            public void setBough(List<BoughBean> bough) {
                this.bough = bough;
            }

            /**
             * One supplier entry in the batch list. It holds descriptive supplier fields as
             * strings, two int paging values, and the supplier's own cartList. Static nesting
             * means it is created without any BodyBean, and it has no pointer back to the list
             * that holds it.
             */
            public static class BatchBean {
                /**
                 * The text is stored untouched. This class does not check that it is well formed
                 * or non-empty.
                 */
                private String busiLicensePicUrl;
                private String employeeNum;
                private String equipmentInfo;
                private String legalRepr;
                private String operatorTime;
                private String orgCodePicUrl;
                /**
                 * Defaults to 0 when never set, unlike the String fields, which default to null. A
                 * reader therefore cannot tell an unset page number from an explicit 0 by this
                 * value alone.
                 */
                private int pageNo;
                /**
                 * Also an int defaulting to 0. This class never uses it to slice cartList, so the
                 * number of items actually held can differ from this value.
                 */
                private int pageSize;
                /**
                 * Held as text, not a number. Any arithmetic on it needs a conversion by the
                 * caller that allows for null or non-numeric content.
                 */
                private String regCapital;
                private String supplierContent;
                /**
                 * Kept as a String with no uniqueness check. Two entries in the same list may
                 * carry the same value, and nothing here merges them.
                 */
                private String supplierId;
                private String supplierName;
                /**
                 * A date-like value kept as plain text, with no parsing or format check. Comparing
                 * two values here compares strings, not dates, unless the caller converts them.
                 */
                private String supplierSetupDate;
                private String taxCertPicUrl;

                /**
                 * Line items belonging to this supplier entry, typed as CartListBean. It is null
                 * until set, and it is held by reference like the other lists in this tree.
                 */
                private List<CartListBean> cartList;

                public String getBusiLicensePicUrl() {
                    return busiLicensePicUrl;
                }

                public void setBusiLicensePicUrl(String busiLicensePicUrl) {
                    this.busiLicensePicUrl = busiLicensePicUrl;
                }

                public String getEmployeeNum() {
                    return employeeNum;
                }

                public void setEmployeeNum(String employeeNum) {
                    this.employeeNum = employeeNum;
                }

                public String getEquipmentInfo() {
                    return equipmentInfo;
                }

                public void setEquipmentInfo(String equipmentInfo) {
                    this.equipmentInfo = equipmentInfo;
                }

                public String getLegalRepr() {
                    return legalRepr;
                }

                public void setLegalRepr(String legalRepr) {
                    this.legalRepr = legalRepr;
                }

                public String getOperatorTime() {
                    return operatorTime;
                }

                public void setOperatorTime(String operatorTime) {
                    this.operatorTime = operatorTime;
                }

                public String getOrgCodePicUrl() {
                    return orgCodePicUrl;
                }

                public void setOrgCodePicUrl(String orgCodePicUrl) {
                    this.orgCodePicUrl = orgCodePicUrl;
                }

                /**
                 * Returns the primitive value directly, so the result is 0 rather than null when
                 * the field was never assigned.
                 */
                public int getPageNo() {
                    return pageNo;
                }

                /**
                 * Accepts any int, including negative values. Nothing here enforces a range.
                 */
                public void setPageNo(int pageNo) {
                    this.pageNo = pageNo;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public String getRegCapital() {
                    return regCapital;
                }

                public void setRegCapital(String regCapital) {
                    this.regCapital = regCapital;
                }

                public String getSupplierContent() {
                    return supplierContent;
                }

                public void setSupplierContent(String supplierContent) {
                    this.supplierContent = supplierContent;
                }

                public String getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(String supplierId) {
                    this.supplierId = supplierId;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public String getSupplierSetupDate() {
                    return supplierSetupDate;
                }

                public void setSupplierSetupDate(String supplierSetupDate) {
                    this.supplierSetupDate = supplierSetupDate;
                }

                public String getTaxCertPicUrl() {
                    return taxCertPicUrl;
                }

                public void setTaxCertPicUrl(String taxCertPicUrl) {
                    this.taxCertPicUrl = taxCertPicUrl;
                }

                /**
                 * Returns the live item list. Callers that sum or filter items must first check it
                 * for null, since an entry can exist with no cartList set.
                 */
                public List<CartListBean> getCartList() {
                    return cartList;
                }

                /**
                 * Stores the given list without copying. Replacing it detaches the items
                 * previously reachable through this supplier entry.
                 */
                public void setCartList(List<CartListBean> cartList) {
                    this.cartList = cartList;
                }

                /**
                 * One cart line item under a batch supplier. Its 38 fields are all String except
                 * pageNo and pageSize, which are int. The getters and setters are not in the same
                 * order as the fields, but each pair reads and writes only its own field.
                 */
                public static class CartListBean {
                    private String bust;
                    private String canHandsel;
                    private String catId;
                    /**
                     * Stored as text with no fixed set of allowed values enforced here. Any test a
                     * caller makes on it must cope with null as well as unexpected strings.
                     */
                    private String check;
                    private String createTime;
                    private String customSizeId;
                    private String deferredSalesTime;
                    private String goodsAttr;
                    /**
                     * Kept as text. Two line items may hold the same value, because this class
                     * does no de-duplication.
                     */
                    private String goodsId;
                    private String goodsImg;
                    private String goodsName;
                    /**
                     * A count held as a String. Converting it is left to the caller; for example,
                     * Integer.parseInt throws NumberFormatException both on null and on text such
                     * as "2.0".
                     */
                    private String goodsNumber;
                    /**
                     * A price held as a String, so no rounding or currency handling happens here.
                     * Any total must be computed by the caller after converting it, and converting
                     * needs a guard for null.
                     */
                    private String goodsPrice;
                    private String goodsProperties;
                    private String goodsSn;
                    private String goodsTypeId;
                    private String groupSn;
                    /**
                     * This and the other body measurements are all plain strings. Units and
                     * formats are not checked, so "170" and "170cm" are both stored as given.
                     */
                    private String height;
                    private String hip;
                    private String isGift;
                    private String isReal;
                    private String isShipping;
                    private String marketPrice;
                    private String offSaleTime;
                    private String operatorTime;
                    private String outsideLength;
                    /**
                     * Item-level paging value, defaulting to 0 and separate from the
                     * supplier-level pageNo. Nothing keeps the two in step.
                     */
                    private int pageNo;
                    private int pageSize;
                    private String recId;
                    private String recType;
                    private String selectSize;
                    private String shoulderWidth;
                    private String sizeRules;
                    private String sleeveLength;
                    private String status;
                    private String userId;
                    private String waist;
                    private String weight;

                    /**
                     * Returns the raw stored value, or null if setCheck was never called. There is
                     * no boolean conversion.
                     */
                    public String getCheck() {
                        return check;
                    }

                    /**
                     * Overwrites with any string, including null or an empty value.
                     */
                    public void setCheck(String check) {
                        this.check = check;
                    }

                    public String getCustomSizeId() {
                        return customSizeId;
                    }

                    public void setCustomSizeId(String customSizeId) {
                        this.customSizeId = customSizeId;
                    }

                    public String getGroupSn() {
                        return groupSn;
                    }

                    public void setGroupSn(String groupSn) {
                        this.groupSn = groupSn;
                    }

                    public String getSizeRules() {
                        return sizeRules;
                    }

                    public void setSizeRules(String sizeRules) {
                        this.sizeRules = sizeRules;
                    }

                    public String getCatId() {
                        return catId;
                    }

                    public void setCatId(String catId) {
                        this.catId = catId;
                    }

                    public String getGoodsTypeId() {
                        return goodsTypeId;
                    }

                    public void setGoodsTypeId(String goodsTypeId) {
                        this.goodsTypeId = goodsTypeId;
                    }

                    public String getBust() {
                        return bust;
                    }

                    public void setBust(String bust) {
                        this.bust = bust;
                    }

                    public String getCanHandsel() {
                        return canHandsel;
                    }

                    public void setCanHandsel(String canHandsel) {
                        this.canHandsel = canHandsel;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getDeferredSalesTime() {
                        return deferredSalesTime;
                    }

                    public void setDeferredSalesTime(String deferredSalesTime) {
                        this.deferredSalesTime = deferredSalesTime;
                    }

                    public String getGoodsAttr() {
                        return goodsAttr;
                    }

                    public void setGoodsAttr(String goodsAttr) {
                        this.goodsAttr = goodsAttr;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    /**
                     * Returns the count text unchanged, so summing several items means converting
                     * each one and handling null or bad text per item.
                     */
                    public String getGoodsNumber() {
                        return goodsNumber;
                    }

                    public void setGoodsNumber(String goodsNumber) {
                        this.goodsNumber = goodsNumber;
                    }

                    /**
                     * Returns the price text as stored. Callers comparing prices as strings get
                     * lexical order, so "9" sorts after "10".
                     */
                    public String getGoodsPrice() {
                        return goodsPrice;
                    }

                    public void setGoodsPrice(String goodsPrice) {
                        this.goodsPrice = goodsPrice;
                    }

                    public String getGoodsProperties() {
                        return goodsProperties;
                    }

                    public void setGoodsProperties(String goodsProperties) {
                        this.goodsProperties = goodsProperties;
                    }

                    public String getGoodsSn() {
                        return goodsSn;
                    }

                    public void setGoodsSn(String goodsSn) {
                        this.goodsSn = goodsSn;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public String getHip() {
                        return hip;
                    }

                    public void setHip(String hip) {
                        this.hip = hip;
                    }

                    public String getIsGift() {
                        return isGift;
                    }

                    public void setIsGift(String isGift) {
                        this.isGift = isGift;
                    }

                    public String getIsReal() {
                        return isReal;
                    }

                    public void setIsReal(String isReal) {
                        this.isReal = isReal;
                    }

                    public String getIsShipping() {
                        return isShipping;
                    }

                    public void setIsShipping(String isShipping) {
                        this.isShipping = isShipping;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getOffSaleTime() {
                        return offSaleTime;
                    }

                    public void setOffSaleTime(String offSaleTime) {
                        this.offSaleTime = offSaleTime;
                    }

                    public String getOperatorTime() {
                        return operatorTime;
                    }

                    public void setOperatorTime(String operatorTime) {
                        this.operatorTime = operatorTime;
                    }

                    public String getOutsideLength() {
                        return outsideLength;
                    }

                    public void setOutsideLength(String outsideLength) {
                        this.outsideLength = outsideLength;
                    }

                    /**
                     * Returns the primitive value, which is 0 when the field was never assigned.
                     */
                    public int getPageNo() {
                        return pageNo;
                    }

                    public void setPageNo(int pageNo) {
                        this.pageNo = pageNo;
                    }

                    /**
                     * Returns the int value, 0 by default. This class never uses it to limit or
                     * split anything.
                     */
                    public int getPageSize() {
                        return pageSize;
                    }

                    public void setPageSize(int pageSize) {
                        this.pageSize = pageSize;
                    }

                    public String getRecId() {
                        return recId;
                    }

                    public void setRecId(String recId) {
                        this.recId = recId;
                    }

                    public String getRecType() {
                        return recType;
                    }

                    public void setRecType(String recType) {
                        this.recType = recType;
                    }

                    public String getSelectSize() {
                        return selectSize;
                    }

                    public void setSelectSize(String selectSize) {
                        this.selectSize = selectSize;
                    }

                    public String getShoulderWidth() {
                        return shoulderWidth;
                    }

                    public void setShoulderWidth(String shoulderWidth) {
                        this.shoulderWidth = shoulderWidth;
                    }

                    public String getSleeveLength() {
                        return sleeveLength;
                    }

                    public void setSleeveLength(String sleeveLength) {
                        this.sleeveLength = sleeveLength;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getUserId() {
                        return userId;
                    }

                    public void setUserId(String userId) {
                        this.userId = userId;
                    }

                    public String getWaist() {
                        return waist;
                    }

                    public void setWaist(String waist) {
                        this.waist = waist;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }
                }
            }

            /**
             * One supplier entry in the bough list. It has the same supplier and paging fields as
             * BatchBean, but its cartList holds CartListBeanX items. The two classes share no
             * supertype, so moving data between them has to go field by field through their
             * getters and setters.
             */
            public static class BoughBean {
                private String busiLicensePicUrl;
                private String employeeNum;
                private String equipmentInfo;
                private String legalRepr;
                private String operatorTime;
                private String orgCodePicUrl;
                /**
                 * Primitive page number defaulting to 0, with the same unset-versus-zero ambiguity
                 * as in BatchBean.
                 */
                private int pageNo;
                private int pageSize;
                private String regCapital;
                private String supplierContent;
                private String supplierId;
                private String supplierName;
                private String supplierSetupDate;
                private String taxCertPicUrl;

                /**
                 * Holds CartListBeanX rather than CartListBean. A list built for a batch entry
                 * cannot be passed to setCartList here without converting each element.
                 */
                private List<CartListBeanX> cartList;

                public String getBusiLicensePicUrl() {
                    return busiLicensePicUrl;
                }

                public void setBusiLicensePicUrl(String busiLicensePicUrl) {
                    this.busiLicensePicUrl = busiLicensePicUrl;
                }

                public String getEmployeeNum() {
                    return employeeNum;
                }

                public void setEmployeeNum(String employeeNum) {
                    this.employeeNum = employeeNum;
                }

                public String getEquipmentInfo() {
                    return equipmentInfo;
                }

                public void setEquipmentInfo(String equipmentInfo) {
                    this.equipmentInfo = equipmentInfo;
                }

                public String getLegalRepr() {
                    return legalRepr;
                }

                public void setLegalRepr(String legalRepr) {
                    this.legalRepr = legalRepr;
                }

                public String getOperatorTime() {
                    return operatorTime;
                }

                public void setOperatorTime(String operatorTime) {
                    this.operatorTime = operatorTime;
                }

                public String getOrgCodePicUrl() {
                    return orgCodePicUrl;
                }

                public void setOrgCodePicUrl(String orgCodePicUrl) {
                    this.orgCodePicUrl = orgCodePicUrl;
                }

                public int getPageNo() {
                    return pageNo;
                }

                public void setPageNo(int pageNo) {
                    this.pageNo = pageNo;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public String getRegCapital() {
                    return regCapital;
                }

                public void setRegCapital(String regCapital) {
                    this.regCapital = regCapital;
                }

                public String getSupplierContent() {
                    return supplierContent;
                }

                public void setSupplierContent(String supplierContent) {
                    this.supplierContent = supplierContent;
                }

                public String getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(String supplierId) {
                    this.supplierId = supplierId;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public String getSupplierSetupDate() {
                    return supplierSetupDate;
                }

                public void setSupplierSetupDate(String supplierSetupDate) {
                    this.supplierSetupDate = supplierSetupDate;
                }

                public String getTaxCertPicUrl() {
                    return taxCertPicUrl;
                }

                public void setTaxCertPicUrl(String taxCertPicUrl) {
                    this.taxCertPicUrl = taxCertPicUrl;
                }

                /**
                 * Returns the live list, or null when the list was never set.
                 */
                public List<CartListBeanX> getCartList() {
                    return cartList;
                }

                /**
                 * Keeps the caller's list object as is. Changes made to it later show through
                 * getCartList.
                 */
                public void setCartList(List<CartListBeanX> cartList) {
                    this.cartList = cartList;
                }

                /**
                 * Line item under a bough supplier. It repeats every CartListBean field and adds
                 * specialInfo. Copying an item into a CartListBean therefore drops specialInfo,
                 * and copying the other way leaves specialInfo null unless it is set separately.
                 */
                public static class CartListBeanX {
                    private String bust;
                    private String canHandsel;
                    private String catId;
                    private String check;
                    private String createTime;
                    private String customSizeId;
                    private String deferredSalesTime;
                    private String goodsAttr;
                    private String goodsId;
                    private String goodsImg;
                    private String goodsName;
                    /**
                     * A count as text, with the same conversion and null handling needs as in
                     * CartListBean.
                     */
                    private String goodsNumber;
                    /**
                     * A price as text. No numeric checks or rounding happen in this class.
                     */
                    private String goodsPrice;
                    private String goodsProperties;
                    private String goodsSn;
                    private String goodsTypeId;
                    private String groupSn;
                    private String height;
                    private String hip;
                    private String isGift;
                    private String isReal;
                    private String isShipping;
                    private String marketPrice;
                    private String offSaleTime;
                    private String operatorTime;
                    private String outsideLength;
                    /**
                     * Primitive page value defaulting to 0. It is independent of the enclosing
                     * BoughBean's own pageNo.
                     */
                    private int pageNo;
                    private int pageSize;
                    private String recId;
                    private String recType;
                    private String selectSize;
                    private String shoulderWidth;
                    private String sizeRules;
                    private String sleeveLength;
                    private String status;
                    private String userId;
                    private String waist;
                    private String weight;
                    /**
                     * The one field that CartListBean lacks. It is stored as given, never read by
                     * any other method here, and null unless set.
                     */
                    private String specialInfo;

                    public String getCheck() {
                        return check;
                    }

                    public void setCheck(String check) {
                        this.check = check;
                    }

                    public String getCustomSizeId() {
                        return customSizeId;
                    }

                    public void setCustomSizeId(String customSizeId) {
                        this.customSizeId = customSizeId;
                    }

                    public String getGroupSn() {
                        return groupSn;
                    }

                    public void setGroupSn(String groupSn) {
                        this.groupSn = groupSn;
                    }

                    public String getSizeRules() {
                        return sizeRules;
                    }

                    public void setSizeRules(String sizeRules) {
                        this.sizeRules = sizeRules;
                    }

                    public String getCatId() {
                        return catId;
                    }

                    public void setCatId(String catId) {
                        this.catId = catId;
                    }

                    public String getGoodsTypeId() {
                        return goodsTypeId;
                    }

                    public void setGoodsTypeId(String goodsTypeId) {
                        this.goodsTypeId = goodsTypeId;
                    }

                    public String getBust() {
                        return bust;
                    }

                    public void setBust(String bust) {
                        this.bust = bust;
                    }

                    public String getCanHandsel() {
                        return canHandsel;
                    }

                    public void setCanHandsel(String canHandsel) {
                        this.canHandsel = canHandsel;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getDeferredSalesTime() {
                        return deferredSalesTime;
                    }

                    public void setDeferredSalesTime(String deferredSalesTime) {
                        this.deferredSalesTime = deferredSalesTime;
                    }

                    public String getGoodsAttr() {
                        return goodsAttr;
                    }

                    public void setGoodsAttr(String goodsAttr) {
                        this.goodsAttr = goodsAttr;
                    }

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(String goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public void setGoodsImg(String goodsImg) {
                        this.goodsImg = goodsImg;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public String getGoodsNumber() {
                        return goodsNumber;
                    }

                    public void setGoodsNumber(String goodsNumber) {
                        this.goodsNumber = goodsNumber;
                    }

                    public String getGoodsPrice() {
                        return goodsPrice;
                    }

                    public void setGoodsPrice(String goodsPrice) {
                        this.goodsPrice = goodsPrice;
                    }

                    public String getGoodsProperties() {
                        return goodsProperties;
                    }

                    public void setGoodsProperties(String goodsProperties) {
                        this.goodsProperties = goodsProperties;
                    }

                    public String getGoodsSn() {
                        return goodsSn;
                    }

                    public void setGoodsSn(String goodsSn) {
                        this.goodsSn = goodsSn;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public String getHip() {
                        return hip;
                    }

                    public void setHip(String hip) {
                        this.hip = hip;
                    }

                    public String getIsGift() {
                        return isGift;
                    }

                    public void setIsGift(String isGift) {
                        this.isGift = isGift;
                    }

                    public String getIsReal() {
                        return isReal;
                    }

                    public void setIsReal(String isReal) {
                        this.isReal = isReal;
                    }

                    public String getIsShipping() {
                        return isShipping;
                    }

                    public void setIsShipping(String isShipping) {
                        this.isShipping = isShipping;
                    }

                    public String getMarketPrice() {
                        return marketPrice;
                    }

                    public void setMarketPrice(String marketPrice) {
                        this.marketPrice = marketPrice;
                    }

                    public String getOffSaleTime() {
                        return offSaleTime;
                    }

                    public void setOffSaleTime(String offSaleTime) {
                        this.offSaleTime = offSaleTime;
                    }

                    public String getOperatorTime() {
                        return operatorTime;
                    }

                    public void setOperatorTime(String operatorTime) {
                        this.operatorTime = operatorTime;
                    }

                    public String getOutsideLength() {
                        return outsideLength;
                    }

                    public void setOutsideLength(String outsideLength) {
                        this.outsideLength = outsideLength;
                    }

                    public int getPageNo() {
                        return pageNo;
                    }

                    public void setPageNo(int pageNo) {
                        this.pageNo = pageNo;
                    }

                    public int getPageSize() {
                        return pageSize;
                    }

                    public void setPageSize(int pageSize) {
                        this.pageSize = pageSize;
                    }

                    public String getRecId() {
                        return recId;
                    }

                    public void setRecId(String recId) {
                        this.recId = recId;
                    }

                    public String getRecType() {
                        return recType;
                    }

                    public void setRecType(String recType) {
                        this.recType = recType;
                    }

                    public String getSelectSize() {
                        return selectSize;
                    }

                    public void setSelectSize(String selectSize) {
                        this.selectSize = selectSize;
                    }

                    public String getShoulderWidth() {
                        return shoulderWidth;
                    }

                    public void setShoulderWidth(String shoulderWidth) {
                        this.shoulderWidth = shoulderWidth;
                    }

                    public String getSleeveLength() {
                        return sleeveLength;
                    }

                    public void setSleeveLength(String sleeveLength) {
                        this.sleeveLength = sleeveLength;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getUserId() {
                        return userId;
                    }

                    public void setUserId(String userId) {
                        this.userId = userId;
                    }

                    public String getWaist() {
                        return waist;
                    }

                    public void setWaist(String waist) {
                        this.waist = waist;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    /**
                     * Returns the stored text, or null for an item that never had it set.
                     */
                    public String getSpecialInfo() {
                        return specialInfo;
                    }

                    /**
                     * Overwrites with no checks. Passing null clears any earlier value.
                     */
                    public void setSpecialInfo(String specialInfo) {
                        this.specialInfo = specialInfo;
                    }
                }
            }
        }
    }
}
