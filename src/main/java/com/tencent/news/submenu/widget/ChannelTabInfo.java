/*
 * Supplies the data a standard channel tab view needs by passing its stored tab id to
 * ChannelDataHelper for the channel list, jump URL, group name and group icon. Nothing is cached,
 * so each getter reads the current channel configuration at call time. GroupChannelInfo extends it
 * and falls back on these lookups.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.submenu.ChannelDataHelper;

import java.util.List;

/**
 * 普通的频道配置视图项
 */
public class ChannelTabInfo implements TabViewModel {
    /**
     * Fixed at construction; every getter routes its lookup through this id.
     */
    @ChannelTabId
    private String tabId;

    public ChannelTabInfo(@ChannelTabId String tabId) {
        this.tabId = tabId;
    }

    @Override
    public List<? extends IChannelInfo> getChannelList() {
        return ChannelDataHelper.getChannelList(getTabId());
    }

    @Override
    public String getJumpUrl() {
        return ChannelDataHelper.getChannelJumpUrl(getTabId());
    }

    @Nullable
    @Override
    public String getViewDescription() {
        return ChannelDataHelper.getGroupName(getTabId());
    }

    @Nullable
    @Override
    public String getIconWebUrl() {
        IIconStyle iconStyle = ChannelDataHelper.getGroupIcon(getTabId());
        // A missing group icon gives an empty string instead of a web URL.
        return iconStyle == null ? "" : iconStyle.getWebUrl();
    }

    @Nullable
    @Override
    public String getIconLottieUrl() {
        IIconStyle iconStyle = ChannelDataHelper.getGroupIcon(getTabId());
        // Both the style and its resource config must exist. Otherwise the empty string means no
        // configured animation, and GroupChannelInfo then moves on to its bundled asset.
        if (iconStyle == null || iconStyle.getResourceConfig() == null) {
            return "";
        }

        return iconStyle.getResourceConfig().getResUrl();
    }

    @Nullable
    @Override
    public String getIconFallbackUrl() {
        return "";
    }

    /**
     * 获取频道配置项对应的频道ID
     */
    @ChannelTabId
    public String getTabId() {
        return tabId;
    }
}
