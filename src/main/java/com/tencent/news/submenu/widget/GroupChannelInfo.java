/*
 * Extends ChannelTabInfo for a tab that stands for a channel group and picks its icon animation
 * from three sources in order. First comes a local file for the group id found through the
 * resolver. Next is the configured Lottie URL from the parent, and last a bundled asset path from
 * LottieResourceMap by tab id. The group id comes from channel data, or from ChannelTabGroupMapper
 * when that is empty.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelGroupId;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

/**
 * 频道组配置项
 */
public class GroupChannelInfo extends ChannelTabInfo {
    /**
     * May be null; resolveLocalResource then returns null and the local-file step is skipped.
     */
    private UrlResolver resourceResolver;

    public GroupChannelInfo(UrlResolver resolver, @ChannelTabId String tabId) {
        super(tabId);
        this.resourceResolver = resolver;
    }

    @Nullable
    @Override
    public String getIconLottieUrl() {
        String groupId = getGroupId();
        if (!StringUtil.isEmpty(groupId)) {
            return TabLottieView.LottieUrls.toFileUrl(groupId);
        }

        // Reached only when no local file exists; the parent returns an empty string if the
        // configuration lacks a resource.
        groupId = super.getIconLottieUrl();
        if (!StringUtil.isEmpty(groupId)) {
            return groupId;
        }

        groupId = LottieResourceMap.getLottiePath(getTabId());
        return TabLottieView.LottieUrls.toAssetUrl(groupId);
    }

    private String getGroupId() {
        String groupId = ChannelDataHelper.getGroupId(getTabId());
        // An empty configured group id falls back to the static tab-to-group mapping.
        groupId = StringUtil.isEmpty(groupId)? ChannelGroupId.ChannelTabGroupMapper.toGroupId(getTabId()) : groupId;
        return resolveLocalResource(groupId);
    }

    @Nullable
    private String resolveLocalResource(String groupId) {
        if (StringUtil.isEmpty(groupId)) {
            return null;
        }
        if (resourceResolver == null) {
            return null;
        }
        String path = resourceResolver.resolve(groupId);
        // A resolver path pointing at a missing file counts as no local resource.
        if (!FileUtil2.pathExists(path)) {
            return null;
        }
        return path;
    }

    @Nullable
    @Override
    public String getIconFallbackUrl() {
        String tabId = getTabId();
        // This one tab gets a fixed bundled logo. Other tabs return the same LottieResourceMap
        // path used as the last step of getIconLottieUrl, but without the asset URL conversion.
        if ("left_top_channels".equals(tabId)) {
            return "lottie/qn_group_logo.lottie";
        }
        String lottieFile = LottieResourceMap.getLottiePath(tabId);
        return lottieFile;
    }
}
