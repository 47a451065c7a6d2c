/*
 * Base for operators that reorder, remove and save a user's channel list through a ChannelManager,
 * and that also act as its ChannelFlagStore. recordFlag edits a copy of the stored user channel
 * list and keeps news_news_top first. It then writes the list back as both the user and hidden
 * channels, and rescheduleSync delays a channel request by one second through the shared
 * refreshTask. saveFlags copies the current user channels into the hidden channels and schedules
 * the same request. Subclasses supply clearManualChannels, which recordFlag calls after it stores
 * a non-zero type. Here, unless redirected, the flag setters and resetters do nothing and
 * hasManualFlag returns false.
 */
package com.tencent.news.qnchannel.operator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.handler.MainHandler;
import com.tencent.news.qnchannel.api.ChannelFlagStore;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelManualFlag;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.qnchannel.model.ChannelUtils;
import com.tencent.news.qnrouter.service.Services;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannelOperator implements ChannelFlagStore {
    /**
     * A single instance is reused, so that rescheduleSync can remove the post it queued earlier.
     */
    public Runnable refreshTask;
    @NonNull
    public ChannelManager store;

    public abstract void clearManualChannels();

    public BaseChannelOperator(@NonNull ChannelManager store) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, store);
        } else {
            this.refreshTask = new RefreshTask();
            this.store = store;
        }
    }

    @Override
    @ChannelManualFlag
    public int getManualFlag(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 4);
        // Reads the value recordFlag stores with setChannelIndex(channelKey, type).
        return redirector != null ? (Integer) redirector.redirect((short) 4, this, channelKey) : getStore().getStorage().getChannelIndex(channelKey);
    }

    @Override
    @Nullable
    public List<String> getCachedChannelIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 6);
        // Returns the hidden channel list that saveFlags and recordFlag write.
        return redirector != null ? (List) redirector.redirect((short) 6, this) : getStore().getStorage().getHiddenChannels();
    }

    public class RefreshTask implements Runnable {
        public RefreshTask() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30789, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, BaseChannelOperator.this);
            }
        }

        @Override // java.lang.Runnable
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30789, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
            } else {
                // Runs on the main executor one second after the last rescheduleSync call, and
                // passes 4 unchanged to requestChannels.
                BaseChannelOperator.this.getStore().requestChannels(4);
            }
        }
    }

    public int clampIndex(int index, List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 12);
        // Any valid insert position lies in 0..size. For example, -3 becomes 0, and 10 with a list
        // of 4 becomes 4, which appends the key.
        return redirector != null ? (Integer) redirector.redirect((short) 12, this, index, list) : Math.min(Math.max(0, index), list.size());
    }

    public void ensureNewsTopFirst(@NonNull List<String> newChannelKeys) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, newChannelKeys);
        } else if (newChannelKeys.indexOf("news_news_top") != 0) {
            logInfo("\u5bfc\u822a\u6570\u636e\u5f02\u5e38(\u65e0\u8981\u95fb\u9891\u9053)\uff0c\u8fdb\u884c\u4fee\u6b63\uff1a%s", newChannelKeys);
            newChannelKeys.remove("news_news_top");
            newChannelKeys.add(0, "news_news_top");
        }
    }

    @NonNull
    public ChannelManager getStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 13);
        return redirector != null ? (ChannelManager) redirector.redirect((short) 13, this) : this.store;
    }

    public void logInfo(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, format, args);
            return;
        }
        Services.instance();
        // When no ChannelLogger is registered, the message is dropped without error.
        ChannelLogger logger = Services.get(ChannelLogger.class);
        if (logger != null) {
            logger.logInfo("Operator", format, args);
        }
    }

    public final void rescheduleSync() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Removing the queued task before posting again means repeated calls within a second
        // collapse into one request, sent one second after the last call.
        MainHandler.getExecutor().remove(this.refreshTask);
        MainHandler.getExecutor().postDelayed2(this.refreshTask, 1000L);
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public int getChannelFlag(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, channelId);
        }
        List<String> list = getStore().getData().getUserChannels();
        if (!ChannelUtils.isBlank(channelId) && !ChannelUtils.isEmpty(list)) {
            // Returns the key's position in the user channels, or -1 for a blank key, an empty
            // list or a key that is not in the list.
            return list.indexOf(channelId);
        }
        return -1;
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public boolean hasManualFlag(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 7);
        return redirector != null ? (Boolean) redirector.redirect((short) 7, this, channelKey) : false;
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public void clearFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
        }
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public void setManualFlag(String channelKey, boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, channelKey, Boolean.valueOf(value));
        }
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public void resetFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public void saveFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The current user channel list is what gets copied into the hidden channels below.
        List<String> hiddenKeys = getStore().getData().getUserChannels();
        logInfo("\u4e3b\u52a8\u4e0a\u4f20\u9891\u9053\u4fe1\u606f-uploadChannelToRemote \u7528\u6237\u5bfc\u822a:" + hiddenKeys);
        // With no user channels, nothing is stored and no sync is scheduled.
        if (ChannelUtils.isEmpty(hiddenKeys)) {
            logInfo("\u4e3b\u52a8\u4e0a\u4f20\u9891\u9053\u4fe1\u606f-\u7528\u6237\u9891\u9053\u4e3a\u7a7a");
            return;
        }
        // The copy is built so that storage does not share the data's own list.
        ArrayList hiddenKeysCopy = new ArrayList(hiddenKeys);
        getStore().getStorage().setHiddenChannels(hiddenKeysCopy);
        rescheduleSync();
    }

    @Override // com.tencent.news.qnchannel.api.ChannelFlagStore
    public int recordFlag(String channelKey, int newIndex, @ChannelManualFlag int type, String msg) {
        int defaultChannelListIndex;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30790, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, channelKey, Integer.valueOf(newIndex), Integer.valueOf(type), msg);
        }
        List<String> oldChannelKeys = getStore().getData().getUserChannels();
        if (ChannelUtils.isBlank(channelKey) || ChannelUtils.isEmpty(oldChannelKeys)) {
            return -1;
        }
        // Edits are made on a copy, so the data's list stays as it was if the method returns
        // early.
        List<String> newChannelKeys = new ArrayList<>(oldChannelKeys);
        int oldIndex = newChannelKeys.indexOf(channelKey);
        if (newIndex != -1) {
            if (newIndex < 0) {
                logInfo("\u4fee\u6539\u9891\u9053\u5931\u8d25\uff0c\u4f4d\u7f6e\u975e\u6cd5\uff1a%s %d->%d\uff0c type\uff1a%d\uff0cmsg\uff1a%s", channelKey, oldIndex, newIndex, type, msg);
                return -1;
            }
            newChannelKeys.remove(channelKey);
            // The index is clamped against the list after the key is removed. Moving a in [a, b,
            // c, d] to 10 gives [b, c, d], then clamps 10 to 3, then gives [b, c, d, a] with final
            // index 3.
            defaultChannelListIndex = clampIndex(newIndex, newChannelKeys);
            newChannelKeys.add(defaultChannelListIndex, channelKey);
        } else {
            // Removing a key that is absent leaves oldIndex and the result both at -1. The check
            // below then treats it as unchanged.
            newChannelKeys.remove(channelKey);
            defaultChannelListIndex = -1;
        }
        // Moving b in [a, b, c] to index 1 puts it back at 1, so nothing is saved. The message
        // applyRecChannel skips this check and always saves.
        if (oldIndex == defaultChannelListIndex && !"applyRecChannel".equals(msg)) {
            logInfo("\u9891\u9053\u4f4d\u7f6e\u6ca1\u53d8\uff0c\u65e0\u9700\u4fee\u6539\uff1a%s %d\uff0c type\uff1a%d\uff0cmsg\uff1a%s", channelKey, oldIndex, type, msg);
            return -1;
        }
        Services.instance();
        ChannelReporter reporter = Services.get(ChannelReporter.class);
        if (reporter != null) {
            reporter.reportFetchResult(oldIndex, defaultChannelListIndex, channelKey, type);
        }
        // A type of 0 skips storing the type and skips clearManualChannels.
        if (type != 0) {
            getStore().getStorage().setChannelIndex(channelKey, type);
            clearManualChannels();
        }
        logInfo("\u4fee\u6539\u9891\u9053\uff1a%s %d->%d\uff0c type\uff1a%d\uff0cmsg\uff1a%s\uff0c\u7ed3\u679c\uff1a%s", channelKey, oldIndex, defaultChannelListIndex, type, msg, newChannelKeys);
        // The order is fixed before storing, so the saved user and hidden lists always start with
        // news_news_top.
        ensureNewsTopFirst(newChannelKeys);
        getStore().getStorage().setUserChannels(newChannelKeys);
        getStore().getStorage().setHiddenChannels(newChannelKeys);
        rescheduleSync();
        return 0;
    }
}
