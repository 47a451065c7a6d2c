/*
 * Shows a volume overlay when the volume keys are pressed. On the first press, changeVolume stores
 * the stream type and delta, and showToast then builds the overlay (adjusting the volume once) and
 * adds it to the container. Presses while it is attached go straight to updateVolume, which
 * changes the system volume through AudioManager, moves the progress bar, animates the Lottie icon
 * and restarts a 2000 ms hide timer. ToastHandler removes the overlay when that timer fires, and a
 * tap on the overlay or a back key release also removes it.
 */
package com.tencent.news.video.view.ToastView;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.ReverseAnimation;
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.biz.qnplayer.PlayerViewIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.ui.BaseActivity;

/**
 * 调节音量时展示的提示浮层
 */
public class VolumeToastView {
    /**
     * Created in initAudio and used to post the delayed hide message.
     */
    @Nullable public ToastHandler handler;
    @Nullable public LottieAnimationView animationView;
    @Nullable public ProgressBar progressBar;
    @Nullable public AudioManager audioManager;
    public View toastView;

    public LottieProgressListener progressListener;
    /**
     * Set by changeVolume only when the overlay is not attached; it is read when the overlay is
     * built or re-shown.
     */
    public int volumeDelta;
    public int streamType;
    @NonNull public BaseActivity activity;
    @NonNull public ViewGroup container;
    /**
     * Optional; when set, it can replace the content's top margin (see createToastLayout).
     */
    public LayoutLimit limitCallback;

    public VolumeToastView(@NonNull BaseActivity activity, @NonNull ViewGroup container, LayoutLimit topMarginCallback) {
        this(activity, container);
        this.limitCallback = topMarginCallback;
    }

    public VolumeToastView(@NonNull BaseActivity activity, @NonNull ViewGroup container) {
        this.activity = activity;
        this.container = container;
        initAudio(activity);
    }

    /**
     * Called from the constructor, so the AudioManager and the handler exist before any key is
     * handled.
     */
    public final void initAudio(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        handler = new ToastHandler(this);
    }

    /**
     * 事件分发的时候，进行监听
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the two volume keys are handled, each on stream type 3; any other key returns false
        // so the caller can keep dispatching it.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            result = decreaseVolume(activity);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            result = increaseVolume(activity);
        }
        return result;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed only on its first, non-repeated release while the overlay is attached;
        // otherwise it is left to the caller.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (isShowing()) {
                    removeToast();
                    return true;
                }
            }
        }
        return false;
    }

    public boolean decreaseVolume(Context context) {
        // The single-argument overloads default to stream type 3.
        return decreaseVolume(context,3);
    }

    public boolean decreaseVolume(Context context, int streamType) {
        return changeVolume(context, streamType, -1);
    }

    public boolean increaseVolume(Context context) {
        return increaseVolume(context, 3);
    }

    public boolean increaseVolume(Context context, int streamType) {
        return changeVolume(context, streamType, 1);
    }

    public final boolean changeVolume(Context context, int streamType, int delta) {
        // Returns false for a non-Activity context or any delta other than 1 or -1, leaving the
        // volume untouched.
        if (!(context instanceof Activity)) {
            return false;
        }
        if (delta != 1 && delta != -1) {
            return false;
        }

        // While attached, the delta is applied at once; the stream type stored when the overlay
        // was shown stays in use.
        if (isShowing()){
            updateVolume(delta);
            return true;
        }

        this.streamType = streamType;
        this.volumeDelta = delta;

        // No adjustment happens here: showToast applies volumeDelta exactly once, either through
        // createToastLayout or through updateVolume.
        return showToast((Activity) context);
    }

    /**
     * 展示toast
     */
    public final boolean showToast(Activity activity) {
        if(TextUtils.isEmpty(getToastLayoutName())) {
            return false;
        }

        // A first show builds the view, which adjusts the volume inside createToastLayout; later
        // shows reuse the detached view and adjust it here.
        if (null == toastView) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            toastView = createToastLayout(inflater);
        } else {
            updateVolume(volumeDelta);
        }
        // A view can have only one parent, so an attached overlay is not added again.
        if (null != toastView.getParent()) {
            return true;
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        container.addView(toastView, params);
        return true;
    }



    /**
     * 将toast从父布局中移除
     */
    public final void removeToast() {
        // Does nothing if the overlay was never built or is already detached. A pending hide
        // message stays queued, but its handler checks isShowing first.
        if (toastView != null) {
            ViewGroup parent = (ViewGroup) toastView.getParent();
            if (parent != null) {
                parent.removeView(toastView);
            }
        }
    }

    public final void updateVolume(int delta) {
        // Each change pushes the hide 2000 ms past the latest press. The volume is read before and
        // after the adjustment so the icon can animate between the two levels; e.g. 5 becomes 4 on
        // a down press.
        restartHideTimer();
        int current = getStreamVolume(streamType);
        adjustVolume(streamType, delta);
        int currentVolume = getStreamVolume(streamType);
        updateAnimation(current, currentVolume);
        setProgress(currentVolume);
    }

    public final void adjustVolume(int streamType, int delta) {
        // 1 and -1 match AudioManager.ADJUST_RAISE and ADJUST_LOWER. Flags of 0 adjust the volume
        // without showing the system volume UI.
        if (delta != 1 && delta != -1) {
            return;
        }
        if (audioManager == null) {
            return;
        }
        audioManager.adjustStreamVolume(streamType, delta, 0);
    }

    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public final void restartHideTimer() {
        scheduleHide();
    }

    public final void updateAnimation(int last, int now) {
        // The icon rests on three frames: 0 for zero volume, 0.5 for up to 0.33 of the maximum,
        // and 1 above that. Crossing a band plays a segment, and progressListener cancels it at
        // the segment's end.
        if (animationView == null) {
            return;
        }
        // A running transition is cancelled so the new one starts from a fixed frame.
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        // Presses at the minimum or maximum leave the volume unchanged, so the icon is pinned to
        // its end frame.
        if (now == 0 && last == 0) {
            animationView.setProgress(0f);
            return;
        }
        int max = getMaxVolume();
        if (now == max && last == max) {
            animationView.setProgress(1f);
            return;
        }
        if (now == last) {
            return;
        }
        // Dropping to zero starts at 0.5 and hands off to ReverseAnimation; with direction -1 and
        // threshold 0, the listener stops the animation once its fraction falls to 0.
        if (now == 0 && last > 0) {
            animationView.setProgress(0.5f);
            progressListener.setThreshold(0f);
            progressListener.setDirection(-1.0f);

            ReverseAnimation.reverseAnimation(animationView);
        } else if (last == 0 && now > 0) {
            animationView.setProgress(0f);
            progressListener.setThreshold(0.5f);
            progressListener.setDirection(1.0f);

            animationView.playAnimation();
        } else if (now > 0 && last > 0) {
            // With max 15, going from 4 (0.27) to 5 (0.33...) crosses the band edge, so the icon
            // plays forward from 0.5 until the fraction reaches 1.
            float nowRatio = 1.0f * now / max;
            float lastRatio = 1.0f * last / max;
            if (lastRatio >= 0.33f && nowRatio < 0.33f) {
                animationView.setProgress(1f);
                progressListener.setThreshold(0.5f);
                progressListener.setDirection(-1.0f);

                ReverseAnimation.reverseAnimation(animationView);
            } else if (lastRatio <= 0.33f && nowRatio > 0.33f) {
                animationView.setProgress(0.5f);
                progressListener.setThreshold(1f);
                progressListener.setDirection(1.0f);

                animationView.playAnimation();
            } else if (lastRatio > 0.33f && nowRatio > 0.33f) {
                animationView.setProgress(1f);
            } else if (lastRatio <= 0.33f && nowRatio <= 0.33f) {
                animationView.setProgress(0.5f);
            }
        }
    }

    /**
     * An overlay counts as shown exactly when it is attached to a parent.
     */
    public final boolean isShowing() {
        return (toastView != null) && (toastView.getParent() != null);
    }

    public void scheduleHide() {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 0x01;
            // Any earlier hide message is removed first, so at most one is pending.
            handler.removeMessages(0x01);
            handler.sendMessageDelayed(message, 2000);
        }
    }

    public final int getStreamVolume(int streamType) {
        // Without an AudioManager this returns 0, which updateAnimation treats as zero volume.
        return audioManager != null ? audioManager.getStreamVolume(streamType) : 0;
    }

    public final int getMaxVolume() {
        // Reads the maximum of stream type 3, or 0 without an AudioManager.
        return audioManager != null ? audioManager.getStreamMaxVolume(3) : 0;
    }

    public final String getToastLayoutName() {
        return "transparent_volume_dialog_toast";
    }

    @LayoutRes
    public int getLayoutId(){
        return PlayerLayoutIds.playerLayoutId2;
    }

    public final View createToastLayout(LayoutInflater inflater) {
        // The content is wrapped in a FrameLayout that fills the container, so a tap anywhere on
        // it hides the overlay.
        ViewGroup main = new FrameLayout(activity);
        View content = inflater.inflate(getLayoutId(), main, false);
        progressBar = content.findViewById(PlayerViewIds.playerViewId15);
        animationView = content.findViewById(PlayerViewIds.playerViewId14);

        // The listener must exist before updateVolume below, because updateAnimation uses it
        // whenever animationView is present.
        progressListener = new LottieProgressListener(0, animationView);
        if (progressBar != null) {
            // The bar's maximum is the maximum volume, so its progress is the raw volume step.
            progressBar.setMax(getMaxVolume());
            progressBar.setProgress(getStreamVolume(streamType));
        }

        if (animationView != null) {
            animationView.addAnimatorUpdateListener(progressListener);
        }
        // This applies the pending press's delta, which is the only adjustment for this show.
        updateVolume(volumeDelta);
        bindClickListener(main);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimenUtils.toPixels(ResourceIds.resId191), DimenUtils.toPixels(ResourceIds.resId049));
        // Centres a box of resId049 height in a band of IMAGE_20 height: 48 px and 40 px give a 4
        // px margin. In immersive mode the status bar height is added.
        final int defaultTopMargin = (DimenUtils.toPixels(ImageIds.IMAGE_20) - DimenUtils.toPixels(
                ResourceIds.resId049)) / 2;
        int topMargin = defaultTopMargin;
        if (activity.isImmersiveEnabled()) {
            topMargin += ScreenUtils.getStatusBarHeight(activity);
        }
        params.topMargin = topMargin;
        if (null != limitCallback) {
            final int initialTopMargin = topMargin;
            // 开始计算顶部边距，回调值为空或0时沿用初始边距
            limitCallback.addHeightCallback(psTopNew -> {
                int psTop = psTopNew == null ? 0 : psTopNew;
                params.topMargin = psTop == 0 ? initialTopMargin : psTop;
                return null;
            });
        }
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        main.addView(content, params);
        return main;
    }

    public final void bindClickListener(View toastRoot) {
        // A tap removes the overlay at once, without waiting for the hide timer.
        toastRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideToast(VolumeToastView.this);
            }
        });
    }

    public static boolean canAutoHide(VolumeToastView toast) {
        return toast.isShowing();
    }

    public static void hideToast(VolumeToastView toast) {
        toast.removeToast();
    }

    /**
     * Keeps a reference to its overlay. It is built with the no-argument Handler constructor in
     * initAudio, so it runs on the constructing thread's Looper.
     */
    public static class ToastHandler extends Handler {
        public VolumeToastView toast;

        public ToastHandler(VolumeToastView toast) {
            this.toast = toast;
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 0x01 is the delayed hide from scheduleHide; the overlay is removed only if
            // it is still attached.
            if (msg.what == 0x01) {
                if (VolumeToastView.canAutoHide(toast)) {
                    VolumeToastView.hideToast(toast);
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Stops a Lottie transition partway. With direction 1 and threshold 0.5, an animation started
     * at 0 is cancelled once its fraction reaches 0.5; with a negative direction, it is cancelled
     * once the fraction falls to the threshold. A direction of 0 never cancels.
     */
    public static class LottieProgressListener implements ValueAnimator.AnimatorUpdateListener {
        public float threshold = 0f;
        public float direction = 1.0f;
        public LottieAnimationView animationView;

        public LottieProgressListener(float threshold, LottieAnimationView animationView) {
            this.threshold = threshold;
            this.animationView = animationView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = animation.getAnimatedFraction();
            if (direction > 0) {
                if (value >= threshold) {
                    animationView.cancelAnimation();
                }
            } else if (direction < 0) {
                if (value <= threshold) {
                    animationView.cancelAnimation();
                }
            }
        }

        public void setDirection(float direction) {
            this.direction = direction;
        }

        public void setThreshold(float threshold) {
            this.threshold = threshold;
        }
    }
}
