/*
 * Turns live-room gift traffic into combo-gift displays and re-broadcasts what that display
 * reports back onto the room event bus. onCreate resolves the gift service and inflates and binds
 * the combo view once. onEnterRoom builds a gift-message listener only if that view exists.
 * onStatusChanged adds or removes that listener with the service. Incoming messages are filtered,
 * converted to ComboGiftData or GiftOverData and handed to the component. The component's
 * luxury-animation and gift-over callbacks, plus locally posted SendGiftEvents, are turned into
 * bus events or direct displays.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.GiftOverEvent;
import com.tencent.ilive.pages.room.events.SendGiftEvent;
import com.tencent.ilive.pages.room.events.ShowLuxuryAnimationEvent;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGiftComponent;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.GiftOverData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.NeedShowLuxuryAnimationListener;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnPresentOverGiftListener;
import com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftMessage;
import com.tencent.ilivesdk.giftservice_interface.model.TabInfo;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.ilive.live_base.LiveBaseIdsC;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every method and every anonymous listener here first asks PatchRedirectCenter for a redirector
 * keyed by a class number and a method index. When one is returned, the receiver and arguments are
 * passed to it and the local body is skipped, so the code after each guard runs only when no
 * redirector is set.
 */
public class ComboGiftModule extends RoomBizModule {

    /**
     * Null until initGiftListener first runs, and replaced by a new object on each later call;
     * register and unregister always pass whichever instance is held at that moment, so before the
     * first room entry they pass null to the service.
     */
    public GiftServiceInterface.GiftMessageListener giftMessageListener;
    /**
     * Assigned only in bindComboGiftView, so it stays null when the stub is not found; the
     * listeners below call it without a null check.
     */
    public ComboGiftComponent comboGiftComponent;
    /**
     * Looked up in onCreate; register and unregister guard against null, but the gift query in
     * onEnterRoom calls it directly.
     */
    public GiftServiceInterface giftService;
    /**
     * Becomes true only after the stub is inflated and the component bound, and it decides whether
     * onEnterRoom builds a gift listener at all.
     */
    public boolean componentInflated;

    public ComboGiftModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Starts false, so a module whose stub was never inflated never creates a listener that
        // would call the absent component.
        componentInflated = false;
    }

    // Static entry points used by the listeners below.
    public static ShowLuxuryAnimationEvent luxuryEventOf(ComboGiftModule module, ComboGiftData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 16);
        if (redirector != null) {
            return (ShowLuxuryAnimationEvent) redirector.redirect((short) 16, module, data);
        }
        // Returns null for null data, because buildLuxuryEvent returns null in that case.
        return module.buildLuxuryEvent(data);
    }

    public static boolean interceptsBoxGift(ComboGiftModule module, GiftExtType giftExtType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, module, giftExtType);
        }
        // Delegates to shouldInterceptBoxGift, so the result depends on the ext type and the live
        // config.
        return module.shouldInterceptBoxGift(giftExtType);
    }

    public static ComboGiftData comboGiftDataOf(ComboGiftModule module, GiftMessage giftMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 18);
        if (redirector != null) {
            return (ComboGiftData) redirector.redirect((short) 18, module, giftMessage);
        }
        return module.toComboGiftData(giftMessage);
    }

    public static GiftOverData overGiftDataOf(ComboGiftModule module, GiftMessage giftMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 19);
        if (redirector != null) {
            return (GiftOverData) redirector.redirect((short) 19, module, giftMessage);
        }
        return module.toOverGiftModel(giftMessage);
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        giftService = getServiceLocator().getService(GiftServiceInterface.class);
        // Runs once per onCreate; a second inflate of the same stub would find no stub, because
        // ViewStub replaces itself in its parent.
        inflateComboGiftView();
    }

    @Override
    public void onEnterRoom(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, visible);
            return;
        }
        super.onEnterRoom(visible);
        // The listener calls comboGiftComponent directly, so it is only built when the view was
        // actually bound.
        if (componentInflated) {
            // A new listener object is created on each room entry. onStatusChanged registers
            // whichever instance is current at that moment.
            initGiftListener();
        }
        // The gift query needs a room id, so it is skipped when there is no use case or room
        // detail; the two zero arguments are passed unchanged to the service.
        if (guestUseCase != null && guestUseCase.getRoomDetail() != null) {
            giftService.queryAllGifts(guestUseCase.getRoomDetail().roomId, 0, 0, new GiftServiceInterface.QueryAllGiftsCallback() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14119, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, ComboGiftModule.this);
                    }
                }

                @Override
                public void onSuccess(Map<Integer, List<GiftInfo>> giftInfo, List<TabInfo> tabInfoList) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14119, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, giftInfo, tabInfoList);
                        return;
                    }
                    // The callbacks only log. size() counts the integer keys of the map, not the
                    // total number of GiftInfo entries across its lists, and the result is not
                    // stored anywhere in this module.
                    getLogger().i("ComboGiftModule", "queryAllGiftsInfo onGetAllGiftsInfo size is " + giftInfo.size());
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14119, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, errCode, errMsg);
                        return;
                    }
                    getLogger().e("ComboGiftModule", "queryAllGiftsInfo onFail errCode " + errCode + " errMsg " + errMsg);
                }
            });
        }
    }

    @Override
    public void onStatusChanged(boolean active) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, active);
            return;
        }
        // Active registers the current listener and inactive removes it; the base class is
        // notified only after the service registration has changed.
        if (active) {
            registerGiftListener();
        } else {
            unregisterGiftListener();
        }
        super.onStatusChanged(active);
    }

    public View getStubView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        // Returns null when the root view has no view with this id; inflateComboGiftView treats
        // null as nothing to inflate.
        return getRootView().findViewById(ResIds.combo_gift_stub_id);
    }

    public final void bindComboGiftView(View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, rootView);
            return;
        }
        // The component is built through the factory on the inflated root, and then three hooks
        // are wired: a luxury-animation callback, a gift-over callback and a bus observer for
        // locally sent gifts.
        comboGiftComponent = (ComboGiftComponent) getComponentFactory().create(ComboGiftComponent.class).bind(rootView).build();
        comboGiftComponent.setNeedShowLuxuryAnimationListener(new NeedShowLuxuryAnimationListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14120, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, ComboGiftModule.this);
                }
            }

            @Override
            public void needShowLuxuryAnimationListener(ComboGiftData comboGiftData) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14120, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, comboGiftData);
                    return;
                }
                // This event is always built from the parent data first, but it is posted only in
                // the first branch below.
                ShowLuxuryAnimationEvent showLuxuryAnimationEvent = luxuryEventOf(ComboGiftModule.this, comboGiftData);
                // With no sub gifts, one event built from the parent is posted. With sub gifts,
                // one event is posted per sub gift and none for the parent; for example, three sub
                // entries give three posts. Null data posts nothing. A null subComboGifts list
                // would fail on size().
                if (comboGiftData != null && comboGiftData.subComboGifts.size() < 1) {
                    getEventBus().post(showLuxuryAnimationEvent);
                } else if (comboGiftData != null && comboGiftData.subComboGifts.size() > 0) {
                    for (ComboGiftData data : comboGiftData.subComboGifts) {
                        ShowLuxuryAnimationEvent event = luxuryEventOf(ComboGiftModule.this, data);
                        getEventBus().post(event);
                    }
                }
            }
        });
        comboGiftComponent.setOnPresentOverGiftListener(new OnPresentOverGiftListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14121, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, ComboGiftModule.this);
                }
            }

            @Override
            public void onPresentOverGiftData(GiftOverData giftOverData) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14121, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, giftOverData);
                    return;
                }
                // Copies the component's gift-over data field by field into a bus event. Both
                // mPlayUin and mSpeakerId receive speakerId, and giftItem goes to
                // mBlindBoxGiftInfo.
                GiftOverEvent giftOverEvent = new GiftOverEvent();
                giftOverEvent.mComboSeq = giftOverData.comboSeq;
                giftOverEvent.mGiftId = giftOverData.giftId;
                giftOverEvent.mGiftName = giftOverData.giftName;
                giftOverEvent.mGiftType = giftOverData.giftType;
                giftOverEvent.mSendCount = giftOverData.sendCount;
                giftOverEvent.mSendNickName = giftOverData.sendNickName;
                giftOverEvent.mPlayUin = giftOverData.speakerId;
                giftOverEvent.mSpeakerId = giftOverData.speakerId;
                giftOverEvent.mGiftIconUrl = giftOverData.giftIconUrl;
                giftOverEvent.mHeadUrl = giftOverData.headUrl;
                giftOverEvent.mPlayName = giftOverData.playName;
                giftOverEvent.mSendGiftFrom = giftOverData.sendGiftFrom;
                giftOverEvent.mBusinessUid = giftOverData.businessUid;
                giftOverEvent.mSenderClientType = giftOverData.senderClientType;
                giftOverEvent.mMsgExtInfo = giftOverData.msgExtInfo;
                giftOverEvent.mGiftExtType = giftOverData.giftExtType;
                giftOverEvent.mBlindBoxGiftInfo = giftOverData.giftItem;
                getEventBus().post(giftOverEvent);
            }
        });

        // This observer is registered on every call of bindComboGiftView. Local send events are
        // displayed straight on the component without passing through the gift service or the
        // box-gift filter.
        getEventBus().observe(SendGiftEvent.class, new Observer() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14122, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, ComboGiftModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14122, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                // The cast relies on the bus delivering only SendGiftEvent objects to this
                // observer; any other type would throw ClassCastException.
                handleSendGiftEvent((SendGiftEvent) o);
            }

            public void handleSendGiftEvent(@Nullable SendGiftEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14122, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }

                // Only sender, receiver, gift and combo fields are copied. Room ids, head key and
                // effect fields keep ComboGiftData's defaults, so a luxury event later built from
                // this data carries those defaults. The event is dereferenced without a null
                // check.
                ComboGiftData comboGiftData = new ComboGiftData();
                comboGiftData.uin = event.mSenderUin;
                comboGiftData.uName = event.mSenderName;
                comboGiftData.headUrl = event.mSenderHeadUrl;
                comboGiftData.playName = event.mPlayName;
                comboGiftData.playUin = event.mPlayUin;
                comboGiftData.giftId = event.mGiftId;
                comboGiftData.giftName = event.mGiftName;
                comboGiftData.giftIcon = event.mSmallIcon;
                comboGiftData.giftType = event.mGiftType;
                comboGiftData.comboCount = event.mComboCount;
                comboGiftData.comboPointF = event.mComboPointF;
                comboGiftData.comboSeq = event.mComboSeq;

                comboGiftComponent.displayComboGift(comboGiftData);
            }
        });
    }

    public final void inflateComboGiftView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The cast assumes the view under the stub id is a ViewStub; when it is absent, nothing is
        // bound and componentInflated stays false.
        ViewStub viewStub = (ViewStub) getStubView();
        if (viewStub != null) {
            // The layout must be set before inflate(), because inflate() reads it to build the
            // replacement view.
            viewStub.setLayoutResource(LiveBaseIdsC.h_island_combo_gift_layout);
            FrameLayout rootView = (FrameLayout) viewStub.inflate();
            bindComboGiftView(rootView);
            // Set only after binding succeeded, so a true value always means comboGiftComponent is
            // non-null.
            componentInflated = true;
        }
    }

    public final void initGiftListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Each call builds a fresh listener. Messages pass the box-gift filter first and are then
        // dispatched by message type and gift type.
        giftMessageListener = new GiftServiceInterface.GiftMessageListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14123, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, ComboGiftModule.this);
                }
            }

            @Override
            public void onGiftMessage(final GiftMessage giftMessage) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14123, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, giftMessage);
                    return;
                }
                getLogger().d("ComboGiftModule", "giftMessage.messageType is " + giftMessage.messageType + " giftMessage.giftType is " +
                        giftMessage.giftType);
                // Box-gift messages that are intercepted stop here and reach neither the combo
                // display nor the gift-over handling.
                if (interceptsBoxGift(ComboGiftModule.this, giftMessage.giftExtType)) {
                    return;
                }
                // Only the literal pair messageType 4 with giftType 101 is shown as a combo, and
                // messageType 5 is handled as gift-over; every other combination is ignored.
                if (giftMessage.messageType == 4 &&
                        giftMessage.giftType == 101) {
                    // shouldLogComboGift returns false in this class, so this trace log is written
                    // only when a subclass overrides it or a redirector returns true.
                    if (shouldLogComboGift()) {
                        Logger2.getInstance().i("直播页面收到连击礼物", "ComboGiftModule", giftMessage.getTraceInfo());
                    }

                    ComboGiftData comboGiftData = comboGiftDataOf(ComboGiftModule.this, giftMessage);
                    comboGiftComponent.displayComboGift(comboGiftData);
                } else if (giftMessage.messageType == 5) {
                    GiftOverData giftOverData = overGiftDataOf(ComboGiftModule.this, giftMessage);
                    comboGiftComponent.handleOverGift(giftOverData);
                }
            }
        };

        // This passes the freshly created listener, not the previous one, to
        // removeGiftMessageListener. Adding a listener to the service happens only in
        // registerGiftListener, reached from onStatusChanged(true).
        unregisterGiftListener();
    }

    public final boolean shouldInterceptBoxGift(GiftExtType giftExtType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, giftExtType);
        }

        // Calling equals on the constant means a null ext type simply returns false, so only
        // box-type messages are ever intercepted.
        if (!GiftExtType.GIFT_EXT_TYPE_BOX.equals(giftExtType)) {
            return false;
        }

        LiveConfigServiceInterface liveConfigServiceInterface = getServiceLocator()
                .getService(LiveConfigServiceInterface.class);
        // Without a config service, box gifts are intercepted by default.
        if (liveConfigServiceInterface == null) {
            return true;
        }

        //获取拦截礼物配置
        JSONObject json = liveConfigServiceInterface.getJson("gift_config");
        if (json != null) {
            // A missing key or missing config keeps the default of true. For example, gift_config
            // {"intercept_box_gift_msg": false} returns false, and the box message then goes on to
            // normal dispatch.
            return json.optBoolean("intercept_box_gift_msg", true);
        }
        return true;
    }

    public boolean shouldLogComboGift() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // Not final, unlike the converters, so subclasses can switch the combo trace log on.
        return false;
    }

    public void registerGiftListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Guarded only against a missing service; the listener passed may still be null if
        // initGiftListener has not run yet.
        if (giftService != null) {
            giftService.addGiftMessageListener(giftMessageListener);
        }
    }

    public void unregisterGiftListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Mirrors registerGiftListener: it removes whatever listener instance the field holds now.
        if (giftService != null) {
            giftService.removeGiftMessageListener(giftMessageListener);
        }
    }

    public final ShowLuxuryAnimationEvent buildLuxuryEvent(ComboGiftData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 12);
        if (redirector != null) {
            return (ShowLuxuryAnimationEvent) redirector.redirect((short) 12, this, data);
        }
        // A null input gives a null event; the luxury callback checks the data for null before
        // posting, so no null event is posted.
        if (data == null) {
            return null;
        }

        // Fields are copied one to one under the event's own names; for example, giftId goes to
        // giftid, giftNum to giftnum and roomId to roomid.
        ShowLuxuryAnimationEvent showLuxuryAnimationEvent = new ShowLuxuryAnimationEvent();
        showLuxuryAnimationEvent.comboEffectWording = data.comboEffectWording;
        showLuxuryAnimationEvent.effectId = data.effectId;
        showLuxuryAnimationEvent.effectNum = data.effectNum;
        showLuxuryAnimationEvent.effectType = data.effectType;
        showLuxuryAnimationEvent.giftIcon = data.giftIcon;
        showLuxuryAnimationEvent.giftid = data.giftId;
        showLuxuryAnimationEvent.giftName = data.giftName;
        showLuxuryAnimationEvent.giftnum = data.giftNum;
        showLuxuryAnimationEvent.giftTimestamp = data.giftTimestamp;
        showLuxuryAnimationEvent.giftType = data.giftType;
        showLuxuryAnimationEvent.headKey = data.headKey;
        showLuxuryAnimationEvent.headTimestamp = data.headTimestamp;
        showLuxuryAnimationEvent.headUrl = data.headUrl;
        showLuxuryAnimationEvent.playName = data.playName;
        showLuxuryAnimationEvent.playUin = data.playUin;
        showLuxuryAnimationEvent.roomid = data.roomId;
        showLuxuryAnimationEvent.subroomid = data.subRoomId;
        showLuxuryAnimationEvent.uin = data.uin;
        showLuxuryAnimationEvent.uName = data.uName;
        showLuxuryAnimationEvent.mBusinessUid = data.businessUid;
        showLuxuryAnimationEvent.mMsgExtInfo = data.msgExtInfo;
        return showLuxuryAnimationEvent;
    }

    public final ComboGiftData toComboGiftData(GiftMessage giftMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 14);
        if (redirector != null) {
            return (ComboGiftData) redirector.redirect((short) 14, this, giftMessage);
        }
        // Builds display data from a gift message. Effect fields are not set here, so luxury
        // events built from this data keep their defaults for them.
        ComboGiftData comboGiftData = new ComboGiftData();
        comboGiftData.uin = giftMessage.senderUin;
        comboGiftData.uName = giftMessage.senderNickName;
        comboGiftData.giftType = giftMessage.giftType;
        // headKeyBytes must be non-null, because the String constructor dereferences it; the bytes
        // are decoded as UTF-8.
        comboGiftData.headKey = new String(giftMessage.headKeyBytes, StandardCharsets.UTF_8);
        comboGiftData.headUrl = giftMessage.headUrl;
        comboGiftData.headTimestamp = giftMessage.headTimestamp;
        comboGiftData.playUin = giftMessage.playUin;
        comboGiftData.playName = giftMessage.playName;
        comboGiftData.roomId = giftMessage.roomId;
        comboGiftData.subRoomId = giftMessage.subRoomId;
        comboGiftData.giftId = giftMessage.giftId;
        comboGiftData.giftNum = giftMessage.giftNum;
        comboGiftData.sendTimestamp = giftMessage.sendTimestamp;
        comboGiftData.comboSeq = giftMessage.comboSeq;
        comboGiftData.comboCount = giftMessage.comboCount;
        comboGiftData.sendGiftFrom = giftMessage.sendGiftFrom;
        comboGiftData.businessUid = giftMessage.businessUid;
        comboGiftData.senderClientType = giftMessage.senderClientType;
        comboGiftData.msgExtInfo = giftMessage.msgExtInfo;
        comboGiftData.giftExtType = giftMessage.giftExtType;
        comboGiftData.giftItem = giftMessage.blindBoxGiftInfo;
        // Logs the sender, combo sequence and combo count, which together identify which combo run
        // this message belongs to.
        getLogger().d("ComboGiftModule", "transGiftMessageToComboData comboGiftData.consumerUin is " +
                comboGiftData.uin + " comboGiftData.comboSeq = " + comboGiftData.comboSeq + " comboGiftData.comboCount = " +
                comboGiftData.comboCount);
        return comboGiftData;
    }

    public final GiftOverData toOverGiftModel(GiftMessage giftMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14124, (short) 13);
        if (redirector != null) {
            return (GiftOverData) redirector.redirect((short) 13, this, giftMessage);
        }
        // Both speakerId and playName come from the sender: speakerId from senderUin and playName
        // from senderNickName. sendCount is taken from comboCount.
        GiftOverData overData = new GiftOverData();
        overData.speakerId = giftMessage.senderUin;
        overData.sendCount = giftMessage.comboCount;
        overData.giftType = giftMessage.giftType;
        overData.giftName = giftMessage.giftName;
        overData.giftId = giftMessage.giftId;
        overData.comboSeq = giftMessage.comboSeq;
        overData.sendNickName = giftMessage.senderNickName;
        overData.headUrl = giftMessage.headUrl;
        overData.giftIconUrl = giftMessage.giftIconUrl;
        overData.sendGiftFrom = giftMessage.sendGiftFrom;
        overData.playName = giftMessage.senderNickName;
        overData.businessUid = giftMessage.businessUid;
        overData.senderClientType = giftMessage.senderClientType;
        overData.msgExtInfo = giftMessage.msgExtInfo;
        overData.giftExtType = giftMessage.giftExtType;
        // The blind-box info is carried as giftItem, which the gift-over callback later copies
        // into mBlindBoxGiftInfo on the bus event.
        overData.giftItem = giftMessage.blindBoxGiftInfo;
        return overData;
    }
}
