/*
 * Runs a chain of jump abilities (web, deep link, WX) for one splash click and reports one
 * combined finish. jump collects the links joined by operate 1, adds them to jumpCount and runs
 * each through doJump. Each JumpFinishListener may start the next link, depending on operate and
 * result, and then counts down; the caller's listener fires when the count reaches zero. For
 * operate 4 with delayed jumping on, a successful deep link parks the next ability and listens to
 * activity lifecycle. onChanged then uses pause, resume and stop timings to run the parked ability
 * or report a system dialog, while handler messages 1002 and 1003 check for that dialog and time
 * out.
 */
package com.tencent.ams.splash.action;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.utils.OnActivityLifecycleChanged;
import com.tencent.ams.splash.action.jump.DeepLinkJumpAbility;
import com.tencent.ams.splash.action.jump.JumpAction2;
import com.tencent.ams.splash.action.jump.WXJumpAbility;
import com.tencent.ams.splash.action.jump.actions.WebJumpAction;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.report.OpenAppLinkReportHelper;
import com.tencent.ams.splash.service.SplashConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 新能力处理类
 */

public class JumpActionHandler extends BaseSplashActionHandler
        implements JumpAction2<JumpAbility>, OnActivityLifecycleChanged.OnLifecycleChangedListener {

    private static final String TAG = "JumpActionHandler";

    /**
     * The localClickId from jumpToAdLandingPage, given to every jump action that doJump creates.
     */
    public String pageUrl;

    /**
     * Jumps still outstanding. For example, a chain of two operate-1 links raises it to 2; the
     * first finish leaves 1 with no callback, and the second reaches 0 and notifies the caller.
     */
    public int jumpCount = 0;

    @OnActivityLifecycleChanged.ActivityLifecycle
    public int lifecycleStatus;

    /**
     * Time of the last accepted pause, used to measure how long the pause lasted before a resume
     * or stop.
     */
    public long pauseTime = 0L;

    /**
     * The parked next ability; a non-null value means a delayed jump is waiting for lifecycle
     * events.
     */
    public JumpAbility pendingAbility;

    public boolean jumpReported = false; // 是否已经上报拉起系统弹窗

    /**
     * Start of the delay window; it stays 0 until delayJump runs, which makes any earlier pause
     * look far too late.
     */
    public long delayJumpStartTime = 0L;

    /**
     * Read once in the constructor; it switches operate 4 from immediate handling to delayed
     * handling.
     */
    public boolean delayJumpEnabled;

    /**
     * Uses the main looper, so both checks run on the UI thread. Message 1003 only unregisters
     * lifecycle tracking and leaves pendingAbility set.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1002:
                    // Still paused after the dialog-check threshold, with a jump parked, is taken
                    // as a system dialog being shown.
                    if (pendingAbility != null && lifecycleStatus == 3) {
                        SLog.i(TAG, "check system dialog showing.");
                        markSystemDialogShowing();
                    }
                    break;
                case 1003:
                    SLog.i(TAG, "jump timeout.");
                    OnActivityLifecycleChanged.unregister(JumpActionHandler.this);
                    break;
                default:
                    break;
            }
        }
    };

    public JumpActionHandler(Context context, TadOrder order) {
        super(context, order);
        delayJumpEnabled = SplashConfig.getInstance().isEnableDelayJumpAction();
        SLog.i(TAG, "enableDelayJumpAction: " + delayJumpEnabled);
    }

    @Override
    public void jumpToAdLandingPage(String clickId, final String localClickId,
                                    final ActionListener listener) {
        JumpAbility ability = order.getJumpAbility();
        this.pageUrl = localClickId;
        jump(order, ability, listener);
    }

    @Override
    public void onChanged(int status) {
        SLog.i(TAG, "onChanged, status: " + status);
        int oldStatus = lifecycleStatus;
        lifecycleStatus = status;
        handleLifecycleChanged(oldStatus, lifecycleStatus);
    }

    public final void handleLifecycleChanged(@OnActivityLifecycleChanged.ActivityLifecycle int oldStatus,
                                             @OnActivityLifecycleChanged.ActivityLifecycle int currentStatus) {
        SLog.i(TAG, "handleLifecycleChanged, oldStatus: " + oldStatus
                + ", currentStatus: " + currentStatus);
        // A pause that arrives more than the pause threshold after delayJump is ignored and ends
        // delayed tracking. A timely pause records pauseTime and cancels the timeout, so 1003
        // cannot unregister while the app is paused.
        if (currentStatus == 3) {  // paused
            long currentPauseTime = System.currentTimeMillis();
            long duration = currentPauseTime - delayJumpStartTime;
            if (duration > SplashConfig.getInstance().getPauseTimeThreshold()) {
                SLog.i(TAG, "invalid pause event. duration: " + duration);
                clearDelayJump();
                return;
            }
            pauseTime = currentPauseTime;
            handler.removeMessages(1003);
        } else if (pendingAbility != null && oldStatus == 3) { // pause -> resume or pause -> stop
            long duration = System.currentTimeMillis() - pauseTime;
            // Coming back from a pause is treated as a system dialog having appeared. It reports
            // 4002038, sets actCode 502 and runs the parked ability with a listener that only
            // logs, so the original listener is not called again.
            if (currentStatus == 4) { // resume
                SLog.i(TAG, "pause -> resume, duration: " + duration);
                clearDelayJump();
                markSystemDialogShowing();
                OpenAppLinkReportHelper.report(4002038, order);
                JumpAbility ability = pendingAbility;
                pendingAbility = null;
                if (order != null) {
                    order.actCode = 502;
                }
                jump(order, ability, new ActionListenerWrapper(null) {

                    @Override
                    public void onFinish(boolean result, String cause, int actType) {
                        SLog.i(TAG, "delay jump finish. result: " + result
                                + ", cause: " + cause + ", type: " + actType);
                    }
                });
            } else if (currentStatus == 5) { // stop
                SLog.i(TAG, "pause -> stop, duration: " + duration);
                clearDelayJump();
                pendingAbility = null;
                // For example, with a 1000 ms threshold, a stop 400 ms after the pause is logged
                // as the app opening. A stop after 1500 ms is treated as the dialog being
                // confirmed and reports 4002039.
                if (duration <= SplashConfig.getInstance().getJumpTimeThreshold()) {
                    SLog.i(TAG, "open app success.");
                } else {
                    SLog.i(TAG, "system dialog confirm");
                    markSystemDialogShowing();
                    OpenAppLinkReportHelper.report(4002039, order);
                }
            }
        }
    }

    /**
     * Reports 4002037 at most once per handler, whichever of message 1002, a resume or a slow stop
     * comes first.
     */
    public final void markSystemDialogShowing() {
        if (!jumpReported) {
            jumpReported = true;
            OpenAppLinkReportHelper.report(4002037, order);
        }
    }

    /**
     * Lifecycle registration was already done by jump, because the ability that calls this came
     * from a chain with a delay operate.
     */
    public final void delayJump(JumpAbility ability) {
        SLog.i(TAG, "delayJump, ability: " + ability);
        this.pendingAbility = ability;
        this.delayJumpStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(1002,
                SplashConfig.getInstance().getCheckHasSystemDialogThreshold());
        //检测超时
        handler.sendEmptyMessageDelayed(1003,
                SplashConfig.getInstance().getJumpTimeoutThreshold());
    }

    /**
     * Leaves pendingAbility untouched; callers reset it themselves where needed.
     */
    public final void clearDelayJump() {
        SLog.i(TAG, "clear");
        handler.removeMessages(1002);
        handler.removeMessages(1003);
        OnActivityLifecycleChanged.unregister(this);
    }

    /**
     * Maps action type 1, 2 or 3 to a web, deep-link or WX jump, each finishing through a
     * JumpFinishListener. A null order or ability fails at once through notifyJumpFinish, which
     * still counts down.
     */
    public final void doJump(TadOrder order, JumpAbility ability, ActionListener listener) {
        SLog.i(TAG, "doJump");
        if (order == null) {
            notifyJumpFinish(false, "order is empty.", 0, listener);
            return;
        }
        if (ability == null) {
            notifyJumpFinish(false, "jump ability is null.", 0, listener);
            return;
        }

        JumpFinishListener finishListener = new JumpFinishListener(this, order, ability, listener);

        int actionType = ability.getActionType();
        switch (actionType) {
            case 1:
                WebJumpAction webJumpAction = new WebJumpAction(this.context,
                        order,
                        pageUrl,
                        actType,
                        getTriggerMethod(),
                        this.intentHandler);
                webJumpAction.jump(order, ability.getWebData(), finishListener);
                break;
            case 2:
                DeepLinkJumpAbility deepLinkJumpAbility = new DeepLinkJumpAbility(this.context,
                        order,
                        pageUrl,
                        actType,
                        getTriggerMethod(),
                        this.intentHandler);
                deepLinkJumpAbility.jump(order, ability.getDeepLinkData(), finishListener);
                break;
            case 3:
                WXJumpAbility wxJumpAbility = new WXJumpAbility(this.context,
                        order,
                        pageUrl,
                        actType,
                        getTriggerMethod(),
                        this.intentHandler);
                wxJumpAbility.jump(order, ability.getWxLinkData(), finishListener);
                break;
            default:
                SLog.i(TAG, "not supper action type. type: " + actionType);
                // Reports through finishListener like the other types, so an unknown type still
                // decrements jumpCount once and fallback rules apply.
                finishListener.onFinish(false, "not supprt action type.", 0);
                break;
        }
    }

    /**
     * Operate 0 always jumps at once, and operate 4 does only when delayed jumping is off. For
     * example, operate 4 with the flag false returns true.
     */
    public final boolean shouldJumpImmediately(JumpAbility ability) {
        if (ability == null) {
            return false;
        }

        int operate = ability.getOperate();
        return operate == 0
                || (!delayJumpEnabled && operate == 4);
    }

    /**
     * Never true for the same ability as shouldJumpImmediately, because operate 4 is split on the
     * same flag.
     */
    public final boolean shouldDelayJump(JumpAbility ability) {
        return ability != null && ability.getOperate() == 4 && delayJumpEnabled;
    }

    /**
     * Counts down on every finish, so once the count is at or below zero each further finish calls
     * the listener again.
     */
    public final void notifyJumpFinish(boolean result, String cause, int type, ActionListener listener) {
        jumpCount--;
        SLog.i(TAG, "notifyJumpFinish, mJumpCount: " + jumpCount + ", listener: " + listener);
        if (jumpCount <= 0 && listener != null) {
            listener.onFinish(result, cause, type); // the last one.
        }
    }

    @Override
    public void jump(TadOrder order, JumpAbility firstAbility, ActionListener listener) {
        List<JumpAbility> abilities = new ArrayList<>();
        JumpAbility currentAbility = firstAbility;
        boolean hasDelayOperate = false;
        while (currentAbility != null) {
            // 调起意图
            abilities.add(currentAbility);
            if (shouldDelayJump(currentAbility)) {
                hasDelayOperate = true;
            }
            if (currentAbility.getNext() != null && currentAbility.getOperate() == 1) {
                currentAbility = currentAbility.getNext();
                if (order != null) {
                    order.actCode = 501;
                }
            } else {
                currentAbility = null;
            }
        }

        // The count is raised before any doJump, so a first ability that finishes synchronously
        // cannot reach zero early.
        jumpCount += abilities.size();
        SLog.i(TAG, "jump, jumpCount: " + jumpCount + ", hasDelayOperate: " + hasDelayOperate);

        if (hasDelayOperate) {//包含延迟拉起时，注册Activity生命周期回调，处理延迟拉起逻辑
            // Registered before the jumps start, so the pause caused by launching another app is
            // seen.
            OnActivityLifecycleChanged.register(this.context, this);
        }
        for (JumpAbility jumpAbility : abilities) {
            doJump(order, jumpAbility, listener);
        }
    }

    /**
     * Per-ability finish callback. It decides whether the next ability runs, then counts one jump
     * down for the handler.
     */
    public static class JumpFinishListener extends ActionListenerWrapper {

        public JumpActionHandler jumpHandler;

        public JumpAbility ability;

        public TadOrder order;

        public ActionListener listener2;

        public JumpFinishListener(JumpActionHandler handler, TadOrder order,
                                  JumpAbility ability, ActionListener listener) {
            super(listener);
            this.jumpHandler = handler;
            this.ability = ability;
            this.order = order;
            this.listener2 = listener;
        }

        @Override
        public void onFinish(boolean result, String cause, int actType) {
            SLog.i(TAG, "onJumpFinished, result: " + result + ", cause: " + cause);
            // A null ability still counts down, so the caller is not left waiting.
            if (ability == null && jumpHandler != null) {
                SLog.w(TAG, "jump ability is null.");
                jumpHandler.notifyJumpFinish(result, cause, actType, listener2);
                return;
            }

            if (jumpHandler == null) {
                SLog.w(TAG, "jump ability wrapper is null.");
                return;
            }

            int operate = ability.getOperate();
            JumpAbility nextAbility = ability.getNext();
            if (nextAbility == null) { // 最后一个，回调
                jumpHandler.notifyJumpFinish(result, cause, actType, listener2);
                return;
            }
            // Operate 2 runs the next link only on success, immediate operates only on failure,
            // and a delayed deep link parks it on success or runs it on failure. Operate 1, whose
            // next link jump already started, starts nothing.
            if (operate == 2 && result) {
                jumpHandler.jump(order, nextAbility, listener2);
            } else if (jumpHandler.shouldJumpImmediately(ability)) {
                if (!result) {
                    jumpHandler.jump(order, nextAbility, listener2);
                }
            } else if (jumpHandler.shouldDelayJump(ability) && ability.getActionType() == 2) {
                // 延迟调起操作只针对协议链路
                if (result) { // 延迟调起
                    jumpHandler.delayJump(nextAbility);
                } else if (!result) { // 直接调起
                    jumpHandler.jump(order, nextAbility, listener2);
                }
            }
            // Any next jump has already raised the count, so this decrement cannot reach zero
            // before that chain ends.
            jumpHandler.notifyJumpFinish(result, cause, actType, listener2);
        }

        @Override
        public void onDialogCanceled(Dialog dialog) {
            SLog.i(TAG, "onDialogCanceled");
            // A cancelled dialog counts as a failed finish, so failure fallbacks such as operate 0
            // running the next link still apply.
            onFinish(false, "dialog cancel", 0);
        }
    }
}
