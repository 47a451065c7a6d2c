/*
 * A card-style row model that paints its divider in the skin's cardBgColor, spaces it by the
 * itemSpacing dimension, adds a LowPriorityBehavior as its secondary behavior and uses a span
 * count of 2. Each method asks PatchRedirectCenter for a redirector under class number 26010, or
 * 26009 for the anonymous divider, together with a method index. A non-null redirector takes the
 * call and supplies the result in place of the default. The setup matches BehaviorListItem, except
 * that the divider gets a skin color and a spacing taken from a dimension resource.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;

public class CardListItem extends ListItemHolder {
    public CardListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26010, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            // The early return leaves a redirected instance without either behavior unless the
            // redirector installs them.
            return;
        }
        setBehavior(new MarginDividerBehavior() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26009, (short) 1);
                if (redirector != null) {
                    // The redirector receives both the divider and the enclosing CardListItem, and
                    // the initializer has nothing after it to skip.
                    redirector.redirect((short) 1, (Object) this, (Object) CardListItem.this);
                }
            }

            @Override
            public int getColor(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26009, (short) 5);
                // The color is resolved through SkinHelper against the passed context on every
                // call and is not stored here, so a skin change is seen the next time the divider
                // asks.
                return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this, (Object) context)).intValue() : SkinHelper.getContextColor(context, AttrRes2.cardBgColor);
            }

            @Override
            public int getSpacing(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26009, (short) 3);
                // Spacing comes from the itemSpacing resource in pixels, and the context argument
                // is not passed on.
                return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this, (Object) context)).intValue() : DimenUtils.getDimensionPixelSize(ResourceIds.itemSpacing);
            }

            @Override
            public boolean isPinned() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26009, (short) 4);
                return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : true;
            }

            @Override
            public int getPriority() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26009, (short) 2);
                // Integer.MAX_VALUE is the largest int, so no other behavior can return a greater
                // int priority.
                return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : Integer.MAX_VALUE;
            }
        });
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26010, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : NewsListResourceIds.resId070;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26010, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : 2;
    }
}
