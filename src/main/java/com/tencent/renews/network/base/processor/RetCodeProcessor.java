/*
 * Reads the ret code and errmsg of a parsed TNBaseModel response; process passes the request and
 * parsed object to handleResponse, which does nothing by default and leaves the reaction to an
 * override or a redirector. Each method first looks up a PatchRedirectCenter redirector under id
 * 35012 and its own short id and, if one exists, returns its result instead of running the local
 * body. The constructor and handleResponse call the redirector without returning, but
 * handleResponse has no code after it.
 */
package com.tencent.renews.network.base.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.renews.network.base.command.TNRequest;

/**
 * 处理请求response中的ret, errmsg字段
 */
public class RetCodeProcessor implements ResponseProcessor {

    public RetCodeProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35012, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void process(TNRequest request, Object responseObject, String rawResponseText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35012, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, request, responseObject, rawResponseText);
            return;
        }
        // 处理retCode
        handleResponse(request, responseObject);
    }

    public int getRet(Object responseObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35012, (short) 4);
        if (redirector != null) {
            // The redirector's result is unboxed to int, so it must return a non-null Integer.
            return (Integer) redirector.redirect((short) 4, this, responseObject);
        }
        // Any object that is not a TNBaseModel, null included, yields 0.
        return (responseObject instanceof TNBaseModel) ? ((TNBaseModel) responseObject).ret // 从responseObject中获取
                : 0;
    }

    public String getErrMsg(Object responseObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35012, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, responseObject);
        }
        // Non-TNBaseModel input yields an empty string, while a TNBaseModel whose errmsg is null
        // returns that null unchanged.
        return (responseObject != null && (responseObject instanceof TNBaseModel)) ? ((TNBaseModel) responseObject).errmsg // 从responseObject中获取
                : "";
    }

    /**
     * 处理ret
     */
    public void handleResponse(TNRequest request, Object responseObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35012, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, request, responseObject);
        }
        // 默认不做处理
    }
}
