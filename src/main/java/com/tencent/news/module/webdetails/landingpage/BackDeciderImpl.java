/*
 * Registers the back-decision service and delegates to DetailBackHandler's static rule, which
 * weighs page type against the process's foreground state.
 */
package com.tencent.news.module.webdetails.landingpage;

import com.tencent.news.qnrouter.annotation.Service;

@Service(service = BackDecider.class)
public class BackDeciderImpl implements BackDecider {

    @Override
    public boolean shouldHandleBack(boolean isNewsPage) {
        return DetailBackHandler.shouldExitOnBack(isNewsPage);
    }
}
