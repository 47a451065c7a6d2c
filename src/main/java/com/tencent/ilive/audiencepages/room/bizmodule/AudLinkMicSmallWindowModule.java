/*
 * Lets an audience member start and stop a link-mic audio/video session in a small window of the
 * room page. onCreate builds the link-mic audience component on its container view, fetches
 * services from the room engine and registers for network changes. onRoomStateChanged then
 * re-reads room and user ids and registers this module as click listener and link-mic state
 * listener. A start-link click attaches the AV view to the component's start-link view and a
 * stop-link click detaches it; both use one lazily built LinkMicAvParams that an asynchronous
 * signature request fills in later. Each method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands the call to it instead of running the local body.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.network.NetworkInterface;
import com.tencent.falco.base.libapi.network.NetworkStateListener;
import com.tencent.falco.base.libapi.network.NetworkStateService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceClickListener;
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceComponent;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvController;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvParams;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicDataCallback;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicStateListener;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * One instance serves as listener for three sources: the audience component's clicks, the link-mic
 * business service's state and the network service's changes.
 */
public class AudLinkMicSmallWindowModule extends RoomBizModule implements LinkMicStateListener, LinkMicAudienceClickListener, NetworkStateListener {
    /**
     * Anchor uin taken from the room info by refreshRoomInfo, or 0 when room info is missing.
     */
    public long anchorUid;
    public LinkMicAudienceComponent audienceComponent;
    public RoomEngineLogic roomEngine;
    /**
     * Both fields hold the result of the same LinkMicBizService lookup; this one is used for state
     * listening, linkMicBizService for push mode and signature requests.
     */
    public LinkMicBizService linkMicService;
    public LinkMicBizService linkMicBizService;
    public LinkMicAvController linkMicAvService;
    public RoomService roomService;
    public String logTag;
    /**
     * Cached AV params shared by attachAvView and detachAvView; null until first needed, and reset
     * to null when the signature request for these same params fails.
     */
    public LinkMicAvParams linkMicAvParams;
    public LoginService loginService;
    public LoginState loginInfo;
    /**
     * roomId and selfUid are copied in by refreshRoomInfo, with 0 when unavailable, and become the
     * ids in new AV params.
     */
    public long roomId;
    public long selfUid;
    public NetworkStateService networkService;
    public ToastService toastService;

    public AudLinkMicSmallWindowModule() {
        // When a redirector is registered for this slot it does the construction work, and logTag
        // is not set here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.logTag = "AudLinkMicSmallWindowModule";
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // Built after super.onCreate so the base module's component factory and root view are
        // available; the component's start-link view later becomes the AV container.
        this.audienceComponent = (LinkMicAudienceComponent) getComponentFactory().create(LinkMicAudienceComponent.class).bind(getRootView().findViewById(LiveBaseIds.linkMicAudienceContainer)).build();
        this.roomEngine = getRoomEngine();
        EngineManager.getInstance().init();
        // Without a room engine every service field stays null, and the null checks in later
        // methods skip the corresponding service calls.
        if (this.roomEngine != null) {
            this.linkMicService = this.roomEngine.getService(LinkMicBizService.class);
            this.linkMicBizService = this.roomEngine.getService(LinkMicBizService.class);
            this.linkMicAvService = this.roomEngine.getService(LinkMicAvController.class);
            this.loginService = this.roomEngine.getService(LoginService.class);
            this.roomService = this.roomEngine.getService(RoomService.class);
            this.toastService = this.roomEngine.getService(ToastService.class);
            // The service is looked up by the NetworkInterface key but stored as a
            // NetworkStateService.
            this.networkService = this.roomEngine.getService(NetworkInterface.class);
        }
        if (this.networkService != null) {
            // Registered here and unregistered in onDestroy, so onNetworkChange is delivered for
            // the module's whole lifetime.
            this.networkService.registerListener(this);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.onDestroy();
        // Guarded because onCreate leaves networkService null when the engine or the service is
        // missing.
        if (this.networkService != null) {
            this.networkService.unregisterListener(this);
        }
    }

    @Override
    public void onRoomStateChanged(boolean active) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, active);
            return;
        }
        // Runs for both activation and deactivation: ids are re-read, then this instance is set as
        // click listener and added as link-mic state listener.
        super.onRoomStateChanged(active);
        // Ids must be current before a click builds AV params, since createLinkMicAvParams copies
        // roomId and selfUid.
        refreshRoomInfo();
        clearLinkMicState();
        if (this.audienceComponent != null) {
            this.audienceComponent.setClickListener(this);
        }
        if (this.linkMicService != null) {
            this.linkMicService.addStateListener(this);
        }
    }

    @Override
    public void onActivityResume(LifecycleOwner lifecycleOwner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, lifecycleOwner);
            return;
        }
        super.onActivityResume(lifecycleOwner);
    }

    /**
     * Builds params from the current roomId and selfUid, copies the push mode and starts an
     * asynchronous signature request. The params return at once, so userSig and sigTime are
     * written later by onData into the same object the caller may already have passed to
     * attachView. With no linkMicBizService the params carry only the ids.
     */
    public final LinkMicAvParams createLinkMicAvParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 10);
        if (redirector != null) {
            return (LinkMicAvParams) redirector.redirect((short) 10, this);
        }
        LinkMicAvParams params = new LinkMicAvParams();
        params.roomId = this.roomId;
        params.selfUid = this.selfUid;
        if (this.linkMicBizService != null) {
            params.pushMode = this.linkMicBizService.getPushMode();
            this.linkMicBizService.requestLinkMic(this.roomId, "0", new LinkMicDataCallback() {
                {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(13441, (short) 1);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 1, this, AudLinkMicSmallWindowModule.this, params);
                    }
                }

                @Override
                public void onData(byte[] userSig, long sigTime) {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(13441, (short) 2);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 2, new Object[]{this, userSig, sigTime});
                        return;
                    }
                    AudLinkMicSmallWindowModule.this.getLogger().i(AudLinkMicSmallWindowModule.this.logTag, "requestLinkMicSig onSuccess--userSig=" + userSig);
                    // The signature is kept only when the room service has live info; otherwise
                    // the error is logged and the params stay without a signature.
                    if (AudLinkMicSmallWindowModule.this.roomService == null || AudLinkMicSmallWindowModule.this.roomService.getLiveInfo() == null) {
                        AudLinkMicSmallWindowModule.this.getLogger().e("dana", "requestLinkMicSig error--roomService or getLiveInfo is null");
                        return;
                    }
                    // Writes into the params captured from the enclosing call, which are the
                    // cached linkMicAvParams when the caller stored them.
                    params.userSig = userSig;
                    params.sigTime = sigTime;
                }

                @Override
                public void onFail(int errCode, String message) {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(13441, (short) 3);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 3, this, errCode, message);
                        return;
                    }
                    // On failure the error is logged and the cached params are dropped, so the
                    // next attach builds new params and requests a signature again.
                    AudLinkMicSmallWindowModule.this.getLogger().e(AudLinkMicSmallWindowModule.this.logTag, "getLinkMicSig errCode:" + errCode + " message:" + message);
                    // The identity check keeps a failure from an older request from clearing
                    // params that were built later.
                    if (AudLinkMicSmallWindowModule.this.linkMicAvParams == params) {
                        AudLinkMicSmallWindowModule.this.linkMicAvParams = null;
                    }
                }
            });
        }
        return params;
    }

    /**
     * Missing parts fall back to 0: a store with room info but no room detail gives roomId 0 and
     * anchorUid from info.uin. selfUid is touched only when loginService exists, so without it the
     * old value stays, while a null login state sets it to 0. A null data store leaves every field
     * unchanged.
     */
    public final void refreshRoomInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        RoomDataStore roomDataStore = getRoomDataStore();
        if (roomDataStore != null) {
            long newRoomId;
            long newAnchorUid;
            long newSelfUid = 0;
            if (roomDataStore.getRoomDetail() != null) {
                newRoomId = roomDataStore.getRoomDetail().roomId;
            } else {
                newRoomId = 0;
            }
            this.roomId = newRoomId;
            if (roomDataStore.getRoomInfo() != null) {
                newAnchorUid = roomDataStore.getRoomInfo().uin;
            } else {
                newAnchorUid = 0;
            }
            this.anchorUid = newAnchorUid;
            if (this.loginService != null) {
                this.loginInfo = this.loginService.getLoginState();
                LoginState loginState = this.loginInfo;
                if (loginState != null) {
                    newSelfUid = loginState.uid;
                }
                this.selfUid = newSelfUid;
            }
        }
    }

    public final void clearLinkMicState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    @Override
    public void onStateChange(boolean isSupport, LinkMicStateInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, isSupport, info});
        }
    }

    /**
     * The first call creates and caches the params, so repeated start-link clicks share one
     * signature request. With no linkMicAvService the params are still built, request included,
     * but nothing is attached.
     */
    public final void attachAvView(ViewGroup container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, container);
            return;
        }
        if (this.linkMicAvParams == null) {
            this.linkMicAvParams = createLinkMicAvParams();
        }
        if (this.linkMicAvService != null) {
            this.linkMicAvService.attachView(this.linkMicAvParams, container);
        }
    }

    /**
     * Detaches with the same cached params used for attaching; if none are cached, new params are
     * built first, which also sends a signature request.
     */
    public final void detachAvView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.linkMicAvParams == null) {
            this.linkMicAvParams = createLinkMicAvParams();
        }
        if (this.linkMicAvService != null) {
            this.linkMicAvService.detachView(this.linkMicAvParams);
        }
    }

    @Override
    public void onLinkMicClick(ClickType type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, type);
            return;
        }
        // A start-link click attaches into the component's start-link view, STOP_LINK detaches,
        // and any other click type is ignored.
        switch (type) {
            case STATR_LINK:
                if (this.audienceComponent != null) {
                    // Depends on the audienceComponent built in onCreate; without it the
                    // start-link click does nothing.
                    attachAvView(this.audienceComponent.getStartLinkView());
                    return;
                }
                return;
            case STOP_LINK:
                detachAvView();
                return;
            default:
                return;
        }
    }

    @Override
    public void onNetworkChange(boolean isMobile, boolean isWifi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13443, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, isMobile, isWifi});
        }
    }
}
