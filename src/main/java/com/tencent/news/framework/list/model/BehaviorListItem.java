/*
 * A list row model with no news data that declares its own view type and a span count of 2, and
 * attaches a MarginDividerBehavior subclass as its primary behavior and a LowPriorityBehavior as
 * its secondary one. Every method first asks PatchRedirectCenter for a redirector keyed by a class
 * number and a method index. When one is returned, the call is passed to it and its result
 * replaces the default shown here. The anonymous divider uses its own class number, 26013,
 * separate from the outer class's 26014.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.news.list.NewsListResourceIds;

public class BehaviorListItem extends ListItemHolder {
    public BehaviorListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26014, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            // Returning here skips both behavior calls, so a redirected instance carries only the
            // behaviors the redirector itself sets.
            return;
        }
        setBehavior(new MarginDividerBehavior() {
            {
                // The instance initializer hands the redirector both the divider and the enclosing
                // BehaviorListItem, and has no default body to skip.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26013, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) BehaviorListItem.this);
                }
            }

            @Override
            public int getSpacing(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26013, (short) 3);
                // Spacing falls back to ListItemHolder.sDefaultSize and ignores the context,
                // unlike the card and color variants, which read the itemSpacing dimension.
                return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this, (Object) context)).intValue() : ListItemHolder.sDefaultSize;
            }

            @Override
            public boolean isPinned() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26013, (short) 4);
                return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : true;
            }

            @Override
            public int getPriority() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26013, (short) 2);
                // Integer.MAX_VALUE is the largest int, so no other behavior can return a greater
                // int priority.
                return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : Integer.MAX_VALUE;
            }
        });
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26014, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : NewsListResourceIds.resId116;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26014, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : 2;
    }
}
