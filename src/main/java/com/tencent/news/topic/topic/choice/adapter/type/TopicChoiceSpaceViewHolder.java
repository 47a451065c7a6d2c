/*
 * A spacer row that keeps TopicSectionTitleItem's behaviour and only swaps its layout for
 * TOPIC_LAYOUT_44. Both methods defer to a redirector under class id 8920 when one exists.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.listitem.type.TopicSectionTitleItem;

public class TopicChoiceSpaceViewHolder extends TopicSectionTitleItem {
    /**
     * The redirector is consulted only after super(context), with no early return, so the parent's
     * setup always runs first.
     */
    public TopicChoiceSpaceViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8920, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8920, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_44;
    }
}
