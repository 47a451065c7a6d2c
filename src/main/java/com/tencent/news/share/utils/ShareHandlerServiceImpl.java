/*
 * Registered as the ShareHandlerService implementation. Each createHandler call builds a new
 * DefaultShareHandler and passes the context and shareType through unchanged; nothing is kept
 * between calls.
 */
package com.tencent.news.share.utils;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = ShareHandlerService.class)
public class ShareHandlerServiceImpl implements ShareHandlerService {

    public ShareHandlerServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public ShareHandler createHandler(final Context context, String shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14979, (short) 2);
        if (redirector != null) {
            // When a redirector is registered, the handler it returns is used as is instead of a
            // DefaultShareHandler.
            return (ShareHandler) redirector.redirect((short) 2, this, context, shareType);
        }
        return new DefaultShareHandler(context, shareType);
    }

}
