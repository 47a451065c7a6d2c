/*
 * Shows a transient tip view on top of the activity's content view, fading it in and removing it
 * after a delay. The constructor takes the content view as parent and builds the tip: a
 * skin-styled TextView for layout id 0 or below, otherwise an inflated layout. The public fields
 * and chained setters configure it. showAsync moves to the main thread, where show applies
 * gravity, margins and click listener, attaches the view, starts a 300 ms fade-in and schedules
 * the shared hideRunnable, which calls hide. Each method and constructor first hands off to a
 * patch redirector when one is registered for its id, and then skips its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Ability to show a view in global view hierarchy with "life-circle" management capability.<br/>
 */
public class DelayedTipView {

    /**
     * Milliseconds between show scheduling the hide and hide running; defaults to 3000.
     */
    public int delayMillis;
    /**
     * Gravity and the margins below are copied into the view's params only when applyLayoutParams
     * runs during show, so later changes need another show to take effect.
     */
    public int gravity;
    public int topMargin;
    public int bottomMargin;
    public int leftMargin;
    public int rightMargin;
    /**
     * Set on the view at show time only when non-null; no code here clears a listener once set.
     */
    public View.OnClickListener clickListener;

    public Context context;
    /**
     * Content view of the activity behind context; show and hide do nothing while it is null.
     */
    public ViewGroup parent;
    /**
     * Stays null if creation throws, which makes show, hide and setText no-ops.
     */
    public View view;

    /**
     * One instance shared by show and hide, so hide can drop a pending timeout through
     * removeCallbacks before it fires.
     */
    public Runnable hideRunnable;

    /**
     * Layout id 0 selects the default styled TextView, so setText works on tips built here.
     */
    public static DelayedTipView create(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 11);
        if (redirector != null) {
            return (DelayedTipView) redirector.redirect((short) 11, context);
        }
        return new DelayedTipView(context, 0);
    }

    public DelayedTipView(@NonNull Context context, @LayoutRes int layoutRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, layoutRes);
            return;
        }
        delayMillis = 3000;
        gravity = Gravity.CENTER;
        hideRunnable = new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27998, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DelayedTipView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27998, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                hide();
            }
        };
        this.context = context;
        // parent is resolved before createView because the inflate branch passes it as the root
        // for layout params.
        parent = ViewUtils.getActivityContentView(context);
        view = createView(LayoutInflater.from(context), layoutRes);
    }

    private void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (null == view || null == parent) {
            return;
        }
        applyLayoutParams();
        ViewUtils.addViewSafely(parent, view);
        // Starting at alpha 0 makes each show fade in over 300 ms; the hide delay counts from
        // here, so with 3000 ms the tip is fully opaque for about 2700 ms.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
        parent.postDelayed(hideRunnable, delayMillis);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        if (null == parent || null == view) {
            return;
        }
        // Cancelling the pending callback first means a manual hide before the timeout leaves no
        // removal still scheduled.
        parent.removeCallbacks(hideRunnable);
        parent.removeView(view);
    }

    public View createView(LayoutInflater inflater, @LayoutRes int layoutRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, inflater, layoutRes);
        }
        try {
            // Zero or negative ids build a TextView styled from skin resources; setTextSize unit 0
            // is pixels, so the dimension is applied without scaling.
            if (layoutRes <= 0) {
                TextView textView = new TextView(context);
                SkinHelper.setViewBackgroundRes(textView, ResColors.tipBackground);
                int x = DimenUtils.getDimen(ResourceIds.tipPaddingHorizontal);
                int y = DimenUtils.getDimen(ResourceIds.tipPaddingVertical);
                textView.setPadding(x, y, x, y);
                textView.setTextSize(0, DimenUtils.getDimen(ResourceIds.tipTextSize));
                textView.setTextColor(SkinHelper.getThemeColor(ResColors.tipTextColor));
                textView.setGravity(Gravity.CENTER);
                view = textView;
            } else {
                // attachToRoot is false: the view gets parent-derived layout params but is only
                // attached later by show.
                view = inflater.inflate(layoutRes, parent, false);
            }
        } catch (Throwable xyz) {
            // 创建失败时保留当前的view
        }
        // Returns the field, so on failure the previous view, null when called from the
        // constructor, is kept.
        return view;
    }

    public final void applyLayoutParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        if (null == view) {
            return;
        }
        // Reuses params already on the view, such as those from inflation, and otherwise creates
        // wrap-content params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (null == params) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = gravity;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        view.setLayoutParams(params);
        if (null != clickListener) {
            view.setOnClickListener(clickListener);
        }
    }

    public DelayedTipView setDelayMillis(int delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 4);
        if (redirector != null) {
            return (DelayedTipView) redirector.redirect((short) 4, this, delayMillis);
        }
        this.delayMillis = delayMillis;
        return this;
    }

    public DelayedTipView setOnClickListener(@NonNull View.OnClickListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 3);
        if (redirector != null) {
            return (DelayedTipView) redirector.redirect((short) 3, this, clickListener);
        }
        this.clickListener = clickListener;
        return this;
    }

    public DelayedTipView setText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 10);
        if (redirector != null) {
            return (DelayedTipView) redirector.redirect((short) 10, this, text);
        }
        // Only TextView tips take text; inflated layouts must be filled through the view field.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public void showAsync() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27999, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // show adds views and posts callbacks, so it is deferred through AppUtil.runOnMainThread.
        AppUtil.runOnMainThread(() -> show());
    }
}
