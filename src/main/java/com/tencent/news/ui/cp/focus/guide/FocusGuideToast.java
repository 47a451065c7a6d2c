/*
 * Shows one follow-guide tip over the top activity's content area and removes it after a delay or
 * on click. showGuideTip builds the view through CommonTipsToast, showTip supplies the 3000 ms
 * default, and showTipFor checks that no tip is already attached before calling attachToActivity
 * and scheduling removal. The tip is tagged with ViewIds.focusGuideTipId, and that id is the only
 * shared state. isTipNotShown, the timed removal and removeTipView all find the tip by looking up
 * that id in the activity.
 */
package com.tencent.news.ui.cp.focus.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ViewIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.CommonTipsToast;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 关注引导提示：显示一个 tipView 在 Activity 的 {@link android.R.id#content} 上
 */
public class FocusGuideToast {
    /**
     * Lazily created shared instance; it holds no fields of its own, since the tip is tracked only
     * through its view id.
     */
    public static FocusGuideToast instance;

    public static FocusGuideToast getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 2);
        if (redirector != null) {
            return (FocusGuideToast) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new FocusGuideToast();
        }
        return instance;
    }

    public FocusGuideToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * 显示一个关注引导的新闻Tab 小弹框（默认按照3000ms 定时关闭）
     */
    public boolean showGuideTip(String normal, String linkText, @DrawableRes int imgResId, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, (Object) this, (Object) normal, (Object) linkText, imgResId, (Object) listener);
        }
        View tipView;
        // A null or empty linkText gives a plain tip; otherwise an action tip that shows the link
        // text and receives the listener. The listener also reaches showTip in both cases, so a
        // tap on a plain tip still calls it.
        if (TextUtils.isEmpty(linkText)) {
            tipView = CommonTipsToast.getInstance().createTipView(normal, imgResId, 1);
        } else {
            tipView = CommonTipsToast.getInstance().createActionTipView(normal, linkText, imgResId, listener);
        }
        return showTip(tipView, listener);
    }

    public boolean showTip(View tipView, View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 4);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 4, (Object) this, (Object) tipView, (Object) listener);
        }
        return showTipFor(tipView, listener, 3000L);
    }

    /**
     * 显示引导，delay 毫秒后自动消失
     */
    public boolean showTipFor(View tipView, View.OnClickListener listener, final long delay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 5);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 5, (Object) this, (Object) tipView, (Object) listener, delay);
        }
        // Returns false without showing anything when there is no top activity or a tip with the
        // guide id is already present, so a second call while one is showing does not stack tips.
        // True means the tip was attached and its removal scheduled.
        final Activity activity = ScreenUtils.getTopActivity();
        if (activity == null) {
            return false;
        }
        if (!isTipNotShown(activity)) {
            return false;
        }

        attachToActivity(activity, tipView, listener);
        // The removal captures this activity and tip, so it clears the tip even if another activity is on
        // top by then; a tip already removed by a click, or replaced by a newer tip, makes this a no-op.
        TaskBridge.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15295, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) FocusGuideToast.this, (Object) activity);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15295, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this);
                    return;
                }
                if (activity.findViewById(ViewIds.focusGuideTipId) == tipView) {
                    removeTipView(activity);
                }
            }
        }, delay);
        return true;
    }

    public final boolean isTipNotShown(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 6);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 6, (Object) this, (Object) activity);
        }
        // A null activity counts as not shown, although showTipFor has already excluded null.
        return activity == null || activity.findViewById(ViewIds.focusGuideTipId) == null;
    }

    /**
     * 将 tipView 展示在 decorView 的 content 上
     */
    public final void attachToActivity(Activity activity, View tipView, View.OnClickListener clickedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) activity, (Object) tipView, (Object) clickedListener);
            return;
        }
        if (activity != null) {
            // The content view is looked up in the decor view and cast to ViewGroup.
            ViewGroup viewGroup = (ViewGroup) getContentView(((ViewGroup) ((activity).getWindow().getDecorView())));
            // The shared id lets isTipNotShown, the delayed removal and removeTipView find this
            // view later; any earlier id on the view is overwritten.
            tipView.setId(ViewIds.focusGuideTipId);
            // Replaces any click listener set earlier on the tip view itself; the caller's
            // listener is invoked from inside this one.
            tipView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15296, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this, (Object) FocusGuideToast.this, (Object) clickedListener, (Object) activity);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15296, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this, (Object) v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (clickedListener != null) {
                        clickedListener.onClick(v);
                    }
                    // The tip is removed after the caller's listener runs, so a click ends it
                    // before the timer. The later timed check then finds no matching view and does
                    // nothing.
                    removeTipView(activity);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Wrap-content size with center gravity places the tip in the middle of the content
            // area at its natural size.
            lp.gravity = Gravity.CENTER;
            tipView.setLayoutParams(lp);
            // If no content view is found the tip is not added, yet showTipFor still returns true
            // and schedules removal.
            if (viewGroup != null) {
                viewGroup.addView(tipView);
                // Raises the tip above content children added earlier.
                tipView.bringToFront();
            }
        }
    }

    /**
     * 查找内容展示区域
     */
    public View getContentView(View decorView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, (Object) this, (Object) decorView);
        }
        if (decorView != null) {
            // The lookup searches the whole decor tree and returns null when no content view
            // exists.
            return decorView.findViewById(android.R.id.content);
        }
        return null;
    }

    /**
     * 从内容区域移除 tipView
     */
    public void removeTipView(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15297, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) activity);
            return;
        }
        if (activity == null) {
            return;
        }
        // Removes whatever view currently carries the guide id, not one particular tip. A view
        // with that id that is not a direct child of the content view stays in place.
        View tipView = activity.findViewById(ViewIds.focusGuideTipId);
        ViewGroup viewGroup = (ViewGroup) getContentView(((ViewGroup) (activity.getWindow().getDecorView())));
        if (tipView != null && viewGroup != null) {
            viewGroup.removeView(tipView);
        }
    }
}
