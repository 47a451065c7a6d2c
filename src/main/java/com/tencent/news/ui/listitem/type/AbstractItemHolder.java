/*
 * Binds a news list row that adds an abstract line to the video-tag row of VideoTagItemHolder,
 * using its own layout. A bind runs the parent binding first and may then hide the dislike
 * control. updateAbstract shows or hides abstractText and then restyles it for the channel through
 * updateAbstractVisibility.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 新闻摘要Holder
 */
public class AbstractItemHolder extends VideoTagItemHolder {

    /**
     * Starts true in the constructor, and while it stays true each setItemData hides the dislike
     * control.
     */
    public boolean firstBind;

    public AbstractItemHolder(Context context) {
        super(context);
        // If PatchRedirectCenter returns a redirector for this class id and method index, the call
        // goes to it and the local body is skipped. Every method in this class opens with the same
        // check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27398, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        firstBind = true;
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27398, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, channelId, Integer.valueOf(index)});
            return;
        }
        super.setItemData(item, channelId, index);
        // Runs after super.setItemData, so this hide comes after anything the parent bind did.
        // itemHelper may be null, hence the check.
        if (itemHelper != null && firstBind) {
            itemHelper.setDislikeVisible(false);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27398, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.abstractItemLayout;
    }

    @Override
    public void updateAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27398, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // An empty abstract hides the view with GONE so it takes no space. Otherwise the text
        // passes through SearchHighlighter with the operator handler before it is shown.
        if (!StringUtil.isEmpty(item.getAbstract())) {
            ViewUtils.setVisibleOrGone(abstractText, true);
            SearchHighlighter.setHighlightedText(getOperatorHandler(), abstractText, item.getAbstract());
        } else {
            ViewUtils.setVisibleOrGone(abstractText, false);
        }
        updateAbstractVisibility();
    }

    public void updateAbstractVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27398, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Styling is chosen from the holder's channelId field, whether or not the abstract is
        // visible.
        TextLineStyles.applyStyle(abstractText, channelId);
    }
}
