/*
 * Holds a QQ authorization result parsed by Gson: ret and msg, access_token with openid, the
 * expiry values expires_in and expires_time, pay and platform tokens, and three *_cost values kept
 * as longs.
 */
package com.tencent.news.oauth.qq.model;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class QQAuthInfo implements Serializable {
    
    /**
     * Must stay unchanged for previously serialized instances to deserialize.
     */
    private static final long serialVersionUID = -6709614553403540133L;
    
    public String             msg;
    public int                ret;
    public String             access_token;
    public String             openid;
    public long               expires_in;
    public String             pay_token;
    public long               expires_time;
    public String             pf;
    public String             pfkey;
    public long               authority_cost;
    public long               query_authority_cost;
    public long               login_cost;
    
    public QQAuthInfo() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34623, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
    
    public static QQAuthInfo objectFromData(String str) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34623, (short) 2);
        if (patchRedirector != null) {
            return (QQAuthInfo) patchRedirector.redirect((short) 2, str);
        }
        
        // Same parsing as QQAccountInfo.objectFromData: a fresh Gson per call, null for null or
        // empty input, an exception for malformed JSON.
        return new Gson().fromJson(str, QQAuthInfo.class);
    }
    
}
