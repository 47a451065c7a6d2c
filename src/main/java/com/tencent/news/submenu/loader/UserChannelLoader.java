/*
 * Builds the user's own channel list: it reads the user's channel keys from ChannelDataHelper,
 * looks up each key's channel info, and converts the found ones with the inherited toChannelModel.
 * It returns false from shouldRefresh, so every data update reaches listeners even when the list
 * has not changed. Resolving, default fallback and notification stay with ChannelLoader.
 */
package com.tencent.news.submenu.loader;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户定制频道数据加载器
 */
public class UserChannelLoader extends ChannelLoader {
    public UserChannelLoader(String channelTabId) {
        super(channelTabId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21413, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channelTabId);
        }
    }

    @Override
    public boolean shouldRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21413, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        // With false, onChannelDataUpdate never drops an update whose list equals the cached one.
        return false;
    }

    @Override
    @Nullable
    public List<IChannelModel> fetchChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21413, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, (Object) this);
        }
        List<IChannelModel> ret = new ArrayList<>();
        List<String> channelKeyList = getUserChannelKeys();
        if (CollectionUtils.isEmpty(channelKeyList)) {
            return ret;
        }
        // The keys are copied before the loop, so a change to the user's list during lookups does
        // not affect this pass.
        for (String channel : new ArrayList<>(channelKeyList)) {
            IChannelModel channelModel = loadChannelModel(channel);
            if (channelModel == null) {
                // A key with no channel info is logged and skipped, for example keys ["a","b","c"]
                // with no info for "b" give [a, c].
                log("ChannelInfo为空：%s", channel);
            } else {
                ret.add(channelModel);
            }
        }
        // The filter changes the list only for tab4, so here it normally returns the list as
        // built.
        return filterTab4Channels(ret);
    }

    @Nullable
    public final IChannelModel loadChannelModel(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21413, (short) 5);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 5, (Object) this, (Object) channelKey);
        }
        // A null result from the lookup becomes null here, and fetchChannels treats that as a key
        // to skip.
        IChannelInfo channelInfo = ChannelDataHelper.findChannelInfo(channelKey);
        if (channelInfo == null) {
            return null;
        }
        return toChannelModel(channelInfo);
    }

    public final List<String> getUserChannelKeys() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21413, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, (Object) this);
        }
        return ChannelDataHelper.getUserChannelKeys();
    }
}
