/*
 * Holds the reply of a batch follow request as parsed by Gson, plus two factory methods that build
 * results locally without a server reply. isSuccess needs ret "0" and at least one successful id
 * in data.
 */
package com.tencent.news.cache.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 批量关注的返回数据
 */
public class BatchFocusResult implements Serializable {

    private static final long serialVersionUID = 3843082959811667491L;

    /**
     * Result code: "0" marks success and "-1" marks a local error, while BatchFocusController logs
     * the user out on "1003".
     */
    public String ret;
    public String info;
    public BatchFocusResultData data;

    /**
     * Leaves data null; only Gson parsing fills it.
     */
    public BatchFocusResult(String ret, String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14606, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ret, info);
            return;
        }
        this.ret = ret;
        this.info = info;
    }

    /**
     * 简单错误情况下的返回, 即网络错误等
     */
    public static BatchFocusResult simpleError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14606, (short) 4);
        if (redirector != null) {
            return (BatchFocusResult) redirector.redirect((short) 4);
        }
        return new BatchFocusResult("-1", "");
    }

    /**
     * 简单成功情况下的返回, 即无需请求就是成功
     */
    public static BatchFocusResult simpleSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14606, (short) 3);
        if (redirector != null) {
            return (BatchFocusResult) redirector.redirect((short) 3);
        }
        return new BatchFocusResult("0", "");
    }

    /**
     * 是否成功了
     */
    public boolean isSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14606, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // All three conditions must hold, so simpleSuccess(), whose data is null, reports false
        // here.
        if ("0".equals(ret) && data != null && data.hasSuccess()) {
            return true;
        }
        return false;
    }
}
