/*
 * Decides which url the welfare web page shows, using the TopicItem given at construction and
 * reaching the page only through WelfareView. loadUrl sets the page to the topic's welfareTabUrl
 * after processUrl; refresh does nothing offline, otherwise reloads the current page, or sets the
 * url again when the page shows the bundled error page. Both do nothing when topicItem is null or
 * its welfareTabUrl is empty.
 */
package com.tencent.news.topic.topic.welfare;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class WelfarePresenterImpl implements WelfarePresenter {
    public WelfareView view;
    public TopicItem topicItem;

    public WelfarePresenterImpl(WelfareView welfareView, TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9133, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) welfareView, (Object) topicItem);
            return;
        }
        this.view = welfareView;
        this.topicItem = topicItem;
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9133, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
        } else if (!NetStatusHelper.isConnected()) {
        } else {
            TopicItem topicItem = this.topicItem;
            if (topicItem == null || StringUtil.isEmpty(topicItem.welfareTabUrl)) {
                return;
            }
            // While the error page is shown, load the real url again instead of reloading the error page.
            if ("file:///android_asset/error.html".equals(this.view.getUrl())) {
                this.view.setUrl(processUrl(this.topicItem.welfareTabUrl));
            } else {
                this.view.reload();
            }
        }
    }

    @Override
    public void loadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9133, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        TopicItem topicItem = this.topicItem;
        if (topicItem == null || StringUtil.isEmpty(topicItem.welfareTabUrl)) {
            return;
        }
        this.view.setUrl(processUrl(this.topicItem.welfareTabUrl));
    }

    /**
     * Returns the url unchanged unless a redirector handles the call.
     */
    public final String processUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9133, (short) 4);
        return redirector != null ? (String) redirector.redirect((short) 4, (Object) this, (Object) str) : str;
    }
}
