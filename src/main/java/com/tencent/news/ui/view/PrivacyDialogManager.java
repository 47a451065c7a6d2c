/*
 * Decides when to show the privacy consent dialog, builds it and routes the user afterwards.
 * registerListeners hooks activity pre-stop, app background and a bus event. A stopping activity
 * may trigger showPrivacyIfNeeded, which checks stored prefs, sets the shared privacyDialogShowing
 * flag, picks a style and posts createPrivacyDialog to the main thread, where the dialog is queued
 * in the popup manager. That flag and dialogRef are the state shared across these paths; the flag
 * must be cleared again (background, event code 0, refused popup) or canShowPrivacyDialog keeps
 * returning false.
 */
package com.tencent.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.SessionMarker;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.dialog.PopDialogClickHelper;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.framework.base.lifecycle.AppLifecycleManager;
import com.tencent.news.privacy.api.event.EventCode;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.redirect.redirecttype.LandingFragmentSource;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.startup.privacy.PrivacyPrefs;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.visitor.home.VisitorDetailKt;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class PrivacyDialogManager {

    /**
     * Soft reference to the dialog the popup manager last accepted; the collector may clear it, so
     * dismissPrivacyDialog checks get() first.
     */
    public static Reference<PrivacyDialogNewVersion> dialogRef;
    /**
     * In-memory guard set before the dialog is posted; while true, canShowPrivacyDialog returns
     * false.
     */
    public static boolean privacyDialogShowing = false;

    public static void showPrivacyDialog(final Bundle bundle, final Context context, final int dialogStyle) {
        // Posting lets callers on any thread trigger creation, since the fragment and popup
        // manager are used on the main thread.
        AppUtil.postToMainThread(() ->
                createPrivacyDialog(dialogStyle,bundle,context)
        );
    }

    public static boolean shouldShowPrivacy(Activity activity) {
        return canShowPrivacyDialog(activity);
    }

    public static void showPrivacyIfNeeded(final Context context, final Bundle bundle) {
        if (context == null) {
            return;
        }
        // Skips only when the stored privacy version is current and the dialog was already shown;
        // an outdated version shows it again after an earlier showing.
        if (!PrivacyPrefs.isPrivacyVersionOutdated(context) && PrivacyPrefs.hasShownPrivacyDialog(context)) {
            return;
        }

        // A caller's bundle is changed in place: key_dialog_style is added here and key_call_from
        // in createPrivacyDialog.
        Bundle bundle2 = bundle == null ? new Bundle() : bundle;

        // Set before the asynchronous post, so another stop event in between cannot queue a second
        // dialog through canShowPrivacyDialog.
        privacyDialogShowing = true;

        VisitorDetailKt.applyPrivacyDialog(bundle2);

        // 0: default, 1: double check, 2: exit visitor mode
        int style = 0;
        // Double check wins: when both flags are true the style is 1, not 2.
        if (bundle2.getBoolean("privacy_dialog_double_check_style", false)) {
            style = 1;
        } else if (bundle2.getBoolean("privacy_dialog_exit_visit_style", false)) {
            style = 2;
        }
        bundle2.putInt("key_dialog_style", style);
        showPrivacyDialog(bundle2,context,style);

    }

    /**
     * Returns its argument so the call can be used inline.
     */
    public static boolean setPrivacyShowing(boolean showing) {
        privacyDialogShowing = showing;
        return showing;
    }

    public static boolean startPendingIntentIfNeeded(Bundle bundle, Context context) {
        return startPendingIntent(bundle, context);
    }

    public static void resumeAfterPrivacy(Bundle bundle, Context context) {
        clearPendingIntent(bundle, context);
    }

    public static boolean canShowPrivacyDialog(Activity activity) {
        return !privacyDialogShowing && !isExcludedActivity(activity) && !PrivacyPrefs.isVisitorMode(activity);
    }

    public static void clearPendingIntent(Bundle bundle, Context context) {
        if (hasPendingIntent(bundle, context)) {
            StartupPreferences.clearPendingIntent(context);
        }
    }

    public static void dismissPrivacyDialog() {
        if (dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismissAllowingStateLoss();
            dialogRef.clear();
        }
    }

    /**
     * Example: a null intent gives "icon", a data URI without "from" gives "other", and one with
     * from=push gives "push".
     */
    public static String getCallFrom(Intent intent) {
        if (isWeixinEntry(intent)) {
            return "weixin";
        }
        if (null != intent && intent.getData() != null) {
            String queryParameter = intent.getData().getQueryParameter("from");
            return TextUtils.isEmpty(queryParameter) ? "other" : queryParameter;
        } else {
            return "icon";
        }
    }

    public static boolean isPrivacyAgreed() {
        // Treats a dialog that has been shown as agreement, reading the flag through the global
        // application context.
        return PrivacyPrefs.hasShownPrivacyDialog(AppUtil.getGlobalApplication());
    }

    public static void registerListeners() {
        ActivityMonitor.addRecorder(new ActivityMonitor.AbstractActivityListener() {
            @Override
            public void onActivityPreStop(@Nullable Activity activity, String str, @NonNull Intent intent) {
                super.onActivityPreStop(activity, str, intent);
                // This checks only the in-memory guard, the activity type and visitor mode;
                // showPrivacyIfNeeded then checks the stored version and shown flags.
                if (PrivacyDialogManager.shouldShowPrivacy(activity)) {
                    PrivacyDialogManager.showPrivacyIfNeeded(activity, null);
                }
            }
        });
        AppLifecycleManager.getInstance().addListener(new AppLifecycleManager.LifecycleListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                // Dismissing and clearing the guard lets the dialog be offered again the next time
                // an activity stops.
                PrivacyDialogManager.dismissPrivacyDialog();
                setPrivacyShowing(false);
            }
        });
        RxBus.getDefault().toObservable(EventCode.class)
                .subscribe(code -> onPrivacyEvent(code));
    }

    public static boolean isExcludedActivity(Activity activity) {
        // A landing-fragment source that reports a landing fragment is never excluded, even when
        // it is also a SessionMarker. Otherwise exclusion means being a SessionMarker, and a null
        // activity gives false.
        if ((activity instanceof LandingFragmentSource) && ((LandingFragmentSource) activity).isLandingFragment()) {
            return false;
        }
        return activity instanceof SessionMarker;
    }

    public static boolean isWeixinEntry(Intent intent) {
        return intent != null && intent.getComponent() != null && "com.tencent.news.wxapi.WXEntryActivity".equals(intent.getComponent().getClassName());
    }

    public static void onPrivacyEvent(EventCode eventCode) {
        // Only code 0 clears the guard; other codes are ignored.
        if (eventCode.getCode() == 0) {
            privacyDialogShowing = false;
        }
    }

    public static void createPrivacyDialog(int dialogStyle, final Bundle bundle, final Context context) {
        final PrivacyDialogNewVersion privacyDialogNewVersion;
        // Style 2 uses the exit-visitor subclass; styles 0 and 1 share the base class and differ
        // only by key_dialog_style in the arguments.
        if (2 == dialogStyle) {
            privacyDialogNewVersion = new PrivacyDialog4ExitVisitMode();
        } else {
            privacyDialogNewVersion = new PrivacyDialogNewVersion();
        }
        // The caller tag comes from the stored pending intent, so when none is stored the tag is
        // "icon".
        bundle.putString("key_call_from", getCallFrom(StartupPreferences.getPendingIntent(context)));
        privacyDialogNewVersion.setArguments(bundle);
        privacyDialogNewVersion.setDialogClickListener(new BasePopDialogFragment.DialogClickListener() {
            @Override
            public void onDialogShow(BasePopDialogFragment basePopDialogFragment) {
                // Clears any pending intent, then finishes every tracked activity; the process
                // exits only if, 2000 ms later, no activity is running again.
                PrivacyDialogManager.resumeAfterPrivacy(bundle, context);
                ActivityMonitor.finishAll();
                // Exit the process if no activity is left after finishing them all
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityMonitor.getActivityCount() <= 0) {
                            System.exit(0);
                        }
                    }
                }, 2000L);
            }

            @Override
            public void onDialogDismiss(BasePopDialogFragment basePopDialogFragment) {
                // Records that startup went through the privacy confirmation before navigating.
                PrefsHelper.saveBoolean("key_start_from_privacy_confirm", true);
                // A stored pending intent takes precedence; the car/horizontal route is used only
                // when none was started.
                if (PrivacyDialogManager.startPendingIntentIfNeeded(bundle, context)) {
                    return;
                }
                RouterFacade.requestFromString(context, "car/horizontal").start();
            }

            @Override
            public void onDialogAction(BasePopDialogFragment basePopDialogFragment) {
                PopDialogClickHelper.notifyClick(this, basePopDialogFragment);
            }
        });

        // Priority 1000 with the high-priority flag set; a null build shows nothing and leaves the
        // guard as it was.
        PopDialogItem build = new PopDialogItem.Builder(context).setPopUpView(privacyDialogNewVersion).setPriority(1000).setHighPriority(true).build();
        if (build != null) {
            if (PopupManager.getOrCreate(context).showWithPriority(build)) {
                dialogRef = new SoftReference<>(privacyDialogNewVersion);
            } else {
                // A refused popup clears the guard so the dialog can be tried again.
                privacyDialogShowing = false;
            }
        }
    }

    public static boolean hasPendingIntent(Bundle bundle, Context context) {
        // Either the bundle flag or the stored preference is enough.
        return bundle.getBoolean("key_resume_pending_intent_after_privacy_confirm", false) || StartupPreferences.isResumePendingAfterPrivacy(context);
    }

    public static boolean startPendingIntent(Bundle bundle, Context context) {
        if (!hasPendingIntent(bundle, context)) {
            return false;
        }

        Intent pendingIntent = StartupPreferences.getPendingIntent(context);
        // A set flag with no stored intent still clears storage and reports false.
        if (pendingIntent == null) {
            StartupPreferences.clearPendingIntent(context);
            return false;
        }

        try {
            context.startActivity(pendingIntent);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Storage is cleared whether the start succeeded or threw, so a failing intent is not
            // tried again.
            StartupPreferences.clearPendingIntent(context);
        }
    }


    public static void init() {
    }
}
