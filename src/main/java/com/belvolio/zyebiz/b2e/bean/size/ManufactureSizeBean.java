/*
 * Maps a manufacturer size reply into nested read-only objects. Callers reach the rows through
 * getObj().getBody(), which gives a list with one BodyBean per size choice, or null when the key
 * is absent.
 */
package com.belvolio.zyebiz.b2e.bean.size;

import java.util.List;

/**
 * 厂商自定义尺码（Gson）：{msgCode, obj:{title, body:[{customSizeValue, customSubId, tips}]}}
 */
public class ManufactureSizeBean {
    private String msgCode;
    private ObjBean obj;

    public String getMsgCode() {
        return msgCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String title;
        private List<BodyBean> body;

        public String getTitle() {
            return title;
        }

        /**
         * A null or empty list means there are no manufacturer sizes, so check both cases before
         * iterating.
         */
        public List<BodyBean> getBody() {
            return body;
        }
    }

    /**
     * One size row; customSizeValue "特殊体型" opens the measurement form.
     */
    public static class BodyBean {
        private String customSizeValue;
        private String customSubId;
        private String tips;

        public String getCustomSizeValue() {
            return customSizeValue;
        }

        public String getCustomSubId() {
            return customSubId;
        }

        public String getTips() {
            return tips;
        }
    }
}
