/*
 * Bold-title variant of TopicPicViewHolder for picShowType 152 items, reporting TOPIC_LAYOUT_31 as
 * its layout and leaving the title background unskinned; calls defer to a redirector under class
 * id 8787 when one exists.
 */
package com.tencent.news.topic.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.utils.view.ViewUtils;

public class TopicPicVariantViewHolder extends TopicPicViewHolder {
    /**
     * super(ctx) already calls initViews, which dispatches to the override below, so the title is
     * bold before this constructor's own body runs.
     */
    public TopicPicVariantViewHolder(Context ctx) {
        super(ctx);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ctx);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8787, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_31;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8787, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // super.initViews assigns titleView, so it must run before the bold style is applied.
        super.initViews();
        ViewUtils.setFontBold(titleView, true);
    }

    public static boolean isPicStyleOneItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8787, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, item);
        }
        // Matches only picShowType 152 and treats a null item as no match; as a static method it
        // hides, rather than overrides, the parent's 151 test.
        return item != null && item.getPicShowType() == 152;
    }

    @Override
    public void applyTitleSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8787, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
        // This variant applies no title skin.
    }
}
