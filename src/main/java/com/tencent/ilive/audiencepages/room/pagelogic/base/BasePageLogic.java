/*
 * Holds the state that every page logic module shares: the page host, the host context, the
 * current fragment's boot modules and their event bus, a log, a quality report listener, the room
 * engine and a hidden flag. attach needs setRoomInterface to have run first, because it reads the
 * host's current fragment to get the boot modules and their event bus, and then resolves the log
 * and report services from the engine manager's service host. refreshModules reads the modules
 * again when the fragment changes. showErrorDialog uses the stored context and event bus to show
 * an error and then close the room. Every method first asks PatchRedirectCenter for a redirector,
 * and when one is returned the call is passed to it and the method's own body is skipped.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.base;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.base.event.EventBus;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.interfaces.RoomSwitchListener;
import com.tencent.ilive.pages.room.events.RoomCloseEvent;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportListener;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.livesdk.minisdkdepend.MiniSdkColors;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 页面逻辑模块基类
 */
public abstract class BasePageLogic {

    /**
     * Page host that supplies the current fragment; it must be set through setRoomInterface before
     * attach or refreshModules, because both dereference it.
     */
    public PageHost roomInterface;
    public Context hostContext;
    /**
     * Boot modules of the host's current fragment; attach keeps the old value when there is no
     * fragment, while refreshModules sets it to null.
     */
    public BootBizModules bizModules;
    /**
     * Event bus taken from bizModules; refreshModules keeps the previous bus when the new modules
     * are null.
     */
    public EventBus eventBus;
    public LogInterface log;
    /**
     * Obtained from QualityReportService in initServices, so it stays null until initServices or
     * attach has run.
     */
    public QualityReportListener qualityReporter;
    public RoomEngineLogic roomEngine;//直播间播放组件
    /**
     * Written only through setHidden; subclasses read it, for example to turn an exit request into
     * a portrait switch while hidden.
     */
    public boolean hidden;

    public BasePageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Resolves the log and the quality report listener from the engine manager's service host;
     * attach calls it last, and a subclass may call it earlier from its constructor so both are
     * ready before attach.
     */
    public void initServices() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        log = EngineManager.getInstance().getServiceHost().getService(LogInterface.class);
        qualityReporter = EngineManager.getInstance().getServiceHost().getService(QualityReportService.class).getReportListener();
    }

    public void attach(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // Stores the context before anything else so showErrorDialog can use it even if a later
        // step throws.
        hostContext = context;
        // The context is expected to be a FragmentActivity; any other context makes this cast
        // throw.
        FragmentActivity activity = (FragmentActivity) context;
        if (roomInterface.getCurrentFragment() != null) {
            bizModules = roomInterface.getCurrentFragment().getBootBizModules();

        }
        // bizModules must be non-null here, either from the current fragment or from an earlier
        // attach.
        eventBus = bizModules.getEventBus();
        initServices();
    }

    /**
     * Only records the flag; subclasses add their view or exit behaviour on top of it.
     */
    public void setHidden(boolean hidden) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, hidden);
            return;
        }
        this.hidden = hidden;
    }

    /**
     * 从当前Fragment重新获取bizModules，并刷新eventBus
     */
    public void refreshModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Unlike attach, a missing fragment clears bizModules to null, while eventBus keeps its
        // last value.
        bizModules = roomInterface.getCurrentFragment() != null ? roomInterface.getCurrentFragment().getBootBizModules() : null;
        if (bizModules != null) {
            eventBus = bizModules.getEventBus();
        }
    }

    public PageHost getRoomInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 14);
        if (redirector != null) {
            return (PageHost) redirector.redirect((short) 14, this);
        }
        return roomInterface;
    }

    public void setRoomInterface(PageHost pageHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, pageHost);
            return;
        }
        roomInterface = pageHost;
    }

    public EventBus getEventBus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 4);
        if (redirector != null) {
            return (EventBus) redirector.redirect((short) 4, this);
        }
        return eventBus;
    }

    public LogInterface getLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 5);
        if (redirector != null) {
            return (LogInterface) redirector.redirect((short) 5, this);
        }
        return log;
    }

    public RoomEngineLogic getRoomEngine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 16);
        if (redirector != null) {
            return (RoomEngineLogic) redirector.redirect((short) 16, this);
        }
        return roomEngine;
    }

    public void setRoomEngine(RoomEngineLogic roomEngine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, roomEngine);
            return;
        }
        this.roomEngine = roomEngine;
    }

    /**
     * 弹窗展示错误信息后退Room
     */
    public void showErrorDialog(String msg, final RoomSwitchListener roomSwitchListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13936, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, msg, roomSwitchListener);
            return;
        }
        // Without an attached context no dialog can be shown, and the switch listener is not
        // notified either.
        final Context context = hostContext;
        if (this.hostContext == null) {
            return;
        }
        try {
            final FragmentActivity activity = (FragmentActivity) context;
            // Builds a one-button dialog with the OK text and no title; clicking the button closes
            // the room as described below.
            DialogFactory.createOneButtonDialog(activity, null, msg, activity.getString(MiniSdkStrings.OK_TEXT), new CustomizedDialog.ButtonListener() {
                {
                    // The anonymous listener's initializer also consults a redirector, passing in
                    // the outer instance and the switch listener.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13935, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, BasePageLogic.this, roomSwitchListener);
                    }
                }

                @Override
                public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13935, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, dialog, btn);
                        return;
                    }
                    // When an event bus exists, closing goes through a RoomCloseEvent with scene
                    // 5. Only when there is no bus is the switch listener told directly that
                    // switching has finished.
                    if (getEventBus() != null) {
                        getEventBus().post(new RoomCloseEvent((short) 5));
                    } else if (roomSwitchListener != null) {
                        roomSwitchListener.onRoomSwitchFinished();
                    }
                }
            }).setRightTextColor(activity.getResources().getColor(MiniSdkColors.ACCENT_COLOR))
                    .show(activity.getSupportFragmentManager(), "");
        } catch (Exception e) {
            // Any failure while building or showing the dialog, such as a cast failure, is only
            // printed and not passed on.
            e.printStackTrace();
        }
    }
}
