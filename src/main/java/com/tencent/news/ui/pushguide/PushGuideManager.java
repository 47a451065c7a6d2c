/*
 * Drives a notification-permission guide bubble that is attached to an activity's content
 * container and whose switch turns push on or off. Subclasses supply canShow, createGuideView,
 * onSwitchOn and onSwitchOff. showGuide builds the view lazily, attaches it and binds its check
 * listener, and each check change then goes into turnOnSwitch or updateSwitch. When system
 * notifications are off, turnOnSwitch opens the system settings page and sets pendingForeground,
 * and the registry's foreground callback later finishes the switch-on in onForeground. The
 * switchOn and guideShowing flags are the shared state that these paths check before acting.
 */
package com.tencent.news.ui.pushguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.biz.push.api.PushGuideSwitchListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.push.PushIdentity;
import com.tencent.news.push.notify.NotificationStatus;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.FlagPairEvent;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.TopicHeaderHost;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.topic.topic.controller.TopicFocusBehavior;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.pushguide.view.PushGuide;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.notify.NotificationSettingsHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 开启通知栏权限引导气泡的基类，把公共的方法抽象出来
 */
public abstract class PushGuideManager implements PushGuideRegistry.ForegroundListener, TopicFocusBehavior {

    /**
     * Created by createView on the first successful show and reused after that, so it is null
     * until then; many methods check it before use.
     */
    public PushGuide guideView;
    public String tag = "PushGuideBaseManager";
    public Context context;
    public ViewGroup container;
    /**
     * Set by showGuideInternal and cleared by dismissGuide; it blocks a second show while it is
     * true, whatever the view's actual visibility.
     */
    public boolean guideShowing;
    public Dialog dialog;

    public String source;
    /**
     * Passed to the view on show, and flipped by the switch paths only after their network check
     * passes.
     */
    public boolean switchOn;
    public boolean fromPush;
    public PushGuideSwitchListener pushListener;

    /**
     * Set only when the system notification settings page actually opened, so onForeground acts on
     * the next return to the foreground and not on unrelated ones.
     */
    public boolean pendingForeground;
    /**
     * Set when enablePushSwitch found system notifications off and cancelled the delayed dismiss.
     */
    public boolean delayed = false;

    public static boolean isPushEnabled() {
        return PushIdentity.isPushEnabled();
    }

    /**
     * Order matters: the in-memory SettingInfo is updated first, then persisted through
     * SettingPrefs, then handed to savePushSetting.
     */
    public static void enablePush() {
        if (!isPushEnabled()) {
            SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
            settingInfo.setIfPush(true);
            SettingPrefs.saveSettings(settingInfo);
            savePushSetting(settingInfo);
        }
    }

    /**
     * Because it is static it cannot be overridden, so enablePush calls this empty version.
     */
    public static void savePushSetting(SettingInfo settingInfo) {
        // 默认不做处理
    }

    public PushGuideManager(final Context context, final String source, final boolean fromPush) {
        this.context = context;
        this.fromPush = fromPush;
        this.source = source;
        // Without an explicit container, the bubble goes into the activity's content view; a
        // non-activity context leaves container null, and showGuideInternal then refuses to show.
        this.container = findContainer(context);
        // This runs after context is set because registration checks canShow and the RxBus
        // subscription binds to the activity held in context.
        registerEvents();
    }

    public PushGuideManager(final Context context, final String source, final boolean fromPush, final ViewGroup container) {
        this.context = context;
        this.source = source;
        this.fromPush = fromPush;
        // A null container falls back to the same lookup as the shorter constructor.
        if (container == null) {
            this.container = findContainer(context);
        } else {
            this.container = container;
        }
        registerEvents();
    }

    /**
     * Cleanup runs only when canShow is true: it cancels the delayed dismiss, closes the dialog,
     * then destroys the bubble view before hiding it.
     */
    public void onDestroy() {
        if (!canShow()) {
            return;
        }
        if (delayRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(delayRunnable);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (guideView != null) {
            guideView.onDestroy();
            dismissGuide();
        }
    }

    @Override
    public void onForeground() {
        if (!canShow()) {
            return;
        }
        // The flag is cleared before any check, so a return without notifications enabled, or
        // while offline, is not retried on a later foreground.
        if (pendingForeground) {
            pendingForeground = false;
            if (isNotifyEnabled(context)) {
                // When offline, push is not turned on and the switch is shown unchecked, the same
                // as the offline branch of turnOnSwitch.
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(context.getResources().getString(ResourceIdTable.string_http_data_nonet));
                    if (guideView != null) {
                        guideView.setChecked(false);
                    }
                    return;
                }

                onSwitchOn(source);
                switchOn = true;
                if (guideView != null) {
                    guideView.setChecked(true);
                }
                showEnabledTip();
                // This RxBus event with value 1 is sent only on this settings-return path;
                // turnOnSwitch does not publish it.
                RxBus.getDefault().publish(new PushGuideParams(1));
                if (pushListener != null) {
                    pushListener.onPushGuideSwitchChanged(true);
                }
            }
        }
    }

    @Override
    public void updateFocus(BaseFocusBtnHandler handler, boolean isFocus) {
        // A follow shows the guide only when the handler allows focus and the page is a topic
        // page; an unfollow calls updateSwitch with onClose true, so push is switched off even if
        // this guide never turned it on.
        if (isFocus) {
            if (handler.isFocusEnabled() && isInTopicPage()) {
                showGuide();
            }
        } else {
            // 取消关注：关闭推送开关并隐藏气泡
            updateSwitch(true);
            dismissGuide();
        }
    }

    public abstract boolean canShow();

    public PushGuide getGuideView() {
        return guideView;
    }

    /**
     * Prefers the sliding activity's own content view. If that view is not a ViewGroup, or the
     * activity is not a sliding one, it uses the window's android.R.id.content. A null or
     * non-activity context gives null.
     */
    public ViewGroup findContainer(Context context) {
        ViewGroup container = null;
        if (context != null && context instanceof Activity) {
            if (context instanceof SlidingBaseActivity) {
                View contentView = ((SlidingBaseActivity) context).getContentView();
                if (contentView instanceof ViewGroup) {
                    container = (ViewGroup) contentView;
                }
            }

            if (container == null) {
                View decorView = ((Activity) context).getWindow().getDecorView();
                container = (ViewGroup) decorView.findViewById(android.R.id.content);
            }
        }
        return container;
    }

    // 气泡展示前的回调，默认不做处理
    public void onShowStart() {
    }

    /**
     * Priority gate checked after canShow in showGuideInternal; a subclass returning false makes
     * showGuide log and return false.
     */
    public boolean canShowGuide() {
        return true;
    }

    /**
     * guideShowing is cleared even when the view cannot be hidden, so a later showGuide is allowed
     * again. The view is hidden only if it exists, is not GONE and a container is set.
     */
    public void dismissGuide() {
        if (!canShow()) {
            return;
        }
        if (guideShowing) {
            guideShowing = false;
            if (guideView != null && guideView.getView().getVisibility() != View.GONE && container != null) {
                hideGuideView();
            }
        }
    }

    public abstract PushGuide createGuideView();

    /**
     * Registry registration depends on canShow at construction time. The FlagPairEvent
     * subscription is made only for BaseActivity contexts, is delivered on the main thread and
     * ends at the activity's DESTROY event.
     */
    public final void registerEvents() {
        if (canShow()) {
            PushGuideRegistry.getInstance().register(this);
        }
        if (context != null && context instanceof BaseActivity) {
            RxBus.getDefault().toObservable(FlagPairEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((BaseActivity) context).<FlagPairEvent>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<FlagPairEvent>() {
                        @Override
                        public void call(FlagPairEvent flagEvent) {
                            if (flagEvent == null) {
                                return;
                            }
                            if (flagEvent.getPrimary()) {
                                if (container != null && guideView != null) {
                                    guideView.getView().getVisibility();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Expects guideView to exist; createView calls this right after attaching the view. Each check
     * change runs onSwitchChecked and then re-themes the view, between the EventCollector's before
     * and after calls.
     */
    public final void bindCheckListener() {
        guideView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                onSwitchChecked(isChecked);
                guideView.applyTheme();
                EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
            }
        });
    }

    /**
     * A RealActivityProvider is unwrapped to its real activity before testing for TopicHeaderHost.
     */
    public final boolean isInTopicPage() {
        if (context == null) {
            return false;
        }
        Context realContext = context;
        if (context instanceof RealActivityProvider) {
            realContext = ((RealActivityProvider) context).getRealActivity();
        }
        return realContext instanceof TopicHeaderHost;
    }

    public final boolean isNotifyEnabled(Context context) {
        return NotificationStatus.checkNotificationEnabled(context, true);
    }

    /**
     * The source argument is not used here.
     */
    public void markPendingForeground(String source) {
        if (NotificationSettingsHelper.openAppNotificationSettings(context)) {
            pendingForeground = true;
        }
    }

    /**
     * Checking uses turnOnSwitch with the fixed source "afterbanner". Unchecking uses
     * updateSwitch(false), which, unlike the unfollow path, does nothing when switchOn is already
     * false.
     */
    public void onSwitchChecked(boolean isOpen) {
        if (isOpen) {
            turnOnSwitch("afterbanner");
        } else {
            updateSwitch(false);
        }
    }

    public void showEnabledTip() {
        ToastHelper2.getInstance().showIfEnabled("已开启推送通知");
    }

    public abstract void onSwitchOn(String source);

    public abstract void onSwitchOff(String source);

    public boolean showGuide() {
        return showGuideInternal(false);
    }

    /**
     * The gates run in this order: canShow, then a container and not already showing, then
     * canShowGuide. guideShowing is set before onShowStart and view creation, so a show started
     * again from those hooks returns false.
     */
    public boolean showGuideInternal(boolean needAnim) {
        if (!canShow()) {
            LogFacade.warnMessage(tag, "switchNotOpen");
            return false;
        }
        if (container == null || guideShowing) {
            return false;
        }
        if (!canShowGuide()) {
            LogFacade.info(tag, "priority manager forbid push guide");
            return false;
        }

        // Makes the container visible in case it had been hidden before the bubble is added.
        ViewUtils.setVisibilityValue(container, View.VISIBLE);
        guideShowing = true;

        onShowStart();

        createView();

        showView(needAnim);

        return true;
    }

    public void createView() {
        if (guideView == null) {
            guideView = createGuideView();
            guideView.attach(container);
            bindCheckListener();
        }
    }

    public void showView(boolean needAnim) {
        guideView.show(switchOn, needAnim);
    }

    public void closeGuide(final String source) {
        closeWithCallback(source, null);
    }

    /**
     * The callback, if given, runs first with true as argument, and its return value is ignored.
     */
    public void closeWithCallback(final String source, Func1<Boolean, Boolean> closeFunc) {
        if (closeFunc != null) {
            closeFunc.call(true);
        }
        dismissDialogAndMark(source);
    }

    /**
     * Any exception from dismiss is logged and swallowed, so the settings page is still opened
     * afterwards.
     */
    public final void dismissDialogAndMark(String source) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            SLog.e(e);
        }

        markPendingForeground(source);
    }

    /**
     * With switchOn true and the device offline, the view is forced back to checked and nothing
     * changes. Otherwise the listener hears false before onSwitchOff runs. With switchOn false,
     * onSwitchOff runs only for onClose with a connection.
     */
    public void updateSwitch(boolean onClose) {
        if (!canShow()) {
            return;
        }
        if (switchOn) {
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showIfEnabled(context.getResources().getString(ResourceIdTable.string_http_data_nonet));
                if (guideView != null) {
                    guideView.setChecked(true);
                }
                return;
            }
            if (pushListener != null) {
                pushListener.onPushGuideSwitchChanged(false);
            }
            onSwitchOff(source);
            switchOn = false;

            if (guideView != null) {
                guideView.setChecked(false);
            }
        } else {
            if (onClose && NetStatusHelper.isConnected()) {
                onSwitchOff(source);
            }
        }
    }

    // 开启系统通知开关
    public boolean enablePushSwitch(String source) {
        // The app-level push setting is enabled first, and then system notifications are checked.
        // If they are off, closeGuide opens the settings page (setting pendingForeground) and the
        // delayed dismiss is cancelled, so the bubble stays for onForeground to finish.
        enablePush();
        boolean result = isNotifyEnabled(context);
        if (!result) {
            closeGuide(source);

            TaskBridge.getDispatcher().removeCallbacks(delayRunnable);
            delayed = true;
        }

        return result;
    }

    // 隐藏气泡
    public void hideGuideView() {
        guideView.hide(false);
    }

    // 开启push开关
    public void turnOnSwitch(String source) {
        // Nothing happens when switchOn is already true. The order is enablePushSwitch, then the
        // network check, then onSwitchOn with this manager's source field rather than the
        // argument, then the toast, the flag, the view and the listener.
        if (!canShow()) {
            return;
        }
        if (!switchOn) {
            if (enablePushSwitch(source)) {
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(context.getResources().getString(ResourceIdTable.string_http_data_nonet));
                    if (guideView != null) {
                        guideView.setChecked(false);
                    }
                    return;
                }

                onSwitchOn(this.source);
                showEnabledTip();

                switchOn = true;
                if (guideView != null) {
                    guideView.setChecked(true);
                }

                if (pushListener != null) {
                    pushListener.onPushGuideSwitchChanged(true);
                }
            } else {
                // System notifications are still off, so the view shows unchecked while the
                // settings page is open; onForeground checks again on return.
                if (guideView != null) {
                    guideView.setChecked(false);
                }
            }
        }
    }

    /**
     * Removed from the TaskBridge dispatcher by onDestroy and enablePushSwitch; when it runs, it
     * dismisses the bubble only if a view was created.
     */
    public Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (guideView != null) {
                dismissGuide();
            }
        }
    };
}
