/*
 * Wraps an IChannelInfo as a ChannelInfo so list pages can use it. The constructor copies show
 * type, web URL, refresh setting, sub-channels and info type from the source onto the inherited
 * fields. Channel state and status are still read live from the wrapped object. Manual-selection
 * flags are not stored here: they are read and written through the channel service's flag store,
 * keyed by channel key, and fall back to defaults when no service is available. Equality extends
 * the inherited check with channel state and status.
 */
package com.tencent.news.ui.page.component;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.ChannelShowType;
import com.tencent.news.list.protocol.ChannelPageKeyHolder;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelType;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.ChannelInfoHolder;
import com.tencent.news.qnchannel.api.ChannelStateHolder;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelModelUtils;
import com.tencent.news.submenu.ChannelTypeMapper;
import com.tencent.news.submenu.QnChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于频道管理拓展的新数据模型
 */
public class GlobalListModel extends ChannelInfo implements ChannelStateHolder, IChannelModel, ChannelInfoHolder, ChannelPageKeyHolder {
    private static final long serialVersionUID = 6811815926146866303L;

    /**
     * Starts at 0 and changes only through setRefreshFlag; it is not derived from the channel
     * info.
     */
    private int mRefreshFlag;
    /**
     * Optional override returned by getNewsChannel; when it is empty, the channel key is used
     * instead.
     */
    private String mNewsChannel;
    /**
     * Wrapped source info, marked non-null by the constructor. equals and getChannelState
     * dereference it without a check.
     */
    private IChannelInfo mChannelInfo;

    /**
     * 分配给频道的PageKey
     */
    private String mChannelPageKey;

    public GlobalListModel(@NonNull IChannelInfo channelInfo, String newsChannel) {
        // Key and name reach the superclass before the redirector check, so they are set even when
        // a redirector takes over the rest of construction.
        super(channelInfo.getChannelKey(), channelInfo.getChannelName());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 1);
        // As in every method of this class, a registered redirector for this id replaces the body.
        // Here that leaves the fields below and all conversions undone.
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelInfo, newsChannel);
            return;
        }
        mNewsChannel = newsChannel;
        mChannelInfo = channelInfo;

        // Order matters: convertRefreshType reads getChannelShowType, so the show type must be
        // copied before it runs.
        convertChannelShowType(channelInfo);
        convertChannelWebUrl(channelInfo);
        convertRefreshType();
        convertSubChannels(channelInfo);
        convertInfoType(channelInfo);
    }

    private void convertChannelShowType(IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 5);
        if (redirector != null) { redirector.redirect((short) 5, this, channelInfo); return; }
        int channelShowType = channelInfo.getChannelShowType();
        // Only positive show types are copied; 0 or a negative value leaves the inherited default
        // in place.
        if (channelShowType > 0) {
            setChannelShowType(channelShowType);
        }
    }

    private void convertChannelWebUrl(IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 6);
        if (redirector != null) { redirector.redirect((short) 6, this, channelInfo); return; }
        // An empty source URL leaves the inherited channelWebUrl unchanged rather than clearing
        // it.
        if (StringUtil.isEmpty(channelInfo.getChannelWebUrl())) return;
        channelWebUrl = channelInfo.getChannelWebUrl();
    }

    private void convertInfoType(IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 9);
        if (redirector != null) { redirector.redirect((short) 9, this, channelInfo); return; }
        // Every channel is labelled either local_channel or recommend_channel; there is no third
        // value.
        setInfoType(ChannelType.ChannelTypeChecks.isLocalChannel(channelInfo) ? "local_channel" : "recommend_channel");
    }

    private void convertRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 7);
        if (redirector != null) { redirector.redirect((short) 7, this); return; }
        // The check uses the effective show type, including the key-based remapping in
        // getChannelShowType. Limit or IP channels get refresh 0, and all others keep the
        // inherited refresh value.
        if (ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(getChannelShowType())) {
            setRefresh(0);
        }
    }

    private void convertSubChannels(IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 8);
        if (redirector != null) { redirector.redirect((short) 8, this, channelInfo); return; }
        // With no sub-channels, subChannelList keeps its inherited value; otherwise it is replaced
        // by a new list.
        if (CollectionUtils.isEmpty(channelInfo.getSubChannels())) return;

        List<ChannelInfo> newChannels = new ArrayList<>();
        for (IChannelInfo one : channelInfo.getSubChannels()) {
            // Each sub-channel is wrapped in a QnChannelInfo so the list holds ChannelInfo
            // objects, in the same order as the source.
            newChannels.add(new QnChannelInfo(one));
        }
        subChannelList = newChannels;
    }

    @Override
    public IChannelInfo getChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 3);
        if (redirector != null) return (IChannelInfo) redirector.redirect((short) 3, this);
        return mChannelInfo;
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 2);
        if (redirector != null) return (String) redirector.redirect((short) 2, this);
        // A null or empty mNewsChannel falls back to getChannelKey(), so callers always get a
        // channel identifier when the key is set.
        return StringUtil.isEmpty(mNewsChannel) ? getChannelKey() : mNewsChannel;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 16);
        if (redirector != null) return (Boolean) redirector.redirect((short) 16, this, obj);
        // Inherited equality must hold first, and then both channel state and wrapped status must
        // match. An object that is not a ChannelStateHolder counts as state 0, and one without
        // channel info counts as status 0. Such an object can therefore still equal a model whose
        // state and status are both 0.
        if (!super.equals(obj)) return false;
        int otherState = obj instanceof ChannelStateHolder ? ((ChannelStateHolder) obj).getChannelState() : 0;
        if (getChannelState() != otherState) return false;
        IChannelInfo otherInfo = obj instanceof ChannelInfoHolder ? ((ChannelInfoHolder) obj).getChannelInfo() : null;
        int otherStatus = otherInfo != null ? otherInfo.getChannelStatus() : 0;
        return mChannelInfo.getChannelStatus() == otherStatus;
    }

    @Override
    public List<Object> getChannelReCreateFeatures() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 17);
        if (redirector != null) return (List<Object>) redirector.redirect((short) 17, this);
        List<Object> list = super.getChannelReCreateFeatures();
        // Appends a hash of this model to the list returned by the superclass, so any change in
        // the hashed data also changes the features.
        list.add(ChannelModelUtils.computeHash(this));
        return list;
    }

    @Override
    public boolean isNewChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 14);
        if (redirector != null) return (Boolean) redirector.redirect((short) 14, this);
        final ChannelManager service = getService();
        // Without the channel service, the channel is never reported as new; otherwise the manual
        // flag stored under the channel key decides.
        return service == null ? false : service.getFlagStore().hasManualFlag(getChannelKey());
    }

    @Override
    public int getSelectedOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 12);
        if (redirector != null) return (Integer) redirector.redirect((short) 12, this);
        final ChannelManager service = getService();
        // Returns -1 when the service is missing; otherwise it returns the channel flag stored
        // under the channel key.
        return service == null ? -1 : service.getFlagStore().getChannelFlag(getChannelKey());
    }

    @Override
    public int getManualSelectState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 13);
        if (redirector != null) return (Integer) redirector.redirect((short) 13, this);
        final ChannelManager service = getService();
        // Returns 0 as the default manual state when no service exists.
        return service == null ? 0 : service.getFlagStore().getManualFlag(getChannelKey());
    }

    @Override
    public void setNewChannel(boolean newChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 15);
        if (redirector != null) { redirector.redirect((short) 15, this, newChannel); return; }
        final ChannelManager service = getService();
        // Without a service the request is dropped silently, because the model itself holds no
        // copy of the flag.
        if (service == null) return;
        service.getFlagStore().setManualFlag(getChannelKey(), newChannel);
    }

    @Override
    public int getChannelState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 18);
        if (redirector != null) return (Integer) redirector.redirect((short) 18, this);
        // Read from the wrapped info on each call rather than copied at construction, so the
        // result reflects that object at call time.
        return mChannelInfo.getChannelState();
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 11);
        if (redirector != null) return (String) redirector.redirect((short) 11, this);

        // Stays null until setChannelPageKey is called; the model never assigns a page key itself.
        return mChannelPageKey;
    }

    @Override
    public void setChannelPageKey(String channelPageKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 10);
        if (redirector != null) { redirector.redirect((short) 10, this, channelPageKey); return; }

        this.mChannelPageKey = channelPageKey;
    }

    private ChannelManager getService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 20);
        if (redirector != null) return (ChannelManager) redirector.redirect((short) 20, this);
        // Looked up on every call rather than cached, so each flag method sees the current
        // service, or null.
        return ChannelDataHelper.getChannelService();
    }

    @Override
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 4);
        if (redirector != null) return (Integer) redirector.redirect((short) 4, this);
        // show types 1 and 6 may be replaced by a value mapped from the channel key
        int channelShowType = super.getChannelShowType();
        // With a stored type 1 or 6 and a key that ChannelTypeMapper maps, the mapped id is
        // returned. With any other type, or a null mapping, the stored value comes back unchanged.
        if (1 == channelShowType || 6 == channelShowType) {
            Integer typeId = ChannelTypeMapper.getTabTypeId(getChannelKey());
            if (typeId != null) {
                channelShowType = typeId;
            }
        }
        return channelShowType;
    }

    @Override
    public int getRefreshFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 19);
        if (redirector != null) return (Integer) redirector.redirect((short) 19, this);
        return mRefreshFlag;
    }

    public void setRefreshFlag(int flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27821, (short) 21);
        if (redirector != null) { redirector.redirect((short) 21, this, flag); return; }
        // Plain setter; in this class only getRefreshFlag reads the value.
        this.mRefreshFlag = flag;
    }
}
