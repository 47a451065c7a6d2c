package com.tencent.ilive.pages.room.bizmodule;

import com.tencent.ilive.base.bizmodule.BizModule;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * A business module of a live room page. Besides the page lifecycle it is told when the room is
 * entered and left, when the first video frame shows, when the room is switched and when
 * picture-in-picture starts or ends (see RoomBootBizModules); it finds its services through the
 * room's engine.
 */
public class RoomBizModule extends BizModule {
    public RoomEngineLogic roomEngine;
    public PageHost moduleInterface;
    public boolean isInRoom;
    public boolean isFirstFrame;
    public boolean isInPip;
    public boolean isActive;
    /** The room's data, the boot modules' model, taken when the module is added to the page. */
    public RoomDataStore guestUseCase;

    @Override
    public void setBootModules(BootBizModules bootModules) {
        super.setBootModules(bootModules);
        this.guestUseCase = getRoomDataStore();
    }

    public RoomDataStore getRoomDataStore() {
        return getModel();
    }

    public void setRoomEngine(RoomEngineLogic roomEngine) {
        this.roomEngine = roomEngine;
    }

    public RoomEngineLogic getRoomEngine() {
        return roomEngine;
    }

    public void setModuleInterface(PageHost pageHost) {
        this.moduleInterface = pageHost;
    }

    public PageHost getModuleInterface() {
        return moduleInterface;
    }

    public PageHost getPageHost() {
        return moduleInterface;
    }

    /** The room's services first, then those of the user and of the engine. */
    @Override
    public ServiceProvider getServices() {
        return roomEngine != null ? roomEngine.getProvider() : super.getServices();
    }

    public void onEnterRoom(boolean isOutEnter) {
        isInRoom = true;
    }

    public void onExitRoom(boolean isFinishPage) {
        isInRoom = false;
        isFirstFrame = false;
    }

    public void onFirstFrame() {
        isFirstFrame = true;
    }

    public void onSwitchRoom(RoomSwitchParams roomSwitchParams) {
    }

    public void onPause() {
    }

    /** The page's lifecycle as RoomBootBizModules hands it on; a module overrides what it needs. */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /** The page lays its views out again, e.g. after turning to or from landscape. */
    public void onUpdateLayout(boolean isLandscape) {
    }

    /** The room's info in the RoomDataStore was set; bCreated is true the first time. */
    public void onRoomInfoChanged(boolean bCreated) {
        this.guestUseCase = getRoomDataStore();
    }

    public void onPipChanged(boolean inPip) {
        isInPip = inPip;
    }

    public void onStatusChanged(boolean state) {
        isActive = state;
    }

    /**
     * Whether the module is entered again when the page re-enters the room; such a module is reset
     * first (see {@link #resetForReEnter}).
     */
    public boolean supportsReEnter() {
        return false;
    }

    public void resetForReEnter() {
        isInRoom = false;
        isFirstFrame = false;
        onSetup(false);
    }
}
