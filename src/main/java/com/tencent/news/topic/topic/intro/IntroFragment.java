/*
 * A topic intro tab that reuses TopicChannelArticleFragment but supplies a TopicIntroArticleList
 * as its article presenter and turns off the recycler view's header and footer.
 */
package com.tencent.news.topic.topic.intro;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.article.TopicArticlePresenter;
import com.tencent.news.topic.topic.channelarticle.TopicChannelArticleFragment;
import com.tencent.news.ui.topic.intro.TopicIntroArticleList;

public class IntroFragment extends TopicChannelArticleFragment {
    public IntroFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8978, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public TopicArticlePresenter createArticlePresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8978, (short) 2);
        if (redirector != null) {
            return (TopicArticlePresenter) redirector.redirect((short) 2, this);
        }
        return new TopicIntroArticleList();
    }

    @Override
    public void applyHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8978, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Both are switched off so the list shows only the intro items, with no header or footer
        // rows around them.
        this.recyclerView.setHasHeader(false);
        this.recyclerView.setHasFooter(false);
    }
}
