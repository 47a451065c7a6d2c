/*
 * Adds tap and long-press particle effects to an anchor view by floating Lottie animation views
 * over the window's root FrameLayout. The touch listener set up by setupListeners decides between
 * a click and a long press. A click emits one particle and one vibration through clickRunnable. A
 * long press starts two repeating ValueAnimators: one emits particles every duration ms and the
 * other vibrates every secondaryDuration ms, until release, detach or the repeat cap calls
 * stopAnimators. Particle views are recycled through a weak-reference pool, and activeCount caps
 * how many play at once.
 */
package com.airbnb.lottie.ext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieExtUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from ParticlesBuilder.build, which copies the settings and then installs the
 * listeners on the anchor view.
 */
public class ParticlesHelper {

    /**
     * 记录目标View当前的按压数量，用于判断多指触摸
     */
    private static int pressCount = 0;
    /**
     * Local animation used when no URL is set, or when the URL failed during the current press and
     * fallback is enabled.
     */
    private String animationName;
    private String imageAssetsFolder;
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    /**
     * 1 aligns the particle's left edge with the anchor's left edge; any other value aligns the
     * right edges.
     */
    private int alignment;

    /**
     * Integer.MIN_VALUE means unset, so the view keeps its own pivot; other values are in the same
     * units as width and height.
     */
    private float pivotX = Integer.MIN_VALUE;
    private float pivotY = Integer.MIN_VALUE;

    /**
     * Caps the number of particles playing at the same time, as counted by activeCount.
     */
    private int maxCount = 10;
    private int frameRate = 60;
    /**
     * Replaced in setupListeners by frameRate * 1000 / duration; with the defaults that is 60 *
     * 1000 / 150 = 400 emits, about 60 seconds of long press.
     */
    private int maxRepeat = Integer.MAX_VALUE;

    /**
     * Each particle gets a uniform random scale in [minScale, maxScale], 0.3 to 0.7 by default.
     */
    private double minScale = 0.3f;
    private double maxScale = 0.7f;
    /**
     * Rotation in degrees, drawn uniformly from [minRotation, maxRotation]; the default spread is
     * -70 to 0.
     */
    private double minRotation = -70;
    private double maxRotation = 0;

    /**
     * 最大点击毫秒，如果超过，不认为是点击
     */
    private int clickMaxDuration = 300;
    /**
     * 产生粒子的间隔，单位毫秒
     */
    private int duration = 150;
    /**
     * 第二效果的间隔
     */
    private int secondaryDuration = 100;
    /**
     * One-shot amplitude from 1 to 255, used only on devices where supportsAmplitude is true;
     * vibrateDuration is in milliseconds.
     */
    private int vibrateAmplitude = 255;
    private int vibrateDuration = 20;
    private boolean vibrationDisabled = false;
    //是否启动矢量图片在线下载失败后回退到本地
    private boolean fallbackEnabled = false;
    //为true时限制多指触发
    private boolean allowMultiTouch = false;
    private View anchorView;
    private Activity activity;
    private String animationUrl;
    /**
     * Set when a URL load fails with fallback enabled, so later particles in the same press load
     * the local animation; each ACTION_DOWN clears it.
     */
    private boolean urlFailed;
    private ParticlesListener listener;

    /**
     * Main-thread handler that delays longPressRunnable by clickMaxDuration after a press.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on a short tap, or directly from the click listener when touch exploration is enabled.
     */
    private Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the cached root so findContainer looks it up again for this gesture.
            container = null;

            stopAnimators();
            // A missing listener counts as handled; a listener returning false suppresses the
            // particle and the vibration.
            boolean handled = listener == null || listener.onClick();
            if (handled) {
                spawnParticle();
                vibrate();
            }
        }
    };
    /**
     * Fires clickMaxDuration ms after ACTION_DOWN unless the finger left the slop area or was
     * lifted first.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            container = null;

            stopAnimators();
            // Makes the later ACTION_UP call onRelease instead of treating the gesture as a click.
            longPressed = true;
            // Stops a scrolling ancestor from taking over the gesture while the long press is
            // active.
            findScrollContainer();
            if (scrollContainer != null) {
                scrollContainer.requestDisallowInterceptTouchEvent(true);
            }

            // The repeating animators start only if there is no listener or the listener returns
            // true.
            boolean result = listener == null || listener.onLongPress();
            if (result) {
                startAnimators();
            }
        }
    };
    private boolean moved;

    /**
     * Acts only as a timer: each start and repeat spawns a particle. Its 0 to 1 value is never
     * read.
     */
    private ValueAnimator emitAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * Second timer that paces vibrations during a long press.
     */
    private ValueAnimator countAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * Raised when a particle animation starts and lowered when it ends; spawnParticle refuses new
     * particles at maxCount.
     */
    private int activeCount;
    /**
     * Cached after the first successful search and never cleared, so later long presses reuse the
     * same ancestor.
     */
    private ViewGroup scrollContainer;
    private float touchSlop;
    private boolean longPressed;

    /**
     * Lazily resolved root FrameLayout that hosts the particle views; null until findContainer
     * succeeds.
     */
    private FrameLayout container;

    /**
     * Weak references allow finished particle views to be garbage collected; obtainView skips
     * entries that have already been cleared.
     */
    private List<WeakReference<LottieAnimationView>> pool = new ArrayList<>();
    private long pressTime;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * Counts emitAnimator repeats within one long press; stopAnimators and the animator's end
     * callback reset it.
     */
    private int repeatCount;

    private ParticlesHelper() {
    }

    /**
     * A null context, an API level below 26 or a vibrator without amplitude control all yield
     * false, and vibrate then uses the duration-only call.
     */
    public static boolean supportsAmplitude(Context context) {
        if (context == null) {
            return false;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Activity.VIBRATOR_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && vibrator != null && vibrator.hasAmplitudeControl();
    }

    /**
     * 将按压数量置为0，并停止动画。
     */
    public void reset() {
        // pressCount is static, so this resets the count shared by every helper instance, not just
        // this one.
        pressCount = 0;
        stopAnimators();
    }

    /**
     * Callbacks run on the main thread from the touch handling and the animators.
     */
    public interface ParticlesListener {

        /**
         * Return false to suppress the tap particle and vibration.
         */
        boolean onClick();

        /**
         * Return false to keep the repeating emission and vibration from starting.
         */
        boolean onLongPress();

        /**
         * Called on ACTION_UP or ACTION_CANCEL only after a long press has fired.
         */
        void onRelease();

        /**
         * Called when the anchor detaches or when a long press reaches maxRepeat.
         */
        void onStop();
    }

    /**
     * Must run after startParticle, because the particle's size comes from the random scale that
     * call sets. Example: height 40, scale 0.5 and density 2 give a 40 px tall view; with an
     * anchor 30 px high, topMargin = y - (int)(20 - 15) = y - 5, which centres it vertically.
     */
    private void placeView(LottieAnimationView view) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // Window coordinates are used as margins, which assumes the container returned by
        // findContainer starts at the window origin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getScaledWidth(view), (int) getScaledHeight(view));
        int x = location[0];
        int y = location[1];
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();

        // 1: 粒子左边与锚点左边对齐；其他: 粒子右边与锚点右边对齐。竖直方向均居中
        switch (alignment) {
            case 1:
                params.leftMargin = x;
                params.topMargin = y - (int) (getScaledHeight(view) / 2.0F - anchorHeight / 2.0F);
                break;
            case 2:
            default:
                // Right alignment example: a 60 px wide particle over a 40 px anchor gives
                // leftMargin = x - 20, so both right edges meet.
                params.leftMargin = x - (int) (getScaledWidth(view) - anchorWidth);
                params.topMargin = y - (int) (getScaledHeight(view) / 2.0F - anchorHeight / 2.0F);
                break;
        }

        // offset
        params.leftMargin += offsetX;
        // Offsets are added after alignment; the builder passes on only positive offsets.
        params.topMargin += offsetY;

        view.setLayoutParams(params);
        // A recycled view may still have a parent, so it is detached before being added again.
        try {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            if (findContainer() != null) {
                findContainer().addView(view);
            }
        } catch (Exception e) {
            Log.e("lottie_ParticlesHelper", e.toString());
        }
    }

    /**
     * Cancels any pending long press as well as both animators. Listeners are removed so a later
     * startAnimators attaches a fresh set.
     */
    private void stopAnimators() {
        handler.removeCallbacks(longPressRunnable);
        if (emitAnimator != null) {
            emitAnimator.cancel();
            emitAnimator.removeAllListeners();
        }
        if (countAnimator != null) {
            countAnimator.cancel();
            countAnimator.removeAllListeners();
        }
        resetRepeatCount();
    }


    /**
     * Counts down and up events only; pointer-down events for extra fingers are not counted.
     */
    private void updatePressCount(int event) {
        if (event == MotionEvent.ACTION_DOWN) {
            pressCount++;
        } else if (event == MotionEvent.ACTION_UP || event == MotionEvent.ACTION_CANCEL) {
            pressCount--;
        }
    }

    /**
     * Order matters: startParticle applies the scale before placeView sizes the layout from it.
     */
    private void spawnParticle() {
        if (activeCount >= maxCount) {
            return;
        }

        final LottieAnimationView view = obtainView();
        if (view == null) {
            return;
        }

        startParticle(view);
        placeView(view);
    }

    /**
     * Looks up the root only when the cache is empty; a root that is not a FrameLayout leaves it
     * null, and particles are then not added.
     */
    private FrameLayout findContainer() {
        if (container == null) {
            if (anchorView.getRootView() instanceof FrameLayout) {
                container = (FrameLayout) anchorView.getRootView();
            }
        }
        return container;
    }

    /**
     * Takes the most recently pooled view first; a cleared reference is dropped and a new view is
     * built instead of checking the next entry.
     */
    private LottieAnimationView obtainView() {

        if (pool.size() > 0) {
            WeakReference<LottieAnimationView> ref = pool.remove(pool.size() - 1);
            LottieAnimationView view = ref.get();
            if (view != null) {
                return view;
            }
        }

        // The listener is attached once here and stays with the view through recycling, so pooled
        // views keep updating activeCount.
        final LottieAnimationView animationView = new LottieAnimationView(anchorView.getContext());
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                activeCount++;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal is posted rather than done inside the end callback so the view is not
                // detached while its animator is still dispatching.
                activeCount--;

                if (findContainer() == null) {
                    return;
                }
                findContainer().post(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout container = findContainer();
                        if (container == null) {
                            return;
                        }
                        // Only views removed here go back into the pool.
                        container.removeView(animationView);

                        // recycle
                        pool.add(new WeakReference<>(animationView));
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        return animationView;
    }

    /**
     * Math.random is in [0, 1); with the defaults, 0.5 gives -70 + 70 * 0.5 = -35 degrees.
     */
    private float randomRotation() {
        return (float) (minRotation + (maxRotation - minRotation) * Math.random());
    }


    private float randomScale() {
        return (float) (minScale + (maxScale - minScale) * Math.random());
    }

    /**
     * Converts the animation's units to pixels. Example: scale 0.5 and density 3 give 1.5, so a
     * pivotX of 20 becomes 30 px.
     */
    private float getPixelScale(LottieAnimationView view) {
        DisplayMetrics displayMetrics = anchorView.getResources().getDisplayMetrics();
        float pixelScale = view.getScale() * displayMetrics.density;
        return pixelScale;
    }

    private float getScaledHeight(LottieAnimationView view) {
        return height * getPixelScale(view);
    }

    private float getScaledWidth(LottieAnimationView view) {
        return width * getPixelScale(view);
    }

    private int getPivotX(LottieAnimationView view) {
        float pixelScale = getPixelScale(view);
        return (int) (pivotX * pixelScale);
    }

    private int getPivotY(LottieAnimationView view) {
        float pixelScale = getPixelScale(view);
        return (int) (pivotY * pixelScale);
    }

    /**
     * Walks up through the view ancestors and keeps the first ViewGroup whose simple class name
     * contains RecyclerView, ListView or ScrollView.
     */
    private void findScrollContainer() {
        ViewParent parent = anchorView.getParent();
        if (scrollContainer != null) {
            return;
        }

        while (parent instanceof View) {
            if (parent instanceof ViewGroup) {
                String name = parent.getClass().getSimpleName();
                if (name.contains("RecyclerView") || name.contains("ListView") || name.contains("ScrollView")) {
                    scrollContainer = (ViewGroup) parent;
                    return;
                }
            }
            parent = ((View) parent).getParent();
        }

    }


    /**
     * Called once by build. It also derives maxRepeat from frameRate and duration at the end, so
     * those fields must already be set.
     */
    private void setupListeners() {
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        // Reset so the first gesture resolves the root view again.
        container = null;
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // With touch exploration on, the accessibility click bypasses the touch timing, so
                // the click effect runs here directly.
                if (LottieExtUtils.isTouchExplorationEnabled(view.getContext())){
                    clickRunnable.run();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Always consumes the event, which also keeps ACTION_MOVE and ACTION_UP arriving for the
        // whole gesture.
        anchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();

                // The shared press count is updated before the multi-touch check, so it also
                // counts presses that are rejected.
                updatePressCount(action);
                //限制多指触发
                if (allowMultiTouch && !(pressCount<=1 || action != MotionEvent.ACTION_DOWN)) {
                    // Rejects a second finger going down only when allowMultiTouch is true and
                    // another press is already counted.
                    return false;
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    urlFailed = false;
                    pressTime = SystemClock.elapsedRealtime();
                    moved = false;

                    // Removing first means a repeated down never leaves two long-press callbacks
                    // queued.
                    handler.removeCallbacks(longPressRunnable);
                    handler.postDelayed(longPressRunnable, clickMaxDuration);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Leaving the anchor bounds plus touch slop cancels both the pending long
                    // press and the click.
                    if (!isPointInside(anchorView, event.getX(), event.getY())) {
                        moved = true;
                        handler.removeCallbacks(longPressRunnable);
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Every release or cancel stops emission and vibration, whether or not a long
                    // press started.
                    stopAnimators();
                    if (longPressed) {
                        if (listener != null) {
                            listener.onRelease();
                        }
                    } else {
                        // A cancel never counts as a click; an up counts only if the finger stayed
                        // inside the slop area.
                        if (action == MotionEvent.ACTION_UP && !moved) {
                            tryClick();
                        }
                    }
                    // Cleared on each release, so the next gesture starts in click mode.
                    longPressed = false;
                }

                return true;
            }
        });

        // Keeps a single detach listener registered: an existing one is removed, and only a
        // missing one is created and added.
        if (attachListener != null) {
            anchorView.removeOnAttachStateChangeListener(attachListener);
        } else {
            attachListener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Posted so stopping and the onStop callback run after the detach has been
                    // dispatched.
                    anchorView.post(new Runnable() {
                        @Override
                        public void run() {
                            ParticlesHelper.this.stop();
                        }
                    });
                }

                @Override
                public void onViewAttachedToWindow(View view) {
                }
            };
            anchorView.addOnAttachStateChangeListener(attachListener);
        }

        // 长按时粒子动画的最大重复次数
        maxRepeat = frameRate * 1000 / duration;
    }

    /**
     * Called by stopAnimators and by emitAnimator's end callback so each long press gets the full
     * maxRepeat budget.
     */
    private void resetRepeatCount() {
        repeatCount = 0;
    }

    /**
     * Stops the animators first, then tells the listener.
     */
    private void stop() {
        stopAnimators();
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Allows 5 ms of slack: with clickMaxDuration at 300, a press shorter than 305 ms counts as a
     * click.
     */
    private void tryClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - pressTime - 5 < clickMaxDuration) {
            clickRunnable.run();
        }
    }

    private void startParticle(LottieAnimationView view) {
        loadAnimation(view);

        view.playAnimation();
        // The scale is set after playAnimation starts, and placeView later reads this value to
        // size the view.
        view.setScale(randomScale());
        view.setRotation(randomRotation());

        // Pivots are converted with the new scale and the display density, so they follow the
        // particle's pixel size.
        if (pivotX != Integer.MIN_VALUE) {
            view.setPivotX(getPivotX(view));
        }

        if (pivotY != Integer.MIN_VALUE) {
            view.setPivotY(getPivotY(view));
        }
    }

    /**
     * The bounds are widened by touchSlop on every side. Example: a 100 px wide view with slop 8
     * accepts x from -8 up to, but not including, 108.
     */
    private boolean isPointInside(@NonNull View v, float x, float y) {
        return x >= -touchSlop && y >= -touchSlop && x < (v.getWidth() + touchSlop) && y < ((v.getHeight() + touchSlop));
    }

    private void loadAnimation(final LottieAnimationView view) {
        // The URL is used only while it is non-empty and has not failed during the current press.
        if (!TextUtils.isEmpty(animationUrl) && !urlFailed) {

            view.setAnimationFromUrl(animationUrl);
            final UrlLoadListener urlLoadListener = new UrlLoadListener() {
                @Override
                public void onLoadSuccess(String cacheKey) {
                    urlFailed = false;
                }

                @Override
                public boolean onLoadFailed(String cacheKey, int reason, String stacktrace) {
                    // Without fallback a failure leaves urlFailed false, so each new particle in
                    // the press tries the URL again.
                    if (fallbackEnabled) {
                        LottieLog.d("lottie_ParticlesHelper", "net fail,fallback to local animation...");
                        urlFailed = true;
                        return true;
                    }
                    return false;
                }
            };
            // The served view reports url loads through its composition and failure listeners.
            view.removeAllLottieOnCompositionLoadedListener();
            // Clearing old composition listeners first stops a recycled view from stacking
            // callbacks from earlier particles.
            view.addLottieOnCompositionLoadedListener(composition -> urlLoadListener.onLoadSuccess(animationUrl));
            // Failures are forwarded with reason -1 and the error's stack trace text.
            view.setFailureListener(error -> urlLoadListener.onLoadFailed(animationUrl, -1, Log.getStackTraceString(error)));
        } else {

            // An image folder is set only when one is given; otherwise the view keeps whatever
            // folder it already has.
            view.setAnimation(animationName);
            if (!TextUtils.isEmpty(imageAssetsFolder)) {
                view.setImageAssetsFolder(imageAssetsFolder);
            }
        }
    }

    /**
     * Both animators repeat without end and stop only through stopAnimators, which is called on
     * release, detach or when repeatCount reaches maxRepeat.
     */
    private void startAnimators() {

        emitAnimator.setDuration(duration);
        emitAnimator.setRepeatMode(ValueAnimator.RESTART);
        emitAnimator.setRepeatCount(ValueAnimator.INFINITE);
        emitAnimator.removeAllListeners();
        // The start callback spawns the first particle immediately, then one more every duration
        // ms.
        emitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                spawnParticle();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                spawnParticle();

                repeatCount++;

                // With the defaults this stops after 400 repeats, and it also notifies onStop.
                if (repeatCount >= maxRepeat) {
                    stop();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetRepeatCount();
            }
        });

        // Vibration runs at its own interval, 100 ms by default, independent of particle emission.
        countAnimator.setDuration(secondaryDuration);
        countAnimator.setRepeatMode(ValueAnimator.RESTART);
        countAnimator.setRepeatCount(ValueAnimator.INFINITE);
        countAnimator.removeAllListeners();
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                vibrate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                vibrate();
            }
        });

        // Both animators start together, so the first particle and the first vibration happen at
        // once.
        emitAnimator.start();
        countAnimator.start();
    }

    @SuppressLint("NewApi")
    private void vibrate() {
        try {
            // Any exception from the vibrator service is caught and logged, so a vibration failure
            // never interrupts the touch handling.
            if (vibrationDisabled) {
                return;
            }

            Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            if (supportsAmplitude(activity)) {
                VibrationEffect vibe = VibrationEffect.createOneShot(vibrateDuration, vibrateAmplitude);
                vibrator.vibrate(vibe);
            } else {
                // Duration-only vibration for devices without amplitude control or below API 26.
                vibrator.vibrate(vibrateDuration);
            }
        } catch (Exception e) {
            LottieLog.i("lottie_ParticlesHelper", e.toString());
        }
    }

    /**
     * Collects options; build copies only meaningful values and otherwise keeps the helper's field
     * defaults.
     */
    public static class ParticlesBuilder {
        private View anchorView;
        private Activity activity;

        private String animationName;
        private String animationUrl;
        private String imageAssetsFolder;
        private int width;
        private int height;
        private int offsetX;
        private int offsetY;
        private int pivotX = Integer.MIN_VALUE;
        private int pivotY = Integer.MIN_VALUE;
        private int maxCount;
        private int frameRate;
        private double minScale;
        private double maxScale;
        private double minRotation;
        private double maxRotation;
        private int clickMaxDuration;
        private int duration;
        private int secondaryDuration;
        private int vibrateAmplitude;
        private boolean vibrationDisabled;
        private boolean fallbackEnabled;
        private boolean allowMultiTouch;

        private ParticlesListener listener;
        private int alignment;

        /**
         * Stores the arguments first, then throws IllegalArgumentException if the anchor, activity
         * or animation name is null.
         */
        public ParticlesBuilder(View anchorView, Activity activity, String animationName, int width, int height) {
            this.anchorView = anchorView;
            this.activity = activity;
            this.animationName = animationName;
            this.width = width;
            this.height = height;
            if (anchorView == null || activity == null || animationName == null) {
                throw new IllegalArgumentException("anchorView=" + anchorView + " " +
                        "activity=" + activity + " animName=" + animationName);
            }
        }

        /**
         * Overrides a default only when the builder value is set: positive for sizes, counts,
         * durations, frame rate, offsets, scales and rotations, and non-zero for alignment and
         * amplitude.
         */
        public ParticlesHelper build() {
            ParticlesHelper helper = new ParticlesHelper();
            helper.anchorView = anchorView;
            helper.activity = activity;
            helper.animationName = animationName;
            helper.animationUrl = animationUrl;
            helper.imageAssetsFolder = imageAssetsFolder;
            helper.listener = listener;
            if (width > 0) {
                helper.width = width;
            }
            if (height > 0) {
                helper.height = height;
            }
            // Offsets of zero or below are not copied, so the helper keeps its offset of 0.
            if (offsetX > 0) {
                helper.offsetX = offsetX;
            }
            if (offsetY > 0) {
                helper.offsetY = offsetY;
            }
            // Integer.MIN_VALUE is the "unset" marker shared with the helper's pivot fields.
            if (pivotX != Integer.MIN_VALUE) {
                helper.pivotX = pivotX;
            }
            if (pivotY != Integer.MIN_VALUE) {
                helper.pivotY = pivotY;
            }
            if (maxCount > 0) {
                helper.maxCount = maxCount;
            }

            if (minScale > 0) {
                helper.minScale = minScale;
            }

            if (maxScale > 0) {
                helper.maxScale = maxScale;
            }
            // Only positive rotations are copied, so a negative minRotation setting leaves the
            // default of -70 in place.
            if (minRotation > 0) {
                helper.minRotation = minRotation;
            }
            if (maxRotation > 0) {
                helper.maxRotation = maxRotation;
            }
            // Zero keeps the helper's alignment of 0, which placeView treats as right alignment.
            if (alignment != 0) {
                helper.alignment = alignment;
            }

            if (duration > 0) {
                helper.duration = duration;
            }

            if (secondaryDuration > 0) {
                helper.secondaryDuration = secondaryDuration;
            }
            if (frameRate > 0) {
                helper.frameRate = frameRate;
            }
            if (clickMaxDuration > 0) {
                helper.clickMaxDuration = clickMaxDuration;
            }
            if (vibrateAmplitude != 0) {
                helper.vibrateAmplitude = vibrateAmplitude;
            }

            // The three flags are always copied, so false from the builder replaces the helper's
            // value.
            helper.vibrationDisabled = vibrationDisabled;
            helper.fallbackEnabled = fallbackEnabled;
            helper.allowMultiTouch = allowMultiTouch;
            // Installs the click, touch and detach listeners on the anchor; the helper is ready to
            // use once build returns.
            helper.setupListeners();
            return helper;
        }

        public ParticlesBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ParticlesBuilder setPivotX(int pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public ParticlesBuilder setPivotY(int pivotY) {
            this.pivotY = pivotY;
            return this;
        }

        public ParticlesBuilder setMinScale(double minScale) {
            this.minScale = minScale;
            return this;
        }

        public ParticlesBuilder setMaxScale(double maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public ParticlesBuilder setMinRotation(double minRotation) {
            this.minRotation = minRotation;
            return this;
        }

        public ParticlesBuilder setMaxRotation(double maxRotation) {
            this.maxRotation = maxRotation;
            return this;
        }

        /**
         * build passes on any non-zero value; the annotation documents the 1 to 255 range accepted
         * by VibrationEffect.
         */
        public ParticlesBuilder setVibrateAmplitude(@IntRange(from = 1, to = 255) int vibrateAmplitude) {
            this.vibrateAmplitude = vibrateAmplitude;
            return this;
        }

        public ParticlesBuilder setVibrationDisabled(boolean vibrationDisabled) {
            this.vibrationDisabled = vibrationDisabled;
            return this;
        }

        /**
         * When set, particles load from this URL instead of animationName, subject to the fallback
         * rule.
         */
        public ParticlesBuilder setAnimationUrl(String animationUrl) {
            this.animationUrl = animationUrl;
            return this;
        }

        /**
         * Lets a failed URL load switch to the local animation for the rest of the press.
         */
        public ParticlesBuilder setFallbackEnabled(boolean fallbackEnabled) {
            this.fallbackEnabled = fallbackEnabled;
            return this;
        }

        /**
         * Used only to compute the long-press repeat cap, maxRepeat = frameRate * 1000 / duration.
         */
        public ParticlesBuilder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /**
         * When true, a second finger pressing down while another press is counted is ignored.
         */
        public ParticlesBuilder setAllowMultiTouch(boolean allowMultiTouch) {
            this.allowMultiTouch = allowMultiTouch;
            return this;
        }

        public ParticlesBuilder setListener(ParticlesListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 1 aligns the left edges; any other non-zero value aligns the right edges.
         */
        public ParticlesBuilder setAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public ParticlesBuilder setImageAssetsFolder(String imageAssetsFolder) {
            this.imageAssetsFolder = imageAssetsFolder;
            return this;
        }
    }


}
