/*
 * Carries red-dot notice data as public fields that callers read and write directly. Its only
 * method is the constructor, which hands itself to a redirector when PatchRedirectCenter returns
 * one and otherwise leaves every field at its default of 0, 0L or null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ReaderReddotInfo implements Serializable {
    private static final long serialVersionUID = 1161227329812581349L;
    public int code;
    /**
     * 返回详情
     */
    public String msg;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    public int notifyOnce;
    public long reddotid;
    public long tid;
    public String hitnum;

    public ReaderReddotInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36642, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
