/*
 * Interface through which a chat component reaches its host's services (activity tracking, general
 * info, channel, data reporting, HTTP, image loading, logging, login and message filtering) and
 * reads room facts: anchor id, room type, chat list gravity, landscape state and whether the
 * flexible landscape chat item is shown. Implementations supply every value; the interface holds
 * no state.
 */
package com.tencent.ilive.uicomponent.chatcomponentinterface;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService;

public interface ChatComponentAdapter {
    ActivityTracker getActivityLifeService();

    long getAnchorId();

    GeneralInfo getAppGeneralInfoService();

    ChannelApi getChannel();

    int getChatListGravity();

    DataReporter getDataReport();

    HttpInterface getHttp();

    ImageLoader getImageLoader();

    LogInterface getLogger();

    LoginService getLoginService();

    MessageFilterService getMessageFilter();

    int getRoomType();

    boolean isLandscape();

    boolean isShowLandFlexibleChatItem();
}
