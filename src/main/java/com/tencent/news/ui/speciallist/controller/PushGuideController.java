/*
 * Prompts the user to turn on push when either system notifications or the in-app push switch are
 * off. With notifications off, refresh shows a PushSetGuideManager guide. With notifications on
 * but the switch off, a PushGuideTask is posted to show a tip 500 ms later. If the guide callback
 * receives true, pendingGuide is set and the controller registers for foreground events.
 * onForeground then turns the push setting on if notifications have since been enabled, and clears
 * the flag.
 */
package com.tencent.news.ui.speciallist.controller;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.shortvideo.PushEnableTipsController;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.pushguide.PushGuideRegistry;
import com.tencent.news.ui.pushguide.PushSetGuideManager;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.tip.ToastHelper2;

import rx.functions.Func1;

public class PushGuideController implements PushGuideRegistry.ForegroundListener, com.tencent.news.biz.push.api.PushGuideController {
    /**
     * Must be an Activity for refresh and createPushGuide to do anything; PushGuideTask and
     * GuideClickListener also read it.
     */
    public Context context;
    public PushEnableTipsController tipHelper;
    /**
     * Set only by the guide callback and cleared by onForeground, so a foreground event acts at
     * most once per guide result.
     */
    public boolean pendingGuide;

    public PushGuideController(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // When redirected, the constructor returns early and leaves context and tipHelper
            // unset.
            return;
        }
        tipHelper = new PushEnableTipsController();
        this.context = context;
    }

    @Override
    public void onForeground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Foreground events that arrive without a pending guide are ignored.
        if (!pendingGuide) {
            return;
        }

        if (NotificationStatus.checkNotificationEnabled(context, true)) {
            // Only when notifications are now enabled is the in-app push setting switched on.
            PushSwitchHelper.applyPushSetting(SettingObservable.getInstance().getSettingInfo(), true);
        }

        // Cleared even when notifications are still off, so a later foreground event does not
        // retry.
        pendingGuide = false;
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // createPushGuide casts the context to Activity, so non-Activity contexts and finishing
        // activities return here before any window is shown.
        if (!(context instanceof Activity)) {
            return;
        }

        if (((Activity) context).isFinishing()) {
            return;
        }

        try {
            // The callback's boolean decides whether to wait for the app to return to the
            // foreground; the callback itself always returns false.
            createPushGuide().closeWithCallback("afterbanner", new Func1<Boolean, Boolean>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4084, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, PushGuideController.this);
                    }
                }

                @Override
                public Boolean call(Boolean aBoolean) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4084, (short) 3);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 3, this, aBoolean);
                    }
                    return onGuideResult(aBoolean);
                }

                public Boolean onGuideResult(Boolean aBoolean) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4084, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, aBoolean);
                    }
                    if (aBoolean) {
                        pendingGuide = true;
                        PushGuideRegistry.getInstance().register(PushGuideController.this);
                    }
                    return false;
                }
            });
        } catch (WindowManager.BadTokenException e) {
            SLog.logException(e);

            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("Bad Token");
            }
        }
    }

    /**
     * Returns true when either prompt applies, whatever the argument; the argument only controls
     * whether the prompt is actually triggered. Returns false when notifications and the push
     * switch are both on.
     */
    public boolean tryShowGuide(boolean refreshWhenNotShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, refreshWhenNotShow);
        }
        if (!isNotificationEnabled()) {
            if (refreshWhenNotShow) {
                refresh();
            }
            return true;
        } else if (!isPushSwitchOn()) {
            if (refreshWhenNotShow) {
                scheduleDelayedTask();
            }
            return true;
        }

        return false;
    }

    public PushSetGuideManager createPushGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 7);
        if (redirector != null) {
            return (PushSetGuideManager) redirector.redirect((short) 7, this);
        }
        // Callers must ensure the context is an Activity; refresh checks this before calling.
        return new PushSetGuideManager((Activity) context, "", false);
    }

    public boolean isPushSwitchOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return SettingObservable.getInstance().getSettingInfo().isIfPush();
    }

    public boolean isNotificationEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // A null context counts as disabled, so tryShowGuide reports true and calls refresh, which
        // then returns because null is not an Activity.
        if (context == null) {
            return false;
        }
        return NotificationStatus.checkNotificationEnabled(context, true);
    }

    public void scheduleDelayedTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The tip is shown 500 ms later on the task dispatcher rather than at once.
        TaskBridge.getDispatcher().postDelayed(new PushGuideTask(this), 500L);
    }

    @NonNull
    public String getNotOpenedText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // First text passed to tipHelper.showTips by PushGuideTask.
        return "您未打开通知消息";
    }

    @NonNull
    public String getMissedEventText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4087, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Second text passed to tipHelper.showTips by PushGuideTask.
        return "将错过事件重要进展, 去打开>";
    }
}
