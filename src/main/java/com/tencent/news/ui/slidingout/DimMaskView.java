/*
 * A FrameLayout that paints the previous screen behind a page being dragged away. While dragOffset
 * is above 0, or shouldAlwaysDraw is set, onDraw fills the view with black and draws the content
 * view of a recorded previous activity, scaled and shifted according to dragOffset. It then lays a
 * skin drawable over it whose alpha falls as dragOffset rises. The activity and its content view
 * are held through weak references. When the recorded activity is gone or finishing, onDraw looks
 * up a replacement through ActivityMonitor. The enableClone, enableDim and enableScale flags
 * decide which of these steps run, and every method first lets a PatchRedirectCenter redirector
 * take over the call.
 */
package com.tencent.news.ui.slidingout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.PipExemptActivity;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

public class DimMaskView extends FrameLayout {

    /**
     * Set to 0.04 in the static block unless redirected; it is the fraction of the view size by
     * which the clone shrinks at dragOffset 0.
     */
    private static float MOVE_FACTOR;
    /**
     * Each constructor sets these to true, true, true and false, unless a redirector takes the
     * call.
     */
    public boolean enableClone, enableDim, enableScale, shouldAlwaysDraw;
    /**
     * lastDragOffset keeps the previous value only so that setDragOffset can tell whether the
     * offset really changed.
     */
    public float dragOffset, lastDragOffset;//0~1之间，表示移出窗口的百分比

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23);
        } else {
            MOVE_FACTOR = .04f;
        }
    }

    public DimMaskView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        enableClone = true;
        enableDim = true;
        enableScale = true;
        shouldAlwaysDraw = false;
    }

    public DimMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        enableClone = true;
        enableDim = true;
        enableScale = true;
        shouldAlwaysDraw = false;
    }

    public DimMaskView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        enableClone = true;
        enableDim = true;
        enableScale = true;
        shouldAlwaysDraw = false;
    }

    /**
     * Keeps the existing reference when it already points to newView; otherwise it clears the old
     * one and wraps newView, which may be null.
     */
    private void setCloneView(View newView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newView);
            return;
        }
        if (mCloneView != null && mCloneView.get() != null && mCloneView.get() == newView) {
            return;
        } else if (mCloneView != null && mCloneView.get() != null) {
            mCloneView.clear();
        }
        mCloneView = new WeakReference<>(newView);
    }

    /**
     * Weak references let the previous activity and its views be collected, so every read checks
     * get() for null.
     */
    public WeakReference<View> mCloneView;
    public WeakReference<Activity> mCloneActivity;

    public void enableClone(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, enable);
            return;
        }
        this.enableClone = enable;
    }

    public void enableDim(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, enable);
            return;
        }
        this.enableDim = enable;
    }

    public void enableScale(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, enable);
            return;
        }
        this.enableScale = enable;
    }

    /**
     * Returns null when no activity was recorded or when the recorded one has been collected.
     */
    public Activity getPreActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 6);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 6, this);
        }
        return mCloneActivity != null ? mCloneActivity.get() : null;
    }

    public View getCloneView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 21);
        if (redirector != null) {
            return (View) redirector.redirect((short) 21, this);
        }
        if (mCloneView != null && mCloneView.get() != null) {
            return mCloneView.get();
        }
        return null;
    }

    /**
     * Clears the referents but keeps the reference objects, so isCloneActivityDestroy then reports
     * true and the next onDraw with cloning on looks up a new activity.
     */
    private void detachCloneView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        if (mCloneView != null) {
            mCloneView.clear();
        }

        if (mCloneActivity != null) {
            mCloneActivity.clear();
        }
    }

    /**
     * 同一Activity时只刷新clone视图，否则重新记录Activity及其clone视图
     */
    public void setPreActivityInfo(Activity act) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, act);
            return;
        }
        // The content view is looked up again even for the same activity, so a replaced content
        // view is picked up.
        if (mCloneActivity != null && mCloneActivity.get() != null && mCloneActivity.get() == act) {
            setCloneView(getContentView(mCloneActivity.get()));
            return;
        } else if (mCloneActivity != null && mCloneActivity.get() != null) {
            mCloneActivity.clear();
        }

        // A null act is also stored, and any older clone view is dropped with it.
        mCloneActivity = new WeakReference<>(act);
        if (act != null) {
            setCloneView(getContentView(act));
        } else if (mCloneView != null) {
            mCloneView.clear();
        }
    }

    /**
     * 设置为true时，即使dragOffset为0也进行绘制
     */
    public void setShouldAlwaysDraw(boolean shouldDraw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, shouldDraw);
            return;
        }
        this.shouldAlwaysDraw = shouldDraw;
    }

    /**
     * 判定条件：
     * 1.为空或正在finish.
     * 2.为PipExemptActivity或ScreenMarker.
     * 3.处于画中画
     */
    public static Activity getPreCloneActivity(Activity act) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 14);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 14, act);
        }
        // The test given to ActivityMonitor is true for a null or finishing activity, a
        // PipExemptActivity, a ScreenMarker, or an activity in picture-in-picture mode.
        return ActivityMonitor.getPreviousMatchingActivity(act, t -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(31043, (short) 22);
            if (lambdaRedirector != null) {
                return (Boolean) lambdaRedirector.redirect((short) 22, t);
            }
            return (t == null || t.isFinishing()
                    || t instanceof PipExemptActivity || isActivityInPip(t) || t instanceof ScreenMarker);
        });
    }

    private static boolean isActivityInPip(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, activity);
        }
        // isInPictureInPictureMode exists only from API 24 (N); older versions always count as not
        // in picture-in-picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.isInPictureInPictureMode();
        } else {
            return false;
        }
    }

    /**
     * Returns false when no activity was ever recorded, so onDraw then skips the lookup, finds no
     * clone view and only dims.
     */
    private boolean isCloneActivityDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        Activity destroyActivity = mCloneActivity != null ? mCloneActivity.get() : null;
        // A recorded activity that is null or collected also counts as destroyed, so a new
        // activity is looked up for it.
        return mCloneActivity != null && (destroyActivity == null || destroyActivity.isFinishing() || destroyActivity.isDestroyed());
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // At dragOffset 0 nothing is drawn beyond the base FrameLayout, unless shouldAlwaysDraw is
        // set.
        if (dragOffset > 0 || shouldAlwaysDraw) {
            if (enableClone) {
                if (isCloneActivityDestroy()) {
                    // The view's own context is cast to Activity here, so this path needs the view
                    // to be built with an Activity context.
                    Activity newPreAct = getPreCloneActivity((Activity) getContext());
                    LogUtils.logInfo("DimMaskView", "change preActivity:" + ViewUtils.getObjectSimpleName(getPreActivity()) + " -> " + ViewUtils.getObjectSimpleName(newPreAct));
                    // If the lookup returns null, null is recorded, the check above stays true and
                    // the lookup repeats on the next draw.
                    setPreActivityInfo(newPreAct);
                }
                View cloneView = (mCloneView != null && mCloneView.get() != null) ? mCloneView.get() : null;
                // The clone is drawn before dimming so that the dim layer lies on top of it;
                // without a clone only the dim layer is drawn.
                if (cloneView != null) {
                    cloneViewCanvas(cloneView, canvas);
                    dimSelf(canvas);
                } else {
                    dimSelf(canvas);
                }
            } else {
                dimSelf(canvas);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.onDetachedFromWindow();
        // Drops the weak references once the view leaves the window, so a later draw has to look
        // up the previous activity again.
        detachCloneView();
    }

    private View getContentView(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this, activity);
        }
        // android.R.id.content is the frame that holds the activity's layout, so the clone shows
        // its whole content area.
        return activity.findViewById(android.R.id.content);
    }

    /**
     * 绘制clone的视图，按dragOffset缩放和平移
     */
    private void cloneViewCanvas(View cloneView, Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, cloneView, canvas);
            return;
        }
        if (cloneView == null || canvas == null) {
            return;
        }
        // The black fill shows around the clone's edges while it is scaled below full size.
        canvas.drawColor(Color.BLACK);

        if (enableScale) {//根据区域大小，计算scale和translate
            // The offset is truncated to an int before the drag factor is applied. For width 1080,
            // 1080×0.04/2 = 21.6 becomes 21, and at dragOffset 0.5 the shift is 10.5; at
            // dragOffset 1 the shift is 0 and the scale is 1.
            float translateX = (int) (((getWidth() * MOVE_FACTOR) / 2.f)) * (1.f - dragOffset);
            float translateY = (int) (((getHeight() * MOVE_FACTOR) / 2.f)) * (1.f - dragOffset);
            canvas.translate(translateX, translateY);
            // The scale grows from 0.96 at dragOffset 0 to 1 at dragOffset 1, for example 0.98 at
            // 0.5.
            canvas.scale(1.f - MOVE_FACTOR * (1.f - dragOffset), 1.f - MOVE_FACTOR * (1.f - dragOffset));
        }

        // Aligns the clone's bottom edge with this view's bottom: a view 2000 tall with a clone
        // 1900 tall shifts it down by 100.
        float translateY = getHeight() - cloneView.getHeight();
        canvas.translate(0, translateY);

        cloneView.draw(canvas);
        this.invalidate();//let clone view always draw
    }

    private void dimSelf(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, canvas);
            return;
        }
        if (!enableDim) return;
        SlidingConfig.getMaskAlpha();
        // The alpha falls from 255 at dragOffset 0 to 0 at 1; at 0.25 it is 191.25, which becomes
        // 191 when cast to an int.
        float alpha = (1.f - dragOffset) * 255;
        Drawable drawable = SkinHelper.getDrawableRes(AttrRes2.dimMaskBackground);
        drawable.setAlpha((int) alpha);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // With a canvas the drawable is painted directly; without one it becomes the view's
        // background instead.
        if (canvas != null) {
            drawable.draw(canvas);
        } else {
            setBackgroundDrawable(drawable);
        }
        // Invalidating after every dim keeps onDraw running frame after frame while it draws.
        this.invalidate();
    }

    public void setDragOffset(float offset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31043, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Float.valueOf(offset)});
            return;
        }
        lastDragOffset = dragOffset;
        dragOffset = offset;
        // Changes smaller than 0.001 do not redraw, although dragOffset is still stored. For
        // example, 0.5 followed by 0.5005 stores the new value without invalidating.
        boolean isChanged = Math.abs(lastDragOffset - dragOffset) < 0.001f ? false : true;
        if (isChanged) {
            this.invalidate();
        }
    }
}
