/*
 * Fragment for the user-center home tab, which reports "user_center" as its tab and operation id
 * and "tab4" as its second tab id, the same pair ChannelTabMapper converts between. A preloaded
 * instance keeps its root hidden until first shown. onParseIntentData reads is_from_preload from
 * the arguments, onPageCreateView sets mRoot INVISIBLE and clears the flag, and onSubPageShow
 * makes mRoot visible again. Its tab config is a DefaultChannelConfig made in the constructor.
 * Every fragment method first defers to a registered redirector and skips its own body when one
 * exists.
 */
package com.tencent.news.submenu.user;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.submenu.ChannelPageItem;
import com.tencent.news.submenu.HomeTabFragment;
import com.tencent.news.user.api.UserCard;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 首页 tab4 fragment (我的)
 */
public class HomeTab4Fragment extends HomeTabFragment implements UserCard {
    /**
     * True only between reading the arguments and the next view creation; clearing it there makes
     * the hide one-shot, so later views are not hidden.
     */
    public boolean fromPreload;

    /**
     * Returned as is by getTabConfig; it is public, so whatever is assigned here becomes the tab's
     * config.
     */
    public ChannelPageItem channelConfig;

    public HomeTab4Fragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }

        channelConfig = new DefaultChannelConfig();
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, intent);
            return;
        }

        super.onParseIntentData(intent);

        // Without arguments the flag keeps its current value, which is false unless set earlier.
        if (getArguments() != null) {
            fromPreload = getArguments().getBoolean("is_from_preload", false);
        }
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }

        super.onPageCreateView();

        if (fromPreload) {
            // 预加载, 设置宿主容器为不可见
            ViewUtils.setVisibilityValue(mRoot, View.INVISIBLE);
            fromPreload = false;
        }
    }

    @Override
    public void onSubPageShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        super.onSubPageShow();
        // Runs on every show, undoing the preload hide; repeated calls simply leave the root
        // visible.
        ViewUtils.setVisibilityValue(mRoot, View.VISIBLE);
    }

    @Override
    public ChannelPageItem getTabConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 3);
        if (redirector != null) {
            return (ChannelPageItem) redirector.redirect((short) 3, this);
        }

        return channelConfig;
    }

    @Override
    public String getTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }

        return "user_center";
    }

    @Override
    public String getTabId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }

        // Pairs with getTabId: ChannelTabMapper.toTabId("user_center") yields "tab4" and
        // toChannelId("tab4") yields "user_center".
        return "tab4";
    }

    @Override
    public String getOperationTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4154, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }

        return "user_center";
    }

    /**
     * Fixed config for this tab: empty page key, enabled, no click listener and red dot shown.
     */
    public static class DefaultChannelConfig implements ChannelPageItem {
        public DefaultChannelConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4153, (short) 1);
            if (redirector != null) {
                // Unlike the other constructors it does not return after redirecting, but nothing
                // follows, so the effect is the same.
                redirector.redirect((short) 1, this);
            }
        }

        @Nullable
        @Override
        public String getChannelPageKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4153, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }

            // Empty string rather than null, even though the method is marked @Nullable.
            return "";
        }

        @Override
        public boolean isEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4153, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }

            return true;
        }

        @Nullable
        @Override
        public View.OnClickListener getClickListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4153, (short) 4);
            if (redirector != null) {
                return (View.OnClickListener) redirector.redirect((short) 4, this);
            }

            // Null here means no click listener is supplied.
            return null;
        }

        @Override
        public boolean isRedDotShown() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4153, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, this);
            }

            // Reports the red dot as shown unless a redirector returns otherwise.
            return true;
        }
    }
}
