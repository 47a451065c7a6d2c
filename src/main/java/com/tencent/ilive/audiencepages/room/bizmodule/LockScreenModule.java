/*
 * Runs the screen-lock button in landscape fullscreen and reports its use. onCreate builds a
 * LockScreenComponent bound to the lock button view and gives it a listener. Each click flips the
 * locked flag, pushes it to the button and the event bus through setLockState, and sends a click
 * report. A view report is sent at creation and again each time the module becomes visible. The
 * locked value lives only in this module and is not reset when visibility changes.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilive.lockscreencomponent_interface.LockScreenComponent;
import com.tencent.ilive.lockscreencomponent_interface.LockScreenListener;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LockScreenModule extends RoomBizModule {

    /**
     * Current lock state; it starts false and is flipped on every button click.
     */
    public boolean locked;
    /**
     * Built in onCreate; setLockState dereferences it, so it must not run before onCreate.
     */
    public LockScreenComponent lockButton;

    public LockScreenModule() {
        // As elsewhere, a redirector returned for class id 13539 and this index takes the call and
        // the body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13539, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        locked = false;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13539, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // Binds the component to the view found by LiveBaseIds.lockScreenButton under the room's
        // root view.
        lockButton = (LockScreenComponent) getComponentBuilder()
                .component(LockScreenComponent.class)
                .bind(getRootView().findViewById(LiveBaseIds.lockScreenButton))
                .build();
        lockButton.setListener(new LockScreenListener() {
            {
                // The listener's initializer consults its own redirector but does not return, so
                // construction continues in every case.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13538, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LockScreenModule.this);
                }
            }

            @Override
            public void onLockClicked() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13538, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Toggle then apply: the first click sets true, posts LockScreenEvent with isLock
                // true and reports zt_str1 as 1; the next click sets false and reports 2.
                locked = !locked;
                setLockState(locked);

                // 日志上报
                EngineManager.getInstance().getServiceContainer().getService(DataReporter.class)
                        .createExtendedBuilder()
                        .setPage("full_screen")
                        .setPageTitle("全屏模式直播间")
                        .setModule("lock")
                        .setModuleTitle("横屏观看")
                        .setAction("click")
                        .setActionTitle("横屏全屏模式下锁屏按钮点击")
                        .addKeyValue("zt_str1", locked ? 1 : 2)
                        .send();
            }
        });

        // Exposure is reported once the listener is set up, and later from onVisibilityChanged
        // only when visible is true.
        reportLockExposure();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13539, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, visible);
            return;
        }
        super.onVisibilityChanged(visible);
        if (visible) {
            reportLockExposure();
        }
    }

    public final void setLockState(boolean lock) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13539, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, lock);
            return;
        }
        // The button's look is updated before the event is posted, so listeners and the button
        // agree on the state.
        lockButton.setScreenLocked(lock);
        LockScreenEvent lockScreenEvent = new LockScreenEvent();
        lockScreenEvent.isLock = lock;
        // Other modules learn of lock changes only through this event.
        getEventBus().post(lockScreenEvent);
    }

    public final void reportLockExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13539, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // 日志上报
        EngineManager.getInstance().getServiceContainer().getService(DataReporter.class)
                .createExtendedBuilder()
                .setPage("full_screen")
                .setPageTitle("全屏模式直播间")
                .setModule("lock")
                .setModuleTitle("横屏观看")
                .setAction("view")
                .setActionTitle("横屏全屏模式下锁屏按钮曝光")
                .send();
    }
}
