/*
 * Abstract base that keeps parsed channel data in a ChannelStoreImpl and reconciles the user's
 * channel navigation between local prefs and server responses. parseChannelSet prunes a tab's
 * channels by app version code, then replaces the tab in the store and indexes its channels;
 * lookup methods read that store. applyRemoteChannels validates a server response and compares
 * versions with isRemoteNewer. It then either stores the filtered user channel list and version,
 * or reports a failure reason and may trigger a one-time local-to-remote sync. isValidChannel
 * reads tab contents from the store, so the order of parsing and filtering decides which user
 * channels survive. Every concrete method and the static initializer first asks for a redirector
 * under its own id; when one is registered, its result is used and the body is skipped.
 */
package com.tencent.news.qnchannel.model.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.qnchannel.ChannelServiceLoader;
import com.tencent.news.qnchannel.api.ChannelController;
import com.tencent.news.qnchannel.api.ChannelDataProvider;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelPrefs;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.qnchannel.api.ChannelStore;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.UploadType;
import com.tencent.news.qnchannel.api.AppInfoProvider;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelInfoUtils;
import com.tencent.news.qnchannel.model.ChannelFilter;
import com.tencent.news.qnchannel.model.ChannelStoreImpl;
import com.tencent.news.qnchannel.model.ChannelUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.global.joiner.StringListJoiner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ChannelDataParser implements ChannelController, ChannelDataProvider {
    /**
     * Static and shared by all instances; once applyRemoteChannels sets it true,
     * shouldSyncLocalToRemote returns false, so the sync branch does not fire again while it stays
     * set.
     */
    public static boolean hasSyncedToRemote;

    @NonNull
    public ChannelPrefs userChannelStore;
    /**
     * Holds tab groups and indexed channels; it is created per instance in the constructor and
     * read by every lookup method below.
     */
    public ChannelStore channelStore;

    @NonNull
    public ChannelManager channelSource;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34);
        } else {
            hasSyncedToRemote = false;
        }
    }

    public ChannelDataParser(@NonNull ChannelManager source,
                             @NonNull ChannelPrefs userNavigation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, source, userNavigation);
            return;
        }
        channelStore = new ChannelStoreImpl();
        channelSource = source;
        userChannelStore = userNavigation;
    }

    /**
     * parseChannelSet uses this to decide whether a tab's old entries are dropped before the new
     * config is examined.
     */
    public abstract boolean isTabEnabled(@ChannelTabId String tabId);

    @Override
    @Nullable
    public IChannelInfo findChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 7);
        if (redirector != null) {
            return (IChannelInfo) redirector.redirect((short) 7, this, channelId);
        }
        return channelStore.findChannel(channelId);
    }

    @Override
    @Nullable
    public ChannelGroup getTabInfo(@NonNull String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 8);
        if (redirector != null) {
            return (ChannelGroup) redirector.redirect((short) 8, this, tabId);
        }
        return channelStore.getTabInfo(tabId);
    }

    @Override
    @Nullable
    public IChannelInfo findChannelInTab(@NonNull String tabId, @NonNull String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 9);
        if (redirector != null) {
            return (IChannelInfo) redirector.redirect((short) 9, this, tabId, channelId);
        }
        return channelStore.findChannelInTab(tabId, channelId);
    }

    @Override
    public List<? extends IChannelInfo> getRecommendAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 32);
        if (redirector != null) {
            return (List) redirector.redirect((short) 32, this);
        }
        return channelStore.getRecommendAction();
    }

    @Override
    public int getChannelCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return channelStore.getChannelCount();
    }

    @Nullable
    @Override
    public String getCurrentTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return null;
    }

    @Override
    @NonNull
    public ChannelPrefs getStorage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 2);
        if (redirector != null) {
            return (ChannelPrefs) redirector.redirect((short) 2, this);
        }
        return userChannelStore;
    }

    @Override
    @Nullable
    public List<String> getUserChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }

        // Locally saved choices win; only when the saved list is null or empty by
        // ChannelUtils.isEmpty does this fall back to the update source's channel list.
        List<String> localUserChannelIds = getStorage().getUserChannels();

        if (ChannelUtils.isEmpty(localUserChannelIds)) {
            // 本地没有用户设置，使用配置中的用户频道
            return getUpdateSource().getUserChannels();
        } else {
            return localUserChannelIds;
        }
    }

    @Override
    public int getDataVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // This cached version is what applyRemoteChannels compares against the server's version.
        return getStorage().getChannelCacheVersion();
    }

    @Override
    @NonNull
    public ChannelDataProvider getDataProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 3);
        if (redirector != null) {
            return (ChannelDataProvider) redirector.redirect((short) 3, this);
        }
        return this;
    }

    /**
     * Example with local 5: an upload-triggered remote 5 is rejected and remote 6 accepted, while
     * a non-upload remote 5 is accepted. When local is 0 or below, the result is true before
     * remoteConfig is read.
     */
    public final boolean isRemoteNewer(int localCacheVer, ChannelConfig2 remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this, localCacheVer, remoteConfig);
        }
        // 本地的版本号为0或负数，一定是要使用远端的版本
        boolean remoteHasBiggerVersion = localCacheVer <= 0 ||

                // 由上传触发时，远端版本号需大于本地版本
                (remoteConfig.triggerByUpload() && remoteConfig.getVersion() > localCacheVer) ||

                // 非上传触发时，远端版本号大于等于本地版本即可
                (!remoteConfig.triggerByUpload() && remoteConfig.getVersion() >= localCacheVer);
        return remoteHasBiggerVersion;
    }

    public void saveConfig(@NonNull ChannelConfig2 newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, newConfig);
            return;
        }
        channelStore.setDefaultListener(newConfig);
    }

    public void saveChannelConfig(@NonNull ChannelConfig2 config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, config);
            return;
        }
        channelStore.addChangeListener(config);
    }

    @WorkerThread
    public void parseChannelSet(ChannelConfig2 config, @ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, config, tabId);
            return;
        }
        // The assert only runs with assertions enabled; otherwise a null tabId goes on to
        // isTabEnabled.
        assert tabId != null : "parseChannelSet传入了空tabId";

        // Dropping an enabled tab first means that if the new config lacks the tab or the group
        // fails filtering, no stale entries remain for it.
        boolean isRefExists = isTabEnabled(tabId);
        if (isRefExists) {
            channelStore.removeTab(tabId);
        }

        // 配置模型检查tab是否存在，不存在则返回
        ChannelGroup tabInfo = config.getChannelGroup(tabId);
        if (tabInfo == null) {
            return;
        }
        // removeInvalidChannels prunes this list in place, and this same list is then indexed by
        // buildChannelInfoMap.
        List<IChannelInfo> channelList = tabInfo.getChannelList();
        if (tabInfo.getChannelList() == null) {
            return;
        }

        // 处理频道过滤字段，最低版本过滤
        removeInvalidChannels(channelList);
        // If the group is rejected for this app version code, the method returns early. The tab is
        // then left removed, or untouched when isTabEnabled was false.
        if (!ChannelFilter.isGroupValid(getAppVersionCode2(), tabInfo)) {
            return;
        }

        // This second removal also clears tabs for which isTabEnabled was false, so setTabInfo and
        // the index start from an empty tab.
        channelStore.removeTab(tabId);
        channelStore.setTabInfo(tabId, tabInfo);
        buildChannelInfoMap(tabId, channelList);
    }

    public void saveRemoteConfig(@NonNull ChannelConfig2 config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, config);
            return;
        }
        channelStore.removeChangeListener(config);
    }

    public void saveChannelSet(@NonNull ChannelConfig2 newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, newConfig);
            return;
        }
        channelStore.addListener(newConfig);
    }

    @WorkerThread
    public void saveRecommendCity(@NonNull ChannelConfig2 config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, config);
            return;
        }

        if (ChannelUtils.isEmpty(config.getRecommendCity())) {
            return;
        }

        // Only the first recommended city is used; a null first entry stops before anything is
        // saved.
        IChannelInfo defaultCity = config.getRecommendCity().get(0);
        if (defaultCity == null) {
            // 没有推荐城市，退出
            return;
        }

        // 记录推荐城市的频道id
        getStorage().setCurrentChannelId(defaultCity.getChannelKey());

        // 保存推荐城市频道信息
        channelStore.setChannelInfo("recommend_city", defaultCity);
    }

    /**
     * 1、本地与远端版本号均大于0
     * 2、本地版本比远端版本大
     * 3、尚未同步过
     * 4、远程配置开关已打开
     */
    public final boolean shouldSyncLocalToRemote(int localCacheVer, int remoteVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17,
                    new Object[]{this, Integer.valueOf(localCacheVer), Integer.valueOf(remoteVersion)});
        }
        // Example: local 8 and remote 5, not yet synced and the remote switch on, gives true.
        // Local 8 with remote 0 gives false, because both versions must be positive.
        return localCacheVer > 0 &&
                remoteVersion > 0 &&
                localCacheVer > remoteVersion &&
                !hasSyncedToRemote &&
                RDConfig.getBoolean("enable_sync_local_channel_to_remote", false);
    }

    public void applyRemoteChannels(@NonNull ChannelConfig2 config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, config);
            return;
        }
        // Checks run in order: retCode -2, then invalid data, then the version comparison. Each
        // rejection reports a reason and leaves the stored user channels and version unchanged.
        if (config.getRetCode() == -2) {
            logInfo("【用户导航】鉴权失败，不作更新：%s", config);
            recordSyncFailure("sign_fail");
            return;
        }

        List<String> userChannels = config.getUserChannels();
        // Version 0 passes this check, but isRemoteNewer then accepts it only when the local
        // version is 0 or below.
        if (config.getVersion() < 0 || ChannelUtils.isEmpty(userChannels)) {
            logInfo("【用户导航】数据不合法，不作更新：ver：%d，%s", config.getVersion(), userChannels);
            recordSyncFailure("invalid_data");
            return;
        }

        final int localCache = getDataVersion();
        // 只有当远端返回的用户导航数据版本较新时才更新到本地
        if (!isRemoteNewer(localCache, config)) {
            logInfo("【用户导航】本地版本大于接入层版本：%s >= %s，不更新；当前导航：%s", localCache, config.getVersion(), getUserChannels());

            // Upload-triggered rejections are only reported, with version 0 reported separately
            // from other versions. The local-to-remote sync applies only to non-upload responses.
            if (config.triggerByUpload()) {
                if (config.getVersion() == 0) {
                    recordSyncFailure("zero_version");
                } else {
                    recordSyncFailure("upload_invalid_version");
                }
                logInfo("【导航上传】版本号异常，cur：%d，remote：%d", localCache, config.getVersion());
            } else if (localCache > config.getVersion()) {
                recordSyncFailure("invalid_version");
                logInfo("【用户导航】版本号异常，cur：%d > remote：%d", localCache, config.getVersion());

                // 本地版本号大于远端配置，同步本地用户导航到远端
                if (shouldSyncLocalToRemote(localCache, config.getVersion())) {
                    logInfo("【用户导航】将本地同步给远程，cur：%d > remote：%d", localCache, config.getVersion());
                    // The flag is set before clearing, so shouldSyncLocalToRemote returns false
                    // for every later response in this process while it stays set.
                    hasSyncedToRemote = true;
                    clearUserData();
                    recordSyncFailure("sync_remote");
                }
            }
            return;
        }

        // 保存远端服务器返回的频道信息
        getStorage().setChannelVersion(config.getVersion());
        List<String> legalChannels = filterValidChannels(userChannels);
        getStorage().setUserChannels(legalChannels);
        getStorage().clearUserChannels();
    }

    /**
     * @param fmt  日志格式
     * @param args 日志格式化参数
     */
    public static void logMessage(String fmt, Object[] args, ChannelLogger it) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, fmt, args, it);
            return;
        }
        // Logs at debug level under the tag Parser; the format string and arguments are passed on
        // unformatted.
        it.logDebug("Parser", fmt, args);
    }

    public boolean isValidChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this, channelId);
        }
        if (ChannelUtils.isBlank(channelId)) {
            return false;
        }

        // While channelSource is loading, any indexed channel that passes isValidChannelInfo
        // counts. Otherwise, or if that check fails, the id must be found in the normal_channels
        // or city_channels tab.
        if (channelSource.isLoading() && ChannelInfoUtils.isValidChannelInfo(findChannel(channelId))) {
            return true;
        }

        return findChannelInTab("normal_channels", channelId) != null
                || findChannelInTab("city_channels", channelId) != null;
    }

    /**
     * 上传的用户导航频道的ID，在远端数据源中需要存在
     */
    @NonNull
    public List<String> filterValidChannels(@NonNull List<String> userChannels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 23);
        if (redirector != null) {
            return (List) redirector.redirect((short) 23, this, userChannels);
        }
        // Builds a new list that keeps input order and duplicates. Each rejected id is logged and,
        // when a ChannelReporter service exists, reported along with the whole input joined.
        // Example: [a, x, b] with x unknown yields [a, b] and one report for x.
        List<String> local = new ArrayList<>();
        for (String channelId : userChannels) {
            if (!isValidChannel(channelId)) {
                logInfo("【用户导航】未下发 %s 频道Info，已从用户导航过滤", channelId);
                Services.instance();
                ChannelReporter reporter = Services.get(ChannelReporter.class);
                if (reporter != null) {
                    String userChannelsStr = StringListJoiner.join(userChannels);
                    reporter.reportInvalid("empty_channel_info", channelId, userChannelsStr);
                }
            } else {
                local.add(channelId);
            }
        }
        return local;
    }

    public void logInfo(String message, Object... params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, message, params);
            return;
        }
        // The logger comes from ChannelServiceLoader.withLogger, and logMessage receives the raw
        // format and params.
        ChannelServiceLoader.withLogger(logger -> logMessage(message, params, logger));
    }

    public void syncUserChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // 清洗用户导航
        List<String> userChannels = getStorage().getUserChannels();
        if (ChannelUtils.isEmpty(userChannels)) {
            // 为空 不必继续
            return;
        }
        List<String> legalChannels = filterValidChannels(userChannels);
        // The filtered list overwrites storage, dropping every id that isValidChannel rejects at
        // this moment.
        getStorage().setUserChannels(legalChannels);
    }

    public void recordSyncFailure(@UploadType String reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, reason);
            return;
        }
        Services.instance();
        ChannelReporter reporter = Services.get(ChannelReporter.class);
        // Reporting is skipped when no ChannelReporter service is registered.
        if (reporter == null) {
            return;
        }
        reporter.reportUpload(reason);
    }

    public final void clearUserData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Clears flags in the channel source's flag store; the stored user channel list and
        // version are not touched here.
        channelSource.getFlagStore().clearFlags();
    }

    /**
     * 将不合法的频道（含子频道）从列表中移除
     */
    @WorkerThread
    public final void removeInvalidChannels(List<? extends IChannelInfo> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, channels);
            return;
        }
        if (ChannelUtils.isEmpty(channels)) {
            return;
        }

        // The traversal is depth-first. A rejected channel is removed together with its whole
        // subtree, while a kept one has its sub-channels pruned recursively. Example: [A with
        // invalid child A1, invalid B] becomes [A with no children]. Removal goes through the
        // iterator, so the list must support Iterator.remove.
        Iterator<? extends IChannelInfo> iterator = channels.iterator();
        while (iterator.hasNext()) {
            IChannelInfo info = iterator.next();
            if (!ChannelFilter.isChannelValid(getAppVersionCode2(), info)) {
                // 移除不合法的频道
                iterator.remove();
                continue;
            }
            // 合法的，继续处理子频道
            removeInvalidChannels(info.getSubChannels());
        }
    }

    @WorkerThread
    public final void buildChannelInfoMap(@ChannelTabId String tabId, List<? extends IChannelInfo> channelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, tabId, channelList);
            return;
        }
        if (ChannelUtils.isEmpty(channelList)) {
            logInfo("【用户导航】tabId[%s] buildChannelInfoMap，channelList为空", tabId);
            return;
        }
        // Top-level channels are stored unconditionally. Sub-channels are stored only when
        // containsChannel finds their key absent from the tab, so a sub-channel never displaces an
        // entry with the same key. Only one level of sub-channels is indexed.
        for (IChannelInfo channel : channelList) {
            // 存入channel
            channelStore.setChannelInfo(tabId, channel);

            // 处理子频道
            List<IChannelInfo> subChannels = channel.getSubChannels();
            if (ChannelUtils.isEmpty(subChannels)) {
                continue;
            }
            for (IChannelInfo subChannel : subChannels) {
                if (channelStore.containsChannel(tabId, subChannel.getChannelKey())) {
                    continue;
                }
                channelStore.setChannelInfo(tabId, subChannel);
            }
        }
    }

    @Nullable
    public final AppInfoProvider getChannelService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 31);
        if (redirector != null) {
            return (AppInfoProvider) redirector.redirect((short) 31, this);
        }
        Services.instance();
        // The service is looked up on every call and may be null.
        return Services.get(AppInfoProvider.class);
    }

    public final int getAppVersionCode2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30781, (short) 30);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 30, this);
        }
        // Falls back to version code 0 when no AppInfoProvider is registered; this code feeds
        // every ChannelFilter check above.
        return getChannelService() != null ? getChannelService().getAppVersionCode() : 0;
    }

}
