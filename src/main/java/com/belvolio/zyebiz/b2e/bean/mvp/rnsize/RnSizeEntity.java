/*
 * Holds a size selection as five strings plus a nested SpecialDataBean of body measurements; every
 * field defaults to null, and the nested bean stays null until setSpecialData is called, so
 * callers must check it before reading any measurement.
 */
package com.belvolio.zyebiz.b2e.bean.mvp.rnsize;

public class RnSizeEntity {
    private String btnType;
    /**
     * A string rather than a number, so using it in arithmetic needs parsing that this class does
     * not do.
     */
    private String buyNum;
    private String checkedSize;
    /**
     * Set separately from the checked size, with nothing here keeping the two in step.
     */
    private String checkedSizeId;
    private String sizeModalType;//是哪个Modal
    /**
     * The setter stores the reference it is given, so later changes to that nested bean show
     * through this entity.
     */
    private SpecialDataBean specialData;

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getCheckedSize() {
        return checkedSize;
    }

    public void setCheckedSize(String checkedSize) {
        this.checkedSize = checkedSize;
    }

    public String getCheckedSizeId() {
        return checkedSizeId;
    }

    public void setCheckedSizeId(String checkedSizeId) {
        this.checkedSizeId = checkedSizeId;
    }

    public String getSizeModalType() {
        return sizeModalType;
    }

    public void setSizeModalType(String sizeModalType) {
        this.sizeModalType = sizeModalType;
    }

    public SpecialDataBean getSpecialData() {
        return specialData;
    }

    public void setSpecialData(SpecialDataBean specialData) {
        this.specialData = specialData;
    }

    /**
     * Static nested, so it can be built and filled on its own, without an outer RnSizeEntity
     * instance.
     */
    public static class SpecialDataBean {
        /**
         * "bust": "92cm",
         * "height": "165cm",
         * "hip": "93cm",
         * "outsideLength": "105cm",
         * "shoulderWidth": "88cm",
         * "sleeveLength": "95cm",
         * "waist": "85cm",
         * "weight": "113斤"
         */
        private String bust;
        /**
         * Each measurement is a raw string that carries its own unit, so comparing two values
         * first means stripping the unit and parsing the number.
         */
        private String height;
        private String hip;
        private String outsideLength;
        private String shoulderWidth;
        private String sleeveLength;
        private String waist;
        /**
         * In the sample values every length is in cm but weight uses a different unit, so weight
         * cannot be handled like the other measurements.
         */
        private String weight;

        public String getBust() {
            return bust;
        }

        public void setBust(String bust) {
            this.bust = bust;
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

        public String getOutsideLength() {
            return outsideLength;
        }

        public void setOutsideLength(String outsideLength) {
            this.outsideLength = outsideLength;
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
