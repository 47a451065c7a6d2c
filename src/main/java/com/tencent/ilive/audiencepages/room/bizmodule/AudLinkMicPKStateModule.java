/*
 * Shows and clears pause masks over the anchors' video cells while an audience member watches a
 * link-mic session. Linking state and cell geometry arrive through LinkMicBizService state
 * callbacks: onStateChange feeds parseLinkMicInfo, and for native events also recoverAnchorStatus.
 * Anchor pauses and recoveries arrive as ShowAnchorStateEvent on the page event bus. Shared fields
 * hold the linking flag, the location info and the two anchor cells; initLocationData gives them
 * defaults in onCreate, and later callbacks overwrite them. A pause of the room's own anchor masks
 * the whole two-cell strip and outranks a linked anchor's mask, which covers only the second cell.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.ilive.audiencebase.AudienceViewIds;
import com.tencent.ilive.audiencepages.room.events.LinkMicMaskStatusEvent;
import com.tencent.ilive.audiencepages.room.events.ShowAnchorStateEvent;
import com.tencent.ilive.commonpages.room.basemodule.BaseLinkMicAVModule;
import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicLinkingState;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicLocationInfo;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicStateListener;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicUserStatus;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a LinkMicStateListener in onCreate, so state callbacks can reach it from then on.
 * Each method first asks PatchRedirectCenter for a redirector under its own id; if one exists, the
 * call goes to it and the method's own body is skipped.
 */
public class AudLinkMicPKStateModule extends BaseLinkMicAVModule implements LinkMicStateListener {
    private static final String TAG = "AudLinkMicPKStateModule";

    /**
     * Looked up from the room engine in onCreate; every other method here assumes it is non-null.
     */
    public LinkMicBizService linkMicService;
    public LoginService loginService;
    public RoomService roomService;
    /**
     * Starts as the default from initLocationData, then is replaced by each parsed state. A null
     * value makes both the pause handler and recoverAnchorStatus do nothing.
     */
    public LinkMicLocationInfo micLocationInfo;
    /**
     * Cell of the anchor whose id equals the room info uin; buildAnchorMaskData uses its origin
     * and height.
     */
    public LinkMicLocationInfo.LocationItem2 selfAnchorLocation;
    /**
     * Cell of any other linked anchor; if several non-self ids are present, the one iterated last
     * is kept.
     */
    public LinkMicLocationInfo.LocationItem2 linkAnchorLocation;
    /**
     * 主播挂麦标志
     */
    public boolean isAnchorMicLinking = false;
    /**
     * 模块是否在前台
     */
    public boolean isActive;
    /**
     * 连麦蒙层组件
     */
    public LinkMicMaskView linkMicMaskComponent;

    public AudLinkMicPKStateModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
    }

    /**
     * Together with onActivityStop, this keeps isActive in step with the activity. The
     * ShowAnchorStateEvent handler uses that flag to drop events while the page is stopped.
     */
    @Override
    public void onActivityStart(LifecycleOwner owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, owner);
            return;
        }
        super.onActivityStart(owner);
        isActive = true;
    }

    @Override
    public void onActivityStop(LifecycleOwner owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, owner);
            return;
        }
        super.onActivityStop(owner);
        isActive = false;
    }

    /**
     * The order matters: services are fetched before the listener is added, and the listener is
     * added before defaults and the mask component exist. parseLinkMicInfo therefore checks the
     * component for null before using it.
     */
    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        RoomEngineLogic roomEngineLogic = getRoomEngine();
        linkMicService = roomEngineLogic.getService(LinkMicBizService.class);
        loginService = roomEngineLogic.getService(LoginService.class);
        roomService = roomEngineLogic.getService(RoomService.class);
        linkMicService.addStateListener(this);
        initLocationData();
        // The mask is drawn into the container at ResIds.maskView, while the component itself is
        // rooted at AudienceViewIds.linkMicMaskRoot.
        FrameLayout view = (FrameLayout) getRootView().findViewById(ResIds.maskView);
        linkMicMaskComponent = (LinkMicMaskView) getComponentFactory().getComponent(LinkMicMaskView.class)
                .setRootView(getRootView().findViewById(AudienceViewIds.linkMicMaskRoot))
                .build();
        linkMicMaskComponent.attachView(view);
    }


    /**
     * Ignores isLink and always points the link-mic service at the current room's uin.
     */
    @Override
    public void onAnchorLinkChanged(boolean isLink) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isLink);
            return;
        }
        linkMicService.setRoomId(guestUseCase.getRoomInfo().uin);
    }

    @Override
    public void registerEventObservers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.registerEventObservers();
        // The anonymous observer reads module state only through the static accessors at the end
        // of the class. That way each read can be redirected on its own.
        getEvent().observe(ShowAnchorStateEvent.class, new Observer() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(13438, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AudLinkMicPKStateModule.this);
                }
            }

            @Override
            public void onChanged(Object object) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13438, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, object);
                    return;
                }
                handleShowAnchorState((ShowAnchorStateEvent) object);
            }

            // The handler runs a chain of early returns. It acts only when the mic is enabled, the
            // page is active, push mode is 0, the anchors are linking, and location info has been
            // set.
            public void handleShowAnchorState(ShowAnchorStateEvent showAnchorStateEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13438, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, showAnchorStateEvent);
                    return;
                }
                AudLinkMicPKStateModule.this.getLog().i(TAG, "CurrentLinkMicType:"
                        + getLinkMicService(AudLinkMicPKStateModule.this).getPushMode()
                        + ";isAnchorMicLinking=" + isAnchorMicLinking(AudLinkMicPKStateModule.this)
                        + "showAnchorStateEvent.anchorState = " + showAnchorStateEvent.anchorState);
                if (!isMicEnabled(AudLinkMicPKStateModule.this)) {
                    return;
                }
                if (!isActive(AudLinkMicPKStateModule.this)) {
                    return;
                }

                if (getLinkMicService(AudLinkMicPKStateModule.this).getPushMode() != 0) {
                    return;
                }

                if (!isAnchorMicLinking(AudLinkMicPKStateModule.this)) {
                    return;
                }

                if (getMicLocationInfo(AudLinkMicPKStateModule.this) == null) {
                    return;
                }

                // PAUSE picks a mask by comparing the event uin with the room uin. For example, if
                // the room uin is 100, an event with uin 100 masks the whole strip, while uin 200
                // masks only the linked cell.
                if (showAnchorStateEvent.anchorState == ShowAnchorStateEvent.AnchorState.PAUSE) {
                    if (showAnchorStateEvent.uin == getRoomInfoProvider(AudLinkMicPKStateModule.this).getRoomInfo().uin) {
                        handleSelfAnchorPause(AudLinkMicPKStateModule.this, showAnchorStateEvent.uin);
                    } else {
                        handleLinkAnchorPause(AudLinkMicPKStateModule.this, showAnchorStateEvent.uin);
                    }
                } else if (showAnchorStateEvent.anchorState == ShowAnchorStateEvent.AnchorState.RECOVER) {
                    // RECOVER removes every mask, whichever anchor recovered. Unlike
                    // parseLinkMicInfo, it posts no INVISIBLE status.
                    getLinkMicMaskComponent(AudLinkMicPKStateModule.this).clearMasks();
                }
            }

        });

    }

    /**
     * Native events always refresh the parsed state and then replay pause statuses. Non-native
     * events refresh only when they are not LINK_MIC_STATE_CHANGED, and they never replay pauses.
     */
    @Override
    public void onStateChange(boolean isNative, LinkMicStateListener.LinkMicStateInfo mainStateInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Boolean.valueOf(isNative), mainStateInfo});
            return;
        }
        getLog().i(TAG, "onStateChange onStateChange:" + mainStateInfo.eventId);
        if (isNative) {
            parseLinkMicInfo(mainStateInfo);
            recoverAnchorStatus(mainStateInfo);
        } else if (mainStateInfo.eventId != LinkMicStateListener.LinkMicEventType.LINK_MIC_STATE_CHANGED.ordinal()) {
            parseLinkMicInfo(mainStateInfo);
        }

    }

    /**
     * Rebuilds pause masks from the status map carried by a native state event. It needs the
     * linking flag and micLocationInfo that parseLinkMicInfo has just set.
     */
    public final void recoverAnchorStatus(LinkMicStateListener.LinkMicStateInfo mainStateInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, mainStateInfo);
            return;
        }
        if (!isAnchorMicLinking || micLocationInfo == null) {
            return;
        }

        // Push mode 0 and a non-empty status map are both required; otherwise no mask changes.
        if (linkMicService.getPushMode() == 0
                && (mainStateInfo.statusInfo != null && mainStateInfo.statusInfo.userStatusMap.size() > 0)) {
            getLog().i(TAG, "onStateChange userStatusMap:" + mainStateInfo.statusInfo.userStatusMap);
            // The room's own anchor wins whatever the iteration order. If self comes first, the
            // link mask is skipped because self is already masked. If link comes first,
            // showSelfPauseMask clears it and replaces it.
            for (long anchorOpenId : mainStateInfo.statusInfo.userStatusMap.keySet()) {
                LinkMicUserStatus userStatus = mainStateInfo.statusInfo.userStatusMap.get(anchorOpenId);
                if (userStatus == LinkMicUserStatus.PAUSE) {
                    // A missing room info stops the whole loop, so pauses later in the map are not
                    // shown.
                    if (guestUseCase.getRoomInfo() == null) {
                        getLog().e(TAG, "on recoverAnchorStatus, but AnchorInfo is null");
                        return;
                    }
                    if (anchorOpenId == guestUseCase.getRoomInfo().uin) {
                        showSelfPauseMask(anchorOpenId);
                    } else {
                        showLinkPauseMask(anchorOpenId);
                    }
                }
            }
        }
    }

    /**
     * Recomputes the linking flag from the service rather than from the event, and takes the
     * location info from the event even when it is null.
     */
    public final void parseLinkMicInfo(LinkMicStateListener.LinkMicStateInfo mainStateInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, mainStateInfo);
            return;
        }
        isAnchorMicLinking = linkMicService.getLinkingState() == LinkMicLinkingState.LINGKING;
        getLog().i(TAG, "onStateChange onStateChange isAnchorMicLinking:" + isAnchorMicLinking);
        micLocationInfo = mainStateInfo.locationInfo;

        // Cells are overwritten only for ids present in the map; an id that is absent keeps its
        // previous or default cell.
        if (micLocationInfo != null && micLocationInfo.userLocations.size() > 0) {
            for (long anchorOpenId : micLocationInfo.userLocations.keySet()) {
                // Returning here also skips the not-linking mask clear at the end of this method.
                if (guestUseCase.getRoomInfo() == null) {
                    getLog().e(TAG, "on parseLinkMicInfo, but AnchorInfo is null");
                    return;
                }
                if (anchorOpenId == guestUseCase.getRoomInfo().uin) {
                    selfAnchorLocation = micLocationInfo.userLocations.get(anchorOpenId);
                } else {
                    linkAnchorLocation = micLocationInfo.userLocations.get(anchorOpenId);
                }
            }
        }

        getLog().i(TAG, "micLocationInfoNative = " + micLocationInfo);
        getLog().i(TAG, "selfAnchorLocation = " + selfAnchorLocation);
        getLog().i(TAG, "linkAnchorLocation = " + linkAnchorLocation);

        // 未连麦状态，清空禁补蒙层。
        if (!isAnchorMicLinking && linkMicMaskComponent != null) {
            linkMicMaskComponent.clearMasks();
            // This INVISIBLE status pairs with the VISIBLE status posted by both show methods.
            getEvent().post(new LinkMicMaskStatusEvent(LinkMicMaskStatusEvent.Status.INVISIBLE));
        }

    }


    /**
     * Default geometry is a 368 by 640 border holding two 184-wide cells of height 212.8 at y
     * 117.44, side by side at x 0 and x 184. These defaults stay in use until a state event brings
     * real locations.
     */
    public final void initLocationData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        micLocationInfo = new LinkMicLocationInfo();
        micLocationInfo.borderWidth = 368;
        micLocationInfo.borderHeight = 640;

        selfAnchorLocation = new LinkMicLocationInfo.LocationItem2();
        selfAnchorLocation.width = 184;
        selfAnchorLocation.height = 212.8;
        selfAnchorLocation.x = 0;
        selfAnchorLocation.y = 117.44;

        linkAnchorLocation = new LinkMicLocationInfo.LocationItem2();
        linkAnchorLocation.width = 184;
        linkAnchorLocation.height = 212.8;
        linkAnchorLocation.x = 184;
        linkAnchorLocation.y = 117.44;
    }

    /**
     * The self pause mask replaces everything shown: masks are cleared first, so an existing link
     * mask disappears. The mask has no text and spans both cells.
     */
    public final void showSelfPauseMask(long openId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, openId);
            return;
        }
        getEvent().post(new LinkMicMaskStatusEvent(LinkMicMaskStatusEvent.Status.VISIBLE));
        LinkMicMaskView.MaskData maskData = buildAnchorMaskData();
        maskData.showText = false;
        maskData.uin = openId;
        List<LinkMicMaskView.MaskData> maskDataList = new ArrayList<>();
        maskDataList.add(maskData);
        linkMicMaskComponent.clearMasks();
        // Border sizes are cast to int; with the defaults that gives 368 by 640.
        linkMicMaskComponent.setMaskData((int)micLocationInfo.borderWidth,(int) micLocationInfo.borderHeight, maskDataList);

    }

    /**
     * The linked anchor's mask shows text and covers only the linked cell. It is added without
     * clearing existing masks.
     */
    public final void showLinkPauseMask(long openId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, openId);
            return;
        }
        getEvent().post(new LinkMicMaskStatusEvent(LinkMicMaskStatusEvent.Status.VISIBLE));
        LinkMicMaskView.MaskData maskData = buildLinkAnchorMaskData();
        maskData.showText = true;
        maskData.uin = openId;
        List<LinkMicMaskView.MaskData> maskDataList = new ArrayList<>();
        maskDataList.add(maskData);
        // When the room's own anchor is already masked, its full-strip mask stays and this smaller
        // mask is skipped.
        if (!linkMicMaskComponent.isMasked(guestUseCase.getRoomInfo().uin)) {
            linkMicMaskComponent.setMaskData((int) micLocationInfo.borderWidth,(int) micLocationInfo.borderHeight, maskDataList);
        }
    }

    /**
     * Spans both cells from the self cell's origin, using the sum of both widths and the self
     * height. With the defaults, width is 184 + 184 = 368, height (int) 212.8 = 212, x is 0 and y
     * (int) 117.44 = 117.
     */
    public final LinkMicMaskView.MaskData buildAnchorMaskData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 13);
        if (redirector != null) {
            return (LinkMicMaskView.MaskData) redirector.redirect((short) 13, this);
        }
        LinkMicMaskView.MaskData maskData = new LinkMicMaskView.MaskData();
        maskData.maskWidth = (int) (selfAnchorLocation.width + linkAnchorLocation.width);
        maskData.maskHeight = (int) selfAnchorLocation.height;
        maskData.maskX = (int) selfAnchorLocation.x;
        maskData.maskY = (int) selfAnchorLocation.y;

        getLog().i(TAG, "getAnchorMaskData = " + maskData.toString());
        return maskData;
    }

    public final LinkMicMaskView.MaskData buildLinkAnchorMaskData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 14);
        if (redirector != null) {
            return (LinkMicMaskView.MaskData) redirector.redirect((short) 14, this);
        }
        LinkMicMaskView.MaskData maskData = new LinkMicMaskView.MaskData();
        // This covers only the linked cell, starting at the link x. With the defaults that is width
        // 184 starting at x 184, so it ends at the 368 border.
        maskData.maskWidth = (int) (linkAnchorLocation.width);
        // Height and y are truncated too, so the defaults give 212 and 117.
        maskData.maskHeight = (int) (linkAnchorLocation.height);
        maskData.maskX = (int) (linkAnchorLocation.x);
        maskData.maskY = (int) (linkAnchorLocation.y);

        getLog().i(TAG, "getLinkAnchorMaskData = " + maskData.toString());
        return maskData;
    }

    /**
     * Static entry used by the anonymous observer, so this step can be redirected apart from
     * showSelfPauseMask.
     */
    public static void handleSelfAnchorPause(AudLinkMicPKStateModule module, long openId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, module, openId);
            return;
        }
        module.showSelfPauseMask(openId);
    }

    /**
     * Static entry used by the anonymous observer, so this step can be redirected apart from
     * showLinkPauseMask.
     */
    public static void handleLinkAnchorPause(AudLinkMicPKStateModule module, long openId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, module, openId);
            return;
        }
        module.showLinkPauseMask(openId);
    }

    /**
     * Gives the anonymous observer the link-mic service, used for logging and the push mode check.
     */
    public static LinkMicBizService getLinkMicService(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 15);
        if (redirector != null) {
            return (LinkMicBizService) redirector.redirect((short) 15, module);
        }
        return module.linkMicService;
    }


    public static boolean isAnchorMicLinking(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, module);
        }
        return module.isAnchorMicLinking;
    }

    /**
     * Reads micEnabled, a field inherited from the base module; the pause handler ignores events
     * while it is false.
     */
    public static boolean isMicEnabled(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, module);
        }
        return module.micEnabled;
    }

    /**
     * Gives the observer the flag kept by onActivityStart and onActivityStop.
     */
    public static boolean isActive(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, module);
        }
        return module.isActive;
    }

    /**
     * Gives the observer the last parsed location info; null makes the handler return early.
     */
    public static LinkMicLocationInfo getMicLocationInfo(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 19);
        if (redirector != null) {
            return (LinkMicLocationInfo) redirector.redirect((short) 19, module);
        }
        return module.micLocationInfo;
    }

    /**
     * Returns the inherited guestUseCase as a RoomDataStore; its room uin decides self versus
     * linked anchor.
     */
    public static RoomDataStore getRoomInfoProvider(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 20);
        if (redirector != null) {
            return (RoomDataStore) redirector.redirect((short) 20, module);
        }
        return module.guestUseCase;
    }

    /**
     * Gives the observer the mask component built in onCreate; the RECOVER branch clears its
     * masks.
     */
    public static LinkMicMaskView getLinkMicMaskComponent(AudLinkMicPKStateModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13439, (short) 23);
        if (redirector != null) {
            return (LinkMicMaskView) redirector.redirect((short) 23, module);
        }
        return module.linkMicMaskComponent;
    }
}
