/*
 * Full-screen host that shows an already loaded rewarded ad. On creation the activity refreshes
 * the session's ad state, requests audio focus and adds one fragment. That fragment calls the ad's
 * show method with itself as the listener. The fragment relays each ad event to the session's
 * RewardedAdListener when one exists, and it also handles reward unlock notification and ad-switch
 * requests. All state comes from RewardedAdManager's current session, which the fragment captures
 * when it is constructed. onDestroy releases audio focus and clears the session, which removes the
 * listener the fragment relays to.
 */
package com.tencent.rewardedad.controller.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.ams.xsad.rewarded.RewardedAdListenerDefaults;
import com.tencent.ams.xsad.rewarded.RewardedAdLoadListener;
import com.tencent.ams.xsad.rewarded.UnlockListener;
import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.utils.RewardedLog;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.rewardedad.controller.RewardedAdManager;
import com.tencent.rewardedad.controller.utils.AudioFocusUtil;

import org.json.JSONObject;

public class RewardedAdActivity extends FragmentActivity {

    /**
     * Handle returned by the audio focus request; it is released in onDestroy if it is not null.
     */
    @Nullable
    public AudioFocusUtil.AudioFocusReleaser helper;

    /**
     * Each override keeps the base behaviour first, then forwards the same event to the business
     * listener stored in the session, skipping it when the session or listener is null.
     */
    public static class MyRewardedAdFragment extends RewardedAdFragment {

        /**
         * Captured once when the fragment is instantiated. If the fragment is recreated after the
         * session was cleared, this is null, every relay does nothing and onCreate only logs.
         */
        public final @Nullable
        RewardedAdManager.Session session = RewardedAdManager.getInstance().getSession();

        @Override
        public void onOriginalExposure() {
            if (session != null && session.listener != null) {
                session.listener.onOriginalExposure();
            }
        }

        @Override
        public void onAdPlayStart() {
            super.onAdPlayStart();
            if (session != null && session.listener != null) {
                session.listener.onAdPlayStart();
            }
        }

        @Override
        public void onAdPlayPause() {
            super.onAdPlayPause();
            if (session != null && session.listener != null) {
                session.listener.onAdPlayPause();
            }
        }

        @Override
        public void onAdPlayResume() {
            super.onAdPlayResume();
            if (session != null && session.listener != null) {
                session.listener.onAdPlayResume();
            }
        }

        @Override
        public void onUserSetMute(boolean isMute) {
            super.onUserSetMute(isMute);
            if (session != null && session.listener != null) {
                session.listener.onUserSetMute(isMute);
            }
        }

        @Override
        public void onAdPlayComplete() {
            super.onAdPlayComplete();
            if (session != null && session.listener != null) {
                session.listener.onAdPlayComplete();
            }
        }

        @Override
        public void onAdTick(int currentTimeSec) {
            super.onAdTick(currentTimeSec);
            if (session != null && session.listener != null) {
                session.listener.onAdTick(currentTimeSec);
            }
        }

        @Override
        public void onAdDialogClosed() {
            // The base behaviour comes from RewardedAdListenerDefaults instead of super, and then
            // the event is relayed.
            RewardedAdListenerDefaults.onAdDialogClosed(this);
            if (session != null && session.listener != null) {
                session.listener.onAdDialogClosed();
            }
        }

        @Override
        public void onAdClicked(@Nullable RewardedAdListener.ClickInfo clickInfo) {
            super.onAdClicked(clickInfo);
            if (session != null && session.listener != null) {
                session.listener.onAdClicked(clickInfo);
            }
        }

        @Override
        public void onAdCloseClicked() {
            super.onAdCloseClicked();
            if (session != null && session.listener != null) {
                session.listener.onAdCloseClicked();
            }
        }

        @Override
        public void onAdClosed(long instructModulePeriodMs) {
            super.onAdClosed(instructModulePeriodMs);
            if (session != null && session.listener != null) {
                session.listener.onAdClosed(instructModulePeriodMs);
            }
        }

        @Override
        public void onModuleEvent(@NonNull ModuleEvent moduleEvent) {
            super.onModuleEvent(moduleEvent);
            if (session != null && session.listener != null) {
                session.listener.onModuleEvent(moduleEvent);
            }
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            if (session != null && session.listener != null) {
                session.listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed(@NonNull RewardedAdError errorInfo) {
            super.onAdShowFailed(errorInfo);
            if (session != null && session.listener != null) {
                session.listener.onAdShowFailed(errorInfo);
            }
        }

        @Override
        public void onAdCloseDialogClicked(@NonNull CloseTipDialog dialog, boolean rightButtonClicked) {
            super.onAdCloseDialogClicked(dialog, rightButtonClicked);
            if (session != null && session.listener != null) {
                session.listener.onAdCloseDialogClicked(dialog, rightButtonClicked);
            }
        }

        @Override
        public void onAdCloseDialogShowed(@NonNull CloseTipDialog dialog) {
            super.onAdCloseDialogShowed(dialog);
            if (session != null && session.listener != null) {
                session.listener.onAdCloseDialogShowed(dialog);
            }
        }

        @Override
        public void onDialogButtonShow(@NonNull CloseTipDialog dialog, @NonNull JSONObject jsonObject) {
            RewardedAdListenerDefaults.onDialogButtonShow(this, dialog, jsonObject);
            if (session != null && session.listener != null) {
                session.listener.onDialogButtonShow(dialog, jsonObject);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (session != null && session.ad != null) {
                // Passing this fragment as the listener is what routes every ad event into the
                // overrides above. The scene id was stored by showAd.
                session.ad.show(getActivity(), this, session.sceneId);
                return;
            }
            RewardedLog.e("RewardedAdActivity", "getAdOrder failed: null mSession");
        }

        public RewardedAd getAd() {
            if (session == null || session.ad == null) {
                RewardedLog.e("RewardedAdActivity", "getAd failed: null mSession or mSession.ad");
                return null;
            }
            return session.ad;
        }

        @Override
        public void onSwitchAd(int ruleType, RewardedAdListener.RequestListener requestListener) {
            switchAd(ruleType, requestListener);
        }

        /**
         * Starts a new RewardedAd with the current ad's request info. Only the failure callback is
         * overridden here, and it answers the request listener with the error.
         */
        public final void switchAd(int ruleType, RewardedAdListener.RequestListener requestListener) {
            RewardedLog.i("RewardedAdActivity", "switchAd, type: " + ruleType);
            if (session != null && session.ad != null) {
                RewardedAd newAd = new RewardedAd();
                newAd.loadAd(session.ad.getRequestInfo(), new RewardedAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(RewardedAd ad, RewardedAdError errorInfo) {
                        RewardedLog.i("RewardedAdActivity", "onAdFailedToLoad, errorInfo: " + errorInfo);
                        notifyRequestFailed(errorInfo, requestListener);
                    }
                });
            } else {
                // Without a session or ad, the request listener gets a response whose error is
                // null.
                notifyRequestFailed(null, requestListener);
            }
        }

        /**
         * The response carries only the error. A null requestListener means nobody is told.
         */
        public final void notifyRequestFailed(RewardedAdError errorInfo, RewardedAdListener.RequestListener requestListener) {
            RewardedLog.i("RewardedAdActivity", "notifyRequestFailed, error: " + errorInfo);
            if (requestListener != null) {
                RewardedAdListener.RequestResponse response = new RewardedAdListener.RequestResponse();
                response.error = errorInfo;
                requestListener.onResponse(response);
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardInfo) {
            RewardedLog.i("RewardedAdActivity", "onUserEarnedReward, rewardItem: " + rewardInfo);
            if (session != null && session.listener != null) {
                // Unlock status is sent only for a non-null reward, and only when a session
                // listener exists. The listener is still called when rewardInfo is null.
                if (rewardInfo != null) {
                    // 通知广告解锁状态
                    UnlockListener unlockStatusListener = new UnlockListener();
                    unlockStatusListener.value = rewardInfo.value;
                    unlockStatusListener.extra = rewardInfo.extra;
                    unlockStatusListener.id = rewardInfo.id;
                    unlockStatusListener.unlocked = true;
                    // Unlock notification also needs the ad and its notifier to be non-null;
                    // otherwise this step is skipped.
                    if (session.ad != null && session.ad.getUnlockNotifier() != null) {
                        session.ad.getUnlockNotifier().notifyUnlockStatus(unlockStatusListener);
                    }
                }
                session.listener.onUserEarnedReward(rewardInfo);
            }
        }

        /**
         * Back handling is delegated to the ad. A missing ad is only logged, so the activity stays
         * open.
         */
        public void closeAd() {
            RewardedAd ad = getAd();
            if (ad == null) {
                RewardedLog.e("RewardedAdActivity", "onBackPressed: ad is null");
                return;
            }

            ad.handleBackPressed();
        }
    }


    /**
     * super is not called, so the system back action never finishes the activity directly; only
     * the ad's back handling can close it.
     */
    @Override
    public void onBackPressed() {
        // The tag must match the one used when the fragment is added in onCreate.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RewardedAdActivity");
        if (fragment instanceof MyRewardedAdFragment) {
            ((MyRewardedAdFragment) fragment).closeAd();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The refresh runs before super.onCreate, so a fragment restored during super.onCreate
        // already sees the updated ad state when it calls show.
        RewardedAdManager.Session session = RewardedAdManager.getInstance().getSession();
        if (session != null && session.ad != null) {
            session.ad.refreshState();
        }

        super.onCreate(savedInstanceState);
        // Audio focus is requested on every creation and released in onDestroy.
        helper = AudioFocusUtil.requestAudioFocus(this);

        // Added only on first creation; on recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new MyRewardedAdFragment(), "RewardedAdActivity")
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.release();
        }
        // Nulls the session's listeners and the manager's session on every destroy of this
        // activity.
        RewardedAdManager.getInstance().clearSession();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            // The flag is reapplied on each focus change because it can be lost while the window
            // is away, for example behind a dialog.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is called before dispatch with a false result, then again after dispatch
        // with the real handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are reported to the same collector after the framework handles
        // them.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
