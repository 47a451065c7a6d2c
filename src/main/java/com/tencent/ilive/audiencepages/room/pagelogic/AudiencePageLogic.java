/*
 * Connects an audience room page's lifecycle to two controllers: an AudienceRoomController built
 * from the host's intent and room switch listener, and an AudienceViewPageLogic boot controller.
 * Each lifecycle call forwards to one or both controllers; where both are called, the room
 * controller goes first. Controller events reach an anonymous RoomControllerListener, which passes
 * them on to whatever listener setListener stored and drops them while none is set. A quality
 * reporter is taken once from the engine services, and its calls are keyed by this object's
 * hashCode. switchRoom reports whether the target stream was preloaded, then passes the switch to
 * the fragment's biz modules.
 */
package com.tencent.ilive.audiencepages.room.pagelogic;

import android.app.Activity;
import android.content.Context;

import com.tencent.falco.utils.FlvPlayUtils;
import com.tencent.ilive.audiencepages.room.AudienceRoomFragment;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.AudienceRoomController;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.AudienceViewPageLogic;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.RoomControllerListener;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.interfaces.RoomSwitchListener;
import com.tencent.ilive.pages.room.RoomBootBizModules;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadServiceInterface;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportListener;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.ilivesdk.roomswitchservice_interface.VideoType;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class AudiencePageLogic {
    /**
     * Boot controller; it gets the same host, context, engine, hidden flag and refresh calls as
     * roomController, but it is released in onPause, not in release.
     */
    public AudienceViewPageLogic bootController;
    /**
     * Downstream receiver of relayed controller events; it stays null until setListener is called,
     * and the relay checks for null before each call.
     */
    public RoomControllerListener listener;
    public Context context;
    /**
     * Room switch listener handed to roomController at construction; release sets this field to
     * null.
     */
    public RoomSwitchListener interfaces;
    public PageHost activity;
    public AudienceRoomController roomController;
    /**
     * Fetched once in the constructor and used by onRoomExit, the constructor itself and
     * switchRoom.
     */
    public QualityReportListener qualityReporter;

    // Each method first checks for a hot-patch redirector that replaces its body.
    public AudiencePageLogic(Context context, PageHost pageHost, RoomSwitchListener roomSwitchListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, pageHost, roomSwitchListener);
            return;
        }
        this.context = context;
        Activity activity = (Activity) context;
        this.activity = pageHost;
        this.listener = this.listener;
        this.interfaces = roomSwitchListener;
        // The service lookup is chained with no null checks, so EngineManager must already have
        // QualityReportService registered when this object is built.
        this.qualityReporter = EngineManager.getInstance().getServices().getService(QualityReportService.class).getReportListener();
        this.bootController = new AudienceViewPageLogic();
        this.bootController.setRoomInterface(this.activity);
        // pageHost must be non-null here, since its intent seeds the room controller.
        this.roomController = new AudienceRoomController(this.activity.getIntent(), this.interfaces);
        this.roomController.setRoomInterface(this.activity);
        // Each callback below runs the same relay: consult the patch hook, then forward to the
        // outer listener if one is set.
        this.roomController.setCallback(new RoomControllerListener() { // from class: com.tencent.ilive.audiencepages.room.pagelogic.AudiencePageLogic.1
            {
                // An instance initializer cannot return, so construction continues after the hook
                // has run.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13932, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, AudiencePageLogic.this);
                }
            }

            @Override // com.tencent.ilive.audiencepages.room.pagelogic.controller.RoomControllerListener
            public void onRoomExit() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13932, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                if (getListener(AudiencePageLogic.this) != null) {
                    getListener(AudiencePageLogic.this).onRoomExit();
                }
                // Runs even when no listener is set; it uses the same hashCode key as the
                // onTimeout call at the end of the constructor.
                AudiencePageLogic.this.qualityReporter.onLatency(AudiencePageLogic.this.hashCode());
            }

            @Override // com.tencent.ilive.audiencepages.room.pagelogic.controller.RoomControllerListener
            public void onFeedChanged(boolean z, RoomDataStore roomDataStore, Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13932, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(z), roomDataStore, item});
                    return;
                }
                if (getListener(AudiencePageLogic.this) != null) {
                    getListener(AudiencePageLogic.this).onFeedChanged(z, roomDataStore, item);
                }
            }

            @Override // com.tencent.ilive.audiencepages.room.pagelogic.controller.RoomControllerListener
            public void onPauseChanged(boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13932, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, z);
                    return;
                }
                if (getListener(AudiencePageLogic.this) != null) {
                    getListener(AudiencePageLogic.this).onPauseChanged(z);
                }
            }

            @Override // com.tencent.ilive.audiencepages.room.pagelogic.controller.RoomControllerListener
            public void onPlayOver() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13932, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this);
                    return;
                }
                if (getListener(AudiencePageLogic.this) != null) {
                    getListener(AudiencePageLogic.this).onPlayOver();
                }
            }
        });
        // Reported only after both controllers and the callback are wired.
        this.qualityReporter.onTimeout(hashCode());
    }

    /**
     * Static accessor the anonymous callback uses to read the outer listener field; it can be
     * patched like every other method.
     */
    public static RoomControllerListener getListener(AudiencePageLogic logic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 18);
        if (redirector != null) {
            return (RoomControllerListener) redirector.redirect((short) 18, logic);
        }
        return logic.listener;
    }

    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Order matters: report the exit of a room that is still live first, then run the switch
        // exit handling on the same controller.
        this.roomController.reportExitIfLive();
        this.roomController.exitRoomOnSwitch();
    }

    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The room controller validates its enter parameters before the boot controller is
        // released.
        this.roomController.validateEnterParams();
        this.bootController.release();
    }

    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Stopping the page is treated as leaving the room; the boot controller is not involved.
        this.roomController.exitRoomOnPageLeave();
    }

    public void onInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Both controllers attach to the same context, the room controller first, so onInit needs
        // the context given to the constructor.
        this.roomController.attach(this.context);
        this.bootController.attach(this.context);
    }

    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Only the room controller is told the page stopped; the boot controller is left as it is.
        if (this.roomController != null) {
            this.roomController.onPageStopped();
        }
        this.interfaces = null;
    }

    public void onFocusChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, z);
            return;
        }
        // The focus flag is passed unchanged as the hidden flag to both controllers.
        this.roomController.setHidden(z);
        this.bootController.setHidden(z);
    }

    public void onLeave() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.roomController.refreshModules();
        this.bootController.refreshModules();
    }

    public void onRoomSwitch(RoomSwitchParams roomSwitchParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, roomSwitchParams);
            return;
        }
        // Only the room controller handles this; switchRoom is the separate path that does the
        // reporting and notifies the biz modules.
        this.roomController.onSwitchRoom(roomSwitchParams);
    }

    public void switchRoom(RoomSwitchParams roomSwitchParams, AudienceRoomFragment audienceRoomFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, roomSwitchParams, audienceRoomFragment);
            return;
        }
        // The preload lookup runs only when FlvPlayUtils reports the room as FLV playable;
        // otherwise isPreloaded is false. The second argument is 0 for a LIVE video type and 1 for
        // every other type.
        boolean isPreloaded = FlvPlayUtils.isFlvPlayable(roomSwitchParams.roomName, roomSwitchParams.videoType == VideoType.LIVE ? 0 : 1) ? EngineManager.getInstance().getPreloadServices().getService(AVPreloadServiceInterface.class).isPreloaded(roomSwitchParams.roomName) : false;
        // Example: a LIVE room that FlvPlayUtils accepts and the preload service reports as
        // preloaded is reported as true; a room that is not FLV-playable is reported as false
        // without asking the preload service.
        this.qualityReporter.onEventRecorded(roomSwitchParams.roomId, roomSwitchParams.roomName, isPreloaded);
        // audienceRoomFragment must be non-null; if it has no biz modules yet, the switch is
        // reported but not forwarded.
        RoomBootBizModules roomBootBizModules = audienceRoomFragment.getBizModules();
        if (roomBootBizModules != null) {
            roomBootBizModules.onRoomSwitch(roomSwitchParams);
        }
    }

    public void setListener(RoomControllerListener roomControllerListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, roomControllerListener);
            return;
        }
        this.listener = roomControllerListener;
    }

    public void onRoomInfo(RoomEngineLogic roomEngineLogic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, roomEngineLogic);
            return;
        }
        // Both controllers receive the same engine instance.
        this.roomController.setRoomEngine(roomEngineLogic);
        this.bootController.setRoomEngine(roomEngineLogic);
    }

    /**
     * Like onAttach, onSuspend and onDetach, this has only the patch hook: with no redirector it
     * does nothing.
     */
    public void onRestart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    public void onAttach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }

    public void onSuspend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        }
    }

    public void onDetach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13933, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
        }
    }
}
