/*
 * A row model for a colored background whose divider color follows getBackgroundColor, which by
 * default is the skin's bgColor attribute. The divider uses itemSpacing for its spacing, and the
 * row uses a span count of 2. Unlike the card and behavior variants, the divider goes into the
 * secondary slot and LowPriorityBehavior into the primary one. Every method checks
 * PatchRedirectCenter first, under 26012 for the outer class and 26011 for the divider, and
 * returns the redirector's result when one exists.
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

public class ColorListItem extends ListItemHolder {
    public ColorListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26012, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            // Returning here skips both behavior calls, so a redirected instance holds only what
            // the redirector installs.
            return;
        }
        // The divider is installed as the secondary behavior here. Swapping this with the
        // setBehavior call below would change which slot each behavior occupies.
        setSecondaryBehavior(new MarginDividerBehavior() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26011, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) ColorListItem.this);
                }
            }

            @Override
            public int getColor(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26011, (short) 5);
                // Going through ColorListItem.this.getBackgroundColor lets a subclass that
                // overrides getBackgroundColor recolor the divider without touching this anonymous
                // class. The qualified this reaches the enclosing item from inside the divider.
                return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this, (Object) context)).intValue() : ColorListItem.this.getBackgroundColor(context);
            }

            @Override
            public int getSpacing(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26011, (short) 3);
                // Spacing is the itemSpacing dimension in pixels, and the context is not used for
                // it.
                return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this, (Object) context)).intValue() : DimenUtils.getDimensionPixelSize(ResourceIds.itemSpacing);
            }

            @Override
            public boolean isPinned() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26011, (short) 4);
                return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : true;
            }

            @Override
            public int getPriority() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26011, (short) 2);
                return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : Integer.MAX_VALUE;
            }
        });
        setBehavior(new LowPriorityBehavior());
    }

    /**
     * Public and overridable, so a subclass can change the divider color. By default it resolves
     * bgColor from the given context's skin on every call.
     */
    public int getBackgroundColor(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26012, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this, (Object) context)).intValue() : SkinHelper.getContextColor(context, AttrRes2.bgColor);
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26012, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : NewsListResourceIds.resId093;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26012, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : 2;
    }
}
