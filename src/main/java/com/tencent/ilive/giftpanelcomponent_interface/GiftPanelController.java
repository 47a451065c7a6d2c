/*
 * Defines what the gift panel asks of its host: gift data by page, by count or all at once, room
 * type and id, getMaxGiftCount, logo urls and sending. Answers to queries and sends come back
 * through the callback passed with each call, not as return values. The same object also hands out
 * the toast, log, report, image loading, tab resource and app info services, so panel code reaches
 * all of them through one reference. GiftPanelOuter.setContext is where a panel is given an
 * implementation.
 */
package com.tencent.ilive.giftpanelcomponent_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftInfoCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.UserInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.SimpleGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.BackpackCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftLoadCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelCallback2;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftResProvider;
import com.tencent.ilive.giftpanelcomponent_interface.callback.QueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultQueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftCount;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftDetail;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftPageModel;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;

public interface GiftPanelController {
    void setPanelCallback(GiftPanelCallback2 giftPanelCallback);

    /**
     * The row and column values travel in GiftPageModel; the answer comes back through
     * GiftLoadCallback as one page with its page number and a last-page flag, or as onFail.
     */
    void queryGiftList(GiftPageModel model, GiftLoadCallback giftLoadCallback);

    /**
     * The answer is either onGiftSelected with one PanelGiftInfo or onFail; nothing is returned
     * directly.
     */
    void queryGiftInfo(GiftCount giftCount, GiftInfoCallback giftInfoCallback);

    GiftDetail getGiftDetail();

    int getRoomType();

    long getRoomId();

    /**
     * Overloaded with the GiftSendInfo version below, so a call passing null for both arguments is
     * ambiguous and one of them must be cast.
     */
    void sendGift(GiftEffectInfo baseGiftEffectInfo, DefaultQueryAllGiftCallback defaultGiftActionListener);

    int getMaxGiftCount();

    void queryAllGift(QueryAllGiftCallback callback);

    /**
     * Unlike queryAllGift, this takes an OpenPanelReq with room type, room id and sort method; on
     * failure the callback gets a RoomKey, not an error.
     */
    void openGiftPanel(OpenPanelReq context, QueryAllGiftCallback callback);

    String getGiftLogoUrl(String iconUrl, long giftId);

    ToastService getToast();

    LogInterface getLogger();

    DataReporter getDataReport();

    ImageLoader getImageLoaderInterface();

    GiftResProvider getResProvider();

    GeneralInfo getAppGeneralInfoService();

    /**
     * The viewer who sends the gifts.
     */
    UserInfo getUserInfo();

    /**
     * Sends the panel's gift; the answer comes back through the callback.
     */
    void sendGift(GiftSendInfo sendInfo, SimpleGiftCallback callback);

    /**
     * Opens the recharge page; the callback hears when it closes.
     */
    void addBackpackListener(BackpackCallback callback);
}
