/*
 * Runs the landscape button that returns the viewer to portrait. onInitView builds the
 * ScreenSwitchComponent over landSwitchScreenViewId and wires its listener to post
 * TurnToPortraitEvent and report a click. onCreate then fetches the player builder service and
 * styles the button, and onVisibleChanged restyles it. onRegisterEvents subscribes to three bus
 * events. LandScapeEvent shows or hides the button, LockScreenEvent enables or disables switching,
 * and VideoMetaChangeEvent forces portrait with a toast when the stream becomes taller than wide.
 * Each method first offers the call to a PatchRedirectCenter redirector and skips its own body
 * when one is returned.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.audiencepages.room.events.LandScapeEvent;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent;
import com.tencent.ilive.pages.room.events.VideoMetaChangeEvent;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchComponent;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchListener;
import com.tencent.ilive.screenswitchcomponent_interface.SwitchButtonStyle;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 横竖屏切换模块
 */
public class LandSwitchScreenModule extends RoomBizModule {
    /**
     * Built in onInitView. onCreate, onVisibleChanged and all three event handlers call into it.
     */
    public ScreenSwitchComponent switchScreenComponent;
    /**
     * Fetched in onCreate and read again by onVisibleChanged for the display view rectangle.
     */
    public AVPlayerBuilderServiceInterface playerBuilderService;

    static {
        // Static initializer: the redirector is looked up without an instance, once, when the
        // class is initialized.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        }
    }

    public LandSwitchScreenModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context contxt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, contxt);
            return;
        }
        super.onCreate(contxt);

        // Kept in a field so onVisibleChanged can ask it for the display rectangle again.
        playerBuilderService = getServiceManager().getService(AVPlayerBuilderServiceInterface.class);
        SwitchButtonStyle buttonStyle = buildButtonStyle(playerBuilderService.getDisplayViewRect());
        // switchScreenComponent is assigned only in onInitView, so this step needs onInitView to
        // have run before it.
        switchScreenComponent.setButtonStyle(buttonStyle);
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onInitView();

        // The component is bound here, and its listener is set straight after, so a switch tap is
        // handled as soon as the component exists.
        switchScreenComponent = (ScreenSwitchComponent) getComponentBuilder().forClass(ScreenSwitchComponent.class)
                .bindView(getRootView().findViewById(LiveBaseIdsB.landSwitchScreenViewId))
                .build();

        switchScreenComponent.setSwitchListener(new ScreenSwitchListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13524, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandSwitchScreenModule.this);
                }
            }

            @Override
            public void onSwitched() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13524, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Portrait is requested by posting the event. The click report, with element
                // return and action click, follows.
                getEventBus().post(new TurnToPortraitEvent());
                reportReturnClick();
            }
        });

    }

    @Override
    public void onRegisterEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onRegisterEvents();
        // Three observers are added on the room bus, and each handler writes to
        // switchScreenComponent, which is built in onInitView.
        getEventBus().observe(LandScapeEvent.class, new Observer<LandScapeEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13521, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandSwitchScreenModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable LandScapeEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13521, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onLandScapeChanged(event);
            }

            public void onLandScapeChanged(@Nullable LandScapeEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13521, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // Button visibility follows event.show: true shows it and false hides it.
                switchScreenComponent.setVisible(event.show);
            }
        });

        // 触发锁屏效果
        getEventBus().observe(LockScreenEvent.class, new Observer<LockScreenEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13522, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandSwitchScreenModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13522, (short) 3);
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
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13522, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockEvent);
                    return;
                }
                // Switching is disabled while the screen is locked: isLock true gives
                // setSwitchEnabled(false), and unlocking turns switching back on.
                boolean enable = !lockEvent.isLock;
                switchScreenComponent.setSwitchEnabled(enable);
            }
        });

        getEventBus().observe(VideoMetaChangeEvent.class, new Observer<VideoMetaChangeEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13523, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandSwitchScreenModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable VideoMetaChangeEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13523, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onVideoMetaChanged(event);
            }

            public void onVideoMetaChanged(@Nullable VideoMetaChangeEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13523, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // Only a strictly taller frame forces portrait. Width 720 and height 1280 shows
                // the toast and switches, while 1920 by 1080, or a square frame, leaves landscape
                // as it is.
                if (event.height > event.width){
                    showPortraitSwitchToast();
                }
            }
        });

    }

    @Override
    public void onVisibleChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, visible);
            return;
        }
        super.onVisibleChanged(visible);
        // The style is rebuilt on every visibility change, on hiding as well as showing, and each
        // build sets visible to true.
        SwitchButtonStyle buttonStyle = buildButtonStyle(playerBuilderService.getDisplayViewRect());
        switchScreenComponent.setButtonStyle(buttonStyle);
    }

    public void showPortraitSwitchToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The toast is shown first. Then the same TurnToPortraitEvent that a tap posts is sent on
        // the bus.
        getServiceManager().getService(ToastService.class).show("直播流发生变化，切换到竖屏观看");
        getEventBus().post(new TurnToPortraitEvent());
    }

    public SwitchButtonStyle buildButtonStyle(Rect playInfo){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 8);
        if (redirector != null) {
            return (SwitchButtonStyle) redirector.redirect((short) 8, this, playInfo);
        }
        SwitchButtonStyle buttonStyle = new SwitchButtonStyle();
        buttonStyle.visible = true;
        // Anchors the button at the bottom-left corner, with ICON_IN as its icon style.
        buttonStyle.layoutType = SwitchButtonStyle.LayoutType.LEFT_BOTTOM;
        // The two margins are given in dp and converted to pixels for the module's context, while
        // width and height are stored as 32 without conversion.
        buttonStyle.marginStart = DisplayUtils.dip2px(context, 43f);
        buttonStyle.bottomMargin = DisplayUtils.dip2px(context, 54f);
        buttonStyle.width = 32;
        buttonStyle.height = 32;
        buttonStyle.iconStyle = SwitchButtonStyle.IconStyle.ICON_IN;
        return buttonStyle;
    }

    public void reportReturnClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13525, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }

        // This click report shares event id full_screen and element return with the return-element
        // exposure that LandBackModule sends.
        EngineManager.getInstance().getServiceManager().getService(DataReporter.class).createExtendedBuilder()
                .setEventId("full_screen")
                .setPageName("全屏模式直播间")
                .setElement("return")
                .setSubPage("横屏观看")
                .setAction("click")
                .setDescription("横屏全屏模式下缩小按钮点击")
                .send();
    }
}
