/*
 * Full-screen easter-egg page that hosts a web view driven by a WebEastEggController. The
 * controller is taken from AdDrawGestureManager's cache or created anew, then bound; if binding
 * returns no web view, one is created and the H5 URL is loaded. When playback finishes, an
 * optional countdown shown on the skip label closes the page. The countdown stops during onPause
 * and while the controller's dialog is up (onShow to onConfirm or onCancel), and it restarts from
 * the remaining milliseconds. onDestroy releases the controller, passing whether the countdown ran
 * out.
 */
package com.tencent.ams.adcore.gesture;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.adcore.gesture.bonus.AdBonusPageParams;
import com.tencent.ams.adcore.gesture.bonus.BaseAdEasterEggActivity;
import com.tencent.ams.adcore.interactive.toolbox.EasterEggWebView;
import com.tencent.ams.adcore.interactive.toolbox.WebEastEggController;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AdGyrosEasterEggActivity extends BaseAdEasterEggActivity implements WebEastEggController.WebEastEggListener {

    private static final String TAG = "AdGyrosEasterEggActivity";
    private TextView mSkipTextView = null;
    private WebEastEggController mWebviewController;
    private EasterEggCountDownTimer mCountDownTimer = null;
    /**
     * Set only by the timer's onFinish and reported to the controller on release; volatile because
     * listener callbacks here also post work through runOnUiThread.
     */
    private volatile boolean isCountDownFinished = false;
    /**
     * While true, doStartCountDown builds the timer but does not start it.
     */
    private volatile boolean isPaused = false;
    /**
     * True between onShow and onConfirm or onCancel; it blocks both timer starts and controller
     * resume in onResume.
     */
    private volatile boolean isDialogShowing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.i(TAG, "onCreate");
        // The animator starts only if createContentView has already assigned a controller;
        // otherwise the case is just logged.
        if (mWebviewController != null) {
            SLog.d(TAG, "start animal");
            mWebviewController.startAnimator();
        } else {
            SLog.d(TAG, "webview is null, can't start animal");
        }
        if(skipView != null){
            skipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldShowTips() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, with isCountDownFinished telling the controller whether
        // the page closed because the countdown ran out.
        if (mWebviewController != null) {
            mWebviewController.release(isCountDownFinished, getDuration());
        }
        // Cancelling here keeps a pending tick or onFinish from running against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (mWebviewController != null) {
            mWebviewController.onPause();
        }
        pauseCountDownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // With a dialog showing, web content stays paused; onCancel resumes it itself.
        if (mWebviewController != null && !isDialogShowing) {
            mWebviewController.onResume();
        }
        // Restarts the countdown from the value recorded at its last tick, if a countdown exists
        // and is allowed.
        resumeCountDownTimer();
    }

    @Override
    public View createSkipView(Context context, String jumpText) {
        mSkipTextView = createSkipTextView(context, jumpText);
        return mSkipTextView;
    }

    @Override
    public View createContentView(Context context) {
        SLog.i(TAG, "createContentView");
        // A controller cached by the manager is reused; a new one is created only when none is
        // cached.
        mWebviewController = AdDrawGestureManager.getInstance().fetchWebviewController();
        if (mWebviewController == null) {
            mWebviewController = AdDrawGestureManager.getInstance().createController(this);
        }
        // bind returns the controller's existing web view, or null when it has none, in which case
        // a new one is built and loaded.
        EasterEggWebView webView = mWebviewController.bind(this, mParams == null ? false : mParams.isDoActionWhenVideoEnd(), mParams == null ? null : mParams.getAdGestureInfo(), this);
        if (webView == null) {
            webView = createWebview(mWebviewController);
        }
        return webView;
    }

    /**
     * Creates a web view for the controller, binds the controller again so it is tied to the new
     * view, and loads the H5 URL only when one is set.
     */
    private EasterEggWebView createWebview(WebEastEggController controller) {
        EasterEggWebView webView = AdDrawGestureManager.getInstance().createWebview(controller, this);
        if (controller != null) {
            controller.bind(this, mParams == null ? false : mParams.isDoActionWhenVideoEnd(), mParams == null ? null : mParams.getAdGestureInfo(), this);
        }
        String url = mParams == null? null: mParams.getH5Url();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onPlayFinished(final boolean isH5AutoEnterAllTypeLandingPage) {
        // The countdown runs only when the H5 content is not going straight to the landing page;
        // in that case the skip and tips views are hidden instead.
        if (!isH5AutoEnterAllTypeLandingPage) {
            startCountDown();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isH5AutoEnterAllTypeLandingPage) {
                    if (skipView != null) {
                        skipView.setVisibility(View.GONE);
                    }
                    if (tipsTextView != null) {
                        tipsTextView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The countdown needs params, a positive interval, and doActionWhenVideoEnd to be off.
     */
    private boolean countDownEnable() {
        return mParams != null && mParams.getEasterEggCountdownInterval() > 0 && !mParams.isDoActionWhenVideoEnd();
    }

    private void startCountDown() {
        // The interval is in seconds, so 5 becomes 5000 ms; null params give 0 and nothing starts.
        long countDownMs = mParams == null ? 0 : mParams.getEasterEggCountdownInterval()*1000L;
        if (countDownMs > 0 && countDownEnable()) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            doStartCountDown(countDownMs);
        }
    }

    private void doStartCountDown(long countDownMs) {
        if (countDownMs <= 0) {
            return;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A fresh timer is built on every (re)start because CountDownTimer cannot resume after
        // cancel. It is created even while paused so that a later resume can read its remaining
        // time. The 200 ms tick keeps the seconds label current.
        mCountDownTimer = new EasterEggCountDownTimer(countDownMs, 200);
        if (!isPaused && !isDialogShowing) {
            mCountDownTimer.start();
        }
    }

    /**
     * cancel keeps the timer object and its last recorded remaining time, which
     * resumeCountDownTimer relies on.
     */
    private void pauseCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Restarts from the remaining time of the last tick, so up to one 200 ms interval is given
     * back. If the timer never ticked, the full duration is used; with no timer, nothing happens.
     */
    private void resumeCountDownTimer() {
        if (countDownEnable() && mCountDownTimer != null && !isDialogShowing) {
            doStartCountDown(mCountDownTimer.mMillisUntilFinished);
        }
    }

    @Override
    public void onSkipClick() {
        super.onSkipClick();
        if (mWebviewController != null) {
            mWebviewController.onSkip();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Non-static so the timer can finish the activity and set its countdown flag.
     */
    public class EasterEggCountDownTimer extends CountDownTimer {

        /**
         * Starts at the full duration and is overwritten on each tick; this is the value used to
         * resume after a pause.
         */
        private long mMillisUntilFinished = 0;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public EasterEggCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mMillisUntilFinished = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SLog.d(TAG, "onTick, millisUntilFinished: " + millisUntilFinished);
            this.mMillisUntilFinished = millisUntilFinished;
            updateSkipText(computeCount(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            isCountDownFinished = true;
            finish();
        }

        private int computeCount(long millisUntilFinished) {
            // Rounds up to whole seconds, so 4100 ms shows 5, 4000 ms shows 4, and 200 ms shows 1.
            return Double.valueOf(Math.ceil((double)millisUntilFinished / 1000L)).intValue();
        }
    }

    private void updateSkipText(final int count) {
        // Posted to the UI thread because the label is a view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSkipTextView != null) {
                    mSkipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                    mSkipTextView.setText(count + " 跳过");
                }
            }
        });
    }

    @Override
    public void onConfirm() {
        // Only clears the dialog flag; neither the controller nor the countdown is resumed here.
        isDialogShowing = false;
    }

    @Override
    public void onCancel() {
        isDialogShowing = false;
        // After the dialog is dismissed, the controller is resumed and the video replayed on the
        // UI thread, and the countdown then continues.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebviewController != null) {
                    mWebviewController.onResume();
                    mWebviewController.replayVideo();
                }
            }
        });
        resumeCountDownTimer();
    }

    @Override
    public void onShow() {
        // The countdown is paused for as long as the dialog is shown.
        isDialogShowing = true;
        pauseCountDownTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch event is reported to EventCollector before dispatch and again after it, with
        // the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false,true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result,false);
        return result;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
