/*
 * Parses a remote ChannelConfig2 into the channel sets kept by the parent parser and saves the
 * result, with loadData running the whole sequence while holding this object's lock. Before the
 * normal channels are parsed again, their old keys are captured, so that on a network load any key
 * that newly appears gets a manual flag through the manager's flag store. A network load also
 * compares the remote version and recommendation times with the stored config. It may then rewrite
 * the default channel list and post a sticky ChannelChangeEvent. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and skips
 * its own body.
 */
package com.tencent.news.qnchannel.model.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.qnchannel.ChannelServiceLoader;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.model.ChannelRecommendUtils;
import com.tencent.news.qnchannel.model.ChannelUtils;
import com.tencent.news.qnchannel.model.defaultconfig.DefaultChannelConfig;
import com.tencent.news.qnchannel.persistence.NewChannelPrefs;
import com.tencent.news.qnchannel.persistence.OperateChannelPersistence;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.ChannelChangeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelConfigParser extends ChannelDataParser {
    /**
     * The parent is always built with a new OperateChannelPersistence, because super runs before
     * the redirector check.
     */
    public ChannelConfigParser(@NonNull ChannelManager manager) {
        super(manager, new OperateChannelPersistence());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager);
        }
    }

    @Override
    @Nullable
    public String getCurrentTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 10);
        // Without a redirector, this returns userChannelStore's user id, which may be null as the
        // annotation allows.
        return redirector != null ? (String) redirector.redirect((short) 10, this) : this.userChannelStore.getUserId();
    }

    @NonNull
    public final ChannelManager getChannelStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 2);
        if (redirector != null) {
            return (ChannelManager) redirector.redirect((short) 2, this);
        }
        // applyNewChannels reaches the flag store through this manager.
        return this.channelSource;
    }

    public final void saveConfig2(@NonNull ChannelConfig2 channelConfig2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, channelConfig2);
        } else {
            // loadData calls this as its very last store step, after every save, so the given
            // config is removed from channelStore's listeners only once everything is saved.
            this.channelStore.removeListener(channelConfig2);
        }
    }

    /**
     * The caller must pass the normal channel keys read before parseChannelSet replaced them;
     * loadData captures them for exactly this call.
     */
    public final void applyNewChannels(List<String> originNormalChannels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, originNormalChannels);
            return;
        }
        // The first network load only switches the check on and returns, so it never flags any
        // channel as new. Every later network load does the comparison below.
        if (!NewChannelPrefs.isNewChannelCheckEnabled()) {
            NewChannelPrefs.enableNewChannelCheck();
            logInfo("\u9996\u6b21\u6536\u5230\u7f51\u7edc\u6570\u636e\uff0c\u4e0d\u89e3\u6790\u65b0\u9891\u9053");
            return;
        }
        List<String> newNormalChannels = getChannelKeys("normal_channels");
        // getChannelKeys builds a fresh list, so removeAll changes only this copy. For example,
        // origin [a, b] and parsed [a, b, c] leave [c], and only c gets a manual flag.
        newNormalChannels.removeAll(originNormalChannels);
        for (String channelKey : newNormalChannels) {
            getChannelStore().getFlagStore().setManualFlag(channelKey, true);
        }
        if (!ChannelUtils.isEmpty(newNormalChannels)) {
            logInfo("\u65b0\u4e0a\u67b6\u9891\u9053\uff1a%s", newNormalChannels);
        }
    }

    public final void processVersionChange(@NonNull ChannelConfig2 remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, remoteConfig);
            return;
        }
        // The stored version is read before loadData's save calls, so the two numbers compare old
        // with new.
        int newChannelVersion = remoteConfig.getVersion();
        int oldChannelVersion = this.channelStore.getVersion();
        ChannelServiceLoader.withLogger(logger -> logVersionChange(oldChannelVersion, newChannelVersion, logger));
        // This is the fresh-install case, taken while the RDConfig switch is on (default true).
        // With old 0 and new 5 the method logs and returns, skipping both revoke checks below.
        // With old 1, or with new exactly 1, it goes on.
        if (RDConfig.getSwitch("enable_new_install_no_rec_dlg", true) && oldChannelVersion < 1 && newChannelVersion > 1) {
            ChannelServiceLoader.withLogger(logger -> logFreshInstallNotice(logger));
            return;
        }
        // A non-null result has its key stored through setCity, and the current user channels
        // become the default channels.
        IChannelInfo revokedChannel = ChannelRecommendUtils.INSTANCE.findNewerOperateRec(remoteConfig.getUserChannelsInfo(), this.channelStore.getUserChannelsInfo(), this.userChannelStore);
        if (revokedChannel != null) {
            this.userChannelStore.setCity(revokedChannel.getChannelKey());
            this.userChannelStore.setDefaultChannels(getUserChannels());
            ChannelServiceLoader.withLogger(logger -> logRevokedChannel(revokedChannel, logger));
        }
        long maxOldAlgRecTime = ChannelRecommendUtils.INSTANCE.maxAlgRecTime(this.channelStore.getUserChannelsInfo());
        // The comparison is strictly greater, so equal newest algorithm recommendation times
        // change nothing. The event is posted sticky, so a subscriber that registers later still
        // receives it.
        if (ChannelRecommendUtils.INSTANCE.maxAlgRecTime(remoteConfig.getUserChannelsInfo()) > maxOldAlgRecTime) {
            this.userChannelStore.setDefaultChannels(getUserChannels());
            ChannelServiceLoader.withLogger(logger -> logRevokedAlgChannel(logger));
            RxBus.getDefault().postSticky(new ChannelChangeEvent());
        }
    }

    @Override
    @Nullable
    public List<String> getTabIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 9);
        // Returns the default channel list that processVersionChange writes through
        // setDefaultChannels.
        return redirector != null ? (List) redirector.redirect((short) 9, this) : this.userChannelStore.getDefaultChannels();
    }

    @Override
    @WorkerThread
    public synchronized void loadData(boolean fromNet, @NonNull ChannelConfig2 remoteConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(fromNet), remoteConfig});
            return;
        }
        // This must be read before normal_channels is parsed, or applyNewChannels would compare
        // the new set with itself and flag nothing.
        List<String> originNormalChannels = getChannelKeys("normal_channels");
        parseChannelSet(remoteConfig, "normal_channels");
        if (fromNet) {
            applyNewChannels(originNormalChannels);
        }
        parseChannelSet(remoteConfig, "city_channels");
        parseChannelSet(remoteConfig, "left_channels");
        parseChannelSet(remoteConfig, "left_top_channels");
        parseChannelSet(remoteConfig, "right_top_channels1");
        parseChannelSet(remoteConfig, "right_top_channels2");
        parseChannelSet(remoteConfig, "tab2");
        parseChannelSet(remoteConfig, "tab3");
        parseChannelSet(remoteConfig, "tab4");
        parseChannelSet(remoteConfig, "tab_middle");
        parseChannelSet(remoteConfig, "user_channels_pro");
        parseChannelSet(remoteConfig, "channels_menu");
        // Runs only after all channel sets are parsed, and before the save calls below.
        if (fromNet) {
            processVersionChange(remoteConfig);
        }
        saveConfig(remoteConfig);
        saveChannelConfig(remoteConfig);
        if (fromNet) {
            applyRemoteChannels(remoteConfig);
            saveRecommendCity(remoteConfig);
        }
        // Runs on every load, cached or from the network, after the network-only apply steps.
        syncUserChannels();
        saveRemoteConfig(remoteConfig);
        saveChannelSet(remoteConfig);
        saveConfig2(remoteConfig);
        logInfo("updateConfig\u5b8c\u6210, fromNet=%b", fromNet);
    }

    @Override
    @NonNull
    public ChannelConfig2 getUpdateSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 8);
        // Returns the DefaultChannelConfig singleton, not the last remote config.
        return redirector != null ? (ChannelConfig2) redirector.redirect((short) 8, this) : DefaultChannelConfig.getInstance();
    }

    @Override
    public boolean isTabEnabled(@ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 11);
        return redirector != null ? (Boolean) redirector.redirect((short) 11, this, tabId) : !Arrays.asList(ChannelTabId.Companion.getAllTabIds()).contains(tabId);
    }

    /**
     * This is static, so processVersionChange can pass it to withLogger as a lambda that captures
     * both versions.
     */
    public static void logVersionChange(int oldVersion, int newVersion, ChannelLogger logger) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{Integer.valueOf(oldVersion), Integer.valueOf(newVersion), logger});
        } else {
            logger.logInfo("Parser", "parseRevertUserChannels oldVersion:%s, newVersion:%s", oldVersion, newVersion);
        }
    }

    public static void logFreshInstallNotice(ChannelLogger logger) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, logger);
        } else {
            logger.logInfo("Parser", "\u5168\u65b0\u5b89\u88c5\uff0c\u65e0\u6cd5\u5224\u65ad\u8fd0\u8425\u63a8\u8350\u9891\u9053\uff0c\u4e0d\u5f39\u7ea2\u70b9\u548c\u9891\u9053\u524d\u79fb\u5f39\u7a97 ");
        }
    }

    private void logRevokedChannel(IChannelInfo revokedChannel, ChannelLogger logger) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, revokedChannel, logger);
        } else {
            // getUserChannels is read at log time, so the log shows the list just saved as the
            // defaults.
            logger.logInfo("Parser", "\u4fdd\u5b58'\u64a4\u9500'\u9891\u9053\uff1a%s\uff0c\u6765\u6e90\uff1aoperate_rec[%s]", getUserChannels(), revokedChannel.getChannelKey());
        }
    }

    private void logRevokedAlgChannel(ChannelLogger logger) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, logger);
        } else {
            logger.logInfo("Parser", "\u4fdd\u5b58'\u64a4\u9500'\u9891\u9053\uff1a%s\uff0c\u6765\u6e90\uff1aalg_rec", getUserChannels());
        }
    }

    /**
     * Never returns null unless redirected. It returns a new mutable list in the group's channel
     * order, which is empty when the group is missing or has no channels.
     */
    public final List<String> getChannelKeys(String tabName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30782, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this, tabName);
        }
        List<String> channelKeyList = new ArrayList<>();
        ChannelGroup tabInfo = getTabInfo(tabName);
        if (tabInfo == null || ChannelUtils.isEmpty(tabInfo.getChannelList())) {
            return channelKeyList;
        }
        for (IChannelInfo channel : tabInfo.getChannelList()) {
            channelKeyList.add(channel.getChannelKey());
        }
        return channelKeyList;
    }
}
