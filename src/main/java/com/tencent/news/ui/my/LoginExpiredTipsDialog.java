/*
 * Shows a themed tips dialog with a title, subtitle and cancel button, reporting clicks through
 * EventCollector. onCreate builds the views with initView and then wires callbacks with
 * bindListeners. Showing the dialog posts pendingTask through the TaskBridge dispatcher. Every
 * exit path (a button, cancel, the back key or dismiss) ends in dismissSafely, which removes that
 * task and drops the listeners and context. Each method first offers its call to a redirector
 * keyed by class id and method index and skips its own body when one is present; the anonymous
 * listeners use class ids of their own.
 */
package com.tencent.news.ui.my;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.user.UserIdRes;
import com.tencent.news.user.UserLayoutRes;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

/**
 * 登录失效提示框
 */
public class LoginExpiredTipsDialog extends ReportDialog implements View.OnClickListener {

    /**
     * Nothing here assigns it; callers may set it, and dismissSafely clears it.
     */
    public Context context;
    public RelativeLayout rootLayout;

    /**
     * Both text views are found in initView and tinted by applyTheme; they stay null until
     * onCreate has run.
     */
    public TextView titleView;
    public TextView subtitleView;

    public TextView cancelButton;

    /**
     * Invoked from onClick with BUTTON_NEGATIVE or BUTTON_POSITIVE just before dismissal, then
     * nulled by dismissSafely, so each fires at most once unless set again.
     */
    public DialogInterface.OnClickListener cancelListener;
    public DialogInterface.OnClickListener confirmListener;
    /**
     * Posted when the dialog is shown, then removed and set to null in dismissSafely; it has to be
     * set before show for the posting to carry it.
     */
    public Runnable pendingTask;

    static {
        // Runs once when the class is initialised; without a redirector it reads the remote int
        // login_expired_tips_max_times with default 2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25);
        } else {
            RemoteValueConfig.getRemoteInt("login_expired_tips_max_times", 2);
        }
    }

    /**
     * Called from the OnShowListener with the shown dialog and forwards to schedulePendingTask.
     */
    public static void onDialogShown(LoginExpiredTipsDialog self) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, self);
            return;
        }
        self.schedulePendingTask();
    }

    protected LoginExpiredTipsDialog() {
        super(null);
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // setContentView must come first, because every findViewById below returns null until the
        // layout is inflated.
        setContentView(UserLayoutRes.loginExpiredTipsDialog);
        rootLayout = findViewById(ResIds.dialogRoot);

        LinearLayout llRoot = findViewById(UserIdRes.loginExpiredContent);

        titleView = findViewById(ResIds.titleText);
        subtitleView = findViewById(ResIds.subtitleText);

        cancelButton = findViewById(ResIds.cancelBtn);

        // 应用主题
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, v);
            return;
        }
        // onViewClickedBefore and onViewClicked bracket each click; the rapid-click path still
        // calls onViewClicked, so every before has a matching after.
        EventCollector.getInstance().onViewClickedBefore(v);
        // Throttled clicks are reported but trigger no listener and no dismissal.
        if (ClickThrottleUtils.isRapidClick()) {
            EventCollector.getInstance().onViewClicked(v);
            return;
        }

        final int viewId = v.getId();
        // Cancel fires its listener with BUTTON_NEGATIVE and confirm with BUTTON_POSITIVE, and
        // either one then dismisses; clicks on any other view are only reported.
        if (viewId == ResIds.cancelBtn) {
            if (cancelListener != null) {
                cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
            dismissSafely();
        } else if (viewId == ResIds.confirmBtn) {
            if (confirmListener != null) {
                confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            dismissSafely();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, savedInstanceState);
            return;
        }
        // Order matters: initView finds cancelButton, which bindListeners uses, so swapping the
        // two calls would throw a NullPointerException.
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
    }

    /**
     * 应用主题设置
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Tints only when ThemeSettingsHelper accepts rootLayout; otherwise the layout's own
        // colours stay. It reads views found by initView, which calls it last.
        if (!ThemeSettingsHelper.isTopListenerView(rootLayout)){
            return;
        }

        // 设置文本颜色
        SkinHelper.setTextColorRes(titleView, ResColors.tipsTextColor);
        SkinHelper.setTextColorRes(subtitleView, ResColors.tipsTextColor);
    }

    /**
     * 安全地 dismiss 该 dialog
     */
    public void dismissSafely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        try {
            // Only a showing dialog is dismissed. Any exception is logged through SLog and
            // LogFacade instead of thrown, so the cleanup below still runs.
            if (isShowing()) {
                // dismiss fires the OnDismissListener, which calls back into this method; that
                // pass finds isShowing false and only repeats the cleanup.
                dismiss();
            }
        } catch (Exception e) {
            SLog.logException(e);
            LogFacade.error("LoginExpiredTipsDialog", "dismiss error" + StringUtil.getExceptionSummary(e));
        }
        // Removal must precede nulling pendingTask, since removeCallbacks needs the posted
        // runnable. Afterwards the listeners and context are dropped, so a late callback finds
        // nothing to call.
        cancelPendingTask();
        pendingTask = null;
        cancelListener = null;
        confirmListener = null;
        if (context != null) {
            context = null;
        }
    }

    public final void bindListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Only cancelButton gets this click listener.
        cancelButton.setOnClickListener(this);
        // Dismiss, cancel and the back key all route into dismissSafely, so cleanup runs however
        // the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            {
                // Each anonymous listener offers its construction, with the enclosing dialog, to a
                // redirector under its own class id.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22725, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, LoginExpiredTipsDialog.this);
                }
            }

            @Override
            public void onDismiss(DialogInterface arg0) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22725, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, arg0);
                    return;
                }
                dismissSafely();

            }
        });
        // Showing is what schedules pendingTask, through onDialogShown.
        setOnShowListener(new OnShowListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22726, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, LoginExpiredTipsDialog.this);
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22726, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, dialog);
                    return;
                }
                onDialogShown(LoginExpiredTipsDialog.this);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22727, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, LoginExpiredTipsDialog.this);
                }
            }

            @Override
            public void onCancel(DialogInterface arg0) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22727, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, arg0);
                    return;
                }
                dismissSafely();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22728, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, LoginExpiredTipsDialog.this);
                }
            }

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22728, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, new Object[]{this, arg0, Integer.valueOf(keyCode), arg2});
                }
                // Back key events are consumed after dismissSafely, so the default back handling
                // does not run. Press and release both arrive here, and the second call finds the
                // dialog already hidden. Other keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissSafely();
                    return true;
                }
                return false;
            }
        });
    }


    public final void schedulePendingTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Removing any earlier posting first means a dialog shown twice queues the task only once;
        // it is posted with zero delay rather than run inline inside onShow.
        cancelPendingTask();
        TaskBridge.getDispatcher().postDelayed(pendingTask, 0L);
    }

    public final void cancelPendingTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22730, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Removes whatever runnable pendingTask holds at call time, so this must run before that
        // field changes.
        TaskBridge.getDispatcher().removeCallbacks(pendingTask);
    }
}
