/*
 * Implements ChannelApi on top of the channel data service that ChannelDataHelper supplies,
 * answering lookup, visibility and flag queries and recording channel additions. Channel data is
 * fetched as IChannelInfo, then converted to ChannelInfo through DefaultChannels or wrapped as
 * QnLocalChannel or QnNormalChannel. Flags live in the data service's flag store: a non-zero
 * manual flag marks a channel as known, and the channel flag decides whether it is enabled and is
 * what getChannelPosition returns. Methods that read the data service return a neutral value
 * (false, -1, empty or "normal") when it is absent. Every method first hands the call to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelPair;
import com.tencent.news.channel.model.AbstractChannel;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.entry.ChannelApi;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.qnchannel.api.ChannelType;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.ICityInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.CityChannelSp;
import com.tencent.news.submenu.navigation.LeftChannels;
import com.tencent.news.submenu.pro.ProChannelHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChannelManager implements ChannelApi {
    /**
     * The JVM creates instance when ManagerHolder is first initialized, for example by the first
     * getInstance call. If a redirector exists during that initialization, the field is set to
     * null instead of a new manager.
     */
    public static class ManagerHolder {
        public static final ChannelManager instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21361, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                instance = null;
            } else {
                instance = new ChannelManager();
            }
        }
        
        public static ChannelManager getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21361, (short) 2);
            if (redirector != null) {
                return (ChannelManager) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    public ChannelManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    /**
     * Goes through ManagerHolder, so the manager is created lazily and one object is shared by all
     * callers.
     */
    public static ChannelManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 28);
        if (redirector != null) {
            return (ChannelManager) redirector.redirect((short) 28);
        }
        return ManagerHolder.getInstance();
    }
    
    /**
     * addChannel calls this for the callback it resolves. The listener is invoked directly, so it
     * must be non-null.
     */
    public static void notifyListener(String channelId, ChannelCallback listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, channelId, listener);
            return;
        }
        listener.onChannelEvent(channelId);
    }

    @Override
    public int getChannelPosition(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this, channelId);
        }
        if (getDataManager() == null) return -1;
        return getDataManager().getFlagStore().getChannelFlag(channelId);
    }

    @Override
    @Nullable
    public ChannelInfo getChannelInfo(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 18);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 18, this, channelId);
        }
        IChannelInfo channelInfo = findChannelInfo2(channelId);
        if (channelInfo == null) {
            ChannelDataHelper.logDebugEvent("Mgr", "ChannelInfo为空：%s", channelId);
            return null;
        }
        return DefaultChannels.toChannelInfo(channelInfo);
    }
    
    public final IChannelInfo findChannelInfo2(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 3);
        if (redirector != null) {
            return (IChannelInfo) redirector.redirect((short) 3, this, channelId);
        }
        return ChannelDataHelper.findChannelInfo(channelId);
    }

    @Nullable
    @Override
    public Map<String, AbstractChannel> getAllChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 15);
        if (redirector != null) {
            return (Map<String, AbstractChannel>) redirector.redirect((short) 15, this);
        }
        Map<String, AbstractChannel> channelMap = new LinkedHashMap<>();

        List<String> ids = getChannelIds();
        if (CollectionUtils.isEmpty(ids)) return channelMap;

        for (String id : ids) {
            AbstractChannel channel = getChannel(id);
            if (channel == null) continue;
            channelMap.put(id, channel);
        }

        return channelMap;
    }

    @Override
    public boolean hasChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this, channelId);
        }
        com.tencent.news.qnchannel.api.ChannelManager manager = getDataManager();
        if (manager == null) return false;

        int flag = getDataManager().getFlagStore().getManualFlag(channelId);
        return flag != 0;
    }

    @Nullable
    public final com.tencent.news.qnchannel.api.ChannelManager getDataManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 2);
        if (redirector != null) {
            return (com.tencent.news.qnchannel.api.ChannelManager) redirector.redirect((short) 2, this);
        }
        return ChannelDataHelper.getChannelService();
    }

    @Override
    @NonNull
    public List<ChannelInfo> getChannelsByGroup(String group) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 7);
        if (redirector != null) {
            return (List<ChannelInfo>) redirector.redirect((short) 7, this, group);
        }
        List<? extends IChannelInfo> channelInfos;
        if ("local_channel".equals(group)) {
            channelInfos = ChannelDataHelper.getChannelList("city_channels");
        } else {
            channelInfos = ChannelDataHelper.getChannelList("normal_channels");
        }

        List<ChannelInfo> channelList = new ArrayList<>();
        if (CollectionUtils.isEmpty(channelInfos)) return channelList;

        for (IChannelInfo channelInfo : channelInfos) {
            ChannelInfo info = getChannelInfo(channelInfo.getChannelKey());
            CollectionUtils.addIfNotNull(channelList, info);
        }

        return channelList;
    }

    @Nullable
    public List<String> getUserChannelKeys() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 12);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 12, this);
        }
        if (getDataManager() == null) return new ArrayList<>();

        return getDataManager().getData().getUserChannels();
    }

    @Override
    public boolean isChannelVisible(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this, channelId);
        }
        com.tencent.news.qnchannel.api.ChannelManager manager = getDataManager();
        if (manager == null) return false;

        IChannelInfo channelInfo = getDataManager().getData().findChannelInTab("city_channels", channelId);
        return channelInfo != null;
    }

    @Override
    public String getChannelKey(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, channelId);
        }
        if (getDataManager() == null) return "normal";

        if (getDataManager().getData().findChannelInTab("city_channels", channelId) != null) {
            return "local";
        }

        com.tencent.news.qnchannel.api.ChannelManager dataManager = getDataManager();
        IChannelInfo normalChId = dataManager.getData().findChannelInTab("normal_channels", channelId);
        if (normalChId != null && !StringUtil.isEmpty(ProviderUtils.mapNullable(normalChId.getCity(), ICityInfo::getLabel))) {
            return "recommend";
        }

        return "normal";
    }

    @Override
    public boolean isChannelEnabled(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, channelId);
        }
        com.tencent.news.qnchannel.api.ChannelManager manager = getDataManager();
        if (manager == null) return false;
        return getDataManager().getFlagStore().getChannelFlag(channelId) >= 0;
    }

    @Nullable
    @Override
    public String getDefaultChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        if (getDataManager() == null) return "";
        return StringUtil.joinList(getDataManager().getData().getUserChannels(), ",");
    }

    @Nullable
    @Override
    public AbstractChannel getChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 21);
        if (redirector != null) {
            return (AbstractChannel) redirector.redirect((short) 21, this, channelId);
        }
        IChannelInfo channelInfo = findChannelInfo2(channelId);
        if (channelInfo == null) return null;
        return ChannelType.ChannelTypeChecks.isLocalChannel(channelInfo) ?
                new QnLocalChannel(channelInfo) : new QnNormalChannel(channelInfo);
    }

    @Nullable
    @Override
    public ChannelInfo findChannelInfo(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 19);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 19, this, channelId);
        }
        IChannelInfo info = ChannelDataHelper.getUserChannelProInfo(channelId);
        if (info == null) {
            ChannelDataHelper.logDebugEvent("Mgr", "ProChannelInfo为空：%s", channelId);
            return null;
        }
        return DefaultChannels.toChannelInfo(info);
    }

    @Nullable
    @Override
    public List<String> getChannelIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 16);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 16, this);
        }
        List<String> ids = new ArrayList<>();
        List<String> userKeys = getUserChannelKeys();
        if (CollectionUtils.isEmpty(userKeys)) return ids;

        for (String key : userKeys) {
            if (!isChannelVisible(key)) continue;
            ids.add(key);
        }
        return ids;
    }

    @Override
    public String getChannelAlias(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, channelId);
        }
        IChannelInfo channelInfo = findChannelInfo2(channelId);
        if (channelInfo == null) return "";

        return channelInfo.getChannelName();
    }

    @Override
    public void updateChannels(List<ChannelPair<String, Integer>> list, int position, String city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, list, Integer.valueOf(position), city});
            return;
        }
        if (CollectionUtils.isEmpty(list)) return;

        for (ChannelPair<String, Integer> pair : list) {
            if (pair == null) continue;
            addChannel(pair.second, pair.first, position, city);
        }
    }

    @Override
    public boolean isChannelHidden(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this, channelId);
        }
        return hasChannel(channelId) && !isChannelEnabled(channelId);
    }

    @Override
    public boolean isChannelPinned(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, channelId);
        }
        if (LeftChannels.hasLeftChannel(channelId)) return false;
        return !ProChannelHelper.isNewsTopChannel(channelId);
    }

    @Override
    @Nullable
    public List<ChannelInfo> getRecommendChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 22);
        if (redirector != null) {
            return (List<ChannelInfo>) redirector.redirect((short) 22, this);
        }
        List<ChannelInfo> result = new ArrayList<>();
        List<String> userKeys = getUserChannelKeys();
        if (CollectionUtils.isEmpty(userKeys)) return result;

        for (String channelKey : userKeys) {
            ChannelInfo info = getChannelInfo(channelKey);
            if (info == null) info = new QnEmptyChannelInfo(channelKey);
            CollectionUtils.addIfNotNull(result, info);
        }

        return result;
    }

    @Override
    public boolean isReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        if (getDataManager() == null) return false;
        return getDataManager().isInitialized();
    }

    @Override
    public void addChannel(int flag, String channelId, int position, String city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21362, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Integer.valueOf(flag), channelId, Integer.valueOf(position), city);
            return;
        }
        if (getDataManager() == null) return;

        int added = getDataManager().getFlagStore().recordFlag(channelId, position, flag, city);
        if (isChannelVisible(channelId) && added == 0) {
            Services.instance();
            // The ChannelCallback looked up through Services receives the channel id via
            // notifyListener.
            ProviderUtils.deliverIfPresent(Services.get(ChannelCallback.class), c -> notifyListener(channelId, c));
            if (position != 0) {
                CityChannelSp.setManualSetCity(channelId);
            }
        }
    }
}
