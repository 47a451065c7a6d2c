/*
 * Shows a reboot tip as a snack bar anchored to the bottom of an activity's content view, and
 * removes it again. show() posts a ShowTipsTask with a one-second delay and keeps only the latest
 * pending task; that task inflates, attaches and animates the tip in through showViewTips. The OK
 * button, the close button and hide() (via a posted RebootHideTask) all end in removeTips.
 * removeTips plays the slide-out animation, and tipsLayout is cleared when it finishes. The
 * showing flag stops a second tip from being added while one is up. Methods hand the call to a
 * patch redirector when one is registered and then skip their own logic.
 */
package com.tencent.news.module.webdetails.toolbar.reboottips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.log.LogFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;

public class RebootTipsLayer implements RebootTipsUi {
    /**
     * True from when showViewTips builds a tip until removeTips starts the slide-out; it stops a
     * second tip from stacking on the first.
     */
    public boolean showing;
    /**
     * Inflated tip view, set in showViewTips and cleared through setTipsLayout when the slide-out
     * ends, so it can still be non-null while showing is false.
     */
    public View tipsLayout;
    public ShadowSnackBarAnimatorView shadowLayout;
    /**
     * Latest delayed show request; cancelPendingShow removes it from the queue and nulls this
     * field, but nothing clears it after the task has run.
     */
    public ShowTipsTask showTask;

    /**
     * On animation end, passes null through setTipsLayout to end the tip view's lifecycle.
     */
    class TipsOutListener extends AnimatorListenerAdapter {
        TipsOutListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14881, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RebootTipsLayer.this);
            }
        }

        @Override // android.animation.AnimatorListenerAdapter
        public void onAnimationEnd(Animator animator) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14881, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, animator);
                return;
            }
            super.onAnimationEnd(animator);
            RebootTipsLayer.setTipsLayout(RebootTipsLayer.this, null);
        }
    }

    /**
     * Close button handler: it reports the close for its article and dismisses the tip, without
     * the delayed launch that the OK button schedules.
     */
    class CloseClickListener implements View.OnClickListener {
        final String articleId;

        CloseClickListener(String str) {
            this.articleId = str;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14880, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RebootTipsLayer.this, str);
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14880, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(view);
            RebootReport.reportClose(this.articleId);
            RebootTipsLayer.dismissTips(RebootTipsLayer.this);
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    /**
     * Posted by hide(); when run, it dismisses the layer through dismissTips.
     */
    public class RebootHideTask implements Runnable {
        public RebootHideTask() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14882, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RebootTipsLayer.this);
            }
        }

        @Override // java.lang.Runnable
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14882, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
            } else {
                RebootTipsLayer.dismissTips(RebootTipsLayer.this);
            }
        }

        /**
         * hide() uses this form with a null listener; apart from chaining to the no-arg
         * constructor, it only offers the arguments to a redirector.
         */
        public RebootHideTask(RebootOkClickListener listener) {
            this();
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14882, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, RebootTipsLayer.this, listener);
            }
        }
    }

    public class ShowTipsTask implements Runnable {
        /**
         * Held weakly so a pending task does not keep a finished activity alive; get() may then
         * return null, and showViewTips ignores a null activity.
         */
        public WeakReference<BaseActivity> weakActivity;
        public String articleId;

        public ShowTipsTask(BaseActivity baseActivity, String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14883, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RebootTipsLayer.this, baseActivity, str);
                // When a redirector takes the call, the fields stay null and run() returns early
                // on the null reference.
                return;
            }
            this.weakActivity = new WeakReference<>(baseActivity);
            this.articleId = str;
        }

        @Override // java.lang.Runnable
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14883, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            WeakReference<BaseActivity> weakReference = this.weakActivity;
            if (weakReference == null) {
                return;
            }
            RebootTipsLayer.showTipsNow(RebootTipsLayer.this, weakReference.get(), this.articleId);
        }
    }

    public RebootTipsLayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static entry that the button listeners and RebootHideTask use, so every dismissal path ends
     * in removeTips.
     */
    public static void dismissTips(RebootTipsLayer rebootTipsLayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, rebootTipsLayer);
        } else {
            rebootTipsLayer.removeTips();
        }
    }

    /**
     * Assigns tipsLayout and returns the same view; TipsOutListener calls it with null.
     */
    public static View setTipsLayout(RebootTipsLayer rebootTipsLayer, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, rebootTipsLayer, view);
        }
        rebootTipsLayer.tipsLayout = view;
        return view;
    }

    public static void showTipsNow(RebootTipsLayer rebootTipsLayer, BaseActivity baseActivity, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, rebootTipsLayer, baseActivity, str);
        } else {
            rebootTipsLayer.showViewTips(baseActivity, str);
        }
    }

    /**
     * Keeps a delayed show from appearing after a newer show or a hide; does nothing when no show
     * is pending.
     */
    public final void cancelPendingShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ShowTipsTask showTipsTask = this.showTask;
        if (showTipsTask == null) {
            return;
        }
        AppUtil.removeFromMainThread(showTipsTask);
        this.showTask = null;
    }

    public final void removeTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // A dismissal while not showing returns here, so repeated OK, close or hide calls do not
        // replay the slide-out.
        if (!this.showing) {
            return;
        }
        LogFacade.warnMessage("RebootWebView", "mTipsLayout is null" + (this.tipsLayout == null));
        View view = this.tipsLayout;
        if (view != null) {
            LogFacade.warnMessage("RebootWebView", "mShadowRelativeLayout" + (this.shadowLayout == null));
            ShadowSnackBarAnimatorView shadowSnackBarAnimatorView = this.shadowLayout;
            if (shadowSnackBarAnimatorView != null) {
                // The layout reference is released once the slide-out animation ends
                shadowSnackBarAnimatorView.doAnimatorOut(new TipsOutListener());
            }
        }
        // Cleared even when no tip view or shadow view is present, so the next showViewTips can
        // proceed.
        this.showing = false;
    }

    /**
     * Builds the tip only for a non-null activity and a non-empty article id; otherwise it does
     * nothing. It inflates the layout, pins it to the bottom of the content view and animates it
     * in. It then wires the OK and close buttons with the article id, marks the tip as showing and
     * reports the show.
     */
    public final void showViewTips(BaseActivity baseActivity, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, baseActivity, str);
        } else if (baseActivity != null && !TextUtils.isEmpty(str)) {
            if (this.showing) {
                return;
            }
            this.tipsLayout = LayoutInflater.from(baseActivity).inflate(LayoutIds.reboot_webview_restart_tips_v2, null);
            // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height and gravity 80 is Gravity.BOTTOM,
            // pinning the tip above the bottom margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.gravity = 80;
            // The bottom margin, in pixels, comes from the IMAGE_16 dimension in the app context's
            // resources.
            layoutParams.bottomMargin = AppUtil.getAppContext().getResources().getDimensionPixelSize(ImageIds.IMAGE_16);
            this.tipsLayout.setLayoutParams(layoutParams);
            View contentView = baseActivity.getContentView();
            if (contentView instanceof ViewGroup) {
                ((ViewGroup) contentView).addView(this.tipsLayout);
            }
            // The shadow view must exist in the inflated layout; removeTips later uses it for the
            // slide-out.
            this.shadowLayout = (ShadowSnackBarAnimatorView) this.tipsLayout.findViewById(ResIds.shadow_snack_bar);
            this.shadowLayout.doAnimatorIn();
            // Both listeners carry the same article id, so the OK launch and the close report
            // refer to the article the tip was shown for.
            this.tipsLayout.findViewById(CommonResIds.reboot_ok_btn).setOnClickListener(new RebootOkClickListener(this, str));
            this.tipsLayout.findViewById(ResIds.close_btn).setOnClickListener(new CloseClickListener(str));
            this.showing = true;
            RebootReport.reportShow(str);
            LogFacade.warnMessage("RebootWebView", "WebViewDead real showViewTips articleId:" + str);
        }
    }

    @Override // com.tencent.news.module.webdetails.toolbar.reboottips.RebootTipsUi
    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        cancelPendingShow();
        // Cancelling first keeps a delayed show that has not yet fired from appearing after this
        // hide.
        AppUtil.postToMainThread(new RebootHideTask(null));
    }

    /**
     * Repeated calls keep only the last request: a show at 0 ms and another at 500 ms cancels the
     * first, and the tip appears at 1500 ms.
     */
    @Override // com.tencent.news.module.webdetails.toolbar.reboottips.RebootTipsUi
    public void show(BaseActivity baseActivity, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14884, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, baseActivity, str);
            return;
        }
        cancelPendingShow();
        ShowTipsTask showTipsTask = new ShowTipsTask(baseActivity, str);
        this.showTask = showTipsTask;
        AppUtil.postToMainThreadDelayed(showTipsTask, 1000L);
    }
}
