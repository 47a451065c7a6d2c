/*
 * Static helpers that derive display and behaviour values for a ChannelItem. Each first asks
 * PatchRedirectCenter for a redirector under id 31222 and its own slot number, and returns
 * whatever that redirector gives. Without a redirector, every method except applyLabelState
 * returns a fixed default that ignores item entirely: 0, null, an empty string, false, or
 * "em_item_nav". applyLabelState instead makes the label bold when selected is true.
 */
package com.tencent.news.channelbar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;

public final class ChannelItemHelper {

    /**
     * 获取频道类型
     */
    public static int getChannelType(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, item);
        }
        // Default type 0 is returned for any item, including null.
        return 0;
    }

    /**
     * 是否粗体
     */
    public static void applyLabelState(ChannelItem item, TextView label, Boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, item, label, selected);
            return;
        }
        // The bold state follows selected only; the item itself is not read.
        ViewUtils.setFontBold(label, selected);
    }

    /**
     * 小标  lottie
     */
    @Nullable
    public static ChannelBarLottie getChannelBadge(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 2);
        if (redirector != null) {
            return (ChannelBarLottie) redirector.redirect((short) 2, item);
        }
        // No badge by default, so callers must handle null.
        return null;
    }

    /**
     * 频道图标
     */
    public static String getChannelIconUrl(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, item);
        }
        // Empty string rather than null, so callers can use the result without a null check.
        return "";
    }

    /**
     * 副标题
     */
    public static String getChannelSubtitle(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, item);
        }
        // Empty string rather than null, the same as the icon URL default.
        return "";
    }

    /**
     * 可以点击切换？
     */
    public static boolean isChannelSelectable(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }
        // Defaults to false regardless of what item.isNavigable() returns.
        return false;
    }

    /**
     * 小标
     */
    public static String getChannelTag(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, item);
        }
        // Empty string rather than null, like the other text defaults here.
        return "";
    }

    /**
     * 是否可编辑
     */
    public static boolean isChannelEditable(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, item);
        }
        // Defaults to false for every item.
        return false;
    }

    /**
     * 位置固定?
     */
    public static boolean isChannelFixed(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, item);
        }
        // Defaults to false even when item.isFixed() returns true; the adapter reads isFixed()
        // directly rather than through this helper.
        return false;
    }

    /**
     * 数据上报的元素标识
     *
     * @return 上报事件，默认为"em_item_nav"
     */
    @NonNull
    public static String getNavigationTag(ChannelItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31222, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, item);
        }
        // Same value as the default named in the documentation of ChannelItem.getNavTag.
        return "em_item_nav";
    }
}
