package com.tencent.ams.xsad.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;
import com.tencent.ams.xsad.rewarded.view.RewardedAdController;

import org.json.JSONObject;

/**
 * Stand-in for one rewarded-video ad of the rewarded-video ad SDK (outside code). No ad service
 * or player stands behind it: a load always answers "no ad" (code 107, empty order) and a show
 * answers "not loaded" (code 203) through the listeners, posted to the main thread as the SDK's
 * answers come; no ad, controller or order is ever held.
 */
public class RewardedAd {

    private static final int ERROR_EMPTY_ORDER = 107;

    private static final int ERROR_NOT_LOADED = 203;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestInfo requestInfo;

    private Activity activity;

    /**
     * The parameters of an ad request.
     */
    public static class RequestInfo {
        public String entranceId;
        public String channel;

        public boolean isValid() {
            return !TextUtils.isEmpty(entranceId) && !TextUtils.isEmpty(channel);
        }
    }

    public void loadAd(RequestInfo requestInfo, RewardedAdLoadListener listener) {
        this.requestInfo = requestInfo;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(this, new RewardedAdError(ERROR_EMPTY_ORDER, "no ad"));
            }
        });
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    /**
     * The stand-in never holds a loaded ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public void refreshState() {
    }

    public void show(Activity activity, RewardedAdListener listener, int sceneId) {
        this.activity = activity;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShowFailed(new RewardedAdError(ERROR_NOT_LOADED, "no ad loaded"));
            }
            handleBackPressed();
        });
    }

    /**
     * Closes the page the ad was to be shown in.
     */
    public void handleBackPressed() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public RewardedAdController getController() {
        return null;
    }

    public RewardedAdController getUnlockNotifier() {
        return null;
    }

    public Object getAdOrder() {
        return null;
    }

    public long getPlayPosition() {
        return 0;
    }

    public void prepare() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    /**
     * Passes each event on to the listener it wraps.
     */
    public static class ListenerAdapter implements RewardedAdListener {

        private final RewardedAdListener listener;

        public ListenerAdapter(RewardedAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed(RewardedAdError error) {
            if (listener != null) {
                listener.onAdShowFailed(error);
            }
        }

        @Override
        public void onAdClicked(ClickInfo clickInfo) {
            if (listener != null) {
                listener.onAdClicked(clickInfo);
            }
        }

        @Override
        public void onAdClosed(long duration) {
            if (listener != null) {
                listener.onAdClosed(duration);
            }
        }

        @Override
        public void onAdCloseClicked() {
            if (listener != null) {
                listener.onAdCloseClicked();
            }
        }

        @Override
        public void onAdDialogClosed() {
            if (listener != null) {
                listener.onAdDialogClosed();
            }
        }

        @Override
        public void onAdTick(int count) {
            if (listener != null) {
                listener.onAdTick(count);
            }
        }

        @Override
        public void onDialogButtonShow(CloseTipDialog dialog, JSONObject dialogInfo) {
            if (listener != null) {
                listener.onDialogButtonShow(dialog, dialogInfo);
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            if (listener != null) {
                listener.onUserEarnedReward(reward);
            }
        }

        @Override
        public void onAdCloseDialogClicked(CloseTipDialog dialog, boolean rightButtonClicked) {
            if (listener != null) {
                listener.onAdCloseDialogClicked(dialog, rightButtonClicked);
            }
        }

        @Override
        public void onAdCloseDialogShowed(CloseTipDialog dialog) {
            if (listener != null) {
                listener.onAdCloseDialogShowed(dialog);
            }
        }

        @Override
        public void onAdPlayComplete() {
            if (listener != null) {
                listener.onAdPlayComplete();
            }
        }

        @Override
        public void onAdPlayPause() {
            if (listener != null) {
                listener.onAdPlayPause();
            }
        }

        @Override
        public void onAdPlayResume() {
            if (listener != null) {
                listener.onAdPlayResume();
            }
        }

        @Override
        public void onAdPlayStart() {
            if (listener != null) {
                listener.onAdPlayStart();
            }
        }

        @Override
        public void onModuleEvent(ModuleEvent moduleEvent) {
            if (listener != null) {
                listener.onModuleEvent(moduleEvent);
            }
        }

        @Override
        public void onUserSetMute(boolean isMute) {
            if (listener != null) {
                listener.onUserSetMute(isMute);
            }
        }

        @Override
        public void onOriginalExposure() {
            if (listener != null) {
                listener.onOriginalExposure();
            }
        }

        @Override
        public void onSwitchAd(int ruleType, RequestListener requestListener) {
            if (listener != null) {
                listener.onSwitchAd(ruleType, requestListener);
            }
        }
    }
}
