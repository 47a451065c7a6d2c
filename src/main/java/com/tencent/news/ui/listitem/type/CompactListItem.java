/*
 * A hot-list module item that supplies its own layout and, when more content exists, its own text
 * on moreTextView; otherwise it keeps the parent's handling. Each method first asks
 * PatchRedirectCenter for a redirector keyed by this class's id and the method's index, and a
 * non-null one takes over the call.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.view.ViewUtils;

public class CompactListItem extends HotListModuleItem {
    public CompactListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27414, (short) 1);
        if (redirector != null) {
            // There is no return after this call, but the constructor has no further body to skip.
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27414, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }

        return NewsListResourceIds.resId126;
    }

    @Override
    public void updateMoreColor(boolean hasMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27414, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, hasMore);
            return;
        }

        // Only the true case is customised here; false falls through to the parent's handling.
        if (hasMore) {
            ViewUtils.setTextResource(moreTextView, ResourceIdTable.resId2131755387);
        } else {
            super.updateMoreColor(hasMore);
        }
    }
}
