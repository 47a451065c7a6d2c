/*
 * Shows H5 web dialogs on an activity page and keeps them in step with login state. popDialog
 * checks the request: the user-growth config switch, an Activity context unwrapped from a
 * MutableContextWrapper, and a non-empty show type and URL. It then waits for the AdTaskScheduler
 * service and posts showDialog onto it. showDialog sends "bottom" and "list_web_cell" types
 * elsewhere; for other types it reuses a dialog tagged with the show type or builds one and queues
 * it through PopupManager, then loads the URL. onWebViewClick reports a click and may pop the
 * dialog the server returns.
 */
package com.tencent.news.ui.newuser.h5dialog;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.dialog.DialogLayoutUtils;
import com.tencent.news.dialog.DialogPopWrapper;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopReportTracker;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.newuser.h5dialog.data.UserEventReportData;
import com.tencent.news.ui.newuser.h5dialog.scene.nonblock.NonBlockDialogs;
import com.tencent.news.ui.newuser.h5dialog.scene.nonblock.SceneCreator;
import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;
import com.tencent.news.ui.newuser.h5dialog.view.H5DialogBottom;
import com.tencent.news.ui.newuser.h5dialog.view.H5DialogFactory;
import com.tencent.news.user.growth.config.wuwei.UserGrowthConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.functions.Action1;

public class H5DialogManager2 {

    /**
     * Shared instance used by onWebViewClick; because the constructor is public, other instances
     * can exist, each with its own subscription.
     */
    public static final H5DialogManager2 INSTANCE = new H5DialogManager2();

    public static H5DialogManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Login listener shared by every showDialog call on this instance; a new one is made only when
     * this is null or already unsubscribed, so at most one is live at a time.
     */
    public Subscription subscription;

    public H5DialogManager2() {
    }

    private void showDialogInternal(Context context, H5DialogConfig.DialogProperties properties) {
        showDialog(context, properties);
    }

    private void showDialogWhenAdReady(Context context, H5DialogConfig.DialogProperties properties, AdTaskScheduler scheduler) {
        // The dialog is shown from the posted task, not immediately; context and properties are
        // captured by the lambda until the scheduler runs it.
        scheduler.post(() -> showDialogInternal(context, properties));
    }

    // 如果当前页面存在同类型dialog，直接复用
    @Nullable
    public final H5Dialog findDialogView(Context context, String type) {
        View decorView = ViewUtils.getWindowDecorView(context);
        // Without a decor view there is nothing to search, so showDialog goes on to create a new
        // dialog.
        if (decorView == null) {
            return null;
        }

        // Lookup is by view tag equal to the show type, so a view carrying that tag that is not an
        // H5Dialog is ignored.
        View view = decorView.findViewWithTag(type);
        if (!(view instanceof H5Dialog)) {
            return null;
        }

        logInfo(type + " dialog already exists in this page, reuse it.");
        return (H5Dialog) view;
    }

    public final boolean isWebViewDisabled() {
        UserGrowthConfig config = WuWeiConfigs.getConfig(UserGrowthConfig.class);
        // Disabled only when the config exists and the field equals exactly 1; a missing config or
        // field (default 0) or any other value leaves web views enabled.
        return config != null
                && 1L == config.getData("userGrowthWebViewDisable", 0L);
    }

    public final void showDialog(@NonNull Context context, @NonNull H5DialogConfig.DialogProperties properties) {
        if ("bottom".equals(properties.getShowType())) {
            // "bottom" dialogs skip reuse, popup queueing, URL loading and the login subscription.
            H5DialogBottom.show5(context, properties);
            return;
        }

        if ("list_web_cell".equals(properties.getShowType())) {
            // "list_web_cell" properties are only stored in the holder; nothing is loaded and no
            // login subscription is made.
            H5DialogConfigHolder.INSTANCE.setDialogProperties(properties);
            return;
        }

        // 找到已被添加进H5Dialog，直接refresh
        H5Dialog dialog = findDialogView(context, properties.getShowType());
        if (dialog == null) {
            logInfo(properties.getShowType() + " dialog does not exist in this page, create it.");
            dialog = H5DialogFactory.createDialog(context, properties);
            // A null from the factory means this show type is not built here, so nothing is shown.
            if (dialog == null) {
                return;
            }

            String showType = properties.getShowType();
            // Position and priority both come from the show type, and the tracker reports with the
            // activity id and type.
            PopDialogItem dialogItem = new PopDialogItem.Builder(context)
                    .setAutoDismiss(true)
                    .setPopUpView(new DialogPopWrapper(dialog))
                    .setLocation(DialogLayoutUtils.resolveDisplayMode(showType))
                    .setPriority(DialogLayoutUtils.getHeightByStyle(showType))
                    .setListener(new PopReportTracker(properties.getId(), showType))
                    .build();

            // If PopupManager does not accept the item, the dialog is never attached or loaded and
            // no login subscription is made.
            if (!PopupManager.getOrCreate(context).showWithPriority(dialogItem)) {
                return;
            }
            // Attaching only after acceptance keeps a rejected dialog out of the window, so
            // findDialogView cannot reuse it later.
            dialog.attachToWindow();
        }
        // Runs for reused and new dialogs alike, so popping the same type again reloads the
        // existing dialog with the new URL.
        dialog.load(properties.getUrl());

        subscribeLoginEvent(context);
    }

    public final void subscribeLoginEvent(Context context) {
        Activity activity = ViewUtils.findActivity(context);
        // Only an Activity that is a LifecycleProvider gets a listener, since the stream must end
        // when that activity is destroyed.
        if ((subscription == null || subscription.isUnsubscribed())
                && (activity instanceof LifecycleProvider)) {
            subscription = RxBus.getDefault().toObservable(LoginEvent.class)
                    .compose(((LifecycleProvider) activity).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<LoginEvent>() {

                        @Override
                        public void call(LoginEvent event) {
                            // Only event types 4 and 0 trigger a refresh; all others are ignored.
                            if (event.eventType == 4
                                    || event.eventType == 0) {
                                refreshAllH5Dialogs(context);
                            }
                        }
                    });
        }
    }

    // 刷新当前页面已存在的H5 dialog
    public void refreshAllH5Dialogs(Context context) {
        // Each scene is asked for its dialog on this context, and scenes that return null are
        // skipped.
        for (SceneCreator sceneCreator : NonBlockDialogs.ALL_SCENES) {
            H5Dialog dialog = sceneCreator.createDialog(context);
            if (dialog != null) {
                dialog.refreshH5();
            }
        }
    }

    public void onWebViewClick(String webViewExt, Context context) {
        // The callback runs only when the reporter actually sends the request and the server
        // answers with valid data.
        H5DialogReporter.reportWebViewClick(webViewExt, new Action1<UserEventReportData>() {

            @Override
            public void call(UserEventReportData data) {
                handleUserEvent(data);
            }

            private void handleUserEvent(UserEventReportData data) {
                if (data.isPopDialog()) {
                    H5DialogConfig.DialogProperties properties = data.getActivity();
                    if (properties == null) {
                        return;
                    }

                    H5DialogConfig.Location location = properties.getLocation();
                    // A missing location defaults to type "tab" and position "news_news" and is
                    // written back into the properties before popping.
                    if (location == null) {
                        location = new H5DialogConfig.Location();
                        location.setType("tab");
                        location.setPosition("news_news");
                        properties.setLocation(location);
                    }

                    // Going through popDialog applies the same checks and the wait for the ad
                    // scheduler.
                    H5DialogManager2.getInstance().popDialog(context, properties);
                }

                // Refresh runs after every delivered report, whether or not a dialog was popped.
                refreshAllH5Dialogs(context);
            }
        });
    }

    public boolean popDialog(@Nullable Context context, @NonNull H5DialogConfig.DialogProperties properties) {
        logInfo("Request pop dialog:" + properties.getShowType() + ", url: " + properties.getUrl());

        // Checked before anything else, so a disabled switch rejects even a valid request.
        if (isWebViewDisabled()) {
            logError("Dialog pop failed. check wuwei config(tableName = wuwei_ww_app_user_growth_config, field = userGrowthWebViewDisable)");
            return false;
        }

        if (context instanceof MutableContextWrapper) {
            // Unwraps one level so a wrapper around an Activity passes the Activity check; deeper
            // wrapping is not unwrapped.
            context = ((MutableContextWrapper) context).getBaseContext();
        }

        if (!(context instanceof Activity)) {
            logError("Dialog pop failed. Invalid context.");
            return false;
        }

        if (StringUtil.isEmpty(properties.getShowType())
                || StringUtil.isEmpty(properties.getUrl())) {
            logError("Dialog pop failed. Invalid h5 dialog type or url.");
            return false;
        }

        // The context variable is reassigned above, so the lambda needs this effectively final
        // copy.
        Context finalContext = context;
        ServiceLookup.consumeService(
                AdTaskScheduler.class,
                scheduler -> showDialogWhenAdReady(finalContext, properties, scheduler));

        // True means the request was accepted and queued, not that a dialog was shown.
        return true;
    }

    public static void logInfo(String msg) {
    }

    public static void logError(String msg) {
    }
}
