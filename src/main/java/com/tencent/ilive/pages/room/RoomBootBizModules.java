/*
 * Drives a room page's business modules. It keeps the shared RoomDataStore and RoomEngineLogic and
 * gives each module the engine and page host as that module is attached. It fans enter, exit,
 * first-frame, PiP, status, switch and lifecycle calls out to every RoomBizModule in bizModules.
 * Enter, exit, first-frame and PiP arrive as events on moduleEvent through four observers built in
 * the constructor and registered from onCreate. setRoomEngine must come before onCreate, because
 * without an engine onCreate only logs an error. Most methods first ask PatchRedirectCenter (id
 * 20295) for a redirector and, when one exists, let it handle the call instead of their own body.
 */
package com.tencent.ilive.pages.room;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.base.bizmodule.BizModel;
import com.tencent.ilive.base.bizmodule.BizModule;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.EnterRoomEvent;
import com.tencent.ilive.pages.room.events.ExitRoomtEvent;
import com.tencent.ilive.pages.room.events.FirstFrameEvent;
import com.tencent.ilive.pages.room.events.PipStateEvent;
import com.tencent.ilivesdk.domain.factory.LiveCaseFactory;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class RoomBootBizModules extends BootBizModules {
    /**
     * Set true by onFirstFrame only after every module has been told; nothing shown here sets it
     * back to false.
     */
    public boolean firstFrameShown;
    /**
     * Number of enterRoom calls since construction or the last onDestroy; 0 means the next enter
     * is the first and reaches every module.
     */
    public int enterCount;
    public RoomDataStore roomData;
    /**
     * Gates exitRoom; it becomes true in enterRoom and false again only in onDestroy, so exitRoom
     * does not clear it.
     */
    public boolean inRoom;
    /**
     * Must be set through setRoomEngine before onCreate, which bails out when it is null;
     * attachModule passes on whatever reference it holds at that moment.
     */
    public RoomEngineLogic roomEngine;
    public PageHost moduleInterface;
    /**
     * The three raw observers and pipStateObserver are built in the constructor; registerEvents
     * and unregisterEvents add and remove them by these same references.
     */
    public Observer enterRoomObserver;
    public Observer exitRoomObserver;
    public Observer firstFrameObserver;
    public Observer<PipStateEvent> pipStateObserver;
    /** The page's use cases (anchor info, follow); released with the page. */
    public final LiveCaseFactory useCaseFactory = LiveCaseFactory.createRoomCases();

    /**
     * A null PiP event is dropped; otherwise only its inPip flag is passed on to onPipChanged.
     */
    private void onPipStateChanged(PipStateEvent pipStateEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, pipStateEvent);
        } else if (pipStateEvent != null) {
            onPipChanged(pipStateEvent.getInPip());
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
        } else if (this.roomEngine == null) {
            if (EngineManager.getInstance().getEngine() != null) {
                EngineManager.getInstance().getEngine().getService(LogInterface.class).e("RoomBootBizModules", "onCreate roomengine is null return");
            } else {
                Log.e("RoomBootBizModules", "onCreate roomengine is null return");
            }
        } else {
            // super.onCreate runs before registerEvents, so the base setup is finished before any
            // observer is bound.
            super.onCreate(context);
            registerEvents();
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Base teardown comes first, then the use cases are released and the enter state reset, so
        // a later enterRoom is treated as a first enter again with enterCount 0.
        super.onDestroy();
        useCaseFactory.release();
        this.inRoom = false;
        this.enterCount = 0;
    }

    public final void registerEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // moduleEvent comes from the superclass chain; each event class is bound to its matching
        // observer, and the raw Observer types rely on that binding to give each handler the cast
        // it expects.
        moduleEvent.observe(EnterRoomEvent.class, this.enterRoomObserver);
        moduleEvent.observe(ExitRoomtEvent.class, this.exitRoomObserver);
        moduleEvent.observe(FirstFrameEvent.class, this.firstFrameObserver);
        moduleEvent.observe(PipStateEvent.class, this.pipStateObserver);
    }

    /**
     * All four observers are removed here, so none of them receives events after this call.
     */
    public void unregisterEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        moduleEvent.removeObserver(EnterRoomEvent.class, this.enterRoomObserver);
        moduleEvent.removeObserver(ExitRoomtEvent.class, this.exitRoomObserver);
        moduleEvent.removeObserver(FirstFrameEvent.class, this.firstFrameObserver);
        moduleEvent.removeObserver(PipStateEvent.class, this.pipStateObserver);
    }

    public void enterRoom(boolean isOutEnter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isOutEnter);
            return;
        }
        // Example: the first call sees enterCount 0 and calls onEnterRoom on every module; a
        // second call sees 1, so a module whose supportsReEnter is false is skipped while the
        // others run resetForReEnter and then onEnterRoom.
        if (this.bizModules != null && this.bizModules.size() > 0) {
            for (BizModule bizModule : this.bizModules) {
                // Every attached module must be a RoomBizModule; any other BizModule makes this
                // cast, and the casts in the other dispatchers, throw ClassCastException.
                RoomBizModule roomBizModule = (RoomBizModule) bizModule;
                // On a repeated enter only modules that support it are reset and entered again.
                if (this.enterCount <= 0) {
                    roomBizModule.onEnterRoom(isOutEnter);
                } else if (roomBizModule.supportsReEnter()) {
                    roomBizModule.resetForReEnter();
                    roomBizModule.onEnterRoom(isOutEnter);
                }
            }
        }
        // The count and inRoom change even when there are no modules, so a later call still counts
        // as a re-enter.
        this.enterCount++;
        this.inRoom = true;
    }

    public void onPipChanged(boolean inPip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, inPip);
        } else if (this.bizModules != null && !this.bizModules.isEmpty()) {
            for (BizModule bizModule : this.bizModules) {
                ((RoomBizModule) bizModule).onPipChanged(inPip);
            }
        }
    }

    public void exitRoom(boolean isFinishPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, isFinishPage);
        } else if (this.inRoom) {
            if (this.bizModules != null && this.bizModules.size() > 0) {
                for (BizModule bizModule : this.bizModules) {
                    ((RoomBizModule) bizModule).onExitRoom(isFinishPage);
                }
            }
        }
    }

    public void onStatusChanged(boolean state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, state);
        } else if (this.bizModules != null && this.bizModules.size() > 0) {
            for (BizModule bizModule : this.bizModules) {
                ((RoomBizModule) bizModule).onStatusChanged(state);
            }
        }
    }

    public void onFirstFrame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Modules are notified before firstFrameShown is set, so a module reading that flag inside
        // its own onFirstFrame still sees false.
        if (this.bizModules != null && this.bizModules.size() > 0) {
            for (BizModule bizModule : this.bizModules) {
                ((RoomBizModule) bizModule).onFirstFrame();
            }
        }
        this.firstFrameShown = true;
    }

    /**
     * The switch params go unchanged to each module's onSwitchRoom; inRoom, enterCount and
     * roomData are not touched by a switch.
     */
    public void onRoomSwitch(RoomSwitchParams roomSwitchParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, roomSwitchParams);
        } else if (this.bizModules != null && this.bizModules.size() > 0) {
            for (BizModule bizModule : this.bizModules) {
                ((RoomBizModule) bizModule).onSwitchRoom(roomSwitchParams);
            }
        }
    }

    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        } else if (this.bizModules != null && this.bizModules.size() > 0) {
            for (BizModule bizModule : this.bizModules) {
                ((RoomBizModule) bizModule).onPause();
            }
        }
    }

    /** Tells every module that the page started (onStart), resumed (onResume) or stopped (onStop). */
    public void onStart() {
        // This and the next four dispatchers skip the redirector and the null and empty check of
        // the others, so bizModules must be non-null when they are called or the loop throws
        // NullPointerException.
        for (BizModule bizModule : this.bizModules) {
            ((RoomBizModule) bizModule).onStart();
        }
    }

    public void onResume() {
        for (BizModule bizModule : this.bizModules) {
            ((RoomBizModule) bizModule).onResume();
        }
    }

    public void onStop() {
        for (BizModule bizModule : this.bizModules) {
            ((RoomBizModule) bizModule).onStop();
        }
    }

    /** Tells every module to lay its views out again, e.g. after the page turned (isLandscape). */
    public void onUpdateLayout(boolean isLandscape) {
        for (BizModule bizModule : this.bizModules) {
            ((RoomBizModule) bizModule).onUpdateLayout(isLandscape);
        }
    }

    /** Tells every module that the room's info in the RoomDataStore was set (bCreated: first time). */
    public void onRoomInfoChanged(boolean bCreated) {
        for (BizModule bizModule : this.bizModules) {
            ((RoomBizModule) bizModule).onRoomInfoChanged(bCreated);
        }
    }

    public void setRoomEngine(RoomEngineLogic roomEngineLogic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, roomEngineLogic);
        } else {
            this.roomEngine = roomEngineLogic;
        }
    }

    public void setModuleInterface(PageHost pageHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, pageHost);
        } else {
            this.moduleInterface = pageHost;
        }
    }

    @Override
    public void attachModule(BizModule bizModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, bizModule);
            return;
        }
        // The module receives the engine and page host held right now; a later setRoomEngine or
        // setModuleInterface on this class is not pushed to modules already attached.
        RoomBizModule roomBizModule = (RoomBizModule) bizModule;
        roomBizModule.setRoomEngine(this.roomEngine);
        roomBizModule.setModuleInterface(this.moduleInterface);
    }

    @Override
    public <T extends BizModel> T getModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 3);
        // Unchecked cast: the caller's T must be RoomDataStore or one of its supertypes, or the
        // caller gets a ClassCastException where it uses the result.
        return redirector == null ? (T) this.roomData : (T) redirector.redirect((short) 3, this);
    }

    @Override
    public <T extends BizModel> void setModel(T model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, model);
        } else {
            // Any model that is not a RoomDataStore throws ClassCastException here, leaving
            // roomData unchanged.
            this.roomData = (RoomDataStore) model;
        }
    }

    @Override
    public ViewGroup createRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 2);
        return redirector == null ? super.createRootView() : (ViewGroup) redirector.redirect((short) 2, this);
    }

    public RoomDataStore getRoomData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 17);
        return redirector == null ? this.roomData : (RoomDataStore) redirector.redirect((short) 17, this);
    }

    public RoomBootBizModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20295, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // When a redirector takes the constructor, none of the fields below are set here and they
        // stay null or 0.
        this.roomData = new RoomDataStore();
        this.inRoom = false;
        this.firstFrameShown = false;
        this.enterCount = 0;
        // Each observer casts the raw event to its own event class and forwards one field, or
        // nothing for the first frame, to the matching method of this class; each also checks its
        // own redirector id (20292, 20293, 20294) at creation and on every call.
        this.enterRoomObserver = new Observer() {

            {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(20292, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 1, this, RoomBootBizModules.this);
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20292, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                } else {
                    handleEnterRoom((EnterRoomEvent) event);
                }
            }

            public void handleEnterRoom(@Nullable EnterRoomEvent enterRoomEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20292, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, enterRoomEvent);
                } else {
                    // Only isOutEnter reaches enterRoom; the event object itself is not kept.
                    RoomBootBizModules.this.enterRoom(enterRoomEvent.isOutEnter);
                }
            }
        };
        this.exitRoomObserver = new Observer() {

            {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(20293, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 1, this, RoomBootBizModules.this);
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20293, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                } else {
                    handleExitRoom((ExitRoomtEvent) event);
                }
            }

            public void handleExitRoom(@Nullable ExitRoomtEvent exitRoomtEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20293, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, exitRoomtEvent);
                } else {
                    // isFinishPage is passed to exitRoom and from there to every module's
                    // onExitRoom.
                    RoomBootBizModules.this.exitRoom(exitRoomtEvent.isFinishPage);
                }
            }
        };
        this.firstFrameObserver = new Observer() {

            {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(20294, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short) 1, this, RoomBootBizModules.this);
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20294, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                } else {
                    handleFirstFrame((FirstFrameEvent) event);
                }
            }

            public void handleFirstFrame(@Nullable FirstFrameEvent firstFrameEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20294, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, firstFrameEvent);
                } else {
                    RoomBootBizModules.this.onFirstFrame();
                }
            }
        };
        // A lambda with no redirector of its own; null events are handled by onPipStateChanged.
        this.pipStateObserver = event -> onPipStateChanged(event);
    }
}
