/*
 * Abstract base for comment list rows, built on ListItemHelper2 and also serving as the
 * CommentItemInfo those rows report. It fixes the defaults of that interface: no divider, no wide
 * mode, no style config, and a list mode read from the action helper's page type. The constructor
 * and isShowDivider can be taken over by a patch redirector.
 */
package com.tencent.news.module.comment;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.ui.listitem.ListItemHelper2;

public abstract class CommentListItemBase extends ListItemHelper2 implements CommentItemInfo {
    public CommentListItemBase(Context context, String pageInfo) {
        super(context, pageInfo);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14856, (short) 1);
        if (redirector != null) {
            // The redirector runs after the superclass constructor and does not replace it, so the
            // parent setup always happens.
            redirector.redirect((short) 1, this, context, pageInfo);
        }
    }

    @Override
    public boolean isShowDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14856, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Without a redirector, rows never show a divider.
        return false;
    }

    @Override
    public boolean isWideMode() {
        // Only the article page's own comment list (CommentListFactory's) takes the wide style.
        return false;
    }

    @Override
    public ListItemStyleConfig getStyleConfig() {
        // No list styles its comment rows yet: they keep their layout's margins and sizes.
        return null;
    }

    @Override
    public String getListMode() {
        // The list mode is the action helper's page type; a missing helper gives null, and callers
        // must accept null.
        CommentActionHandler actionHelper = getActionHelper();
        return actionHelper != null ? actionHelper.pageType : null;
    }
}
