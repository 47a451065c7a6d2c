/*
 * Supplies pixel sizes for list items, read from dimension resources. These are a default width
 * fixed once at class load, a base width read on every call, their sum, and two text sizes.
 * Methods that consult PatchRedirectCenter return the redirector's value when one exists.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class ListItemDimens {
    public static final int defaultWidth;

    static {
        int width;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27007, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            // With a redirector present, defaultWidth stays 0. getTotalWidth then equals the base
            // width alone, for example 300 + 0 = 300.
            width = 0;
        } else {
            width = DimenUtils.getDimensionPixelSize(ResourceIds.defaultWidthDimen);
        }
        // Assigned once here, so later changes to the resource are not picked up.
        defaultWidth = width;
    }

    public static int getBaseWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27007, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2)).intValue() : DimenUtils.getDimensionPixelSize(ResourceIds.baseWidthDimen);
    }

    public static int getTotalWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27007, (short) 3);
        // The sum of a freshly read base width and the load-time default. For example, 300 + 40
        // gives 340.
        return redirector != null ? ((Integer) redirector.redirect((short) 3)).intValue() : getBaseWidth() + defaultWidth;
    }

    /**
     * list-framework: a list title's text size in pixels (SourceTextBehavior sizes the up label by it).
     */
    public static float titleTextSize() {
        // Returned as a float from getDimensionPx, whereas sourceTextSize uses the int-returning
        // getDimensionPixelSize.
        return DimenUtils.getDimensionPx(ResourceIds.titleTextSize);
    }

    /**
     * list-framework: the text size, in pixels, of the source that SourceTextBehavior appends to a title.
     */
    public static int sourceTextSize() {
        return DimenUtils.getDimensionPixelSize(ResourceIds.listSourceTextSize);
    }
}
