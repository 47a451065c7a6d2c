/*
 * Lets the user close an activity by dragging it downward. Touch events fed to handleTouchEvent
 * update the shared offset and dragging state, and report the live offset through onDrag. On
 * release, the helper either calls onClose or animates the offset back to zero. Dragging works
 * only if the constructor managed to make the window translucent through the nested reflection
 * helper. Until then every event is ignored.
 */
package com.tencent.news.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

import java.lang.reflect.Method;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class ActivityDragCloseHelper {

    /**
     * Vertical distance in pixels from downY to the latest move. It is positive when dragging
     * downward and is reset to 0 once a drag starts or a close fires.
     */
    public float dragOffset;
    public float downY;
    /**
     * System touch slop, read from the application context. A move must travel past this distance
     * before a drag begins.
     */
    public int touchSlop;
    /**
     * A drag must end beyond this many pixels to close. The builder leaves it at 0 unless it is
     * set, so any positive drag that canDragClose accepts would close.
     */
    public int closeThreshold;

    public Activity activity;
    public Func1<Float, Boolean> canDragClose;
    public Action0 onClose;
    public Action1<Float> onDrag;

    /**
     * True from the start to the end of the snap-back animation. While it is true,
     * handleTouchEvent consumes every event without processing it.
     */
    public boolean animating = false;
    public boolean dragging = false;

    /**
     * Set only by checkTranslucentSupport; while false, no touch is handled.
     */
    public boolean enabled = false;

    public static final class DragCloseBuilder {

        public Activity activity;

        public Func1<Float, Boolean> canDragClose;
        public Action0 onClose;
        public Action1<Float> onDrag;

        public int closeThreshold;

        public static DragCloseBuilder create() {
            return new DragCloseBuilder();
        }

        public DragCloseBuilder setCanDragClose(Func1<Float, Boolean> canDragClose) {
            this.canDragClose = canDragClose;
            return this;
        }

        public DragCloseBuilder setOnClose(Action0 onClose) {
            this.onClose = onClose;
            return this;
        }

        public DragCloseBuilder setOnDrag(Action1<Float> onDrag) {
            this.onDrag = onDrag;
            return this;
        }

        public DragCloseBuilder setCloseThreshold(int closeThreshold) {
            this.closeThreshold = closeThreshold;
            return this;
        }

        public DragCloseBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Runs the constructor first, so the translucency check happens even if callbacks are
         * missing. The collected callbacks and threshold are copied in afterwards.
         */
        public ActivityDragCloseHelper build() {
            ActivityDragCloseHelper dragCloseHelper = new ActivityDragCloseHelper(activity);
            dragCloseHelper.canDragClose = canDragClose;
            dragCloseHelper.onClose = onClose;
            dragCloseHelper.onDrag = onDrag;
            dragCloseHelper.closeThreshold = closeThreshold;
            return dragCloseHelper;
        }
    }

    public ActivityDragCloseHelper(Activity activity) {
        this.activity = activity;
        Context context = AppUtil.getGlobalApplication();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Decides enabled once at construction; a null activity leaves dragging disabled for good.
        checkTranslucentSupport();
    }

    /**
     * Returns true when the event was consumed by the drag. Trace with touchSlop 8 and a down
     * event at y=100: a move to 110 gives offset 10, which is past the slop. That starts dragging,
     * rebases downY to 110 and returns false. A later move to 150 reports 40 and returns true.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        if (animating) {
            return true;
        }
        // All three callbacks are dereferenced below without further checks, so a missing one
        // disables handling entirely.
        if (canDragClose == null || activity == null || onClose == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                // A vetoed offset resets listeners to 0 but leaves the dragging flag as it was.
                if (!canDragClose.call(dragOffset)) {
                    notifyDrag(0);
                    return false;
                }
                if (!dragging && !(dragOffset > touchSlop)) {
                    return false;
                }
                if (!dragging) {
                    dragging = true;
                    // Rebasing at the slop crossing makes the reported offset start from 0, so the
                    // content does not jump by the slop distance.
                    downY = event.getY();
                    dragOffset = 0;
                    return false;
                }
                notifyDrag(dragOffset);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                downY = 0;
                if (dragging) {
                    dragging = false;
                    // The veto is checked again at release. With closeThreshold 30, releasing at
                    // offset 40 closes, while releasing at 25 animates from 25 back to 0.
                    if (canDragClose.call(dragOffset) && dragOffset > closeThreshold) {
                        dragOffset = 0;
                        onClose.call();
                        return true;
                    } else {
                        animateBackTo(dragOffset);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Drives onDrag from startValue down to 0 with deceleration. The animating flag blocks new
     * touches for the animation's duration.
     */
    public final void animateBackTo(float startValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                notifyDrag(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
    }

    public final void notifyDrag(float value) {
        if (onDrag != null) {
            onDrag.call(value);
        }
    }

    public final void checkTranslucentSupport() {
        if (activity == null) {
            return;
        }
        enabled = TranslucentActivityHelper.convertToTranslucent(activity);
    }


    // Makes the activity window translucent through the hidden Activity.convertToTranslucent API.
    public static class TranslucentActivityHelper {

        public static Method convertToTranslucentMethod;
        public static Method convertToTranslucentWithOptionsMethod;
        public static Method getActivityOptionsMethod;

        /**
         * From Lollipop on, the overload that also takes the activity's options is used. Earlier
         * versions use the single-listener overload.
         */
        public static boolean convertToTranslucent(Activity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return convertWithOptions(activity);
            } else {
                return convertWithoutOptions(activity);
            }
        }

        /**
         * Looks up the hidden listener type by matching its simple name among Activity's nested
         * classes, then caches the found method in a static field. Any failure is logged and
         * returns false, which leaves dragging disabled.
         */
        public static boolean convertWithoutOptions(Activity activity) {
            try {
                if (convertToTranslucentMethod == null) {
                    Class<?>[] actvityClasses = Activity.class.getDeclaredClasses();
                    Class<?> translucentConversionListenerClazz = null;
                    for (Class<?> clazz : actvityClasses) {
                        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                            translucentConversionListenerClazz = clazz;
                        }
                    }
                    convertToTranslucentMethod = Activity.class.getDeclaredMethod(
                            "convertToTranslucent", translucentConversionListenerClazz
                    );
                }
                convertToTranslucentMethod.setAccessible(true);
                // Passes a single null as the listener argument.
                com.tencent.qmethod.pandoraex.monitor.o.ʻ(convertToTranslucentMethod, activity, new Object[]{null});
                return true;
            } catch (Throwable t) {
                SLog.logException(t);
                return false;
            }
        }

        /**
         * Both reflected methods are cached in static fields after the first successful lookup.
         * The activity's own options are then passed to convertToTranslucent with a null listener.
         * A failure anywhere is logged and reported as false.
         */
        public static boolean convertWithOptions(Activity activity) {
            try {
                if (getActivityOptionsMethod == null) {
                    getActivityOptionsMethod = Activity.class.getDeclaredMethod("getActivityOptions");
                    getActivityOptionsMethod.setAccessible(true);
                }
                if (convertToTranslucentWithOptionsMethod == null) {
                    Class<?>[] actvityClasses = Activity.class.getDeclaredClasses();
                    Class<?> translucentConversionListenerClazz = null;
                    for (Class<?> clazz : actvityClasses) {
                        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                            translucentConversionListenerClazz = clazz;
                        }
                    }
                    convertToTranslucentWithOptionsMethod = Activity.class.getDeclaredMethod(
                            "convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class
                    );
                }
                Object ans = com.tencent.qmethod.pandoraex.monitor.o.ʻ(getActivityOptionsMethod, activity);
                convertToTranslucentWithOptionsMethod.setAccessible(true);
                com.tencent.qmethod.pandoraex.monitor.o.ʻ(convertToTranslucentWithOptionsMethod, activity, null, ans);
                return true;
            } catch (Throwable t) {
                SLog.logException(t);
                return false;
            }
        }
    }
}
