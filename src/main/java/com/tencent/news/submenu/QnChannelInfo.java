/*
 * Wraps a new-model channel (IChannelInfo) as the older ChannelInfo model. The converting
 * constructor passes the key and name to the base, keeps the source object, and copies show type,
 * web URL, refresh setting, sub-channels, state and info type through a fixed chain of convert
 * steps. getChannelShowType remaps certain types per channel key on every read. Equality also
 * compares channel state and the source's channel status. Manual-selection, order and new-channel
 * flags are not held in the object; they are read and written through the channel service's flag
 * store, with fixed fallback values when no service is available.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.ChannelShowType;
import com.tencent.news.list.protocol.ChannelPageKeyHolder;
import com.tencent.news.qnchannel.api.ChannelInfoHolder;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelState;
import com.tencent.news.qnchannel.api.ChannelStateHolder;
import com.tencent.news.qnchannel.api.ChannelType;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 将新版频道数据 {@link IChannelInfo} 转成 {@link ChannelInfo}
 */
public class QnChannelInfo extends ChannelInfo implements ChannelStateHolder, ChannelPageKeyHolder, ChannelInfoHolder {

    private static final long serialVersionUID = -371651341121555145L;

    /**
     * Source model kept for getChannelInfo and for the status comparison in equals; only the
     * converting constructor assigns it.
     */
    @NonNull
    private IChannelInfo mChannelInfo;
    /**
     * Assigned from outside through setChannelPageKey; no conversion step fills it.
     */
    private String mChannelPageKey;
    /**
     * Backs getRefreshFlag and setRefreshFlag only; the constructors leave it at 0.
     */
    private int mRefreshFlag;

    /**
     * Copied from the source in the converting constructor and 0 otherwise; equals also treats
     * objects that hold no state as state 0.
     */
    @ChannelState
    private int mChannelState = 0;

    private void convertChannelShowType(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, channelInfo);
            return;
        }
        int showType = channelInfo.getChannelShowType();
        // Only positive values override, so a source reporting 0 or less keeps the base class's
        // show type.
        if (showType > 0) {
            setChannelShowType(showType);
        }
    }

    private void convertChannelState(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, channelInfo);
            return;
        }
        mChannelState = channelInfo.getChannelState();
    }

    private void convertChannelWebUrl(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, channelInfo);
            return;
        }
        // An empty source URL keeps whatever channelWebUrl the base already holds instead of
        // clearing it.
        if (StringUtil.isEmpty(channelInfo.getChannelWebUrl())) {
            return;
        }
        channelWebUrl = channelInfo.getChannelWebUrl();
    }

    private void convertInfoType(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, channelInfo);
            return;
        }
        // Channels the type check counts as local get local_channel; every other channel,
        // sub-channels included, gets recommend_channel.
        setInfoType(ChannelType.ChannelTypeChecks.isLocalChannel(channelInfo)
                ? "local_channel"
                : "recommend_channel");
    }

    private void convertRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Reads the show type that convertChannelShowType has already set, through the key-based
        // remapping in getChannelShowType, and sets refresh to 0 for the matching types.
        if (ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(getChannelShowType())) {
            setRefresh(0);
        }
    }

    /**
     * 将子频道转化为老格式，并赋值给 {@link QnChannelInfo#subChannelList}
     *
     * @param channelInfo 新版频道模型
     */
    public void convertSubChannels(@NonNull IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, channelInfo);
            return;
        }
        // An empty sub-channel list leaves subChannelList as the base class set it.
        if (CollectionUtils.isEmpty(channelInfo.getSubChannels())) {
            return;
        }
        final List<ChannelInfo> subChannels = new ArrayList<>();
        for (IChannelInfo item : channelInfo.getSubChannels()) {
            // Each child goes through this same converting constructor, so nested sub-channels are
            // converted recursively to any depth.
            subChannels.add(new QnChannelInfo(item));
        }
        subChannelList = subChannels;
    }

    public QnChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mChannelState = 0;
    }

    public QnChannelInfo(@NonNull IChannelInfo channelInfo) {
        super(channelInfo.getChannelKey(), channelInfo.getChannelName());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channelInfo);
            return;
        }
        mChannelState = 0;
        mChannelInfo = channelInfo;
        // Order matters only here: convertRefreshType reads the show type, so
        // convertChannelShowType must run before it; the other steps depend only on the source
        // object.
        convertChannelShowType(channelInfo);
        convertChannelWebUrl(channelInfo);
        convertRefreshType();
        convertSubChannels(channelInfo);
        convertChannelState(channelInfo);
        convertInfoType(channelInfo);
    }

    @NonNull
    @Override
    public IChannelInfo getChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 3);
        if (redirector != null) {
            return (IChannelInfo) redirector.redirect((short) 3, this);
        }
        return mChannelInfo;
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return mChannelPageKey;
    }

    @Override
    public void setChannelPageKey(String pageKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, pageKey);
            return;
        }
        mChannelPageKey = pageKey;
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Example: a base type of 6 for a key the mapper knows returns the mapped id; an unmapped
        // key, or any type other than 1 or 6, returns the base value unchanged.
        int originType = super.getChannelShowType();
        // 这两种展示类型按频道 key 映射为实际类型
        if (1 == originType || 6 == originType) {
            Integer showType = ChannelTypeMapper.getTabTypeId(getChannelKey());
            if (showType != null) {
                originType = showType;
            }
        }
        return originType;
    }

    @Override
    public List<Object> getChannelReCreateFeatures() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 18);
        if (redirector != null) {
            return (List<Object>) redirector.redirect((short) 18, this);
        }
        // Extends the base feature list with a hash that ChannelModelUtils computes from this
        // object, so channels with the same base features still differ when that hash differs.
        List<Object> features = super.getChannelReCreateFeatures();
        features.add(ChannelModelUtils.computeHash(this));
        return features;
    }

    @Override
    public int getChannelState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        return mChannelState;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, obj);
        }
        // Equal only when base equality holds, channel states match and the source channel
        // statuses match.
        if (!super.equals(obj)) {
            return false;
        }
        // Objects that are not state holders count as state 0, so a plain ChannelInfo can equal a
        // QnChannelInfo whose state is 0.
        final int stateHolder = obj instanceof ChannelStateHolder ? ((ChannelStateHolder) obj).getChannelState() : 0;
        if (getChannelState() != stateHolder) {
            return false;
        }

        IChannelInfo otherInfo;
        final int channelHolder;
        // A non-holder or a null source model counts as status 0; example: another object with
        // equal base fields and neither holder interface equals this one only when this state and
        // this source status are both 0.
        if (obj instanceof ChannelInfoHolder && (otherInfo = ((ChannelInfoHolder) obj).getChannelInfo()) != null) {
            channelHolder = otherInfo.getChannelStatus();
        } else {
            channelHolder = 0;
        }
        return mChannelInfo.getChannelStatus() == channelHolder;
    }

    // - 以下属性由频道服务提供，QnChannelInfo 本身不保存

    private ChannelManager getService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 21);
        if (redirector != null) {
            return (ChannelManager) redirector.redirect((short) 21, this);
        }
        // Looked up on every call, so the flag methods below follow whichever service is current;
        // each of them calls this twice.
        return ChannelDataHelper.getChannelService();
    }

    @Override
    public int getManualSelectState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        // Without a service the manual flag reads as 0.
        if (getService() == null) {
            return 0;
        }
        return getService().getFlagStore().getManualFlag(getChannelKey());
    }

    @Override
    public int getSelectedOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        // Returns -1 without a service; otherwise the order is the channel flag that the flag
        // store holds for this key.
        if (getService() == null) {
            return -1;
        }
        return getService().getFlagStore().getChannelFlag(getChannelKey());
    }

    @Override
    public boolean isNewChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // Answered by hasManualFlag for this key, and false when no service exists.
        if (getService() == null) {
            return false;
        }
        return getService().getFlagStore().hasManualFlag(getChannelKey());
    }

    @Override
    public void setNewChannel(boolean isNew) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, isNew);
            return;
        }
        // With no service the change is dropped, since the object itself stores nothing for this
        // flag.
        if (getService() == null) {
            return;
        }
        getService().getFlagStore().setManualFlag(getChannelKey(), isNew);
    }

    @Override
    public int getRefreshFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        return mRefreshFlag;
    }

    public void setRefreshFlag(int refreshFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30811, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, refreshFlag);
            return;
        }
        mRefreshFlag = refreshFlag;
    }
}
