/*
 * List model that wraps an Item for a topic header row; TopicHeaderViewHolder casts its bound item
 * to this type and uses its title and getChlid() value. Every override returns a constant unless a
 * PatchRedirectCenter redirector for its id supplies the value instead.
 */
package com.tencent.news.topic.topic.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.api.TopicCallback;
import com.tencent.news.topic.TopicLayouts;

/**
 * Declared as a TopicCallback, but no members of that interface are overridden in this class body.
 */
public class TopicListItem2 extends NewsListItem implements TopicCallback {

    public TopicListItem2(Item item) {
        super(item);
        // Checked only after super(item), so a redirector adds to construction but cannot skip the
        // base setup.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9070, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
        }
    }

    @Override public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9070, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return true;
    }

    @Override public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9070, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_13;
    }

    @Override public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9070, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return 0;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9070, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Reported as not enabled, the same as TopicBannerItem.
        return false;
    }

}
