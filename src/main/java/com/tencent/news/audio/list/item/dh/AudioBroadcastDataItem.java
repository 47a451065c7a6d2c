/*
 * Wraps a news Item as an audio broadcast entry whose view type is layoutId12. Unless a patch
 * redirector takes over the constructor, it gets a low-priority behavior and a margin-divider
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

public class AudioBroadcastDataItem extends NewsListItem {
    public AudioBroadcastDataItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22951, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        } else {
            setBehavior(new LowPriorityBehavior());
            setSecondaryBehavior(new MarginDividerBehavior());
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22951, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this)).intValue();
        } else {
            // This value is what makes AudioListItemFactory create an AudioVideoViewHolder, whose
            // bind, exposure and play-state code all cast the bound data to this class.
            return AudioLayoutIds.layoutId12;
        }
    }


}
