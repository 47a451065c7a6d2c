package com.tencent.ilive.base.page.fragment;

import android.content.Intent;
import android.os.Parcelable;

import com.tencent.ilive.base.page.PageArgs;
import com.tencent.ilive.base.page.config.PageConfig;
import com.tencent.ilive.config.ModuleConfig;
import com.tencent.news.list.protocol.IChannelModel;

/**
 * A live page shown as a page of the list framework: PageFactory makes it for a page type, and its
 * components and business modules come from the {@link ModuleConfig} that the page creates.
 */
public abstract class LiveFragment extends LiveTemplateFragment {
    public int pageType;
    public PageArgs pageArgs = new PageArgs();
    public PageConfig pageConfig;

    /** The module configuration of this page (its components and business modules). */
    public abstract ModuleConfig createConfig();

    /** Made from createConfig() on the first call and kept. */
    public PageConfig getPageConfig() {
        if (pageConfig == null) {
            pageConfig = new PageConfig(createConfig());
        }
        return pageConfig;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public PageArgs getPageArgs() {
        return pageArgs;
    }

    /** Null leaves the current (possibly empty) arguments in place. */
    public void setPageArgs(PageArgs pageArgs) {
        if (pageArgs != null) {
            this.pageArgs = pageArgs;
        }
    }

    /**
     * The extras of the intent the list framework opens the page with become page arguments, and so
     * does the room's data that a room's tab carries in its channel (RoomViewPagerComponentImpl).
     */
    @Override
    public void onParseIntentData(Intent intent) {
        if (intent != null) {
            pageArgs.putExtras(intent.getExtras());
        }
        IChannelModel channel = getChannelModel();
        Object newsRoomInfo = channel == null ? null : channel.getExtraData("news_room_info");
        if (newsRoomInfo instanceof Parcelable) {
            pageArgs.extras.putParcelable("news_room_info", (Parcelable) newsRoomInfo);
        }
    }
}
