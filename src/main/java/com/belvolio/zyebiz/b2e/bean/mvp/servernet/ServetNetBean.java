package com.belvolio.zyebiz.b2e.bean.mvp.servernet;

/**
 * Reply of the server address check: body.obj.serverUrl is the address to use.
 */
public class ServetNetBean {
    private String title;
    private BodyBean body;

    public String getTitle() {
        return title;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }
    }

    public static class ObjBean {
        private String serverUrl;

        public String getServerUrl() {
            return serverUrl;
        }
    }
}
