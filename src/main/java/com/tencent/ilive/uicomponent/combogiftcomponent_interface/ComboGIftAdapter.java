package com.tencent.ilive.uicomponent.combogiftcomponent_interface;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.customize.ComboGiftResProvider;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ConsumerUserInfo;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnQueryCGInfoListener;

/**
 * What the combo gift component needs from the room: services, gift info and account data.
 */
public interface ComboGIftAdapter {

    long getAnchorUin();

    long getAccountUin();

    GeneralInfo getAppGeneralInfoService();

    ChannelApi getChannel();

    DataReporter getDataReport();

    HttpInterface getHttp();

    LogInterface getLogger();

    ImageLoader getImageLoaderInterface();

    ActivityTracker getActivityLifeService();

    /**
     * Cached info of a gift, or null when it is not known yet.
     */
    ComboGiftInfo getComboGiftInfo(int giftType, long giftId, boolean queryIfAbsent);

    /**
     * Fetches a gift's info; the answer comes back through the listener.
     */
    void queryComboGiftInfo(long giftId, OnQueryCGInfoListener listener);

    String getComboGiftLogoUrl(String logoId, long timestamp);

    String getUserLogoUrl(String logoId, int size);

    ComboGiftResProvider getResProvider();

    void getConsumerUserInfo(long uin, OnGetConsumerUserInfoListener listener);

    interface OnGetConsumerUserInfoListener {
        /**
         * Receives null when the lookup failed.
         */
        void onGetConsumerUserInfo(ConsumerUserInfo consumerUserInfo);
    }
}
