/*
 * List model for the empty-page row on a user's guest page; its view type is the same
 * guest_empty_page_layout id that EmptyPageViewHolder returns from getLayoutId, and it disables
 * itself when no holder creator matches it.
 */
package com.tencent.news.ui.guest.emptypage;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * 用户主页（个人主页）中的空页面列表项
 */
public class EmptyPageItem extends BaseWeiboCellModel {

    public EmptyPageItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6043, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6043, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // 找不到对应的 holder 时不可用
        if (getHolderFactory() != null) {
            if (getHolderFactory().findCreator(this) == null) {
                return false;
            }
        }
        return super.isEnabled();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6043, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.guest_empty_page_layout;
    }
}
