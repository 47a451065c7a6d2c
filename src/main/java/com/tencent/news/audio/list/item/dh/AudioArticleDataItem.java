/*
 * Wraps a news Item as an audio-list entry whose view type is layoutId8. Unless a patch redirector
 * takes over the constructor, it gives itself a low-priority primary behavior and a margin-divider
 * secondary behavior.
 */
package com.tencent.news.audio.list.item.dh;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;

public class AudioArticleDataItem extends NewsListItem {
    public AudioArticleDataItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22950, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        } else {
            // Behaviors are set only on the non-redirected path; a redirector replaces this setup,
            // though super(item) has already run.
            setBehavior(new LowPriorityBehavior());
            setSecondaryBehavior(new MarginDividerBehavior());
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22950, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this)).intValue();
        } else {
            return AudioLayoutIds.layoutId8;
        }
    }
}
