/*
 * Anchor-side multi-link mic controller that ties the room lifecycle to the multi-link service and
 * to sub-room audio and video. onEnterRoom registers the sub-room and multi-link listeners, then
 * queries the current link state. onExitRoom removes the listeners and runs leaveMultiLink if the
 * link flag in LinkMicBaseLogic is still set. Leaving resets the base link state, clears the
 * layout through the callback, stops and exits every tracked sub room, and sets the anchor count
 * back to one, which restores the single-anchor video gear.
 */
package com.tencent.minisdk.mutillinkmic;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicEventListener;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.trtcservice.interfaces.EventCallback;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParamFactory;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCRoomListenerRegistry;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceHub;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.mutillinkmicinterface.AnchorMultiLinkMicCallback;
import com.tencent.minisdk.mutillinkmicinterface.MultiLinkMicLayout;

import java.util.HashMap;
import java.util.Map;

public class AnchorMultiLinkMicLogic extends LinkMicBaseLogic
{
    public RoomService roomService;
    /**
     * Fetched in onEnterRoom, not in the constructor; it stays null if the hub had no registry
     * then, so onExitRoom checks it before removing the listener.
     */
    public TRTCRoomListenerRegistry subRoomCtrl;
    public final MultiLinkMicEventListener multiLinkListener;
    public TRTCRoomListenerRegistry.RoomListener subRoomListener;
    public LoginServiceInterface loginService;
    public AnchorMultiLinkMicCallback callback;
    /**
     * Sub rooms currently entered, keyed by the string that exitAllSubRooms passes as the second
     * argument to stopSubRoomStream, with the room id held in the value.
     */
    public Map<String, SubRoomEnterStateInfo> subRoomStates;
    public TRTCGearService trtcService;
    public TRTCServiceHub trtcManager;
    public TRTCGearParamFactory gearFactory;
    public EventCallback roomCtrl;
    /**
     * Anchor count fed to AnchorMultiLinkMicGearConfigHelper; 1 selects the default video gear and
     * the anchor_video stream name.
     */
    public int anchorNum;
    
    /**
     * Looks up its services once from the provider. TRTCGearService is used immediately, so a
     * provider without it makes construction throw NullPointerException.
     */
    public AnchorMultiLinkMicLogic(final ServiceProvider serviceProvider) {
        super(serviceProvider);
        this.multiLinkListener = new MultiLinkMicEventListener() {
        };
        this.subRoomListener = new TRTCRoomListenerRegistry.RoomListener() {
        };
        this.anchorNum = 1;
        this.subRoomStates = new HashMap<String, SubRoomEnterStateInfo>();
        this.trtcService = serviceProvider.getService(TRTCGearService.class);
        // Event callback of the gear service; exitAllSubRooms calls it once after every sub room
        // has been exited.
        this.roomCtrl = this.trtcService.getEventCallback();
        this.gearFactory = this.trtcService.getGearParamFactory();
        this.trtcManager = serviceProvider.getService(TRTCServiceHub.class);
        this.loginService = serviceProvider.getService(LoginServiceInterface.class);
        this.roomService = serviceProvider.getService(RoomService.class);
        if (this.loginService != null && this.loginService.getLoginInfo() != null) {
            final long uid = this.loginService.getLoginInfo().uid;
        }
    }
    
    @Override
    public void onEnterRoom() {
        super.onEnterRoom();
        this.subRoomCtrl = this.trtcManager.getRoomListenerRegistry();
        // Without the registry, the method returns after the base enter step and before adding any
        // listener or querying state.
        if (this.subRoomCtrl == null) {
            Logger2.error("AnchorMultiLinkMicLogic", "trtcSubRoomCtrl is null, please init before enter room");
            return;
        }
        this.subRoomCtrl.addListener(this.subRoomListener);
        this.multiLinkMicService.addMultiLinkListener(this.multiLinkListener);
        // The listeners are added before the state query so that a reply delivered through them is
        // not missed.
        this.multiLinkMicService.queryMultiLinkState(null);
        Logger2.getLogger().i("\u4e1a\u52a1\u8fdb\u623f\u540e\u67e5\u8be2\u662f\u5426\u6709\u591a\u4eba\u8fde\u9ea6", "AnchorMultiLinkMicLogic", "");
    }
    
    @Override
    public void onExitRoom() {
        super.onExitRoom();
        this.multiLinkMicService.removeMultiLinkListener(this.multiLinkListener);
        if (this.subRoomCtrl != null) {
            this.subRoomCtrl.removeListener(this.subRoomListener);
        }
        // Leaving the room while linked also tears down the link, using the id recorded in the
        // base logic.
        if (this.inMultiLink) {
            this.leaveMultiLink(this.multiLinkId);
        }
    }
    
    /**
     * Steps run in order: reset base state, send an empty layout (blank id, 0×0 canvas, null
     * regions) then onLayoutCleared, exit sub rooms, and finally apply the one-anchor gear.
     */
    public final void leaveMultiLink(final String multiLinkId) {
        this.resetLinkState();
        final MultiLinkMicLayout multiLinkMicLayout = new MultiLinkMicLayout("", 0, 0, null);
        if (this.callback != null) {
            this.callback.onLayoutChanged(multiLinkMicLayout);
            this.callback.onLayoutCleared();
        }
        this.exitAllSubRooms();
        // With 1, updateVideoQuality uses DEFAULT_TRTC_VIDEO_PARAM, the anchor_video name and the
        // room's current audio quality.
        this.anchorNum = 1;
        AnchorMultiLinkMicGearConfigHelper.updateVideoQuality(this.gearFactory, this.trtcManager.getRoomCtrlService(), this.anchorNum);
    }
    
    public final void exitAllSubRooms() {
        Logger2.getLogger().i("\u97f3\u89c6\u9891\u5168\u90e8\u9000\u623f", "AnchorMultiLinkMicLogic", "");
        for (final Map.Entry<String, SubRoomEnterStateInfo> entry : this.subRoomStates.entrySet()) {
            Logger2.getLogger().i("trtc\u97f3\u89c6\u9891\u5f00\u59cb\u9000\u51fa\u623f\u95f4", "AnchorMultiLinkMicLogic", "roomId:" + entry.getValue().roomId);
            // For each sub room, the stream is stopped before the room is exited; the registry is
            // fetched from the hub again on each call.
            this.trtcManager.getRoomListenerRegistry().stopSubRoomStream(entry.getValue().roomId, entry.getKey());
            this.trtcManager.getRoomListenerRegistry().exitSubRoom(entry.getValue().roomId);
        }
        this.roomCtrl.onEvent();
        // The map is cleared after the loop, not inside it, because removing entries while
        // iterating entrySet would throw ConcurrentModificationException.
        this.subRoomStates.clear();
    }
}
