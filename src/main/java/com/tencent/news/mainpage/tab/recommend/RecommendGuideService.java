/*
 * Answers RecommendGuideApi by reading the static GuideUgcDialog.isShown flag, and is registered
 * for that interface through the @Service annotation. The constructor and shouldShowGuide each
 * first ask PatchRedirectCenter for a redirector under their own index, and hand the call to it
 * when one is returned.
 */
package com.tencent.news.mainpage.tab.recommend;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.topic.recommend.ui.view.guide.ugc.GuideUgcDialog;

@Service(service = RecommendGuideApi.class)
public class RecommendGuideService implements RecommendGuideApi {

    public RecommendGuideService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5849, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean shouldShowGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5849, (short) 2);
        if (redirector != null) {
            // The redirector's result is cast to Boolean and unboxed to give the primitive return
            // value.
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return GuideUgcDialog.isShown;
    }
}
