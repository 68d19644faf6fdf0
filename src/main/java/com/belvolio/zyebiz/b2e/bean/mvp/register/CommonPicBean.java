package com.belvolio.zyebiz.b2e.bean.mvp.register;

/**
 * Reply of the picture code check: obj.body.flag is "true" when the code was right.
 */
public class CommonPicBean {
    private String msgCode;
    private ObjBean obj;

    public String getMsgCode() {
        return msgCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String message;
        private BodyBean body;

        public String getMessage() {
            return message;
        }

        public BodyBean getBody() {
            return body;
        }
    }

    public static class BodyBean {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
