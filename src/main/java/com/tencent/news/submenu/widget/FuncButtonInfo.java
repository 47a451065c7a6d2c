/*
 * Describes a function button on a channel tab, identified by the tab id plus a button type, and
 * mainly decides which Lottie animation it shows. getIconLottieUrl fetches the button's icon style
 * and rejects type ids outside FuncBtnType's valid list. It then prefers a local file found
 * through the optional UrlResolver before falling back to the configured resource URL. The
 * remaining view-model getters return empty values or null because a button has no channels, jump
 * target or web icon.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class FuncButtonInfo implements TabViewModel {

    @FuncBtnType
    private String funcBtnType;

    @ChannelTabId
    private String tabId;

    /**
     * When null, resolveFuncIcon returns null, so only the configured resource URL can be used.
     */
    @Nullable
    private UrlResolver resolver;

    public FuncButtonInfo(@Nullable UrlResolver resolver,
                          @ChannelTabId String tabId, @FuncBtnType String funcBtnType) {
        this.resolver = resolver;
        this.tabId = tabId;
        this.funcBtnType = funcBtnType;
    }

    @Nullable
    @Override
    public String getViewDescription() {
        return ChannelDataHelper.getGroupName(getTabId());
    }

    @Nullable
    @Override
    public String getIconLottieUrl() {
        IIconStyle iconStyle = ChannelDataHelper.getFunctionButton(getTabId(), funcBtnType);
        if (iconStyle == null) {
            return "";
        }
        // 校验功能按钮 type_id 是否合法
        if (!CollectionUtils.arrayContains(FuncBtnType.Companion.getValidTypeIds(), iconStyle.getTypeId())) {
            ChannelDataHelper.logDebugEvent("Func", "%s %s \u975e\u6cd5type_id: %s\uff0c\u4e0d\u5c55\u793a\u8be5\u6309\u94ae",
                    getTabId(), funcBtnType , iconStyle.getTypeId());
            return "";
        }
        String groupId = resolveFuncIcon(iconStyle.getTypeId());
        // A local file found by resolveFuncIcon wins over the remote resource and is turned into a
        // file URL.
        if (!StringUtil.isEmpty(groupId)) {
            return TabLottieView.LottieUrls.toFileUrl(groupId);
        }
        if (iconStyle.getResourceConfig() == null) {
            return "";
        }
        return iconStyle.getResourceConfig().getResUrl();
    }

    @Nullable
    private String resolveFuncIcon(@FuncBtnType String typeId) {
        if (StringUtil.isEmpty(typeId)) {
            return null;
        }
        if (resolver == null) {
            return null;
        }

        // Lookup key is group id plus type id. For example, group "g" and type "t" try
        // resolve("g_t") first and then resolve("t"); a path is returned only if the file exists.
        String groupId = ChannelDataHelper.getGroupId(getTabId()) + "_" + typeId;

        // 先看有没有TAB对应的实际图标KEY
        String containerPath = resolver.resolve(groupId);
        if (FileUtil2.pathExists(containerPath)) {
            return containerPath;
        }

        // 降级到按钮类型
        String fallbackPath = resolver.resolve(typeId);
        if (FileUtil2.pathExists(fallbackPath)) {
            return fallbackPath;
        }
        return null;
    }

    @ChannelTabId
    public final String getTabId() {
        return tabId;
    }

    @Nullable
    @Override
    public List<? extends IChannelInfo> getChannelList() {
        // Null, not an empty list: a function button carries no channels.
        return null;
    }

    @Nullable
    @Override
    public String getJumpUrl() {
        return "";
    }

    @Nullable
    @Override
    public String getIconWebUrl() {
        return "";
    }

    @Nullable
    @Override
    public String getIconFallbackUrl() {
        return "";
    }
}
