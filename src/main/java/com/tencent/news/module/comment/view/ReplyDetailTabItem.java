/*
 * Wraps one tab of the reply detail screen (id, display name, tab view, exposure key) as an
 * IChannelModel, so code written for channel models can handle it. getChannelKey returns tabId and
 * getChannelName returns tabName. The other channel queries return fixed empty, zero or null
 * values, and the extra-data calls go to ChannelModelUtils. Most members first ask
 * PatchRedirectCenter for a redirector under class id 18761 and a per-member index. When one is
 * returned, the call goes to it and its result is returned instead of the body below.
 */
package com.tencent.news.module.comment.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;

/**
 * tab页的selectTabItem
 */

public class ReplyDetailTabItem implements IChannelModel {
    private static final long serialVersionUID = 340337527380719649L;


    /**
     * Tab ids for the reply and like tabs. They are not final and are assigned only in the static
     * block below, and only when no redirector is found there.
     */
    public static String REPLY_TAB;
    public static String LIKE_TAB;
    public String tabId;
    public String tabName;
    public View tabView;
    public String exposureKey;


    static {
        // Index 11 covers class initialization. When a redirector exists, this block assigns
        // neither tab id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            REPLY_TAB = "reply";
            LIKE_TAB = "like";
        }
    }


    /**
     * Stores the four values as given, with no null checks. Later, tabId serves as the channel key
     * and tabName as the channel name.
     */
    public ReplyDetailTabItem(String tabId, String tabName, View tabView, String exposureKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tabId, tabName, tabView, exposureKey);
            return;
        }
        this.tabId = tabId;
        this.tabName = tabName;
        this.tabView = tabView;
        this.exposureKey = exposureKey;
    }

    @NonNull
    @Override
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // The tab id doubles as the channel key. For example, a tab built with REPLY_TAB as its id
        // reports "reply" here.
        return tabId;
    }

    @Override
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return tabName;
    }

    @Override
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Channel type, page key and news channel all return an empty string rather than null, so
        // callers can use the result without a null check.
        return "";
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Show type, refresh type and recycle times all default to 0 when no redirector answers.
        return 0;
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return "";
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "";
    }

    @Override
    public int getRefreshFlag() {
        // Nothing is stored locally. The flag is looked up through ChannelModelUtils with this
        // item, and, unlike most members, no redirector is checked.
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override
    public int getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return 0;
    }

    @Nullable
    @Override
    public Object getChannelExtraData(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 10);
        if (redirector != null) {
            return redirector.redirect((short) 10, this, key);
        }
        // No extra data is defined per key here, so every key yields null unless a redirector
        // answers.
        return null;
    }

    @Override
    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18761, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return 0;
    }

    @Override
    public void setExtraData(String key, Object value) {
        // Both setExtraData overloads and getExtraData pass this item straight to
        // ChannelModelUtils without a redirector check. How string- and int-keyed extras are kept
        // is decided there.
        ChannelModelUtils.setExtraData(this, key, value);
    }

    @Override
    public void setExtraData(int key, Object value) {
        ChannelModelUtils.setExtraData(this, key, value);
    }

    @Override
    public Object getExtraData(String key) {
        return ChannelModelUtils.getExtraData(this, key);
    }
}
