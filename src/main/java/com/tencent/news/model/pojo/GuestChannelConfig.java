/*
 * Exposes a serialized channel list and a default channel id, and works out which position in that
 * list should start selected. getChannelList hands the list out typed as IChannelInfo.
 * getDefaultSelectedChannelIndex matches defaultChannelId against each entry's channel key and
 * falls back to 0. Each method first asks PatchRedirectCenter for a redirector under id 35652 and
 * its own index, and if one exists returns whatever it produces instead of running the body.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.channel.model.KmmChannelInfo;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.model.ChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 非登录情况下频道的顺序config
 */
public class GuestChannelConfig implements Serializable {

    private static final long serialVersionUID = -7396332938670972160L;
    /**
     * Read directly by both methods below; elements are used as KmmChannelInfo when their channel
     * keys are compared.
     */
    public List<ChannelInfo> channel_list;
    public String defaultChannelId;

    public GuestChannelConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35652, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<? extends IChannelInfo> getChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35652, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // Returns the field itself rather than a new list, so callers share the same instance and
        // see null if the field was never set.
        return this.channel_list;
    }

    /**
     * 按config获取默认选中item的位置
     */
    public int getDefaultSelectedChannelIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35652, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Scans from the front and returns the first match: with keys [a, b, c] and
        // defaultChannelId "b" the result is 1. A duplicate key later in the list is never
        // reached.
        if (!TextUtils.isEmpty(defaultChannelId) && !CollectionUtils.isEmpty(channel_list)) {
            for (int i = 0; i < channel_list.size(); i++) {
                KmmChannelInfo channelInfo = channel_list.get(i);
                if (defaultChannelId.equals(channelInfo.getChannelKey())) {
                    return i;
                }
            }
        }
        // An empty id, an empty list or a key that matches no entry all land here, so the first
        // channel is selected.
        return 0;
    }

}
