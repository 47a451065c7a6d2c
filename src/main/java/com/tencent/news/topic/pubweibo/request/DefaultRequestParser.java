/*
 * Pass-through RequestParser: parse ignores requestData and returns the same request object, cast
 * to whatever type the caller expects.
 */
package com.tencent.news.topic.pubweibo.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.command.CacheHttpRequest;

/**
 * 默认的{@link RequestParser}处理类
 *
 */
public class DefaultRequestParser implements RequestParser {

    public DefaultRequestParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5202, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public <T> T parse(CacheHttpRequest request, Object requestData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5202, (short) 2);
        if (redirector != null) {
            return (T) redirector.redirect((short) 2, this, request, requestData);
        }
        // The unchecked cast means a caller expecting a type that CacheHttpRequest isn't gets a
        // ClassCastException at its own assignment, not here.
        return (T) request;
    }
}
