/*
 * Takes luxury gift triggers from two sources, gift-service messages and ShowLuxuryAnimationEvent
 * posts on the room event bus. Each trigger is turned into a LuxuryGiftData and shown by the
 * component. Triggers from the event bus first query the sender's user info and fill in the avatar
 * before display. onInitView must run first, since it fills the service fields and builds the
 * component that every other callback uses. subscribeLuxuryEvents only registers the gift listener
 * once giftService is set. Hiding the page detaches both trigger sources, and showing it attaches
 * them again. The module also holds the conversions between GiftResInfo, LuxuryGiftInfo,
 * LuxuryGiftConfig and LuxuryGiftData that the adapter and callback classes call.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.lottie.LottieServiceInterface;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.live_base.LiveBaseIdsC;
import com.tencent.ilive.pages.room.RoomBizContext;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.GiftOverEvent;
import com.tencent.ilive.pages.room.events.LuxuryGiftCancelEvent;
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent;
import com.tencent.ilive.pages.room.events.ShowLuxuryAnimationEvent;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.LuxuryGiftComponent;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftData;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftOverInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnPresentLuxuryGiftOverListener;
import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.GiftMessage;
import com.tencent.ilivesdk.giftservice_interface.model.GiftResInfo;
import com.tencent.ilivesdk.giftservice_interface.model.LuxuryGiftConfig;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room module that passes luxury gift messages and animation events to LuxuryGiftComponent. It
 * also turns the component's "presentation over" callback into a GiftOverEvent on the room event
 * bus. The service fields stay null until initServices runs from onInitView.
 */
public class LuxuryGiftModule extends RoomBizModule {
    /**
     * Stays null until initLuxuryGiftView runs. The cancel and live-over observers, onDestroy and
     * onVisibleToUser all dereference it directly.
     */
    public LuxuryGiftComponent luxuryGiftComponent;
    public DataReporter dataReportService;
    public HttpInterface httpService;
    public LogInterface logger;
    public ActivityTracker activityLifeService;
    public GeneralInfo generalInfoService;
    public ImageLoader imageLoaderService;
    public MessageService messageService;
    public LiveConfigServiceInterface liveConfigService;
    public GiftService giftService;
    public UserInfoService userInfoService;
    public LoginServiceInterface loginService;
    public LottieServiceInterface lottieService;
    /**
     * An empty value means the format has not been resolved yet. buildGiftLogoUrl fills it on
     * first use and reuses it after that.
     */
    public String giftLogoUrlFormat = "";
    /**
     * The same instance is passed to both observe and removeObserver, so it must stay a single
     * field rather than a new object per subscription.
     */
    public Observer luxuryAnimationObserver = new Observer<ShowLuxuryAnimationEvent>() {
        @Override
        public void onChanged(@Nullable ShowLuxuryAnimationEvent event) {
            onShowLuxuryAnimation(event);
        }

        public void onShowLuxuryAnimation(@Nullable ShowLuxuryAnimationEvent event) {
            LuxuryGiftData luxuryModel = buildLuxuryModelFromEvent(event);
            LuxuryGiftUserInfoListener userInfoListener = new LuxuryGiftUserInfoListener(luxuryModel);
            // Display is deferred to the user-info callback, which shows the gift on success and
            // on failure alike, so a failed lookup does not drop the gift.
            userInfoService.queryUserInfo(event.uin, userInfoListener);
        }
    };
    public GiftService.OnGiftMessageListener giftEventListener = new GiftService.OnGiftMessageListener() {
        @Override
        public void onGiftMessage(GiftMessage giftMsg) {
            logger.d("LuxuryGiftModule", "msgType " + giftMsg.messageType + " giftType " + giftMsg.giftType);
            // Only messages with messageType 4 and giftType 104 are shown; every other combination
            // is only logged.
            if (giftMsg.messageType == 4) {
                if (giftMsg.giftType == 104) {
                    // isLuxuryEnabled returns false in this class, so this trace line is written
                    // only when a subclass overrides it.
                    if (isLuxuryEnabled()) {
                        Logger2.getInstance().d("LuxuryGiftModule", "直播页面收到豪华礼物, %s",
                                "receive luxury gift, " + giftMsg.getTraceInfo());
                    }
                    // A gift that arrives after the room was swiped is dropped, not queued for
                    // later.
                    if (getRoomStateController().swiped) {
                        logger.d("LuxuryGiftModule", "luxury show swipe screen return ");
                        return;
                    }
                    LuxuryGiftData luxuryModel = buildLuxuryModelFromGift(giftMsg);
                    luxuryGiftComponent.displayLuxuryGift(luxuryModel);
                }
            }
        }
    };

    /**
     * Lets LuxuryGiftAdapterImpl reach the module's context (the host's).
     */
    public static Context getHostContext(LuxuryGiftModule module) {
        return module.context;
    }

    /**
     * Static bridge used by LuxuryGiftAdapterImpl to read the anchor info; it may return null
     * before a room context exists.
     */
    public static RoomBizContext getRoomBizContext(LuxuryGiftModule module) {
        return module.getRoomBizContext();
    }

    @Override
    public void onCreate(Context hostContext) {
        super.onCreate(hostContext);

        // Both a cancel event and a live-over event stop the running animation in the same way,
        // through cancelAnimation.
        getEventBus().observe(LuxuryGiftCancelEvent.class, new Observer<LuxuryGiftCancelEvent>() {
            @Override
            public void onChanged(@Nullable LuxuryGiftCancelEvent event) {
                onLuxuryGiftCancel(event);
            }

            public void onLuxuryGiftCancel(@Nullable LuxuryGiftCancelEvent event) {
                luxuryGiftComponent.cancelAnimation();
            }
        });

        getEventBus().observe(ShowLiveOverEvent.class, new Observer<ShowLiveOverEvent>() {
            @Override
            public void onChanged(@Nullable ShowLiveOverEvent event) {
                onShowLiveOver(event);
            }

            public void onShowLiveOver(@Nullable ShowLiveOverEvent event) {
                luxuryGiftComponent.cancelAnimation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation view is hidden after the base teardown runs.
        luxuryGiftComponent.hideLuxuryAnimationView();
    }

    @Override
    public void onVisibleToUser(boolean visible) {
        super.onVisibleToUser(visible);
        // Becoming visible again does not re-show anything; only the hide direction acts here.
        if (!visible) {
            luxuryGiftComponent.hideLuxuryAnimationView();
        }
    }

    @Override
    public void onActiveChanged(boolean isActive) {
        super.onActiveChanged(isActive);
        // Subscribes on every change, whether isActive is true or false.
        subscribeLuxuryEvents();
    }

    @Override
    public void onInitView() {
        // Must come first, because the adapter built in initLuxuryGiftView and the listeners read
        // these service fields.
        initServices();
        // With the base getStubViewId returning 0, a subclass has to supply a real ViewStub id for
        // the cast and the inflate to succeed.
        ViewStub viewStub = (ViewStub) getRootView().findViewById(getStubViewId());
        viewStub.setLayoutResource(LiveBaseIdsC.luxuryGiftLayout);
        FrameLayout luxuryAnimationParentView = (FrameLayout) viewStub.inflate();
        initLuxuryGiftView(luxuryAnimationParentView);
    }

    /**
     * Subclasses return the ViewStub id here. onInitView casts and inflates whatever view this id
     * finds.
     */
    public int getStubViewId() {
        return 0;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unsubscribing while hidden stops both gift messages and animation events from reaching
        // the component.
        if (hidden) {
            unsubscribeLuxuryEvents();
        } else {
            subscribeLuxuryEvents();
        }
    }

    public boolean isLuxuryEnabled() {
        return false;
    }

    /**
     * Builds the component on the inflated parent and gives it an adapter bound to this module. It
     * then maps the component's end-of-presentation callback onto a GiftOverEvent.
     */
    public final void initLuxuryGiftView(View parentView) {
        luxuryGiftComponent = ((LuxuryGiftComponent) getComponentBuilder().getBuilder(LuxuryGiftComponent.class)
                .setRootView(parentView).build());
        luxuryGiftComponent.init(new LuxuryGiftAdapterImpl(this));

        luxuryGiftComponent.setOnPresentLuxuryOverListener(new OnPresentLuxuryGiftOverListener() {
            @Override
            public void onPresentLuxuryGiftOver(LuxuryGiftOverInfo overInfo) {
                GiftOverEvent event = new GiftOverEvent();
                event.mGiftId = overInfo.giftId;
                event.mGiftName = overInfo.giftName;
                event.mGiftType = overInfo.giftType;
                event.mSendCount = overInfo.sendCount;
                event.mSendNickName = overInfo.sendNickName;
                // mSpeakerId and mPlayUin both receive the play uin from the over info.
                event.mSpeakerId = event.mPlayUin = overInfo.playUin;
                event.mGiftIconUrl = overInfo.giftIconUrl;
                event.mHeadUrl = overInfo.headUrl;
                event.mPlayName = overInfo.playName;
                event.mBusinessUid = overInfo.businessUid;
                event.mMsgExtInfo = overInfo.msgExtInfo;
                getEventBus().post(event);
            }
        });
    }


    /**
     * Each field is looked up independently; any service the locator lacks stays null.
     */
    public final void initServices() {
        dataReportService = getServiceLocator().getService(DataReporter.class);
        httpService = getServiceLocator().getService(HttpInterface.class);
        logger = getServiceLocator().getService(LogInterface.class);
        activityLifeService = getServiceLocator().getService(ActivityTracker.class);
        generalInfoService = getServiceLocator().getService(GeneralInfo.class);
        imageLoaderService = getServiceLocator().getService(ImageLoader.class);
        messageService = getServiceLocator().getService(MessageService.class);
        liveConfigService = getServiceLocator().getService(LiveConfigServiceInterface.class);
        giftService = getServiceLocator().getService(GiftService.class);
        userInfoService = getServiceLocator().getService(UserInfoService.class);
        loginService = getServiceLocator().getService(LoginServiceInterface.class);
        lottieService = getServiceLocator().getService(LottieServiceInterface.class);
    }

    public boolean isLottieViewHidden() {
        return false;
    }

    public final String buildGiftLogoUrl(String logoUrl, long updateTimestamp) {
        if (TextUtils.isEmpty(giftLogoUrlFormat)) {
            String formatStr = null;
            try {
                JSONObject jsonObject = liveConfigService.getJson("common_urls");
                if (jsonObject != null) {
                    String tempFormatStr = (String) jsonObject.get("gift_logo_pic");
                    if (!StringFormatUtils.isEmpty(tempFormatStr)) {
                        formatStr = tempFormatStr;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (StringFormatUtils.isEmpty(formatStr)) {
                formatStr = "https://static.example/resource/%s?timastamp=%d";
            }
            giftLogoUrlFormat = formatStr;
        }
        String urlString = String.format(giftLogoUrlFormat, logoUrl, updateTimestamp);
        logger.d("LuxuryGiftModule", "getGiftLogoUrl urlString = \n" + urlString);
        return urlString;
    }

    public final void subscribeLuxuryEvents() {
        getEventBus().observe(ShowLuxuryAnimationEvent.class, luxuryAnimationObserver);
        // Before initServices, giftService is null, so only the event-bus observer gets registered
        // here.
        if (giftService != null) {
            giftService.addGiftMessageListener(giftEventListener);
        }
    }

    public final void unsubscribeLuxuryEvents() {
        getEventBus().removeObserver(ShowLuxuryAnimationEvent.class, luxuryAnimationObserver);
        if (giftService != null) {
            giftService.removeGiftMessageListener(giftEventListener);
        }
    }

    public final LuxuryGiftData buildLuxuryModelFromEvent(ShowLuxuryAnimationEvent event) {
        LuxuryGiftData luxuryModel = new LuxuryGiftData();
        // giftid and giftTimestamp are cast to int, so a value outside the int range is truncated.
        luxuryModel.giftId = (int) event.giftid;
        luxuryModel.uin = event.uin;
        luxuryModel.userName = event.uName;
        luxuryModel.effectId = event.effectId;
        luxuryModel.effectNum = event.effectNum;
        luxuryModel.effectType = event.effectType;
        luxuryModel.comboEffectWording = event.comboEffectWording;
        luxuryModel.giftName = event.giftName;
        luxuryModel.giftNum = event.giftnum;
        luxuryModel.giftType = event.giftType;
        luxuryModel.giftTimestamp = (int) event.giftTimestamp;
        luxuryModel.headKey = event.headKey;
        luxuryModel.headTimestamp = event.headTimestamp;
        luxuryModel.headUrl = event.headUrl;
        luxuryModel.playUin = event.playUin;
        luxuryModel.roomId = event.roomid;
        luxuryModel.subRoomId = event.subroomid;
        luxuryModel.giftIcon = event.giftIcon;
        luxuryModel.businessUid = event.mBusinessUid;
        luxuryModel.msgExtInfo = event.mMsgExtInfo;

        return luxuryModel;
    }

    public final LuxuryGiftInfo buildLuxuryGiftInfo(GiftResInfo giftModel) {
        LuxuryGiftInfo giftInfo = null;
        // A null resource info gives null instead of an empty model; H264GiftInfoCallback and
        // H264ResCallback pass that null along.
        if (giftModel != null) {
            giftInfo = new LuxuryGiftInfo();
            giftInfo.giftId = giftModel.giftId;
            giftInfo.giftName = giftModel.giftName;
            giftInfo.giftType = giftModel.giftType;
            giftInfo.resourceUrl = giftModel.resourceUrl;
            giftInfo.resourceMd5 = giftModel.resourceMd5;
            giftInfo.price = giftModel.price;
            giftInfo.smallIcon = giftModel.smallIcon;
            giftInfo.bigIcon = giftModel.bigIcon;
            giftInfo.timestamp = giftModel.timestamp;
            giftInfo.effectId = giftModel.effectId;
            giftInfo.effectType = giftModel.effectType;
        }

        return giftInfo;
    }

    public final LuxuryGiftInfo buildLuxuryGiftInfoDetailed(LuxuryGiftConfig giftInfo) {
        // Has no null check, so a null config, or null router or item collections, throws here.
        LuxuryGiftInfo luxuryGiftInfo = new LuxuryGiftInfo();
        luxuryGiftInfo.effectName = giftInfo.effectName;
        luxuryGiftInfo.effectWording = giftInfo.effectWording;
        luxuryGiftInfo.comboWording = giftInfo.comboWording;
        luxuryGiftInfo.giftId = giftInfo.giftId;
        luxuryGiftInfo.effectVersion = giftInfo.effectVersion;

        // Each config router adds one new EffectRouter, but none of its fields are copied, so only
        // the number of routers carries over.
        for (LuxuryGiftConfig.EffectRouter effectRorter : giftInfo.effectRouters) {
            LuxuryGiftInfo.EffectRouter effectRorterRule = luxuryGiftInfo.new EffectRouter();
            luxuryGiftInfo.effectRouters.add(effectRorterRule);
        }

        luxuryGiftInfo.priority = giftInfo.priority;
        Iterator<LuxuryGiftConfig.EffectItem> iterator = giftInfo.effectItems.iterator();
        // With or without effect items, the result carries the header fields, one router entry
        // per config router, and the priority; LuxuryGiftInfo has no fields for the items.
        if (!iterator.hasNext()) {
            return luxuryGiftInfo;
        }
        iterator.next();
        luxuryGiftInfo.new EffectItem();
        luxuryGiftInfo.new ComboEffect();
        return luxuryGiftInfo;
    }

    public final LuxuryGiftData buildLuxuryModelFromGift(GiftMessage giftDetail) {
        LuxuryGiftData model = new LuxuryGiftData();
        model.uin = giftDetail.senderUin;
        model.giftType = giftDetail.giftType;
        // headKeyBytes is decoded as UTF-8; new String throws NullPointerException when the array
        // is null.
        model.headKey = new String(giftDetail.headKeyBytes, StandardCharsets.UTF_8);
        model.headUrl = giftDetail.headUrl;
        model.headTimestamp = giftDetail.headTimestamp;
        model.userName = giftDetail.senderNickName;
        model.playUin = giftDetail.playUin;
        model.playName = giftDetail.playName;
        model.roomId = giftDetail.roomId;
        model.subRoomId = giftDetail.subRoomId;
        model.giftNum = giftDetail.giftNum;
        model.giftId = giftDetail.giftId;
        model.giftIcon = giftDetail.giftIconUrl;
        model.businessUid = giftDetail.businessUid;
        model.giftName = giftDetail.giftName;
        model.msgExtInfo = giftDetail.msgExtInfo;
        return model;
    }

    /**
     * Copies the same eleven fields as buildLuxuryGiftInfo in the other direction, but a null
     * giftInfo throws instead of returning null.
     */
    public final GiftResInfo buildGiftModel(LuxuryGiftInfo giftInfo) {
        GiftResInfo model = new GiftResInfo();
        model.giftId = giftInfo.giftId;
        model.giftName = giftInfo.giftName;
        model.giftType = giftInfo.giftType;
        model.resourceUrl = giftInfo.resourceUrl;
        model.resourceMd5 = giftInfo.resourceMd5;
        model.price = giftInfo.price;
        model.smallIcon = giftInfo.smallIcon;
        model.bigIcon = giftInfo.bigIcon;
        model.timestamp = giftInfo.timestamp;
        model.effectId = giftInfo.effectId;
        model.effectType = giftInfo.effectType;

        return model;
    }

    /**
     * Holds the gift model while the sender's user info is queried, then displays it from
     * whichever callback fires.
     */
    public class LuxuryGiftUserInfoListener implements UserInfoService.UserInfoCallback {
        public LuxuryGiftData luxuryModel;

        public LuxuryGiftUserInfoListener(LuxuryGiftData luxuryModel) {
            this.luxuryModel = luxuryModel;
        }

        @Override
        public void onSuccess(UserInfo userInfo) {
            // Swiping is checked again at callback time because the user may have swiped while the
            // query was in flight.
            if (getRoomStateController().swiped) {
                logger.d("LuxuryGiftModule", "luxury show swipe screen return ");
                return;
            }

            if (luxuryModel != null) {
                // Only the avatar is taken from the user info; every other field keeps the value
                // it got from the event.
                luxuryModel.headUrl = userInfo.avatarUrl;
                luxuryGiftComponent.displayLuxuryGift(luxuryModel);
            }
        }

        @Override
        public void onFail(boolean isError, int errCode, String errMsg) {
            if (getRoomStateController().swiped) {
                logger.d("LuxuryGiftModule", "luxury show swipe screen return ");
                return;
            }
            // On failure the model is shown with whatever headUrl the event supplied.
            luxuryGiftComponent.displayLuxuryGift(luxuryModel);
        }
    }

}
