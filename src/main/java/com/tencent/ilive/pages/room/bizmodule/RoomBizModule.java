package com.tencent.ilive.pages.room.bizmodule;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.ilive.base.bizmodule.BizModule;
import com.tencent.ilive.base.component.UIComponentManager;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.pages.room.RoomBizContext;
import com.tencent.ilive.pages.room.RoomBootBizModules;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilivesdk.domain.factory.LiveCaseFactory;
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
    /** Whether the module has entered a room once already (see onRoomEntered). */
    public boolean isFirstEntered;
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
        boolean isFirst = !isFirstEntered;
        isInRoom = true;
        isFirstEntered = true;
        onRoomEntered(isFirst);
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
        onLifecycleChanged(getLifecycleOwner(), Lifecycle.Event.ON_PAUSE);
    }

    /** The page's lifecycle as RoomBootBizModules hands it on; a module overrides what it needs. */
    public void onStart() {
        onLifecycleChanged(getLifecycleOwner(), Lifecycle.Event.ON_START);
    }

    public void onResume() {
        onLifecycleChanged(getLifecycleOwner(), Lifecycle.Event.ON_RESUME);
    }

    public void onStop() {
        onLifecycleChanged(getLifecycleOwner(), Lifecycle.Event.ON_STOP);
    }

    /** The page lays its views out again, e.g. after turning to or from landscape. */
    public void onUpdateLayout(boolean isLandscape) {
        onOrientationChanged(isLandscape);
    }

    /** The page turned to landscape (isLandscape true) or back to portrait; see onUpdateLayout. */
    public void onOrientationChanged(boolean isLandscape) {
    }

    /** The room's info in the RoomDataStore was set; bCreated is true the first time. */
    public void onRoomInfoChanged(boolean bCreated) {
        this.guestUseCase = getRoomDataStore();
    }

    public void onPipChanged(boolean inPip) {
        isInPip = inPip;
    }

    /** The page became the active one (state true), shown to the user with its modules, or stopped being it. */
    public void onStatusChanged(boolean state) {
        boolean oldActive = isActive;
        isActive = state;
        onRoomStateChanged(state);
        onPageChanged(state);
        onActiveChanged(oldActive);
        setModuleVisible(state);
    }

    /** Told after onRoomStateChanged and onPageChanged, with the active state the page had before. */
    public void onActiveChanged(boolean oldActive) {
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

    /** The room's data under the name older modules use. */
    public RoomDataStore getDataStore() {
        return getRoomDataStore();
    }

    /** The room's services under the name older modules use (the room's first, see getServices). */
    public ServiceProvider getServiceManager() {
        return getServices();
    }

    /** The state this room's modules share (see RoomBizContext); null before the room's data is set. */
    public RoomBizContext getRoomBizContext() {
        RoomDataStore store = getRoomDataStore();
        return store == null ? null : RoomBizContext.of(store);
    }

    /** The room's shared page state, which the modules change (see RoomBizContext.RoomState). */
    public RoomBizContext.RoomState getRoomStateController() {
        return getRoomBizContext().getRoomState();
    }

    /** The user's (account's) services, e.g. login and the app's info; see EngineManager. */
    public EngineManager.Engine getUserEngine() {
        return EngineManager.getInstance().getUserEngine();
    }

    /** The user's services under the name older modules use. */
    public EngineManager.Engine getAccountEngine() {
        return getUserEngine();
    }

    /** The room's engine, through which older modules reach the room's services and live cases. */
    public RoomEngineLogic getLiveCase() {
        return roomEngine;
    }

    /** The page's use cases (see RoomBootBizModules.useCaseFactory); null outside a room page. */
    public LiveCaseFactory getUseCaseFactory() {
        return bootModules instanceof RoomBootBizModules ? ((RoomBootBizModules) bootModules).useCaseFactory : null;
    }

    /** The page's component manager under the name older modules use. */
    public UIComponentManager getUiBuilder() {
        return getComponentFactory();
    }

    /** The page as a lifecycle owner, when its context is one; else null. */
    public LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    /**
     * Set-up once the module's components may be built; the modules do it in steps, each told in
     * turn: onInitModule, onInitView, onInitComponents, onBindViews, onViewCreated,
     * onRegisterEvents, then onUiLoaded.
     */
    @Override
    public void onInit() {
        super.onInit();
        onInitModule();
        onInitView();
        onInitComponents();
        onBindViews();
        onViewCreated();
        onRegisterEvents();
        onUiLoaded(!created);
    }

    public void onInitModule() {
    }

    public void onInitView() {
    }

    public void onInitComponents() {
    }

    public void onBindViews() {
    }

    public void onViewCreated() {
    }

    public void onRegisterEvents() {
    }

    /** The module's views are set up; destroyed is true when the module was destroyed meanwhile. */
    public void onUiLoaded(boolean destroyed) {
    }

    /** Told with onEnterRoom; isFirst is true on the module's first entry. */
    public void onRoomEntered(boolean isFirst) {
    }

    /**
     * The page became the active one of the room pager (active true) or stopped being it; the
     * modules listen under onRoomStateChanged and onPageChanged, told in turn.
     */
    public void onRoomStateChanged(boolean active) {
    }

    public void onPageChanged(boolean isCurPage) {
    }

    /**
     * Shown or hidden to the user (see setModuleVisible): onBizVisible, then onRoomVisible, and
     * onHiddenChanged with hidden the reverse of visible; a module being hidden hears onHide too.
     */
    @Override
    public void onVisibleToUser(boolean visible) {
        super.onVisibleToUser(visible);
        onBizVisible(visible);
        onHiddenChanged(!visible);
        if (!visible) {
            onHide(false);
        }
    }

    /** The module was hidden (isDestroy false) or its page is being destroyed (true). */
    public void onHide(boolean isDestroy) {
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        onLifecycleChanged(getLifecycleOwner(), Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        onHide(true);
        onLifecycleChanged(getLifecycleOwner(), Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onBizVisible(boolean visible) {
        onRoomVisible(visible);
    }

    public void onRoomVisible(boolean visible) {
    }

    /**
     * A step of the page's lifecycle (onCreate, onStart, onResume, onPause, onStop, onDestroy),
     * handed on to the onActivity member of that step.
     */
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onActivityCreate(owner);
                break;
            case ON_START:
                onActivityStart(owner);
                break;
            case ON_RESUME:
                onActivityResume(owner);
                break;
            case ON_PAUSE:
                onActivityPause(owner);
                break;
            case ON_STOP:
                onActivityStop(owner);
                break;
            case ON_DESTROY:
                onActivityDestroy(owner);
                break;
            default:
                break;
        }
    }

    /** The page's lifecycle, with the page as owner (see onLifecycleChanged). */
    public void onActivityCreate(LifecycleOwner owner) {
    }

    public void onActivityStart(LifecycleOwner owner) {
    }

    public void onActivityResume(LifecycleOwner owner) {
    }

    public void onActivityPause(LifecycleOwner owner) {
    }

    public void onActivityStop(LifecycleOwner owner) {
    }

    public void onActivityDestroy(LifecycleOwner owner) {
    }

    /** A native page opened over the room became active again (onExtActive) or inactive (onExtDeactive). */
    public void onExtActive() {
    }

    public void onExtDeactive() {
    }
}
