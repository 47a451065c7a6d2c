/*
 * Adapts a page tab to the IChannelModel interface, so list code written for channels can treat
 * tabs as channels. The tab id serves as the channel key and the tab name as the channel name. The
 * page key, channel type and news channel are empty strings, and the numeric getters return 0.
 * Extra data and the refresh flag are delegated to ChannelModelUtils, which works on this instance
 * through the interface. Those delegating methods skip the redirector check that every other
 * method performs first.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;

import java.io.Serializable;

public class PageTabItem implements Serializable, IChannelModel {
    private static final long serialVersionUID = -7372140678118150436L;
    public int channelShowType;
    public String tabId;
    public String tabName;
    public String tabUrl;
    public int refreshType;
    public int recycleTimes;

    /**
     * Builds a tab from an id alone; tabName stays null, so getChannelName returns null for tabs
     * made this way. refreshType and recycleTimes start at 1.
     */
    public PageTabItem(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
            // With a redirector present, the whole initialization is left to it, so none of the
            // fields below are set here.
            return;
        }
        this.refreshType = 1;
        this.recycleTimes = 1;
        this.tabId = str;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    @NonNull
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.tabId;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return this.tabName;
    }

    /**
     * Builds a tab with both an id and a display name, using the same starting values of 1 as the
     * one-argument constructor.
     */
    public PageTabItem(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, str2);
            return;
        }
        this.refreshType = 1;
        this.recycleTimes = 1;
        this.tabId = str;
        this.tabName = str2;
    }

    /**
     * Without a redirector the result is always null for any index; this class keeps no per-index
     * extra data of its own.
     */
    @Override // com.tencent.news.list.protocol.IChannelModel
    @Nullable
    public Object getChannelExtraData(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 11);
        if (redirector != null) {
            return redirector.redirect((short) 11, this, i);
        }
        return null;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "";
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Constant 0 on the unredirected path; the channelShowType field is not read here.
        return 0;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "";
    }

    /**
     * Delegates without a redirector check, so the result depends only on ChannelModelUtils and
     * this instance.
     */
    @Override // com.tencent.news.list.protocol.IChannelModel
    public Object getExtraData(String str) {
        return ChannelModelUtils.getExtraData(this, str);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "";
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Constant 0 on the unredirected path, independent of the recycleTimes value the
        // constructors set.
        return 0;
    }

    /**
     * Also calls ChannelModelUtils directly, with no redirector check.
     */
    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35782, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Constant 0 on the unredirected path, independent of the refreshType value the
        // constructors set.
        return 0;
    }

    /**
     * The int-keyed and the string-keyed writes both go to ChannelModelUtils with this instance.
     */
    @Override // com.tencent.news.list.protocol.IChannelModel
    public void setExtraData(int i, Object obj) {
        ChannelModelUtils.setExtraData(this, i, obj);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public void setExtraData(String str, Object obj) {
        ChannelModelUtils.setExtraData(this, str, obj);
    }
}
