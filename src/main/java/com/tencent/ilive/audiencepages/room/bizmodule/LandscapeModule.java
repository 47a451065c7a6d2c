/*
 * Runs the landscape room screen's control bar, system UI flags and the return to portrait.
 * onCreate caches the activity, its window decor view and the control bar view, shows the bar in
 * immersive fullscreen, and subscribes to accessory-visibility and turn-to-portrait events.
 * Accessory events show or hide the bar, but any rotation type other than 0 forces it hidden.
 * Turn-to-portrait events, room exit and destroy all go through restorePortrait, which sets stable
 * flags, requests portrait, sets adjust-resize input and posts a SwitchScreenEvent. onCreate must
 * run before the other handlers, because they dereference activity and controlBar without
 * checking.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.ilive.audiencepages.room.events.SwitchScreenEvent;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent;
import com.tencent.ilive.pages.room.events.VideoAccessoryVisibilityEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.platform.ScreenUtils;

/**
 * 横屏模式
 */
public class LandscapeModule extends RoomBizModule {
    /**
     * Window decor view set in onCreate; each flag-setting method does nothing while it is null.
     */
    public View decorView;
    /**
     * Found under the root view by LiveBaseIds.controlBar; showControlBar and hideControlBar use
     * it without a null check.
     */
    public View controlBar;
    /**
     * The Context given to onCreate, cast to Activity, so onCreate throws ClassCastException for
     * any other Context.
     */
    public Activity activity;

    public LandscapeModule() {
        // Every method first asks PatchRedirectCenter for a redirector for class id 13526 and its
        // own index; if one is returned the call goes to it and the body is skipped, so here the
        // fields below stay unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        decorView = null;
        controlBar = null;
        // The observers are built once so the same instances are passed to subscribe and
        // unsubscribe later on.
        accessoryVisibilityObserver = event -> onAccessoryVisibilityChanged(event);
        turnToPortraitObserver = (Observer<TurnToPortraitEvent>) event -> onTurnToPortrait(event);
    }

    public Observer<VideoAccessoryVisibilityEvent> accessoryVisibilityObserver;
    /**
     * Raw type; the cast in the constructor makes its lambda accept TurnToPortraitEvent.
     */
    public Observer turnToPortraitObserver;

    private void onAccessoryVisibilityChanged(VideoAccessoryVisibilityEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, event);
            return;
        }
        // Any rotation type other than 0 hides the bar whatever event.show says.
        if (ScreenUtils.getScreenRotationType() != 0) {
            // Passing false only sets the bar to GONE and leaves the current system UI flags as
            // they are.
            hideControlBar(false);
            return;
        }

        if (event.show) {
            showControlBar();
        } else {
            hideControlBar(false);
        }
    }

    private void onTurnToPortrait(TurnToPortraitEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, event);
            return;
        }
        // Portrait is restored before the chained event is posted, so the SwitchScreenEvent
        // reaches listeners before event.getNext() does.
        restorePortrait();
        // A null event or an event with no next stops after the restore.
        if (event != null && event.getNext() != null) {
            getEventBus().post(event.getNext());
        }
    }

    @Override
    public void onActivityPause(LifecycleOwner owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, owner);
            return;
        }
        super.onActivityPause(owner);
    }

    @Override
    public void onActivityStop(LifecycleOwner owner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, owner);
            return;
        }
        super.onActivityStop(owner);
    }

    /**
     * Order matters: views are cached before showControlBar and before the subscriptions, so no
     * handler can run against unset fields.
     */
    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        this.activity = (Activity) context;
        decorView = activity.getWindow().getDecorView();
        controlBar = getRootView().findViewById(LiveBaseIds.controlBar);

        showControlBar();

        getEventBus().subscribe(VideoAccessoryVisibilityEvent.class, accessoryVisibilityObserver);
        getEventBus().subscribe(TurnToPortraitEvent.class, turnToPortraitObserver);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Both onDestroy and onExitRoom restore portrait, so leaving the room by either path ends in
        // portrait orientation.
        restorePortrait();
        // restorePortrait runs before the base teardown, while the activity and the event bus are
        // still in use.
        super.onDestroy();
    }

    @Override
    public void onExitRoom(boolean isFinishPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isFinishPage);
            return;
        }
        restorePortrait();

        // Restores portrait before handing off to the base class, as onDestroy does.
        super.onExitRoom(isFinishPage);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, visible);
            return;
        }
        super.onVisibilityChanged(visible);
        if (visible) {
            showControlBar();
            // Unsubscribing first means the observer is registered afresh rather than added a
            // second time on top of an existing subscription.
            getEventBus().unsubscribe(TurnToPortraitEvent.class, turnToPortraitObserver);
            getEventBus().subscribe(TurnToPortraitEvent.class, turnToPortraitObserver);
        } else {
            if (decorView != null) {
                decorView.setOnSystemUiVisibilityChangeListener(null);
            }
            hideControlBar(false);
            // While hidden, turn-to-portrait events are not handled; the accessory observer stays
            // subscribed.
            getEventBus().unsubscribe(TurnToPortraitEvent.class, turnToPortraitObserver);
        }
    }


    /**
     * @return true for softkey device
     */
    public final boolean isSoftKeyDevice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // A device counts as soft-key only when it has neither a permanent menu key nor a back
        // key; with no activity yet the answer is true.
        if (activity != null && ViewConfiguration.get(activity) != null) {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }

        return true;
    }

    /**
     * 隐藏bar
     *
     * @param islistener true 时先设置全屏标志
     */
    public void hideControlBar(boolean islistener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, islistener);
            return;
        }
        // With true, fullscreen flags are reapplied before the bar is hidden; each caller in this
        // class passes false.
        if (islistener) {
            applyFullscreenFlags();
        }
        controlBar.setVisibility(View.GONE);
    }


    public final void applyFullscreenFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }

        if (decorView != null) {
            int visibility;
            //避免虚拟按键出现在屏幕上
            if (isSoftKeyDevice()) {
                // A soft-key device also gets HIDE_NAVIGATION, so its on-screen navigation bar is
                // hidden too; a device with hardware keys gets the same flags without it.
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }

    /**
     * 显示bar
     */
    public void showControlBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Flags are reapplied each time the bar is shown, so showing it also puts the window back
        // into immersive fullscreen.
        applyFullscreenFlags();
        controlBar.setVisibility(View.VISIBLE);
    }

    public final void setStableUiFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (decorView != null) {
            // These are the fullscreen flags without FULLSCREEN and HIDE_NAVIGATION, so the status
            // and navigation bars can reappear while the layout stays stable.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void restorePortrait() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13526, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        setStableUiFlags();
        // Requires activity from onCreate; if it is null, setStableUiFlags returns quietly and
        // this line throws a NullPointerException.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SwitchScreenEvent switchScreenEvent = new SwitchScreenEvent();
        switchScreenEvent.isLandscape = false;
        // Tells other modules that the screen is no longer landscape, after the orientation has
        // already been requested.
        getEventBus().post(switchScreenEvent);
    }
}
