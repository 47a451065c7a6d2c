/*
 * Sets up the room's gift entry and panel, and relays panel activity onto the room event bus.
 * onCreate inflates the entry stub, builds the panel component bound to it and subscribes to auth
 * results. onUiLoaded then wires the entry click, registers the panel callback, initializes the
 * panel and hides the entry if gifts are disabled. onUiLoaded wires nothing unless both
 * giftEntryView and giftPanel exist, so it depends on onCreate having run first. Destroy, page
 * change, stop and becoming invisible all dismiss the panel.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.hostproxy.PlayerState2;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.ilive.audiencepages.room.events.AuthResultEvent;
import com.tencent.ilive.audiencepages.room.events.GiftNeedAuthEvent;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.giftpanelcomponent.GiftPanelStringIds;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelComponent;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.GiftPanelSimpleCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftItem;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.AudLoadUiEvent;
import com.tencent.ilive.pages.room.events.GiftOverEvent;
import com.tencent.ilive.pages.room.events.SendGiftEvent;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 送礼面板.
 */
public class GiftPanelModule extends RoomBizModule {

    private static final String TAG = "GiftPanelModule";
    /**
     * Null when the entry stub was not found; every use in this class checks for that.
     */
    public GiftPanelComponent giftPanel;
    /**
     * The view inflated from the stub; it is both the click target and the view the panel
     * component is bound to.
     */
    public FrameLayout giftEntryView;

    public GiftPanelModule() {
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Inflation must happen here, before onUiLoaded, which skips all wiring while the entry or
        // the panel is still null.
        inflateGiftPanel();
        observeAuthResult();
    }

    @Override
    public void onUiLoaded(boolean destroyed) {
        super.onUiLoaded(destroyed);
        // Posted on each UI load before the entry check, so it is sent even when no gift entry
        // exists.
        AudLoadUiEvent audLoadUiEvent = new AudLoadUiEvent((short) 1);
        getEventBus().post(audLoadUiEvent);
        if (giftEntryView != null && giftPanel != null) {
            giftEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collector calls surround the whole handler, so the click is reported for
                    // guests as well as for logged-in users.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    LoginService loginService =
                            getServices().getService(LoginService.class);
                    // Guests are sent to the login flow and never get the panel.
                    if (loginService.isGuest()) {
                        loginService.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
                    } else {
                        // 显示面板
                        OpenPanelReq req = new OpenPanelReq();
                        RoomDataStore dataStore = getRoomDataStore();
                        req.setRoomId(dataStore.getRoomDetail().roomId);
                        req.setRoomType(dataStore.getRoomDetail().roomType);
                        req.setGiftSortingMethod(getGiftSortingMethod());


                        // The type 2 auth event is posted before openPanel, so auth listeners hear
                        // of the open before the panel request is made.
                        GiftNeedAuthEvent needAuthEvent = new GiftNeedAuthEvent();
                        needAuthEvent.eventType = 2;
                        getEventBus().post(needAuthEvent);

                        giftPanel.openPanel(req, null);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

            // 注册监听事件
            giftPanel.setCallback(new GiftPanelSimpleCallback() {
                // Copies the sent gift's sender, beneficiary, player, combo and gift fields into a
                // SendGiftEvent; count becomes mComboCount.
                @Override
                public void onSendGift(GiftItem giftItem) {
                    SendGiftEvent sendGiftEvent = new SendGiftEvent();
                    sendGiftEvent.mSenderUin = giftItem.senderUin;
                    sendGiftEvent.mSenderName = giftItem.senderName;
                    sendGiftEvent.mSenderHeadUrl = giftItem.senderHeadUrl;
                    sendGiftEvent.mBenefitName = giftItem.benefitName;
                    sendGiftEvent.mBenefitUin = giftItem.benefitUin;
                    sendGiftEvent.mPlayName = giftItem.playName;
                    sendGiftEvent.mPlayUin = giftItem.playUin;
                    sendGiftEvent.mComboCount = giftItem.count;
                    sendGiftEvent.mComboPointF = giftItem.comboPointF;
                    sendGiftEvent.mComboSeq = giftItem.comboSeq;
                    sendGiftEvent.mFromType = giftItem.fromType;
                    sendGiftEvent.mGiftId = giftItem.giftId;
                    sendGiftEvent.mGiftName = giftItem.giftName;
                    sendGiftEvent.mGiftType = giftItem.giftType;
                    sendGiftEvent.mSmallIcon = giftItem.smallIcon;
                    getEventBus().post(sendGiftEvent);
                }

                @Override
                public void onResult(int ret) {
                }

                @Override
                public void onGiftStart(GiftItem giftItem) {
                }

                // Maps the finished gift to a GiftOverEvent with renamed fields, e.g. senderUin
                // becomes mSpeakerId and fromType becomes mSendGiftFrom.
                @Override
                public void onGiftOver(GiftItem giftItem) {
                    GiftOverEvent giftOverEvent = new GiftOverEvent();
                    giftOverEvent.mComboSeq = giftItem.comboSeq;
                    giftOverEvent.mGiftId = giftItem.giftId;
                    giftOverEvent.mGiftName = giftItem.giftName;
                    giftOverEvent.mGiftType = giftItem.giftType;
                    giftOverEvent.mSendCount = giftItem.count;
                    giftOverEvent.mSendNickName = giftItem.senderName;
                    giftOverEvent.mSpeakerId = giftItem.senderUin;
                    giftOverEvent.mPlayUin = giftItem.playUin;
                    giftOverEvent.mGiftIconUrl = giftItem.giftIconUrl;
                    giftOverEvent.mHeadUrl = giftItem.senderHeadUrl;
                    giftOverEvent.mPlayName = giftItem.playName;
                    giftOverEvent.mSendGiftFrom = giftItem.fromType;
                    giftOverEvent.mBusinessUid = giftItem.businessUid;
                    giftOverEvent.mSenderClientType = giftItem.senderClientType;
                    getEventBus().post(giftOverEvent);
                }

                @Override
                public void onNeedAuth() {

                    // Type 1 marks an auth request raised by the panel itself, while type 2 comes
                    // from the entry click.
                    GiftNeedAuthEvent needAuthEvent = new GiftNeedAuthEvent();
                    needAuthEvent.eventType = 1;
                    getEventBus().post(needAuthEvent);
                }
            });

            // Initialized only after the callback is set; the entry is then hidden if the room
            // disables gifts.
            giftPanel.init();
            refreshEntryVisibility();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPanel();
    }

    @Override
    public void onPageChanged(boolean isCurPage) {
        // Dismissed before the base class handles the page change.
        dismissPanel();
        super.onPageChanged(isCurPage);
    }

    @Override
    public void onStop() {
        // Stopping dismisses the panel without calling the base onStop.
        dismissPanel();
    }

    @Override
    public void onVisibleToUser(boolean visiable) {
        super.onVisibleToUser(visiable);
        // Becoming visible again does not reopen the panel; only the hidden case acts.
        if (!visiable) {
            // 必须隐藏
            dismissPanel();
        }
    }

    /**
     * Does nothing when no panel was built.
     */
    public void dismissPanel() {
        if (giftPanel != null) {
            giftPanel.dismiss();
        }
    }

    /**
     * Returns the current player state's retry count as the sorting method, or 0 when no ProxyHost
     * service or player state is available; a state reporting 3 retries yields 3.
     */
    public final int getGiftSortingMethod() {
        ProxyHost builder =
                EngineManager.getInstance().getServices().getService(ProxyHost.class);
        if (builder == null) {
            return 0;
        }
        PlayerState2 playerState = builder.getPlayerState();
        if (playerState == null) {
            return 0;
        }
        return playerState.getRetryCount();
    }

    public View findEntryView() {
        // Returns null when the root view holds no view with the entry id; inflateGiftPanel casts
        // the result to ViewStub.
        return getRootView().findViewById(ResIds.gift_entry_view);
    }

    /**
     * One-way: when gifts are disabled the entry is hidden, and when they are enabled its
     * visibility is left unchanged, so nothing here shows it again.
     */
    public final void refreshEntryVisibility() {
        if (!isGiftDisabled()) {
            return;
        } else {
            getLogger().i(TAG, "hide gift entry!");
            hideEntry();
        }
    }

    public final void hideEntry() {
        // Skips the call when the entry is already gone.
        if (giftEntryView != null && giftEntryView.getVisibility() != View.GONE) {
            giftEntryView.setVisibility(View.GONE);
        }
    }

    public final void inflateGiftPanel() {
        // A ViewStub inflates only once, so this is called from onCreate and later code uses
        // giftEntryView rather than the stub.
        ViewStub giftPannelVeiwStub = (ViewStub) findEntryView();
        // Without the stub both fields stay null, and onUiLoaded wires nothing.
        if (giftPannelVeiwStub == null) {
            return;
        }
        giftPannelVeiwStub.setLayoutResource(GiftPanelStringIds.gift_entry_layout);
        giftEntryView = (FrameLayout) giftPannelVeiwStub.inflate();
        giftPanel = (GiftPanelComponent) getComponentBuilder()
                .forInterface(GiftPanelComponent.class)
                .bindView(giftEntryView)
                .build();
    }

    public final boolean isGiftDisabled() {
        RoomDetail roomDetail = getRoomDataStore().getRoomDetail();
        // A missing room detail is logged and treated as disabled, so the entry gets hidden.
        if (roomDetail == null) {
            getLogger().e(TAG, "error: roomInfo is null");
            return true;
        }
        return !roomDetail.giftEnabled;
    }


    public final void observeAuthResult() {
        getEventBus().observe(AuthResultEvent.class, new Observer<AuthResultEvent>() {
            @Override
            public void onChanged(@Nullable AuthResultEvent event) {
                // Type 1 sets only auth success, type 2 only the adult flag, and type 3 both;
                // other types are ignored. Each case checks giftPanel because the subscription is
                // made even when no panel was built.
                switch (event.eventType) {
                    case 1:
                        if (giftPanel != null) {
                            giftPanel.setAuthSuccess(event.mAuthSuccess);
                        }
                        break;
                    case 2:
                        if (giftPanel != null) {
                            giftPanel.setAdultAuth(event.mIsAdult);
                        }
                        break;
                    case 3:
                        if (giftPanel != null) {
                            giftPanel.setAuthSuccess(event.mAuthSuccess);
                            giftPanel.setAdultAuth(event.mIsAdult);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
