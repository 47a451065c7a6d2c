package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import java.util.UUID;

/**
 * Holds the prefix of the request id sent in the "qn-rid" header (prefix + "_" + request id).
 * The prefix is made once per process, so the requests of one run share it.
 */
public class CgiSignHelper {

    private static final CgiSignHelper INSTANCE = new CgiSignHelper();

    private String ridPrefix;

    public static CgiSignHelper getInstance() {
        return INSTANCE;
    }

    public synchronized String getRidPrefix() {
        if (ridPrefix == null) {
            ridPrefix = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        }
        return ridPrefix;
    }
}
