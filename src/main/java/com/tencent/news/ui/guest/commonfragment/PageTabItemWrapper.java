/*
 * Adapts a PageTabItem to the IChannelModel interface so that one profile page tab can drive
 * channel list code. The tab's tabId serves as both the channel key and the news channel, and
 * tabName serves as the channel name. getChannelShowType maps known keys to fixed show types.
 * Extra data goes through ChannelModelUtils, and the getters that read pageTabItem fall back to
 * defaults when it is null.
 */
package com.tencent.news.ui.guest.commonfragment;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.utils.text.StringUtil;

public class PageTabItemWrapper implements IChannelModel {

    /**
     * The wrapped tab; it is public and can be replaced, and each getter reads it afresh.
     */
    public PageTabItem pageTabItem;

    /**
     * Creates a new PageTabItem from the id alone.
     */
    public PageTabItemWrapper(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelId);
            return;
        }
        this.pageTabItem = new PageTabItem(channelId);
    }

    /**
     * Keeps a reference to the given item rather than a copy; null is accepted because the getters
     * check for it.
     */
    public PageTabItemWrapper(PageTabItem channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channel);
            return;
        }
        this.pageTabItem = channel;
    }

    @NonNull
    @Override
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Never returns null: a missing item or a null tabId both give "".
        return StringUtil.nullToEmpty(pageTabItem == null ? "" : pageTabItem.tabId);
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "";
    }

    @Override
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return pageTabItem == null ? "" : pageTabItem.tabName;
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Unlike getChannelKey, this returns a null tabId as null.
        return pageTabItem == null ? "" : pageTabItem.tabId;
    }

    @Override
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "";
    }

    /**
     * The refresh flag and both extra-data setters are delegated to ChannelModelUtils without a
     * redirector check.
     */
    @Override
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override
    public Object getExtraData(String key) {
        return ChannelModelUtils.getExtraData(this, key);
    }

    @Override
    public void setExtraData(String key, Object data) {
        ChannelModelUtils.setExtraData(this, key, data);
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Keys not listed map to 105; for example, "guest_video" and "om_video" both give 104, and
        // a null item gives key "" and so 105.
        switch (getChannelKey()) {
            case "album_info":
            case "album_audio_album":
                return 116;
            case "album_audio":
                return 115;
            case "om_article":
                return 101;
            case "om_weibo":
                return 103;
            case "guest_weibo":
                return 113;
            case "om_video":
            case "guest_video":
                return 104;
            case "guest_qa":
            case "om_qa":
                return 120;
            case "guest_comment":
                return 111;
            case "weibo_detail_tui":
                return 122;
            case "weibo_detail_repost":
                return 123;
            case "weibo_detail_comment":
                return 121;
            default:
                return 105;
        }
    }

    /**
     * Without a redirector this returns null for every key.
     */
    @Override
    public Object getChannelExtraData(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 11);
        if (redirector != null) {
            return redirector.redirect((short) 11, this, key);
        }
        return null;
    }

    @Override
    public void setExtraData(int key, Object data) {
        ChannelModelUtils.setExtraData(this, key, data);
    }

    @Override
    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // A missing item gives 0 recycle times here and refresh type 1 below.
        return pageTabItem == null ? 0 : pageTabItem.recycleTimes;
    }

    @Override
    public int getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15326, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return pageTabItem == null ? 1 : pageTabItem.refreshType;
    }
}
