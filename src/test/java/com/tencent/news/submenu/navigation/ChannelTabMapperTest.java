package com.tencent.news.submenu.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.news.qnchannel.api.ChannelGroupId;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.model.TabIdMapper;

import org.junit.Test;

/**
 * Channel id / tab id / group id mapping of the bottom tabs.
 */
public class ChannelTabMapperTest {

    @Test
    public void everyAnimatableTabMapsToAChannelAndBack() {
        for (String tabId : ChannelTabId.Companion.getAnimatableTabIds()) {
            String channelId = ChannelTabMapper.toChannelId(tabId);
            assertEquals(tabId, ChannelTabMapper.toTabId(channelId));
        }
    }

    @Test
    public void recommendChannelsShareTab3ButOnlyMainComesBack() {
        assertEquals("tab3", ChannelTabMapper.toTabId("news_recommend"));
        assertEquals("news_recommend_main", ChannelTabMapper.toChannelId(ChannelTabMapper.toTabId("news_recommend")));
        assertEquals("news_news", ChannelTabMapper.toChannelId("tab1"));
        assertEquals("some_channel", ChannelTabMapper.toTabId("some_channel"));
    }

    @Test
    public void tabsMapToGroupsAndExtensionTabs() {
        assertEquals(ChannelGroupId.NEWS, ChannelGroupId.ChannelTabGroupMapper.toGroupId(ChannelTabId.Companion.getHomeTabId()));
        assertEquals(ChannelGroupId.RETUI, ChannelGroupId.ChannelTabGroupMapper.toGroupId("tab3"));
        assertNull(ChannelGroupId.ChannelTabGroupMapper.toGroupId("tab_middle"));
        assertEquals("tab_ext4", TabIdMapper.INSTANCE.toExtTabId("tab3"));
        assertEquals("tab_ext3", TabIdMapper.INSTANCE.toExtTabId("tab_middle"));
        assertEquals("tab_ext1", TabIdMapper.INSTANCE.toExtTabId("tab_ext1"));
    }
}
