/*
 * Plain data holder for a QQ account profile, filled by Gson from JSON whose keys match the field
 * names exactly, such as figureurl_qq_1 or is_yellow_vip. Most fields are kept as strings; ret and
 * is_lost are ints.
 */
package com.tencent.news.oauth.qq.model;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class QQAccountInfo implements Serializable {
    
    /**
     * Fixed so serialized instances stay readable; changing it makes previously serialized objects
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6989093256889035254L;
    
    public String              is_yellow_year_vip;
    public String              msg;
    public String              city;
    public String              is_yellow_vip;
    public String              vip;
    public String              level;
    public String              yellow_vip_level;
    public String              gender;
    public String              figureurl_2;
    public String              figureurl_1;
    public String              figureurl_qq_1;
    public String              figureurl_qq_2;
    public String              nickname;
    public int                 is_lost;
    public String              figureurl;
    public int                 ret;
    public String              year;
    public String              province;
    
    
    /**
     * Gson uses this no-argument constructor when parsing, so the redirector hook runs for each
     * parsed object.
     */
    public QQAccountInfo() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34622, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
    
    public static QQAccountInfo objectFromData(String str) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34622, (short) 2);
        if (patchRedirector != null) {
            return (QQAccountInfo) patchRedirector.redirect((short) 2, str);
        }
        
        // A new Gson is built per call; null or empty input yields null, and malformed JSON
        // throws.
        return new Gson().fromJson(str, QQAccountInfo.class);
    }
    
}
