/*
 * Backs FeedbackApi, bound through @Service, by handing out a FeedbackDetailProcessor typed as
 * ResponseProcessor. The constructor and createFeedbackProcessor each check PatchRedirectCenter
 * first; when a redirector comes back, they return or act through it instead of the local code.
 */
package com.tencent.news.user.feedback.impl;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.user.feedback.api.FeedbackApi;
import com.tencent.news.user.feedback.FeedbackDetailProcessor;
import com.tencent.renews.network.base.processor.ResponseProcessor;

@Service(service = FeedbackApi.class)
public class FeedbackServiceImpl implements FeedbackApi {
    public FeedbackServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22761, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public ResponseProcessor createFeedbackProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22761, (short) 2);
        if (redirector != null) {
            return (ResponseProcessor) redirector.redirect((short) 2, this);
        }
        // Without a redirector, each call gets its own new processor.
        return new FeedbackDetailProcessor();
    }
}
