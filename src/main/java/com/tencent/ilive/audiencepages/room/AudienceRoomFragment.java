package com.tencent.ilive.audiencepages.room;

import com.tencent.ilive.base.page.PageType;
import com.tencent.ilive.commonpages.room.RoomBaseFragment;
import com.tencent.ilive.config.AudienceModuleConfig;
import com.tencent.ilive.config.ModuleConfig;
import com.tencent.ilive.interfaces.PageHost;

/**
 * The audience's room page: a room page of type LIVE_ROOM_AUDIENCE with the audience modules. It
 * sits in a paged host (PageHost), which it hands to its modules and which its tab pages take from
 * it.
 */
public class AudienceRoomFragment extends RoomBaseFragment {
    public PageHost pageHost;

    public AudienceRoomFragment() {
        pageType = PageType.LIVE_ROOM_AUDIENCE.value;
    }

    @Override
    public ModuleConfig createConfig() {
        return new AudienceModuleConfig();
    }

    public PageHost getPageHost() {
        return pageHost;
    }

    public void setPageHost(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public void bindRoomInterface() {
        super.bindRoomInterface();
        bootBizModules.setModuleInterface(pageHost);
    }
}
