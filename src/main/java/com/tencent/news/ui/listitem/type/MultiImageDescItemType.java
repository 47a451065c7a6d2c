/*
 * A list item for the multi-image layout with a summary. It reuses the three-picture item from its
 * parent, uses its own layout resource, and either shows the item's abstract with search
 * highlighting or hides the abstract view. After the parent binds data, setItemData calls
 * notifyOperatorChanged, which hides the dislike control on itemHelper while shouldRefresh is
 * true. Every method first asks PatchRedirectCenter for a redirector under class id 27378. When
 * one is returned, the call is handed to it and the local body is skipped.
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
 * 多图带摘要样式的列表项
 */
public class MultiImageDescItemType extends PicThreeListItem {
    /**
     * The constructor sets this to true. notifyOperatorChanged hides the dislike control only
     * while it stays true, so clearing it leaves that control as the parent set it.
     */
    public boolean shouldRefresh;

    public MultiImageDescItemType(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27378, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.shouldRefresh = true;
    }

    public static boolean isShowMultiImageWithDescMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27378, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        // A null item yields false instead of being dereferenced.
        return item != null && item.isShowMultiImageWithDescMode();
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27378, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // This comes after the parent call, so this cell's dislike setting is the last one applied
        // during binding.
        notifyOperatorChanged();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27378, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return com.tencent.news.news.list.NewsListResourceIds.multiImageWithDescItemLayout;
    }

    @Override
    public void updateAbstract(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27378, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        // item is dereferenced here without a check, so this method needs a non-null item. When
        // the abstract is empty, the view is set to gone instead of showing blank text.
        // getOperatorHandler supplies the handler that the highlighter uses when it writes into
        // abstractText.
        if (!StringUtil.isEmpty(item.getAbstract())) {
            ViewUtils.setVisibleOrGone(abstractText, true);
            SearchHighlighter.setHighlightedText(getOperatorHandler(), abstractText, item.getAbstract());
        } else {
            ViewUtils.setVisibleOrGone(abstractText, false);
        }
    }

    public final void notifyOperatorChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27378, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (itemHelper != null && shouldRefresh) {
            itemHelper.setDislikeVisible(false);
        }
    }

}
