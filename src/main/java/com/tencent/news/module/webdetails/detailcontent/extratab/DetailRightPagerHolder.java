/*
 * Creates and holds the right-side scroll pager used in the detail view. inflatePager must run
 * first: it inflates the pager layout, binds it to the given CommentView and stores it. resetPager
 * then resets the stored pager's page index, and does nothing if no pager exists yet. Each method
 * first defers to a redirector when one is registered for its id.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.webdetails.detailcontent.extratab.righttab.DetailRightScrollPager;

public class DetailRightPagerHolder {

    public Context context;
    /**
     * Null until inflatePager runs; replaced on every call to it.
     */
    public DetailRightScrollPager pager;

    public DetailRightPagerHolder(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14864, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    @NonNull
    public DetailRightScrollPager inflatePager(CommentView commentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14864, (short) 2);
        if (redirector != null) {
            return (DetailRightScrollPager) redirector.redirect((short) 2, this, commentView);
        }
        // Inflated without a parent and not attached, so the caller must add the returned view to
        // a container itself.
        pager = (DetailRightScrollPager) LayoutInflater.from(context).inflate(ResourceIdBlockA.detail_right_scroll_pager, null, false);
        // Bound to the comment view with null for the other init argument, and no tab bar is
        // linked to this pager.
        pager.init(commentView, null);
        pager.setTabBar(null);
        return pager;
    }

    public void resetPager(Item item, int prefixCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14864, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item, prefixCount);
            return;
        }
        // Guards calls made before inflatePager, while pager is still null.
        if (pager != null) {
            pager.resetPageIndex();
        }
    }

    public void dispatchEvent(String key, int event, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14864, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, key, Integer.valueOf(event), item});
        }
    }
}
