/*
 * Channel operator that keeps manual flags in NewChannelPrefs. When recordFlag stores a non-zero
 * type, it drops the stored default channels and resets the recommendation state for the current
 * channel.
 */
package com.tencent.news.qnchannel.operator;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ChannelInfoUtils;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.persistence.NewChannelPrefs;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class LocalChannelOperator extends BaseChannelOperator {
    public LocalChannelOperator(@NonNull ChannelManager dataStore) {
        super(dataStore);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30791, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dataStore);
        }
    }

    @Override
    public boolean hasManualFlag(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30791, (short) 3);
        // Reads the flag from NewChannelPrefs, replacing the base class's constant false.
        return redirector != null ? (Boolean) redirector.redirect((short) 3, this, channelKey) : NewChannelPrefs.getFlag(channelKey);
    }

    @Override
    public void clearFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30791, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        String currentTab = getStore().getData().getCurrentTab();
        IChannelInfo info = getStore().getData().findChannel(currentTab);
        // Records the recommendation time of the channel found for getCurrentTab under that key
        // before the city is cleared. The info may be null if no channel matches.
        getStore().getStorage().saveTimestamp(currentTab, ChannelInfoUtils.getRecTime(info));
        // Clears the city entry that processVersionChange fills with a revoked channel's key.
        getStore().getStorage().setCity(null);
        logInfo("\u6e05\u7a7a\u8fd0\u8425\u63a8\u8350\u9891\u9053\uff1a%s", currentTab);
    }

    @Override
    public void setManualFlag(String channelKey, boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30791, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, channelKey, Boolean.valueOf(value));
        } else {
            NewChannelPrefs.setFlag(channelKey, value);
        }
    }

    @Override
    public void resetFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30791, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            // Wipes every flag in NewChannelPrefs, not only those set through this operator.
            NewChannelPrefs.clearAll();
        }
    }

    @Override // com.tencent.news.qnchannel.operator.BaseChannelOperator
    public void clearManualChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30791, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // recordFlag calls this after it stores a non-zero type, so any manual reorder drops the
        // saved defaults.
        List<String> oldHiddenChannels = getStore().getStorage().getDefaultChannels();
        if (!CollectionUtils.isEmpty(oldHiddenChannels)) {
            logInfo("\u624b\u52a8\u4fee\u6539\u9891\u9053\uff0c\u6e05\u7a7a'\u64a4\u9500'\u9891\u9053\uff1a%s -> null", oldHiddenChannels);
        }
        // The defaults are cleared even when they were already empty; the log above only notes a
        // non-empty list.
        getStore().getStorage().setDefaultChannels(null);
        // clearFlags runs last, so the recommendation timestamp is saved and the city cleared on
        // every manual edit.
        clearFlags();
    }
}
