/*
 * Loads channels for the middle tab the same way as ChannelLoader. When that gives no channels and
 * the tab is set up as an H5 link, it builds one channel from the tab's group info. That channel
 * takes the tab's group name and its jump URL as the web address. The rest of the flow is
 * inherited unchanged.
 */
package com.tencent.news.submenu.loader;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * web中二频道Loader
 */
public class WebChannelLoader extends ChannelLoader {
    public WebChannelLoader(String channelTabId) {
        super(channelTabId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21412, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channelTabId);
        }
    }

    @Override
    @Nullable
    public List<IChannelModel> fetchChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21412, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, (Object) this);
        }
        // The normal channel list takes priority, and the synthetic web channel is only added when
        // it is empty.
        List<IChannelModel> ret = super.fetchChannels();
        if (!CollectionUtils.isEmpty(ret)) {
            return ret;
        }
        // A redirected super call may return null, so a list is created here to keep the result
        // non-null.
        if (ret == null) {
            ret = new ArrayList<>();
        }
        ChannelGroup info = ChannelDataHelper.getChannelTabInfo(getChannelTabId());
        if (info != null && ChannelDataHelper.isMiddleTabH5Link(getChannelTabId())) {
            // The built id is the mapped tab id plus "_web_channel", for example
            // "tab_middle_web_channel", so each tab gets one fixed id.
            ChannelInfo channel = new ChannelInfo(getChannelTabId() + "_web_channel", info.getGroupName(), 49);
            channel.channelWebUrl = info.getJumpUrl();
            ret.add(channel);

        }
        return ret;
    }
}
