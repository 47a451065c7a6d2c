/*
 * Registers three publishing-related interfaces in ServiceMap under the default key: the article
 * editor, the publish view factory and the creation service. Both the constructor and init are
 * fronted by a patch redirector lookup using this class's number, with index 1 for the constructor
 * and index 2 for init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.articleeditor.ArticleEditorApi;
import com.tencent.news.pubarticle.ArticleEditorServiceImpl;
import com.tencent.news.publish.api.PublishViewFactory;
import com.tencent.news.publish.creation.CreationServiceImpl;
import com.tencent.news.publish.creation.CreationService;
import com.tencent.news.publish.PublishWeiBoGuideProvider;

public final class ServiceMapGenL4publish {
    public ServiceMapGenL4publish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19537, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19537, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ArticleEditorApi.class, "_default_impl_", new APIMeta(ArticleEditorApi.class, ArticleEditorServiceImpl.class, true));
        // PublishViewFactory maps to PublishWeiBoGuideProvider, and all three entries here pass
        // true to APIMeta.
        ServiceMap.autoRegister(PublishViewFactory.class, "_default_impl_", new APIMeta(PublishViewFactory.class, PublishWeiBoGuideProvider.class, true));
        ServiceMap.autoRegister(CreationService.class, "_default_impl_", new APIMeta(CreationService.class, CreationServiceImpl.class, true));
    }
}
