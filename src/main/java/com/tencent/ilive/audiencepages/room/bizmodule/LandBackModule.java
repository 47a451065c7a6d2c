/*
 * Runs the back button shown in landscape full-screen viewing. onCreate builds a LandBackComponent
 * over the view found by getRootViewId. A click on it posts TurnToPortraitEvent on the room event
 * bus and sends a click report. Two bus observers keep the button in step with the room:
 * LockScreenEvent sets whether it is clickable, and LandScapeEvent sets whether it is visible.
 * Exposure of the back and return elements is reported at creation and again each time the module
 * becomes visible. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, hands the call to it and skips its own body.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.audiencepages.room.events.LandScapeEvent;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.landbackcomponent_interface.LandBackClickListener;
import com.tencent.ilive.landbackcomponent_interface.LandBackComponent;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandBackModule extends RoomBizModule {
    /**
     * Assigned in onCreate and null before that. Both event handlers call into it, so they depend
     * on onCreate having built it.
     */
    public LandBackComponent landBackComponent;

    public LandBackModule() {
        // When a redirector is returned, the constructor hands over to it and returns before
        // lockScreenObserver is assigned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13518, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The observer is built here but only registered in onCreate, after landBackComponent
        // exists, because its handler writes to that component.
        lockScreenObserver = new Observer<LockScreenEvent>() {
            {
                // Instance initializer of the anonymous observer. The redirector call does not
                // return early, since there is no body after it to skip.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13517, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandBackModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13517, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, lockScreenEvent);
                    return;
                }
                onLockScreenChanged(lockScreenEvent);
            }

            /**
             * 屏幕锁监听
             */
            public void onLockScreenChanged(@Nullable LockScreenEvent lockEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13517, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockEvent);
                    return;
                }
                // A null event is ignored, so clickability stays as it was. Otherwise a lock turns
                // clicks off: isLock true gives setClickable(false), and false gives
                // setClickable(true).
                if (lockEvent != null) {
                    boolean enable = !lockEvent.isLock;
                    landBackComponent.setClickable(enable);
                }
            }
        };
    }

    // 触发锁屏效果
    public Observer<LockScreenEvent> lockScreenObserver;

    @Override
    public void onCreate(Context contxt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13518, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, contxt);
            return;
        }
        // Base setup runs before the component builder, root view and event bus are used below.
        super.onCreate(contxt);


        // Binds the component to the view with id getRootViewId(), so a subclass overriding that
        // method changes which view hosts the button.
        landBackComponent = (LandBackComponent) getComponentBuilder().forClass(LandBackComponent.class)
                .bindView(getRootView().findViewById(getRootViewId()))
                .build();
        landBackComponent.setListener(new LandBackClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13515, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandBackModule.this);
                }
            }

            @Override
            public void onLandBackClick() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13515, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The switch to portrait is only requested through the bus, not done here. The
                // click report, with element back and action click, is sent after the post.
                getEventBus().post(new TurnToPortraitEvent());
                EngineManager.getInstance().getServiceManager().getService(DataReporter.class)
                        .createExtendedBuilder()
                        .setEventId("full_screen")
                        .setPageName("全屏模式直播间")
                        .setElement("back")
                        .setSubPage("横屏观看")
                        .setAction("click")
                        .setDescription("横屏全屏模式下返回按钮点击")
                        .send();
            }
        });
        // Registered only after landBackComponent is assigned above, since the handler calls
        // setClickable on it.
        getEventBus().observe(LockScreenEvent.class, lockScreenObserver);
        getEventBus().observe(LandScapeEvent.class, new Observer<LandScapeEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13516, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandBackModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable LandScapeEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13516, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onLandScapeChanged(event);
            }

            public void onLandScapeChanged(@Nullable LandScapeEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13516, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // The button's visibility follows event.show directly: true shows it and false
                // hides it.
                landBackComponent.setVisible(event.show);
            }
        });
        // Reports exposure once on creation. onVisibleChanged repeats it each time the module
        // becomes visible again.
        reportFullScreenExposure();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13518, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, visible);
            return;
        }
        super.onVisibleChanged(visible);
        // Only a change to visible reports exposure; hiding the module sends nothing.
        if (visible) {
            reportFullScreenExposure();
        }
    }

    public int getRootViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13518, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Default host view id, used by onCreate to bind the back component.
        return LiveBaseIdsB.landBackViewId;
    }

    public final void reportFullScreenExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13518, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        // Two separate view reports are sent, one for the return element and one for the back
        // element, both under event id full_screen. The back click reported in the listener above
        // uses the same event id with action click.
        EngineManager.getInstance().getServiceManager().getService(DataReporter.class)
                .createExtendedBuilder()
                .setEventId("full_screen")
                .setPageName("全屏模式直播间")
                .setElement("return")
                .setSubPage("横屏观看")
                .setAction("view")
                .setDescription("横屏全屏模式下缩小按钮曝光")
                .send();

        EngineManager.getInstance().getServiceManager().getService(DataReporter.class)
                .createExtendedBuilder()
                .setEventId("full_screen")
                .setPageName("全屏模式直播间")
                .setElement("back")
                .setSubPage("横屏观看")
                .setAction("view")
                .setDescription("横屏全屏模式下返回按钮曝光")
                .send();
    }
}
