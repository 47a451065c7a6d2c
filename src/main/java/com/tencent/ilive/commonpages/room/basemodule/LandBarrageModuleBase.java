/*
 * Runs the landscape barrage overlay of a room page. On creation it builds a barrage component
 * from the root view and two view stubs that subclasses supply, fetches the login, message, gift
 * and config services, and wires up lock-screen and click handling. One barrageEnabled flag,
 * combined with the subclass's isFullScreenMode answer, decides in refreshBarrageState whether the
 * chat and gift-over listeners are attached and whether the barrage and its switch show. Chat
 * messages are turned into barrage messages element by element, and gift-over events become gift
 * barrages after a missing icon and name are filled from the gift service.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.ilive.barragecomponent_interface.BarrageClickListener;
import com.tencent.ilive.barragecomponent_interface.BarrageComponent;
import com.tencent.ilive.barragecomponent_interface.BarrageMessage;
import com.tencent.ilive.barragecomponent_interface.BarrageSpeaker;
import com.tencent.ilive.barragecomponent_interface.GiftBarrageInfo;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.GiftOverEvent;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftItem;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses fix the layout by returning the two ViewStub ids, and decide through isFullScreenMode
 * when the barrage may show; the state handling and message conversion are shared.
 */
public abstract class LandBarrageModuleBase extends RoomBizModule {

    public LoginServiceInterface loginService;
    public BarrageComponent barrageComponent;
    public MessageService messageService;
    public GiftServiceInterface giftService;
    public LiveConfigServiceInterface liveConfigService;
    /**
     * Gift icon URL format, filled lazily from the gift service the first time a gift needs its
     * icon built; once non-empty it is kept and reused.
     */
    public String giftTextFormat;
    /**
     * Switch state; it starts on, flips on each click, and is forced back on whenever the screen
     * turns to landscape.
     */
    public boolean barrageEnabled = true;

    public LandBarrageModuleBase() {
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The component must exist before the view stubs are handed to it and before any listener
        // below can touch it.
        barrageComponent =
                (BarrageComponent) getComponentBuilder().getBuilder(BarrageComponent.class)
                        .setRootView(getRootView()).build();

        ViewStub barrageStub = (ViewStub) getRootView().findViewById(getBarrageViewStubId());
        ViewStub giftStub = (ViewStub) getRootView().findViewById(getGiftViewStubId());
        // The cast assumes the module was created with an Activity context; any other Context
        // fails here with a ClassCastException.
        barrageComponent.initViews(((Activity) context).getWindow().getDecorView(), barrageStub, giftStub);

        barrageComponent.setBarrageClickListener(new BarrageClickListener() {
            @Override
            public void onClick() {
                // Each click toggles the flag, then re-applies the whole state so the switch, the
                // barrage visibility and the listeners agree, and then reports the new value.
                barrageEnabled = !barrageEnabled;
                refreshBarrageState();
                reportBarrageSwitch(barrageEnabled);
            }
        });

        // Services are fetched before registerListeners runs, since that method only adds the
        // message listener when messageService is non-null.
        loginService = getUserEngine().getService(LoginServiceInterface.class);
        messageService = getRoomEngine().getService(MessageService.class);
        giftService = getRoomEngine().getService(GiftServiceInterface.class);
        liveConfigService = getRoomEngine().getService((LiveConfigServiceInterface.class));
        barrageComponent.setSwitchState(barrageEnabled);

        getEvent().observe(LockScreenEvent.class, lockScreenObserver);
        // Listeners are attached here whatever the mode; the refresh in onEnterRoom removes them
        // again if the page is not in full-screen mode.
        registerListeners();
    }

    @Override
    public void onEnterRoom(boolean fromInitOrder) {
        super.onEnterRoom(fromInitOrder);
        // Entering the room syncs visibility with the current mode and records one exposure of the
        // switch.
        refreshBarrageState();
        reportBarrageView();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Turning to landscape resets the switch to enabled on every switch, dropping any earlier
        // user choice.
        if (isLandscape) {
            barrageEnabled = true;
            refreshBarrageState();
            reportBarrageView();
        } else {
            // Back in portrait, listeners are dropped and the barrage is hidden, but the
            // switch button visibility is left as it was.
            unregisterListeners();
            if (barrageComponent != null) {
                barrageComponent.showBarrage(false);
            }
        }
    }

    /**
     * Read on every refresh; it gates listener registration, barrage display and the switch
     * button.
     */
    public abstract boolean isFullScreenMode();

    public abstract int getBarrageViewStubId();

    public abstract int getGiftViewStubId();

    /**
     * Locking hides the barrage controls and unlocking shows them: isLock true gives
     * setControlVisible(false). A null event is ignored.
     */
    public Observer lockScreenObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object o) {
            onLockScreen((LockScreenEvent) o);
        }

        public void onLockScreen(@Nullable LockScreenEvent event) {
            if (event != null) {
                boolean cancel = !event.isLock;
                barrageComponent.setControlVisible(cancel);
            }
        }
    };

    /**
     * Example: enabled with no full screen removes the listeners and hides both the barrage and
     * the switch; disabled in full screen keeps the listeners and the switch but hides the
     * barrage. Returns early if onCreate has not built the component yet.
     */
    public final void refreshBarrageState() {
        if (barrageComponent == null) {
            return;
        }
        boolean isFullScreenMode = isFullScreenMode();
        barrageComponent.setSwitchState(barrageEnabled);
        if (isFullScreenMode) {
            registerListeners();
        } else {
            unregisterListeners();
        }
        barrageComponent.showBarrage(barrageEnabled && isFullScreenMode);
        barrageComponent.showSwitchButton(isFullScreenMode);
    }

    /**
     * Called from onCreate and from every full-screen refresh, so the same listener and observer
     * can be added several times over the module's life.
     */
    public final void registerListeners() {
        if (messageService != null) {
            messageService.addMessageListener(messageListener);
        }
        getEvent().observe(GiftOverEvent.class, giftOverObserver);
    }

    /**
     * Uses the same listener and observer instances that registerListeners adds, so removal can
     * match them.
     */
    public final void unregisterListeners() {
        if (messageService != null) {
            messageService.removeMessageListener(messageListener);
        }
        getEvent().removeObserver(GiftOverEvent.class, giftOverObserver);
    }

    /**
     * Batches are passed on unfiltered; the listener is only kept attached while in full-screen
     * mode.
     */
    public MessageService.MessageListener messageListener = new MessageService.MessageListener() {
        @Override
        public void onMessages(List<ChatMessage2> chatMessages) {
            showBarrageMessages(chatMessages);
        }
    };

    public Observer giftOverObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object o) {
            onGiftOver((GiftOverEvent) o);
        }

        public void onGiftOver(@Nullable GiftOverEvent event) {
            showGiftBarrage(event);
        }
    };

    /**
     * Each chat message becomes one barrage message whose speaker carries the nickname, avatar and
     * level. isMe compares the logged-in uid with the speaker uid; loginService is used without a
     * null check, so onCreate must have run.
     */
    public void showBarrageMessages(List<ChatMessage2> messageList) {
        for (ChatMessage2 msg : messageList) {
            BarrageMessage barrageMessage = new BarrageMessage();

            BarrageMessage.Speaker speaker = barrageMessage.new Speaker();
            // Built from the speaker info but never used
            new BarrageSpeaker(msg.mSpeakerInfo.uid, msg.mSpeakerInfo.businessUid, msg.mSpeakerInfo.level);
            speaker.nickName = msg.mSpeakerInfo.nickName;
            speaker.headUrl = msg.mSpeakerInfo.logo;
            speaker.level = msg.mSpeakerInfo.level;
            barrageMessage.speaker = speaker;
            if (loginService.getLoginInfo().uid == msg.mSpeakerInfo.uid) {
                barrageMessage.isMe = true;
            } else {
                barrageMessage.isMe = false;
            }
            // Only message type 1 gets content; messages of other types are still added, with
            // content left unset.
            if (msg.mMessageType == 1) {
                barrageMessage.content = barrageMessage.new Content();
                barrageMessage.content.elements = new ArrayList<>();
                barrageMessage.content.stickers = new ArrayList<>();
                // Element type 1 copies its text and type 2 creates an emoji slot; any other type
                // is logged and skipped, so elements of types 1, 3, 2 yield two barrage elements.
                for (ChatMessage2.ChatElement element : msg.msgContent.elements) {
                    BarrageMessage.Element e = barrageMessage.new Element();
                    if (element.elemType == 1) {
                        e.text = barrageMessage.new Text();
                        e.text.content = element.textItem.text;
                    } else if (element.elemType == 2) {
                        e.emoji = barrageMessage.new Emoji();
                        String emojiCode = element.imageItem.imageUrl;
                    } else {
                        getLog().e("LandBarrageModule", "data with unresolved type!! ");
                        continue;
                    }
                    barrageMessage.content.elements.add(e);
                }

                // One sticker slot is added per ext item, so the sticker list is as long as
                // msgContent.extItems.
                for (ChatMessage2.ExtItem extItem : msg.msgContent.extItems) {
                    BarrageMessage.Sticker sticker = barrageMessage.new Sticker();
                    int extType = extItem.id;

                    barrageMessage.content.stickers.add(sticker);
                }
            }


            if (barrageComponent != null) {
                barrageComponent.addBarrage(barrageMessage);
            }
        }
    }

    /**
     * Copies the event fields into a gift barrage; with no icon URL in the event it goes through
     * loadGiftInfo, otherwise it is shown at once.
     */
    public final void showGiftBarrage(GiftOverEvent event) {
        GiftBarrageInfo barrageMessage = new GiftBarrageInfo();
        barrageMessage.giftType = event.mGiftType;
        barrageMessage.headUrl = event.mHeadUrl;
        barrageMessage.sendNickName = event.mSendNickName;
        barrageMessage.giftId = event.mGiftId;
        barrageMessage.giftName = event.mGiftName;
        barrageMessage.giftIconUrl = event.mGiftIconUrl;
        barrageMessage.sendCount = event.mSendCount;
        applyBlindBoxInfo(barrageMessage, event);
        if (TextUtils.isEmpty(barrageMessage.giftIconUrl)) {
            loadGiftInfo(barrageMessage);
        } else {
            barrageComponent.addGiftBarrage(barrageMessage);
        }
    }

    /**
     * Marks the barrage as a blind box only when the ext type is the in-box type and the event
     * carries the box gift item; blindBoxType is taken from that item.
     */
    public final void applyBlindBoxInfo(GiftBarrageInfo barrageMessage, GiftOverEvent event) {
        if (GiftExtType.GIFT_EXT_TYPE_INBOX.equals(event.mGiftExtType)) {
            GiftItem blindBoxGiftInfo = event.mBlindBoxGiftInfo;
            if (blindBoxGiftInfo != null) {
                barrageMessage.isBlindBox = true;
                int id = blindBoxGiftInfo.id;
                barrageMessage.blindBoxType = blindBoxGiftInfo.type;
            }
        }
    }

    /*
     * 礼物数据补充
     * */
    public final void loadGiftInfo(final GiftBarrageInfo barrageMessage) {
        // The gift id is narrowed to int for both lookups. A cached GiftInfo is used directly;
        // otherwise a query fills the barrage on success and, on failure, still shows it with the
        // event's name and without an icon URL.
        final GiftInfo giftInfo = giftService.getGiftInfo((int) barrageMessage.giftId);
        if (giftInfo == null) {
            giftService.queryGiftInfo((int) barrageMessage.giftId, new GiftServiceInterface.QueryGiftCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    barrageComponent.addGiftBarrage(barrageMessage);
                }

                @Override
                public void onSuccess(GiftInfo giftInfo) {
                    fillGiftBarrage(barrageMessage, giftInfo);
                }
            });
        } else {
            fillGiftBarrage(barrageMessage, giftInfo);
        }
    }

    public final void fillGiftBarrage(GiftBarrageInfo barrageMessage, GiftInfo giftInfo) {
        // The format is fetched once and reused; String.format then fills it with the icon id and
        // the icon timestamp, in that order.
        if (TextUtils.isEmpty(giftTextFormat)) {
            if (giftService != null) {
                giftTextFormat = giftService.getGiftIconUrlFormat();
            }
        }
        barrageMessage.giftIconUrl = String.format(giftTextFormat, giftInfo.iconId, giftInfo.iconTimestamp);
        // The name from the gift info replaces the name that came with the event.
        barrageMessage.giftName = giftInfo.giftName;
        barrageComponent.addGiftBarrage(barrageMessage);
    }

    /**
     * Sends a click report; zt_str1 is 1 when the switch is now open and 2 when it is closed.
     */
    public final void reportBarrageSwitch(boolean switchOpen) {
        EngineManager.getInstance()
                .getUserEngine().getService(DataReporter.class)
                .createExtendedBuilder()
                .setPage("full_screen")
                .setPageDesc("全屏模式直播间")
                .setModule("comment")
                .setModuleDesc("横屏观看")
                .setActType("click")
                .setActTypeDesc("横屏全屏模式下弹幕开关点击")
                .addKeyValue("zt_str1", switchOpen ? 1 : 2)
                .send();
    }

    /**
     * Exposure report with the same page and module fields as the click report, act type view and
     * no extra key; sent on room entry and on each turn to landscape.
     */
    public final void reportBarrageView() {
        EngineManager.getInstance()
                .getUserEngine().getService(DataReporter.class)
                .createExtendedBuilder()
                .setPage("full_screen")
                .setPageDesc("全屏模式直播间")
                .setModule("comment")
                .setModuleDesc("横屏观看")
                .setActType("view")
                .setActTypeDesc("横屏全屏模式下弹幕开关曝光")
                .send();
    }
}
