/*
 * Channel list manager for a guest's page that decides which channel starts selected.
 * indexOfChannel tries, in order, the "om_member_area" channel, the requested id, the guest's
 * configured default (channel_config before tab_config), then the first ChannelInfo with
 * sub-channels, and finally index 0. updateGuest replaces the guest whose defaults are used.
 */
package com.tencent.news.submenu.navigation;

import androidx.annotation.NonNull;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.submenu.ThemeableChannelView;
import com.tencent.news.topic.recommend.helper.ChannelSubIdHelper;
import com.tencent.news.user.cp.api.CpChannelMenu;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class GuestTabNavigation extends ChannelListManager implements CpChannelMenu {

    /**
     * Dereferenced by indexOfChannel whenever the requested channel is missing, so it must be
     * non-null by then.
     */
    public GuestInfo guestInfo;

    public GuestTabNavigation(@NonNull ThemeableChannelView channelView, GuestInfo info) {
        super(channelView);
        guestInfo = info;
    }

    @Override
    public void updateGuest(GuestInfo info) {
        guestInfo = info;
    }

    @Override
    public int indexOfChannel(String channelId, List<? extends IChannelModel> channels) {
        // 先找 om_member_area 频道
        int index = findChannelIndex(channels, "om_member_area");
        // The member-area channel wins even over an explicit channelId, and returns before any
        // default sub-channel is set.
        if (index != -1) {
            return index;
        }
        index = findChannelIndex(channels, channelId);

        // 没找到 再找默认频道
        if (index == -1) {
            // If the guest has neither config, channelId stays the requested id, so this second
            // lookup fails again and falls to the sub-channel scan.
            if (guestInfo.channel_config != null) {
                channelId = guestInfo.channel_config.defaultChannelId;
            } else if (guestInfo.tab_config != null) {
                channelId = guestInfo.tab_config.defaultTabId;
            }
            index = findChannelIndex(channels, channelId);
        }

        // 再没找到 就选择第一个有子频道的频道
        if (index == -1) {
            // Only ChannelInfo entries count; the default sub-channel is set only when a match
            // came from an id, not from this scan.
            for (int i = 0; i < CollectionUtils.sizeOrZero(channels); i++) {
                IChannelModel channel = channels.get(i);
                if (channel instanceof ChannelInfo) {
                    if (!CollectionUtils.isEmpty(((ChannelInfo) channel).subChannelList)) {
                        index = i;
                        break;
                    }
                }
            }
        } else {
            // 找到了，设置默认子频道
            ChannelSubIdHelper.setDefaultCurrentSubCId(channelId, channels);
        }

        // Example: no id matches and no channel has sub-channels, so index stays -1 and becomes 0.
        return Math.max(index, 0);// 如果没找到默认选择第一个频道
    }
}
