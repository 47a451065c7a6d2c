/*
 * Extends BroadCast with a private nowtime string and a constructor that takes a parent BroadCast.
 * Each method checks PatchRedirectCenter under key 32400 before running its own body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class PinsBroadCast extends BroadCast {
    private static final long serialVersionUID = 1584283772343523004L;
    
    private String nowtime;

    public PinsBroadCast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32400, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 获取当前时间
     */
    public String getNowtime() {
        // The class never assigns nowtime itself; the getter passes whatever value it holds
        // through StringUtil.zeroIfEmpty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32400, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.zeroIfEmpty(nowtime);
    }

    public PinsBroadCast(BroadCast parent) {
        // Java requires super(parent) first, so it runs before the redirect check and a redirect
        // cannot skip it; nowtime is not set here.
        super(parent);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32400, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parent);
        }
    }

}
