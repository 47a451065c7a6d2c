package com.tencent.news.utils.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.common_utils.ResIdGroup;
import com.tencent.news.font.api.FontService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.ReflectUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers for views, layout params, text and dialogs. In every method, a redirector
 * registered for the method's index takes the call, and the body after the check does not run.
 */
public class ViewUtils {
    /**
     * Only the SDK < 17 branch of generateViewIdCompat uses this counter. It starts at 1 so that 0
     * is never handed out as an id.
     */
    public static AtomicInteger sViewIdGenerator;
    /**
     * -1 means the touch slop has not been read yet. getTouchSlop fills it on first use.
     */
    public static int sTouchSlop;
    /**
     * 0 or less means the value has not been computed. getCachedTenDp computes it again until it
     * gets a positive value.
     */
    public static int sCachedTenDp;
    /**
     * Scratch buffers shared by every call to computeRelativeOffset. They are not guarded, so that
     * method must run on one thread only.
     */
    public static int[] sLocationA;
    public static int[] sLocationB;

    static {
        // When a redirector is registered, the static fields stay at their Java defaults: null
        // arrays, and 0 for the counters.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 174);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 174);
        } else {
            sViewIdGenerator = new AtomicInteger(1);
            sTouchSlop = -1;
            sCachedTenDp = 0;
            sLocationA = new int[2];
            sLocationB = new int[2];
        }
    }

    public static void addRelativeRule(View view, int i, int i2) {
        ViewGroup.LayoutParams layoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 115);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 115, view, Integer.valueOf(i), Integer.valueOf(i2));
        } else if (view != null && (layoutParams = view.getLayoutParams()) != null && (layoutParams instanceof RelativeLayout.LayoutParams)) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(i, i2);
            // Setting the params again requests a layout, so the new rule takes effect.
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inserts view at index i of viewGroup, detaching it from any current parent first. When z is
     * false and the view is already a child of viewGroup, the call does nothing and keeps its
     * current index. An index of -1 appends the view at the end.
     */
    public static void addViewAt(ViewGroup viewGroup, View view, int i, boolean z, ViewGroup.LayoutParams layoutParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 79);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 79, viewGroup, view, Integer.valueOf(i), Boolean.valueOf(z), layoutParams);
        } else if (viewGroup != null && view != null) {
            if (view.getParent() != null) {
                if (!z && view.getParent() == viewGroup) {
                    return;
                }
                // Detaches from the old parent, even when that parent is viewGroup itself and z is
                // true. The view is then re-added at the requested index.
                removeFromParent(view);
            }
            // With null params, addView builds default params for the child.
            if (layoutParams != null) {
                viewGroup.addView(view, i, layoutParams);
            } else {
                viewGroup.addView(view, i);
            }
        }
    }

    /**
     * Appends the view at the end (index -1) and moves it from any other parent. z decides whether
     * a view already in viewGroup is re-added.
     */
    public static void addViewOrMove(ViewGroup viewGroup, View view, boolean z, ViewGroup.LayoutParams layoutParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 78);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 78, viewGroup, view, Boolean.valueOf(z), layoutParams);
        } else {
            addViewAt(viewGroup, view, -1, z, layoutParams);
        }
    }

    /**
     * z = false leaves a view that is already a child of viewGroup untouched.
     */
    public static void addViewReparent(ViewGroup viewGroup, View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 76);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 76, viewGroup, view, Boolean.valueOf(z));
        } else {
            addViewOrMove(viewGroup, view, z, null);
        }
    }

    /**
     * Always re-adds the view, so a view already in viewGroup moves to the end.
     */
    public static void addViewSafely(ViewGroup viewGroup, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 75);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 75, viewGroup, view);
        } else {
            addViewOrMove(viewGroup, view, true, null);
        }
    }

    /**
     * Same as addViewSafely but with explicit layout params. The view is always re-added at the
     * end.
     */
    public static void addViewWithParams(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 77);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 77, viewGroup, view, layoutParams);
        } else {
            addViewOrMove(viewGroup, view, true, layoutParams);
        }
    }

    /**
     * Animates the background drawable's alpha linearly through the given int values over i ms.
     * Drawable alpha runs from 0 to 255, so use values such as (255, 0) to fade out.
     */
    public static void animateBackgroundAlpha(final View view, int i, int... iArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 154);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 154, view, Integer.valueOf(i), iArr);
        } else if (view != null) {
            // Listed values are passed as keyframes; with a single value, ValueAnimator animates
            // from the current value to it.
            ValueAnimator ofInt = ValueAnimator.ofInt(iArr);
            ofInt.setInterpolator(new LinearInterpolator());
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(37417, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, view);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(37417, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, valueAnimator);
                        return;
                    }
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    // The background is read on every frame, so a background swapped mid-animation
                    // is the one that gets updated. A null background is skipped.
                    Drawable background = view.getBackground();
                    if (background != null) {
                        background.setAlpha(intValue);
                    }
                }
            });
            ofInt.setDuration(i);
            ofInt.start();
        }
    }

    /**
     * Animates the view's alpha linearly through the float keyframes over i ms. Visibility is left
     * unchanged.
     */
    public static void animateFloat(final View view, int i, float... fArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 155);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 155, view, Integer.valueOf(i), fArr);
        } else if (view != null) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(fArr);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.addUpdateListener(valueAnimator -> applyAnimatedAlpha(view, valueAnimator));
            ofFloat.setDuration(i);
            ofFloat.start();
        }
    }

    /**
     * Expects an animator whose values are Floats. An int animator would fail the cast.
     */
    public static void applyAnimatedAlpha(View view, ValueAnimator valueAnimator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 171);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 171, view, valueAnimator);
        } else {
            view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }

    /**
     * Maps the flag to the font service's weight argument: true becomes 1 and false becomes 0.
     */
    public static void applyFontWeight(TextView textView, boolean z, FontService fontService) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 172);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 172, textView, Boolean.valueOf(z), fontService);
        } else {
            fontService.applyFontToView(textView, z ? 1 : 0);
        }
    }

    public static boolean canScrollLeft(RecyclerView recyclerView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 158);
        // Direction -1 checks whether more content exists toward the start (left). A null view
        // gives false.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 158, (Object) recyclerView)).booleanValue() : recyclerView != null && recyclerView.canScrollHorizontally(-1);
    }

    public static boolean canScrollRight(RecyclerView recyclerView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 157);
        // Direction 1 checks whether more content exists toward the end (right).
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 157, (Object) recyclerView)).booleanValue() : recyclerView != null && recyclerView.canScrollHorizontally(1);
    }

    /**
     * Writes into iArr the window position of view minus that of view2. For example, view at (300,
     * 500) and view2 at (100, 200) give (200, 300). Input that fails the checks leaves iArr
     * untouched.
     */
    @UiThread
    public static void computeRelativeOffset(View view, View view2, int[] iArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 127);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 127, view, view2, iArr);
            return;
        }
        if (view != null && view2 != null && iArr != null && iArr.length >= 2) {
            // The shared static buffers make this method non-reentrant, which is why it is marked
            // @UiThread.
            view.getLocationInWindow(sLocationA);
            view2.getLocationInWindow(sLocationB);
            int[] iArr2 = sLocationA;
            int i = iArr2[0];
            int[] iArr3 = sLocationB;
            iArr[0] = i - iArr3[0];
            iArr[1] = iArr2[1] - iArr3[1];
        }
    }

    public static void copyTextSize(TextView textView, TextView source) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, textView, source);
        } else if (textView != null && source != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getTextSize already returns pixels, so the
            // size is copied without scaling again.
            textView.setTextSize(0, source.getTextSize());
        }
    }

    /**
     * Dismisses only when the context is an Activity that is not finishing. For any other context,
     * including an Application or a wrapper around an Activity, nothing happens.
     */
    public static void dismissDialogSafely(Dialog dialog, Context context) {
        Activity activity;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 117);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 117, (Object) dialog, (Object) context);
            return;
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (dialog != null && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public static Activity findActivity(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 143);
        if (iPatchRedirector != null) {
            return (Activity) iPatchRedirector.redirect((short) 143, (Object) context);
        }
        // Unwraps the ContextWrapper chain until it reaches an Activity. Returns null when the
        // chain ends at a context that is not a wrapper, such as the base app context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Searches strictly upward from the parent of view, so view itself is never returned. Returns
     * null once the parent is not a View, for example at the view root.
     */
    @Nullable
    public static <T> T findAncestorByClass(@NonNull View view, @NonNull Class<T> cls) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 145);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 145, view, cls);
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) {
            return null;
        }
        View view2 = (View) parent;
        if (cls.isInstance(view2)) {
            return cls.cast(view2);
        }
        // Recursion depth equals the depth of the hierarchy.
        return findAncestorByClass(view2, cls);
    }

    /**
     * Like findAncestorByClass, this starts at the parent and skips view itself. An id of
     * View.NO_ID (-1) matches any ancestor without an id.
     */
    @Nullable
    public static View findAncestorById(@NonNull View view, @IdRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 146);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 146, view, Integer.valueOf(i));
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) {
            return null;
        }
        View view2 = (View) parent;
        if (view2.getId() == i) {
            return view2;
        }
        return findAncestorById(view2, i);
    }

    /**
     * Returns the android.R.id.content container of an Activity context. Wrapped contexts are not
     * unwrapped, so they return null; use findActivity first if needed.
     */
    public static ViewGroup getActivityContentView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 70);
        if (iPatchRedirector != null) {
            return (ViewGroup) iPatchRedirector.redirect((short) 70, (Object) context);
        }
        if (context instanceof Activity) {
            View findViewById = ((Activity) context).findViewById(android.R.id.content);
            if (findViewById instanceof ViewGroup) {
                return (ViewGroup) findViewById;
            }
        }
        return null;
    }

    public static String getActivityDebugName(Activity activity) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 98);
        // Outside debug mode this never reads the activity and always returns the fixed
        // placeholder text.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 98, (Object) activity) : AppUtil.isDebugMode() ? getActivitySimpleName(activity) : "debug_only";
    }

    public static String getActivitySimpleName(Activity activity) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 97);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 97, (Object) activity) : activity != null ? activity.getClass().getSimpleName() : "null";
    }

    public static float getAlphaValue(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 92);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 92, (Object) view)).floatValue();
        }
        if (view != null) {
            return view.getAlpha();
        }
        // A null view reports 0, which is the same as fully transparent.
        return 0.0f;
    }

    public static int getBottomMargin(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 120);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 120, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null && (layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
            return ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin;
        }
        return 0;
    }

    public static int getCachedTenDp() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 137);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 137)).intValue();
        }
        // Retries while the result is 0 or less, so an early call before metrics are ready does
        // not cache a bad value.
        if (sCachedTenDp <= 0) {
            sCachedTenDp = DimenUtils.dpToPx(10);
        }
        return sCachedTenDp;
    }

    @Nullable
    public static View getChildAtIndex(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 71);
        // Out-of-range indexes yield null from ViewGroup.getChildAt rather than throwing.
        // Non-group views also yield null.
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 71, view, Integer.valueOf(i));
        }
        if (view instanceof ViewGroup) {
            return ((ViewGroup) view).getChildAt(i);
        }
        return null;
    }

    @Nullable
    public static ViewGroup getDecorView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 69);
        if (iPatchRedirector != null) {
            return (ViewGroup) iPatchRedirector.redirect((short) 69, (Object) context);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getWindow() != null) {
                return (ViewGroup) activity.getWindow().getDecorView();
            }
        }
        return null;
    }

    /**
     * Distance in px from the view's right edge to the right of the usable screen width. For
     * example, a usable width of 1080, a view width of 200 and a screen x of 800 give 80. The
     * result is negative when the view runs past the edge.
     */
    public static int getDistanceToRightEdge(@Nullable View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 168);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 168, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        int[] location = getLocationOnScreenArray(view);
        return ScreenUtils.getUsableWidth() - view.getWidth() - location[0];
    }

    public static int getHeightValue(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 133);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 133, (Object) view)).intValue();
        }
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    public static int getLeftMargin(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 121);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 121, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null && (layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
            return ((ViewGroup.MarginLayoutParams) layoutParams2).leftMargin;
        }
        return 0;
    }

    @Nullable
    public static <T extends ViewGroup.LayoutParams> T getLayoutParamsOf(View view, Class<T> cls) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 148);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 148, (Object) view, (Object) cls);
        }
        if (view != null && cls != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (!cls.isInstance(layoutParams)) {
                return null;
            }
            return cls.cast(layoutParams);
        }
        return null;
    }

    /**
     * Returns a fresh array on each call, so callers may keep it. A null view gives null, not an
     * array.
     */
    public static int[] getLocationOnScreenArray(@Nullable View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 167);
        if (iPatchRedirector != null) {
            return (int[]) iPatchRedirector.redirect((short) 167, (Object) view);
        }
        if (view == null) {
            return null;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return iArr;
    }

    /**
     * Measures again with UNSPECIFIED specs only when the current measured height is at most i.
     * Otherwise the existing measurement is returned as is. Returns -1 for a null view.
     */
    public static int getMeasuredHeightLimited(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) view, i)).intValue();
        }
        if (view == null) {
            return -1;
        }
        if (view.getMeasuredHeight() <= i) {
            // A spec of 0 in each dimension is UNSPECIFIED with size 0, so the view reports its
            // natural size. This can differ from the width it will get in its parent.
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, 0));
        }
        return view.getMeasuredHeight();
    }

    public static int getMeasuredHeightSafe(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, (Object) view)).intValue();
        }
        // A threshold of 0 measures only views that have not yet been measured, or that measured
        // to zero height.
        return getMeasuredHeightLimited(view, 0);
    }

    /**
     * i must be a full width MeasureSpec, not a raw pixel count. Measuring happens only before the
     * first layout, while getHeight is 0 or less.
     */
    public static int getMeasuredHeightWithWidth(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 4);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 4, (Object) view, i)).intValue();
        }
        if (view == null) {
            return -1;
        }
        if (view.getHeight() <= 0) {
            // AT_MOST with 536870911 (2^29 - 1) means an unbounded height that still respects
            // AT_MOST rules.
            view.measure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
        return view.getMeasuredHeight();
    }

    public static int getMeasuredWidthSafe(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) view)).intValue();
        }
        if (view == null) {
            return -1;
        }
        // A measured width of 0 triggers a measure pass. A view that truly measures to 0 is
        // measured again on every call.
        if (view.getMeasuredWidth() != 0) {
            return view.getMeasuredWidth();
        }
        // AT_MOST with 1073741823 (2^30 - 1) gives an effectively unlimited width. The height spec
        // is UNSPECIFIED.
        view.measure(View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE), 0);
        return view.getMeasuredWidth();
    }

    public static String getObjectSimpleName(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 107);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 107, obj);
        }
        if (obj == null) {
            return "null";
        }
        return obj.getClass().getSimpleName();
    }

    /**
     * Sums the getX values (left plus translation) of view and each ancestor below view2. For
     * example, a child at x 10 inside a group at x 30 under view2 gives 40. Returns 0 when view is
     * not a strict descendant, including when view is view2.
     */
    public static int getOffsetX(View view, View view2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 124);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 124, (Object) view, (Object) view2)).intValue();
        }
        if (!isDescendant(view, view2)) {
            return 0;
        }
        int i = 0;
        while (view != view2) {
            // Each step truncates to int, so fractional translations are lost one step at a time.
            i = (int) (i + view.getX());
            view = (View) view.getParent();
        }
        return i;
    }

    /**
     * Vertical counterpart of getOffsetX. It uses getY, so translationY values are included.
     */
    public static int getOffsetY(View view, View view2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 123);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 123, (Object) view, (Object) view2)).intValue();
        }
        if (!isDescendant(view, view2)) {
            return 0;
        }
        int i = 0;
        while (view != view2) {
            i = (int) (i + view.getY());
            view = (View) view.getParent();
        }
        return i;
    }

    public static View getParentView(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 131);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 131, (Object) view);
        }
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent != null && (parent instanceof View)) {
            return (View) parent;
        }
        return null;
    }

    /**
     * Returns a fallback text ending in the id when the lookup throws, for example for an unknown
     * id, instead of propagating the exception.
     */
    public static String getResourceName(@AnyRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 111);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 111, (Object) Integer.valueOf(i));
        }
        try {
            return AppUtil.getGlobalApplication().getResources().getResourceName(i);
        } catch (Exception e) {
            return "\u83b7\u53d6\u8d44\u6e90\u540d\u5931\u8d25\uff1a" + i;
        }
    }

    public static int getRightMargin(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 122);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 122, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null && (layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
            return ((ViewGroup.MarginLayoutParams) layoutParams2).rightMargin;
        }
        return 0;
    }

    /**
     * Despite its name, this returns the x coordinate in the window, not on the screen. The two
     * differ for dialogs and multi-window layouts.
     */
    public static int getScreenX(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 125);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 125, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        return iArr[0];
    }

    /**
     * Window y coordinate, which has the same caveat as getScreenX.
     */
    public static int getScreenY(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 126);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 126, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        return iArr[1];
    }

    public static String getStringRes(@StringRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 101);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 101, (Object) Integer.valueOf(i)) : AppUtil.getGlobalApplication().getResources().getString(i);
    }

    public static int getTopMargin(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 119);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 119, (Object) view)).intValue();
        }
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 != null && (layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
            return ((ViewGroup.MarginLayoutParams) layoutParams2).topMargin;
        }
        return 0;
    }

    @Px
    public static int getTextSizePx(TextView textView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 22);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 22, (Object) textView)).intValue();
        }
        if (textView == null) {
            return 0;
        }
        // Truncates the float px size, so 13.9 becomes 13.
        return (int) textView.getTextSize();
    }

    public static String getTextString(TextView textView) {
        CharSequence text;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 21);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 21, (Object) textView);
        }
        // Null views and null text both become "", so callers never get null back.
        if (textView == null || (text = textView.getText()) == null) {
            return "";
        }
        return text.toString();
    }

    public static int getTouchSlop() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 135);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 135)).intValue();
        }
        // Lazily reads the scaled slop from the application context. It is computed once and
        // reused.
        if (sTouchSlop == -1) {
            sTouchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        }
        return sTouchSlop;
    }

    public static String getViewDebugName(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 100);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 100, (Object) view) : AppUtil.isDebugMode() ? getViewSimpleName(view) : "debug_only";
    }

    public static String getViewSimpleName(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 99);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 99, (Object) view) : view != null ? view.getClass().getSimpleName() : "null";
    }

    /**
     * findViewById also checks view itself, so a matching id on view returns true.
     */
    public static boolean hasChildView(View view, @IdRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 147);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 147, view, Integer.valueOf(i))).booleanValue();
        }
        if (view == null) {
            return false;
        }
        return view.findViewById(i) != null;
    }

    /**
     * A null view is not guarded here and will throw.
     */
    public static boolean hasClickListener(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 102);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 102, (Object) view)).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= 15) {
            return view.hasOnClickListeners();
        }
        // Before API 15 the listener is looked up by field name. It is checked first on the view
        // and then inside its listener-info holder.
        Object fieldInHierarchy = ReflectUtils.getFieldInHierarchy(view, "mOnClickListener");
        if (fieldInHierarchy != null) {
            return true;
        }
        Object fieldInHierarchy2 = ReflectUtils.getFieldInHierarchy(view, "mListenerInfo");
        if (fieldInHierarchy2 == null || ReflectUtils.getFieldInHierarchy(fieldInHierarchy2, "mOnClickListener") == null) {
            return false;
        }
        return true;
    }

    /**
     * True only when view2 is a strict ancestor of view. A view is not its own descendant.
     */
    public static boolean isDescendant(View view, View view2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 108);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 108, (Object) view, (Object) view2)).booleanValue();
        }
        if (view == null || view2 == null) {
            return false;
        }
        // The walk ends at the first parent that is not a View, such as the view root. It returns
        // false there.
        while (view.getParent() != view2) {
            if (view.getParent() == null || !(view.getParent() instanceof View)) {
                return false;
            }
            view = (View) view.getParent();
        }
        return true;
    }

    public static boolean isGone(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 74);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 74, (Object) view)).booleanValue();
        }
        // 8 is View.GONE. INVISIBLE views return false.
        return view != null && view.getVisibility() == 8;
    }

    /**
     * True only when the verb rule i holds -1 (RelativeLayout.TRUE). Anchor rules that store a
     * view id, and unset rules (0), return false.
     */
    public static boolean isRelativeRuleSet(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 116);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 116, view, Integer.valueOf(i))).booleanValue();
        }
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return false;
        }
        int[] rules = ((RelativeLayout.LayoutParams) layoutParams).getRules();
        // An index past the end of the rules array gives false rather than throwing.
        if (rules == null || rules.length <= i || rules[i] != -1) {
            return false;
        }
        return true;
    }

    public static boolean isSameOrDescendant(View view, View view2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 109);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 109, (Object) view, (Object) view2)).booleanValue();
        }
        // Same view, or view2 is a strict ancestor of view.
        if (view != view2 && !isDescendant(view, view2)) {
            return false;
        }
        return true;
    }

    public static boolean isStubDetached(ViewStub viewStub) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 142);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 142, (Object) viewStub)).booleanValue();
        }
        // A stub that was inflated has removed itself from its parent, so it counts as detached. A
        // null stub counts as detached too.
        return viewStub == null || viewStub.getParent() == null;
    }

    public static boolean isVisibilityEquals(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 16);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 16, view, Integer.valueOf(i))).booleanValue();
        }
        return view != null && view.getVisibility() == i;
    }

    public static boolean isVisible(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 73);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 73, (Object) view)).booleanValue();
        }
        // 0 is View.VISIBLE. This checks only the view's own flag, not whether its ancestors are
        // shown.
        return view != null && view.getVisibility() == 0;
    }

    /**
     * Width comes from the layout params through an UNSPECIFIED parent spec of size 0. A fixed
     * width stays exact, and match/wrap measure freely. Height is exact when it is positive,
     * otherwise UNSPECIFIED. A view without params is treated as match_parent by wrap_content.
     */
    public static void measureByLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 134);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 134, (Object) view);
            return;
        }
        // A null view is not guarded here and will throw.
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        } else {
            layoutParams = layoutParams2;
        }
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
    }

    public static void removeFromParent(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 82);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 82, (Object) view);
        } else if (view != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void removeViewAtIndex(ViewGroup viewGroup, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 83);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 83, viewGroup, Integer.valueOf(i));
        } else if (viewGroup != null && i >= 0 && i < viewGroup.getChildCount()) {
            viewGroup.removeViewAt(i);
        }
    }

    public static void removeViewById(ViewGroup viewGroup, @IdRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 84);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 84, viewGroup, Integer.valueOf(i));
        } else if (viewGroup != null && i != 0) {
            removeViewSafely(viewGroup.findViewById(i));
        }
    }

    public static void removeViewNow(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 173);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 173, (Object) view);
        } else {
            removeFromParent(view);
        }
    }

    /**
     * Detaches the view from its parent. While the view is inside a layout pass, the removal waits
     * for a posted message.
     */
    public static void removeViewOrPost(final View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 80);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 80, (Object) view);
            return;
        }
        if (view == null) {
            return;
        }
        // Removing during a layout pass is deferred to the next message loop
        if (view.isInLayout()) {
            // The lambda keeps the view until the message runs. By then it may already have a new
            // parent, which will then be removed.
            view.post(() -> removeViewNow(view));
        } else {
            removeFromParent(view);
        }
    }

    public static void removeViewSafely(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 81);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 81, (Object) view);
        } else {
            removeViewOrPost(view);
        }
    }

    @SuppressLint({"NewApi"})
    public static int generateViewIdCompat() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 138);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 138)).intValue();
        }
        // Before API 17 the counter below is used, and from API 17 the platform generator.
        if (Build.VERSION.SDK_INT < 17) {
            while (true) {
                AtomicInteger atomicInteger = sViewIdGenerator;
                int i = atomicInteger.get();
                int i2 = i + 1;
                // Counts up to 16777215 and then wraps to 1, never reaching 0.
                if (i2 > 16777215) {
                    i2 = 1;
                }
                // The CAS loop retries when another thread moved the counter first. It returns the
                // value held before the increment.
                if (atomicInteger.compareAndSet(i, i2)) {
                    return i;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Swaps in drawable with the old drawable's bounds so the bar does not draw at 0 size until
     * the next layout. Nothing happens when the bar has no current progress drawable.
     */
    public static void replaceProgressDrawable(ProgressBar progressBar, Drawable drawable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 112);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 112, (Object) progressBar, (Object) drawable);
        } else if (progressBar != null && drawable != null) {
            try {
                Drawable progressDrawable = progressBar.getProgressDrawable();
                if (progressDrawable != null) {
                    Rect bounds = progressDrawable.getBounds();
                    progressBar.setProgressDrawable(drawable);
                    // Bounds are set after setProgressDrawable, so they override whatever the bar
                    // gave the new drawable.
                    drawable.setBounds(bounds);
                }
            } catch (Exception unused) {
            }
        }
    }

    public static void requestEditFocus(EditText editText) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 140);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 140, (Object) editText);
            return;
        }
        if (editText == null) {
            return;
        }
        // Focus is requested only after the view is made focusable and enabled. A disabled or
        // unfocusable view would refuse focus.
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Sets alpha and shows the view only while f > 0. At exactly 0 the view becomes GONE and no
     * longer takes layout space.
     */
    public static void setAlphaAndVisibility(View view, @FloatRange(from = 0.0d, to = 1.0d) float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 91);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 91, view, Float.valueOf(f));
            return;
        }
        if (view != null) {
            view.setAlpha(f);
            setVisibleOrGone(view, f > 0.0f);
        }
    }

    public static void setAlphaValue(View view, @FloatRange(from = 0.0d, to = 1.0d) float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 90);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 90, view, Float.valueOf(f));
        } else if (view != null) {
            view.setAlpha(f);
        }
    }

    public static void setBackgroundAlpha(View view, @FloatRange(from = 0.0d, to = 1.0d) float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 93);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 93, view, Float.valueOf(f));
            return;
        }
        if (view != null && view.getBackground() != null) {
            // Maps 0..1 to 0..255 by truncation, so 0.5 becomes 127. Values outside 0..1 are not
            // clamped.
            view.getBackground().setAlpha((int) (f * 255.0f));
        }
    }

    public static void setBackgroundColorValue(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 95);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 95, view, Integer.valueOf(i));
        } else if (view != null) {
            view.setBackgroundColor(i);
        }
    }

    public static void setBackgroundResourceValue(View view, @DrawableRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 94);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 94, view, Integer.valueOf(i));
        } else if (view != null) {
            view.setBackgroundResource(i);
        }
    }

    public static void setBoldFont(TextView textView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 152);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 152, (Object) textView);
        } else {
            setFontBold(textView, true);
        }
    }

    public static void setBottomMargin(View view, int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 61);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 61, view, Integer.valueOf(i));
        } else if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = i;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setBottomMarginFromDimen(View view, @DimenRes int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 60);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 60, view, Integer.valueOf(i));
        } else if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = view.getContext().getResources().getDimensionPixelOffset(i);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Applies margin i to every child except index 0. Children without margin params are skipped.
     */
    public static void setChildLeftMarginsExceptFirst(LinearLayout linearLayout, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 156);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 156, linearLayout, Integer.valueOf(i));
            return;
        }
        if (linearLayout == null) {
            return;
        }
        int childCount = linearLayout.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            if (i2 > 0) {
                setLeftMargin(linearLayout.getChildAt(i2), i);
            }
        }
    }

    public static void setClickListenerSafe(View view, View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 104);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 104, view, onClickListener);
        } else if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public static void setClickListenerWithArg(View view, int i, View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 103);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 103, view, Integer.valueOf(i), onClickListener);
        } else if (view != null) {
            // The click listener is wrapped with ClickThrottleUtils using i.
            view.setOnClickListener(ClickThrottleUtils.wrapClickListener(onClickListener, i));
        }
    }

    public static void setClickableState(View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, view, Boolean.valueOf(z));
        } else if (view != null) {
            view.setClickable(z);
        }
    }

    public static void setClickableValue(View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 106);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 106, view, Boolean.valueOf(z));
        } else if (view != null) {
            view.setClickable(z);
        }
    }

    /**
     * Empty or null descriptions are ignored, so they never clear a description set earlier.
     */
    public static void setContentDescriptionValue(View view, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 31);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 31, view, charSequence);
        } else if (view != null && !StringUtil.isEmpty(charSequence)) {
            // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO. It undoes any earlier "no" so the description
            // is read.
            view.setImportantForAccessibility(0);
            view.setContentDescription(charSequence);
            view.setFocusable(true);
        }
    }

    public static void setEllipsizeMode(TextView textView, TextUtils.TruncateAt truncateAt) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 29);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 29, textView, truncateAt);
        } else if (textView != null) {
            textView.setEllipsize(truncateAt);
        }
    }

    public static void setEnabledState(View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 96);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 96, view, Boolean.valueOf(z));
        } else if (view != null) {
            view.setEnabled(z);
        }
    }

    public static void setEndMarginFromDimen(View view, @DimenRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 65);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 65, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(view.getContext().getResources().getDimensionPixelOffset(i));
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setFontBold(final TextView textView, final boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 153);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 153, textView, Boolean.valueOf(z));
        } else if (textView != null && textView.getPaint() != null) {
            // When no FontService is registered, the callback does not run and the weight stays
            // unchanged.
            Services.callMayNull(FontService.class, fontService -> applyFontWeight(textView, z, fontService));
        }
    }

    public static void setHeightFromDimen(View view, @DimenRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 50);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 50, view, Integer.valueOf(i));
        } else {
            setHeightValueLp(view, DimenUtils.getDimenPxInt(i));
        }
    }

    public static void setHeightIfChanged(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 52);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 52, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Skips the relayout when the height already matches. Views without params are
            // ignored.
            if (layoutParams != null && layoutParams.height != i) {
                layoutParams.height = i;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setHeightValueLp(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 51);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 51, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = i;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setImageDrawableSafe(ImageView imageView, Drawable drawable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 33);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 33, imageView, drawable);
        } else if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static void setImageResourceSafe(ImageView imageView, @DrawableRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 32);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 32, imageView, Integer.valueOf(i));
        } else if (imageView != null) {
            imageView.setImageResource(i);
        }
    }

    /**
     * The gravity changes without setLayoutParams, so no layout is requested and it shows on the
     * next layout. Params that are neither Frame nor Linear are left alone.
     */
    public static void setLayoutGravity(View view, int i) {
        LinearLayout.LayoutParams layoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 128);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 128, view, Integer.valueOf(i));
        } else if (view != null && view.getLayoutParams() != null) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = i;
            }
            if ((view.getLayoutParams() instanceof LinearLayout.LayoutParams) && (layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams()) != null) {
                layoutParams.gravity = i;
            }
        }
    }

    public static <T extends ViewGroup.LayoutParams> void setLayoutParamsSafe(View view, T t) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 149);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 149, view, t);
        } else if (view != null && t != null) {
            view.setLayoutParams(t);
        }
    }

    public static void setLayoutSize(View view, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 129);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 129, view, Integer.valueOf(i), Integer.valueOf(i2));
            return;
        }
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without params gets wrap_content params first, and these are then overwritten
        // with i and i2.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
            view.setLayoutParams(layoutParams);
        }
        layoutParams.width = i;
        layoutParams.height = i2;
        view.setLayoutParams(layoutParams);
    }

    public static void setLeftMargin(View view, int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 67);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 67, view, Integer.valueOf(i));
        } else if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = i;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setLeftMarginFromDimen(View view, @DimenRes int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 62);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 62, view, Integer.valueOf(i));
        } else if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = view.getContext().getResources().getDimensionPixelOffset(i);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Changes the margin without requestLayout, so it only shows once something else triggers a
     * layout.
     */
    public static void setLeftMarginNoLayout(View view, int i) {
        ViewGroup.LayoutParams layoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 46);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 46, view, Integer.valueOf(i));
        } else if (view != null && (layoutParams = view.getLayoutParams()) != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = i;
        }
    }

    /**
     * Weight i with width 0 lets the LinearLayout split space by weight, assuming a horizontal
     * layout. No relayout is requested.
     */
    public static void setLinearWeight(View view, int i) {
        LinearLayout.LayoutParams layoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 130);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 130, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                layoutParams = (LinearLayout.LayoutParams) layoutParams2;
            } else {
                layoutParams = null;
            }
            if (layoutParams != null) {
                layoutParams.weight = i;
                layoutParams.width = 0;
            }
        }
    }

    public static void setLongClickListenerSafe(View view, View.OnLongClickListener onLongClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 105);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 105, view, onLongClickListener);
        } else if (view != null) {
            view.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * Flag bits select sides independently: 4096 sets left, 256 top, 16 right and 1 bottom. For
     * example, 4096|1 sets both left and bottom to i2. With no matching bits, setLayoutParams
     * still runs.
     */
    public static void setMarginsByFlags(View view, int i, @Px int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 47);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 47, view, Integer.valueOf(i), Integer.valueOf(i2));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if ((i & 4096) == 4096) {
                    marginLayoutParams.leftMargin = i2;
                }
                if ((i & 256) == 256) {
                    marginLayoutParams.topMargin = i2;
                }
                if ((i & 16) == 16) {
                    marginLayoutParams.rightMargin = i2;
                }
                if ((i & 1) == 1) {
                    marginLayoutParams.bottomMargin = i2;
                }
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Sets only the top and left margins to the same dimen. Right and bottom keep their values.
     */
    public static void setMarginsFromDimen(View view, @DimenRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 66);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 66, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                int dimensionPixelOffset = view.getContext().getResources().getDimensionPixelOffset(i);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = dimensionPixelOffset;
                marginLayoutParams.leftMargin = dimensionPixelOffset;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setMarginsFromDimens(View view, @DimenRes int i, @DimenRes int i2, @DimenRes int i3, @DimenRes int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 48);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 48, view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        } else {
            setMarginsValues(view, DimenUtils.getDimenPxInt(i), DimenUtils.getDimenPxInt(i2), DimenUtils.getDimenPxInt(i3), DimenUtils.getDimenPxInt(i4));
        }
    }

    public static void setMarginsValues(View view, @Px int i, @Px int i2, @Px int i3, @Px int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 49);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 49, view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        } else if (view == null) {
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.setMargins(i, i2, i3, i4);
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    public static void setMaxLinesValue(TextView textView, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 28);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 28, textView, Integer.valueOf(i));
        } else if (textView != null) {
            textView.setMaxLines(i);
        }
    }

    public static void setMaxWidthValue(TextView textView, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 56);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 56, textView, Integer.valueOf(i));
        } else if (textView != null) {
            textView.setMaxWidth(i);
        }
    }

    public static void setMinHeight(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 53);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 53, view, Integer.valueOf(i));
        } else if (view != null) {
            view.setMinimumHeight(i);
        }
    }

    public static void setMinWidth(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 57);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 57, view, Integer.valueOf(i));
        } else if (view != null) {
            view.setMinimumWidth(i);
        }
    }

    public static void setOverScrollModeIfSupported(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 136);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 136, view, Integer.valueOf(i));
        } else if (view == null) {
        } else {
            // Only called when the SDK version is at least 10.
            if (DeviceInfo2.getSdkVersion() >= 10) {
                view.setOverScrollMode(i);
            }
        }
    }

    public static void setPaddingAll(View view, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 40);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 40, view, Integer.valueOf(i));
        } else if (view == null) {
        } else {
            view.setPadding(i, i, i, i);
        }
    }

    public static void setPaddingBottom(@Nullable View view, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 39);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 39, view, Integer.valueOf(i));
        } else {
            // Flag 1 selects the bottom side in setPaddingByFlags.
            setPaddingByFlags(view, 1, i);
        }
    }

    /**
     * Flags use the same bits as setMarginsByFlags, but only one side changes. For example,
     * padding (5,6,7,8) with flags 256 and i2 20 becomes (5,20,7,8). With flags 4096|256 it
     * becomes (20,6,7,8).
     */
    public static void setPaddingByFlags(@Nullable View view, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 34);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 34, view, Integer.valueOf(i), Integer.valueOf(i2));
        } else if (view == null) {
        } else {
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            // The left flag takes precedence; otherwise only the first matching side of top, right, bottom is set
            if ((i & 4096) != 4096) {
                if ((i & 256) == 256) {
                    paddingTop = i2;
                } else if ((i & 16) == 16) {
                    paddingRight = i2;
                } else if ((i & 1) == 1) {
                    paddingBottom = i2;
                }
                // i2 is reused as the left value, so when the left flag is absent it must be reset
                // to the current left padding.
                i2 = paddingLeft;
            }
            view.setPadding(i2, paddingTop, paddingRight, paddingBottom);
        }
    }

    public static void setPaddingLeft(View view, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 35);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 35, view, Integer.valueOf(i));
        } else {
            setPaddingByFlags(view, 4096, i);
        }
    }

    public static void setPaddingRect(View view, @Px int i, @Px int i2, @Px int i3, @Px int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 41);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 41, view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        } else if (view == null) {
        } else {
            view.setPadding(i, i2, i3, i4);
        }
    }

    public static void setPaddingRect(View view, @Px float left, @Px float top, @Px float right, @Px float bottom) {
        setPaddingRect(view, (int) left, (int) top, (int) right, (int) bottom);
    }

    public static void setPaddingRight(View view, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 38);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 38, view, Integer.valueOf(i));
        } else {
            setPaddingByFlags(view, 16, i);
        }
    }

    public static void setPaddingRightForAll(ArrayList<View> arrayList, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 170);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 170, arrayList, Integer.valueOf(i));
        } else if (arrayList == null) {
        } else {
            for (View view : arrayList) {
                setPaddingRight(view, i);
            }
        }
    }

    public static void setPaddingTop(View view, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 36);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 36, view, Integer.valueOf(i));
        } else {
            setPaddingByFlags(view, 256, i);
        }
    }

    public static void setRightMargin(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 68);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 68, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = i;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setRightMarginFromDimen(View view, @DimenRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 63);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 63, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = view.getContext().getResources().getDimensionPixelOffset(i);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setScaleXY(View view, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 85);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 85, view, Float.valueOf(f));
        } else if (view != null) {
            view.setScaleX(f);
            view.setScaleY(f);
        }
    }

    public static void setSelectedState(View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 42);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 42, view, Boolean.valueOf(z));
        } else if (view != null) {
            view.setSelected(z);
        }
    }

    public static void setSizeValues(View view, @Px float f, @Px float f2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, view, Float.valueOf(f), Float.valueOf(f2));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            layoutParams.height = (int) f2;
            layoutParams.width = (int) f;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setStartMarginFromDimen(View view, @DimenRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 64);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 64, view, Integer.valueOf(i));
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(view.getContext().getResources().getDimensionPixelOffset(i));
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setTagValue(View view, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 45);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 45, view, obj);
        } else if (view != null) {
            view.setTag(obj);
        }
    }

    public static void setTextColorRes(TextView textView, @ColorRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, textView, Integer.valueOf(i));
        } else if (textView != null) {
            textView.setTextColor(AppUtil.getColor2(i));
        }
    }

    public static void setTextColorValue(TextView textView, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, textView, Integer.valueOf(i));
        } else if (textView != null) {
            textView.setTextColor(i);
        }
    }

    /**
     * Empty or null text hides the view as GONE and leaves the old text in place. Non-empty text
     * is set and the view shown.
     */
    public static void setTextOrGone(TextView textView, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 25);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 25, textView, charSequence);
        } else if (textView != null) {
            if (TextUtils.isEmpty(charSequence)) {
                textView.setVisibility(8);
            } else {
                textView.setText(charSequence);
                textView.setVisibility(0);
            }
        }
    }

    /**
     * Like setTextOrGone, except that empty text uses INVISIBLE (4), so the view keeps its layout
     * space.
     */
    public static void setTextOrHide(TextView textView, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 26);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 26, textView, charSequence);
        } else if (textView != null) {
            if (TextUtils.isEmpty(charSequence)) {
                textView.setVisibility(4);
            } else {
                textView.setText(charSequence);
                textView.setVisibility(0);
            }
        }
    }

    /**
     * Despite its name, empty text hides the view as GONE. The text is set after the view is made
     * visible.
     */
    public static void setTextOrHideString(TextView textView, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 44);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 44, textView, str);
        } else if (!StringUtil.isEmpty(str)) {
            setVisibilityValue(textView, 0);
            if (textView != null) {
                textView.setText(str);
            }
        } else {
            setVisibilityValue(textView, 8);
        }
    }

    public static void setTextRes(TextView textView, @StringRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, textView, Integer.valueOf(i));
        } else if (textView != null) {
            textView.setText(i);
        }
    }

    public static void setTextSizePx(TextView textView, @Px int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, textView, Integer.valueOf(i));
        } else if (textView != null) {
            // Unit 0 is px, so no sp scaling is applied.
            textView.setTextSize(0, i);
        }
    }

    public static void setTextValue(TextView textView, CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, textView, charSequence);
        } else if (textView != null) {
            textView.setText(charSequence);
        }
    }

    public static void setTextWithType(TextView textView, CharSequence charSequence, TextView.BufferType bufferType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, textView, charSequence, bufferType);
        } else if (textView != null) {
            textView.setText(charSequence, bufferType);
        }
    }

    public static void setTopMargin(View view, int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 59);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 59, view, Integer.valueOf(i));
        } else if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = i;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setTopMarginFromDimen(View view, @DimenRes int i) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 58);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 58, view, Integer.valueOf(i));
        } else if (view != null && (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = view.getContext().getResources().getDimensionPixelOffset(i);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setTranslationXValue(View view, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 87);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 87, view, Float.valueOf(f));
        } else if (view != null) {
            view.setTranslationX(f);
        }
    }

    public static void setTranslationYValue(View view, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 88);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 88, view, Float.valueOf(f));
        } else if (view != null) {
            view.setTranslationY(f);
        }
    }

    public static void setTypefaceTagged(TextView textView, Typeface typeface) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, textView, typeface);
        } else if (textView != null) {
            textView.setTypeface(typeface);
            // Marks the view under ResIdGroup.fourthResId after the typeface is set.
            textView.setTag(ResIdGroup.fourthResId, Boolean.TRUE);
        }
    }

    public static void setVisibilityForAll(ArrayList<View> arrayList, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 169);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 169, arrayList, Integer.valueOf(i));
        } else if (arrayList == null) {
        } else {
            for (View view : arrayList) {
                setVisibilityValue(view, i);
            }
        }
    }

    /**
     * Skips setVisibility when the value is unchanged, to avoid a needless relayout or invalidate.
     */
    public static void setVisibilityValue(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, view, Integer.valueOf(i));
        } else if (view != null && view.getVisibility() != i) {
            view.setVisibility(i);
        }
    }

    public static void setVisibleOrGone(View view, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, view, Boolean.valueOf(z));
        } else {
            setVisibilityValue(view, z ? 0 : 8);
        }
    }

    public static void setWidthFromDimen(View view, @DimenRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 54);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 54, view, Integer.valueOf(i));
        } else {
            setWidthValue(view, DimenUtils.getDimenPxInt(i));
        }
    }

    public static void setWidthValue(View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 55);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 55, view, Integer.valueOf(i));
        } else if (view != null) {
            // A view without layout params will throw here.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = i;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setWrapContentHeight(View view) {
        ViewGroup.LayoutParams layoutParams;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 151);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 151, (Object) view);
        } else if (view == null || (layoutParams = view.getLayoutParams()) == null) {
        } else {
            layoutParams.height = -2;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setYValue(View view, float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 86);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 86, view, Float.valueOf(f));
        } else if (view != null) {
            view.setY(f);
        }
    }

    /**
     * Shows the dialog only when the context is an Activity that is not finishing. Other contexts
     * do nothing.
     */
    public static void showDialogSafely(Dialog dialog, Context context) {
        Activity activity;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 118);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 118, (Object) dialog, (Object) context);
            return;
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (dialog != null && activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void startAnimationSafely(View view, Animation animation) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, view, animation);
        } else if (view != null && animation != null) {
            view.startAnimation(animation);
        }
    }

    public static void toggleSelected(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37422, (short) 43);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 43, (Object) view);
        } else if (view != null) {
            // Flips the current selected state.
            view.setSelected(!view.isSelected());
        }
    }

    // Other names under which callers use the helpers above.

    public static void setVisibility(View view, int i) {
        setVisibilityValue(view, i);
    }

    public static void setViewVisibility(View view, int i) {
        setVisibilityValue(view, i);
    }

    public static void setVisible(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void setViewVisible(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void visibleOrGone(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void visible(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void ifVisible(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void setViewShown(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void setShown(View view, boolean z) {
        setVisibleOrGone(view, z);
    }

    public static void setText(TextView textView, CharSequence charSequence) {
        setTextValue(textView, charSequence);
    }

    public static void setTextResource(TextView textView, @StringRes int i) {
        setTextRes(textView, i);
    }

    public static void setTextId(TextView textView, @StringRes int i) {
        setTextRes(textView, i);
    }

    public static void setIconFontText(TextView textView, @StringRes int i) {
        setTextRes(textView, i);
    }

    public static void setTextSize(TextView textView, @Px int i) {
        setTextSizePx(textView, i);
    }

    public static void setTextSizeRes(TextView textView, @DimenRes int i) {
        setTextSizePx(textView, DimenUtils.getDimenPxInt(i));
    }

    public static void setTextColor(TextView textView, @ColorRes int i) {
        setTextColorRes(textView, i);
    }

    public static void setTextBold(TextView textView, boolean z) {
        setFontBold(textView, z);
    }

    public static void setContentDescription(View view, CharSequence charSequence) {
        setContentDescriptionValue(view, charSequence);
    }

    public static ViewGroup getWindowDecorView(Context context) {
        return getDecorView(context);
    }

    public static void setAlpha(View view, @FloatRange(from = 0.0d, to = 1.0d) float f) {
        setAlphaValue(view, f);
    }

    public static float getAlpha(View view) {
        return getAlphaValue(view);
    }

    public static void setOnClickListener(View view, View.OnClickListener onClickListener) {
        setClickListenerSafe(view, onClickListener);
    }

    public static void onClickSafe(View view, View.OnClickListener onClickListener) {
        setClickListenerSafe(view, onClickListener);
    }

    public static void setOnClickListener(View view, int i, View.OnClickListener onClickListener) {
        setClickListenerWithArg(view, i, onClickListener);
    }

    public static void setOnThrottledClickListener(View view, int i, View.OnClickListener onClickListener) {
        setClickListenerWithArg(view, i, onClickListener);
    }

    public static void setThrottledClickListener(View view, int i, View.OnClickListener onClickListener) {
        setClickListenerWithArg(view, i, onClickListener);
    }

    public static void setOnLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
        setLongClickListenerSafe(view, onLongClickListener);
    }

    public static void setPositionTag(View view, int i) {
        setTagValue(view, Integer.valueOf(i));
    }

    public static void addRule(View view, int i, int i2) {
        addRelativeRule(view, i, i2);
    }

    public static void setLayoutRule(View view, int i, int i2) {
        addRelativeRule(view, i, i2);
    }

    public static void setWidth(View view, int i) {
        setWidthValue(view, i);
    }

    public static void setHeight(View view, int i) {
        setHeightValueLp(view, i);
    }

    public static void setHeightByRes(View view, @DimenRes int i) {
        setHeightFromDimen(view, i);
    }

    public static void setHeightRes(View view, @DimenRes int i) {
        setHeightFromDimen(view, i);
    }

    public static void setWidthDimen(View view, @DimenRes int i) {
        setWidthFromDimen(view, i);
    }

    public static void setWidthAndHeight(View view, int i, int i2) {
        setLayoutSize(view, i, i2);
    }

    public static int getWidth(View view) {
        return view != null ? view.getWidth() : 0;
    }

    public static int getHeight(View view) {
        return getHeightValue(view);
    }

    public static void setMarginTop(View view, @Px int i) {
        setTopMargin(view, i);
    }

    public static void setMarginBottom(View view, @Px int i) {
        setBottomMargin(view, i);
    }

    public static void setMarginLeft(View view, @Px int i) {
        setLeftMargin(view, i);
    }

    public static void setMarginRight(View view, @Px int i) {
        setRightMargin(view, i);
    }

    public static void setRightMarginPx(View view, @Px int i) {
        setRightMargin(view, i);
    }

    public static void setMargin(View view, int i, @Px int i2) {
        setMarginsByFlags(view, i, i2);
    }

    public static void setSpacing(View view, int i, @Px int i2) {
        setPaddingByFlags(view, i, i2);
    }

    public static void setPadding(View view, @Px int i) {
        setPaddingAll(view, i);
    }

    public static void setPadding(View view, @Px int i, @Px int i2, @Px int i3, @Px int i4) {
        setPaddingRect(view, i, i2, i3, i4);
    }

    public static void setPaddingLeftRes(View view, @DimenRes int i) {
        setPaddingLeft(view, DimenUtils.getDimenPxInt(i));
    }

    public static void setPaddingRightRes(View view, @DimenRes int i) {
        setPaddingRight(view, DimenUtils.getDimenPxInt(i));
    }

    public static int getPixelSize(@DimenRes int i) {
        return DimenUtils.getDimenPxInt(i);
    }

    public static void setTranslationY(View view, float f) {
        setTranslationYValue(view, f);
    }

    public static String getResourceNameSafe(@AnyRes int i) {
        return getResourceName(i);
    }

    public static String getString(@StringRes int i) {
        return getStringRes(i);
    }

    public static void addView(ViewGroup viewGroup, View view) {
        addViewSafely(viewGroup, view);
    }

    public static void addView(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams) {
        addViewWithParams(viewGroup, view, layoutParams);
    }

    public static void addChildView(ViewGroup viewGroup, View view) {
        addViewSafely(viewGroup, view);
    }

    public static void addChildView(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams) {
        addViewWithParams(viewGroup, view, layoutParams);
    }

    public static void addViewWithParamsTo(ViewGroup viewGroup, View view, ViewGroup.LayoutParams layoutParams) {
        addViewWithParams(viewGroup, view, layoutParams);
    }

    public static void setImageResource(ImageView imageView, @DrawableRes int i) {
        setImageResourceSafe(imageView, i);
    }

    public static void setBackgroundRes(View view, @DrawableRes int i) {
        setBackgroundResourceValue(view, i);
    }

    private static final java.util.WeakHashMap<View, android.util.SparseArray<Drawable>> sTagDrawables = new java.util.WeakHashMap<>();

    /** The drawable cached for the view under the key, or null. A null view has no cache. */
    @Nullable
    public static Drawable getTagDrawable(View view, int key) {
        if (view == null) {
            return null;
        }
        android.util.SparseArray<Drawable> drawables = sTagDrawables.get(view);
        return drawables != null ? drawables.get(key) : null;
    }

    /** Caches the drawable for the view under the key (any int, not only resource ids); a null drawable removes it. */
    public static void setTagDrawable(View view, int key, Drawable drawable) {
        if (view == null) {
            return;
        }
        android.util.SparseArray<Drawable> drawables = sTagDrawables.get(view);
        if (drawable == null) {
            if (drawables != null) {
                drawables.remove(key);
            }
            return;
        }
        if (drawables == null) {
            drawables = new android.util.SparseArray<>();
            sTagDrawables.put(view, drawables);
        }
        drawables.put(key, drawable);
    }

    /** The view's height while it is visible, else 0. */
    public static int getVisibleHeight(View view) {
        return isVisible(view) ? view.getHeight() : 0;
    }

    /** The view's offset from the other view, in window coordinates: {x, y}. */
    public static int[] relativeLocation(View view, View other) {
        int[] location = new int[2];
        computeRelativeOffset(view, other, location);
        return location;
    }

    /** Scrolls a list or scrolling view back to its first row / top. */
    public static void scrollToTop(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) view).setSelection(0);
        } else if (view != null) {
            view.scrollTo(view.getScrollX(), 0);
        }
    }

    /** Hides (GONE) every child of the parent except the given one. */
    public static void hideSiblings(ViewGroup parent, View keep) {
        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != keep) {
                setVisibilityValue(child, View.GONE);
            }
        }
    }

    /** Clears bold / italic, fake bold, underline and strike-through left on a reused text view. */
    public static void resetTextStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        Typeface typeface = textView.getTypeface();
        if (typeface != null && typeface.getStyle() != Typeface.NORMAL) {
            textView.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        }
        textView.getPaint().setFakeBoldText(false);
        textView.setPaintFlags(textView.getPaintFlags()
                & ~(android.graphics.Paint.UNDERLINE_TEXT_FLAG | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG));
    }

    /** Padding on all four sides from a dimension resource. */
    public static void setPaddingRes(View view, @DimenRes int i) {
        setPaddingAll(view, DimenUtils.getDimenPxInt(i));
    }

    public static void setTextSizePx(TextView textView, @Px float f) {
        if (textView != null) {
            textView.setTextSize(0, f);
        }
    }

    /** Max height in px: a text/image view's own limit, else the constraint-layout limit of its params. */
    public static void setMaxHeightRes(View view, @Px int i) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(i);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setMaxHeight(i);
        } else if (view != null && view.getLayoutParams() instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
            ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) view.getLayoutParams()).matchConstraintMaxHeight = i;
            view.requestLayout();
        }
    }

    /** Max width in px: a text/image view's own limit, else the constraint-layout limit of its params. */
    public static void setMaxWidthRes(View view, @Px int i) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(i);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setMaxWidth(i);
        } else if (view != null && view.getLayoutParams() instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
            ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) view.getLayoutParams()).matchConstraintMaxWidth = i;
            view.requestLayout();
        }
    }

    /**
     * The left edge of view in the coordinates of ancestor: the lefts of view and of each parent
     * below ancestor, added up (the scroll offsets are not taken off).
     */
    public static int getRelativeLeft(View view, View ancestor) {
        int left = 0;
        View current = view;
        while (current != null && current != ancestor) {
            left += current.getLeft();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return left;
    }

    /**
     * The top edge of view in the coordinates of ancestor, as getRelativeLeft does for the left.
     */
    public static int getRelativeTop(View view, View ancestor) {
        int top = 0;
        View current = view;
        while (current != null && current != ancestor) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return top;
    }
}
