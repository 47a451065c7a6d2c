/*
 * Shows a small profile card for a user whose avatar was tapped in a live room and keeps that card
 * tied to the room's lifecycle. onCreate fetches the services and UI component, then subscribes to
 * the event bus for avatar taps and close requests. A tap is filtered by whether the player is in
 * a room and by platform before the card opens or a toast is shown. Once the card is created, the
 * user's ban and admin state are fetched asynchronously into the same object that later card
 * clicks read. Pausing, destroying or hiding the module dismisses any open card.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.AppIdUtil;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.datamodel.UserIdInfo;
import com.tencent.ilive.pages.room.events.ClickUserHeadEvent;
import com.tencent.ilive.pages.room.events.CloseMiniCardEvent;
import com.tencent.ilive.pages.room.events.FollowEvent;
import com.tencent.ilive.pages.room.events.SupervisionMenuEvent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardClickFrom;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardOpenParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardFollowCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.supervisionservice_interface.RoomAdmin;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;
import com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardService;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.model.pojo.ILiveInfoKt;

/**
 * Room business module whose public fields stay null until onCreate runs. Subclasses can react to
 * follow clicks by overriding notifyMiniCardState.
 */
public class BaseMiniCardModule extends RoomBizModule {


    // base services
    public GeneralInfo generalInfoService;
    public RoomService roomService;
    public LoginService loginService;
    public UserMiniCardService userMiniCardService;

    public DataReporter dataReportService;
    // ui componenets
    public MiniCardComponent miniCardComponent;
    /**
     * Holds the module that supplies both the ban lookup and the room admin lookup used by
     * queryUserStatus.
     */
    public SupervisionModule supervisionService;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The card component is built with the activity as its context. Everything below that
        // opens or dismisses a card goes through this one instance.
        miniCardComponent = (MiniCardComponent) getComponentBuilder().with(MiniCardComponent.class)
                .withContext(getActivity())
                .build();
        supervisionService = getServiceProvider().getService(SupervisionModule.class);
        dataReportService = getServiceProvider().getService(DataReporter.class);
        generalInfoService = getServiceProvider().getService(GeneralInfo.class);
        roomService = getServiceProvider().getService(RoomService.class);
        loginService = getServiceProvider().getService(LoginService.class);
        userMiniCardService = getUserEngine().getService(UserMiniCardService.class);
        // Observers are registered only after every service field is set, because their handlers
        // read those fields as soon as an event arrives.
        registerClickUserHeadObserver();
        registerCloseMiniCardObserver();
        // The host navigator is given to the component as its news reporter.
        miniCardComponent.setNewsReporter(getServiceProvider().getService(ProxyHost.class).getNavigator());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissCard();
    }

    @Override
    public void onPause() {
        dismissCard();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // The card is dismissed before the superclass handles the visibility change.
        dismissCard();
        super.onVisibleChanged(visible);
    }

    @Override
    public void onVisibleToUser(boolean visible) {
        super.onVisibleToUser(visible);
        // Only a change to invisible closes the card. Becoming visible leaves it as is.
        if (!visible) {
            dismissCard();
        }
    }

    /**
     * Also closes the report reason dialog. The null check lets this run even if the component was
     * never built.
     */
    public final void dismissCard() {
        if (miniCardComponent != null) {
            miniCardComponent.dismissMiniCard();
            miniCardComponent.dismissReportReasonDialog();
        }
    }

    /**
     * Converts the room's news info into a feed item. The feed id is null when that conversion
     * yields no item.
     */
    public final String getFeedId() {
        KmmBaseFeedsItem feedsItem = ILiveInfoKt.toItem(getRoomDataStore().getNewsRoomInfo());
        return feedsItem != null ? feedsItem.getId() : null;
    }

    // Static accessors used by the anonymous callbacks
    public static Context getContextOf(BaseMiniCardModule mod) {
        // Returns the same field as getModuleContext.
        return mod.context;
    }

    public static String getFeedIdOf(BaseMiniCardModule mod) {
        return mod.getFeedId();
    }

    public static UserMiniCardService getUserMiniCardService(BaseMiniCardModule mod) {
        return mod.userMiniCardService;
    }

    public static GeneralInfo getGeneralInfoService(BaseMiniCardModule mod) {
        return mod.generalInfoService;
    }

    public static RoomService getRoomService(BaseMiniCardModule mod) {
        return mod.roomService;
    }

    public static LoginService getLoginService(BaseMiniCardModule mod) {
        return mod.loginService;
    }

    public static void logMessage(BaseMiniCardModule mod, String msg) {
        mod.logInfo(msg);
    }

    public static MiniCardComponent getMiniCardComponent(BaseMiniCardModule mod) {
        return mod.miniCardComponent;
    }

    public static Context getModuleContext(BaseMiniCardModule mod) {
        return mod.context;
    }

    public static void queryUserStatusFor(BaseMiniCardModule module, MiniCardUidInfo info) {
        module.queryUserStatus(info);
    }

    public static void showMiniCardFor(BaseMiniCardModule module, ClickUserHeadEvent event) {
        module.showMiniCard(event);
    }

    /**
     * Starts two independent asynchronous lookups and returns immediately. Results are written
     * into info only on success, so a failed or still pending lookup leaves the flag at whatever
     * value it already had.
     */
    public final void queryUserStatus(MiniCardUidInfo info) {
        final RoomDataStore store = getRoomDataStore();
        // The anchor uid and room id together scope both lookups to the current room.
        long roomUid = store.roomInfo.anchorInfo.uid;
        long roomId = store.getRoomDetail().roomId;
        supervisionService.getSupervisionService().isBanned(roomUid, roomId, info.uid, new SupervisionService.ChatStatusCallback() {
            @Override
            public void onSuccess(long uid, boolean bIsForbiddenTalk) {
                logMessage(BaseMiniCardModule.this, "query banned success, isBanned=" + bIsForbiddenTalk);
                // The object written here is the same one the MANAGE click later reads, so the
                // menu reflects whatever has arrived by the time of the click.
                info.mIsForbiddenState = bIsForbiddenTalk;
            }

            @Override
            public void onFailure(boolean isHead, int errorCode, String errorMsg) {
                logMessage(BaseMiniCardModule.this, "query banned failed, errorCode=" + errorCode + ", msg=" + errorMsg);
            }
        });
        supervisionService.getRoomAdmin().isAdmin(roomUid, roomId, info.uid, new RoomAdmin.IsAdminCallback() {
            @Override
            public void onSuccess(long uid, boolean isRoomAdmin) {
                logMessage(BaseMiniCardModule.this, "query admin success, isAdmin=" + isRoomAdmin);
                info.mIsRoomAdmin = isRoomAdmin;
            }

            @Override
            public void onFailure(boolean isHead, int errorCode, String errorMsg) {
                logMessage(BaseMiniCardModule.this, "query admin failed, errorCode=" + errorCode + ", errMsg=" + errorMsg);
            }
        });
    }

    public final void registerClickUserHeadObserver() {
        getEventBus().observe(ClickUserHeadEvent.class, new Observer<ClickUserHeadEvent>() { //接收点击用户头像
            @Override
            public void onChanged(ClickUserHeadEvent clickUserHeadEvent) {
                // Looks at the tapped user's original client type to decide whether the card may
                // open.
                UserIdInfo uidInfo = clickUserHeadEvent.getUidInfo();
                int userClientType = uidInfo.initialClientType;
                getLogger().i("minicard", "ClickUser--clicked businessUid:" + uidInfo.businessUid);
                ProxyHost proxyHost = getServiceProvider().getService(ProxyHost.class);
                // In a room, cross-platform users are filtered out. Outside a room, no platform
                // check is made.
                if (proxyHost.getPlayerState().isInRoom()) { //在房间中，需要判断一下身份，如果是主播或者游客,再判断是否同平台
                    int selfClientType = getGeneralInfoService(BaseMiniCardModule.this).getClientType();//获取本端用户的平台信息
                    getLogger().i("minicard", "ClickUser--selfClientType:" + selfClientType + ";userClientType=" + userClientType);
                    // If both sides report the same client type, the card opens with no further
                    // checks.
                    if(selfClientType == userClientType) {
                        showMiniCardFor(BaseMiniCardModule.this, clickUserHeadEvent);
                    } else {
                        // Without live info the anchor cannot be identified, so the tap is dropped
                        // with only an error log and no toast.
                        if (getRoomService(BaseMiniCardModule.this).getLiveInfo() == null) {
                            getLogger().e("minicard", "Room liveInfo is null");
                            return;
                        }
                        getLogger().i("minicard", "ClickUser--clicked uid:" + uidInfo.uid + ";anchorUid:" + getRoomService(BaseMiniCardModule.this).getLiveInfo().anchorInfo.uid);
                        // The anchor and the logged-in user themselves always get a card, whatever
                        // their platforms.
                        if (getRoomService(BaseMiniCardModule.this).getLiveInfo().anchorInfo.uid == uidInfo.uid || getLoginService(BaseMiniCardModule.this).getLoginInfo().uid == uidInfo.uid) {
                            showMiniCardFor(BaseMiniCardModule.this, clickUserHeadEvent);
                        } else {
                            // 其他用户：比较双方平台对应的 appId
                            int selfAppId = AppIdUtil.getAppId(selfClientType);
                            int userAppId = AppIdUtil.getAppId(userClientType);
                            getLogger().i("minicard", "ClickUser--selfAppId:" + selfAppId + ";userAppId:" + userAppId);
                            // Different client types can still pass when they map to the same app
                            // id. For example, two distinct types that both resolve to one app id
                            // open the card, while unequal app ids lead to the toast.
                            if (selfAppId == userAppId) {
                                showMiniCardFor(BaseMiniCardModule.this, clickUserHeadEvent);
                            } else {
                                getServiceProvider().getService(ToastService.class).show("非本平台用户，暂不支持查看资料");
                            }
                        }
                    }
                } else { //不在房间中，不需要判断是否同平台
                    // Outside a room, a tap coming from the anchor skips the mini card and opens
                    // the full card through the user card service, passing the current feed id.
                    if (MiniCardClickFrom.ANCHOR == clickUserHeadEvent.getClickFrom()) {
                        UserIdInfo userInfo = clickUserHeadEvent.getUidInfo();
                        getUserMiniCardService(BaseMiniCardModule.this).openCard(getContextOf(BaseMiniCardModule.this), new MiniCardUidInfo(userInfo.uid, userInfo.businessUid), getFeedIdOf(BaseMiniCardModule.this));
                    } else {
                        showMiniCardFor(BaseMiniCardModule.this, clickUserHeadEvent);
                    }
                }
            }
        });

    }

    // 注册收到关闭显示的消息
    public final void registerCloseMiniCardObserver() {
        getEventBus().observe(CloseMiniCardEvent.class, new Observer<CloseMiniCardEvent>() {
            @Override
            public void onChanged(@Nullable CloseMiniCardEvent closeMiniCardEvent) {
                // Unlike dismissCard, this only closes the mini card and leaves any report reason
                // dialog open.
                if (getMiniCardComponent(BaseMiniCardModule.this) != null) {
                    getMiniCardComponent(BaseMiniCardModule.this).dismissMiniCard();
                }
            }
        });
    }

    public final void logInfo(String message) {
        // Writes straight to Android's log under the "minicard" tag, unlike the other handlers,
        // which go through getLogger.
        Log.i("minicard", message);
    }

    /**
     * Each call builds a fresh info object from the event and replaces the component's callbacks.
     * Only the handlers for the most recently opened card stay active.
     */
    public final void showMiniCard(ClickUserHeadEvent clickUserHeadEvent) {
        final UserIdInfo userInfo = clickUserHeadEvent.getUidInfo();
        final MiniCardUidInfo info = new MiniCardUidInfo();
        info.uid = userInfo.uid;
        info.businessUid = userInfo.businessUid;
        info.clientType = userInfo.initialClientType;
        info.nick = userInfo.nick;
        info.headUrl = userInfo.headUrl;
        final MiniCardOpenParams miniCardOpenParams = new MiniCardOpenParams();
        miniCardOpenParams.uidInfo = info;
        miniCardOpenParams.clickFrom = clickUserHeadEvent.getClickFrom();

        // Callbacks are installed before openMiniCard so that the card's onCreate can trigger the
        // status lookups.
        miniCardComponent.setMiniCardCallback(new MiniCardCallback() {
            @Override
            public void onCreateView(UiUpdater updater) {

            }

            @Override
            public void onCreate() {
                // Fires the ban and admin lookups when the card is created, filling info while the
                // user looks at the card.
                queryUserStatusFor(BaseMiniCardModule.this, info);
            }

            @Override
            public void onClick(MiniCardUiType clickType, FollowClickParams followClickParams, UiUpdater updater) {
                logMessage(BaseMiniCardModule.this, "click card view, clickType=" + clickType);
                if (clickType == MiniCardUiType.MANAGE) {
                    // Posts the admin and ban flags as they stand at click time. If a lookup has
                    // not yet finished, its flag still holds its previous value.
                    getEventBus().post(new SupervisionMenuEvent(info.uid, info.mIsRoomAdmin, info.mIsForbiddenState));
                } else if (clickType == MiniCardUiType.FOLLOW) {
                    // Passes the follow button's selected state to the overridable hook.
                    notifyMiniCardState(followClickParams.selected, info);
                } else if (clickType == MiniCardUiType.AVATAR || clickType == MiniCardUiType.HOME_PAGE) {
                    // Opens the full profile for the uid carried in the click params, not
                    // necessarily the card's own info, then closes the mini card.
                    getUserMiniCardService(BaseMiniCardModule.this).openCard(getModuleContext(BaseMiniCardModule.this), followClickParams.uidInfo, getFeedIdOf(BaseMiniCardModule.this));
                    getMiniCardComponent(BaseMiniCardModule.this).dismissMiniCard();
                }
            }
        });
        miniCardComponent.setFollowCallback(new MiniCardFollowCallback() {
            @Override
            public void onSuccess(final long anchorUid, boolean result) {
                // A successful follow is broadcast on the event bus with the anchor uid and the
                // result flag.
                getEventBus().post(new FollowEvent(anchorUid, result));
            }
            @Override
            public void onFail() {
                getLogger().i("minicard", "onFollowAnchorFail");
            }
        });
        // Opening happens last, once the params and both callbacks are in place.
        miniCardComponent.openMiniCard(miniCardOpenParams);

    }

    /**
     * Has an empty body here, so FOLLOW clicks have no effect unless a subclass overrides this.
     */
    public void notifyMiniCardState(boolean follow, MiniCardUidInfo info) {

    }
}
