/*
 * Shows short or long clickable tips inside an activity. It attaches a single tips view, sized to
 * fill, to the window's content frame the first time one is needed and reuses it afterwards.
 * showTips checks hasTipsView and calls attachTipsLayout when no view is found. attachTipsLayout
 * uses createTipsView and findContentView. showTips then looks the view up by its shared id and
 * asks it to show the message. The mode given on the first call picks which view subclass is
 * created, and later calls reuse whatever is attached. Each method defers to a patch redirector
 * when one is registered.
 */
package com.tencent.news.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;

public class TipsToastUtils {
    /**
     * A status of 1 shows long tips, and any other value shows short ones. The mode matters only
     * when the view is created.
     */
    public static void showTips(Activity activity, CharSequence message, View.OnClickListener listener, int status, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15745, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, activity, message, listener, Integer.valueOf(status), Integer.valueOf(mode));
            return;
        }
        if (activity == null) {
            return;
        }
        // Checking first avoids adding a second view with the same id.
        if (!hasTipsView(activity)) {
            attachTipsLayout(activity, mode);
        }
        // The lookup can still return null if the content frame was not found while attaching, and
        // then nothing is shown.
        TipsToastClickableView mTipsToastClickableView = (TipsToastClickableView) activity.findViewById(CommonResIds.tips_toast_view);
        if (mTipsToastClickableView != null) {
            if (1 == status) {
                mTipsToastClickableView.showLongTips(message, listener);
            } else {
                mTipsToastClickableView.showShortTips(message, listener);
            }
        }
    }

    public static void showLongTips(Activity activity, CharSequence message, View.OnClickListener listener, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15745, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{activity, message, listener, Integer.valueOf(mode)});
            return;
        }
        // Shorthand for showTips with status 1.
        showTips(activity, message, listener, 1, mode);
    }

    public static void attachTipsLayout(Activity activity, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15745, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, activity, mode);
            return;
        }
        if (activity != null) {
            // The cast requires the view with id 16908290 under the decor view to be a
            // FrameLayout, or it throws.
            FrameLayout contentView = (FrameLayout) findContentView(activity.getWindow().getDecorView());
            TipsToastClickableView mTipsToastClickableView = createTipsView(activity, mode);
            // This id is what hasTipsView and showTips look up later.
            mTipsToastClickableView.setId(CommonResIds.tips_toast_view);
            // The two -1 values make the tips view fill the content frame.
            mTipsToastClickableView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            if (contentView != null) {
                contentView.addView(mTipsToastClickableView);
                // Moves the view to the end of the frame's child order so it draws over the
                // existing content.
                mTipsToastClickableView.bringToFront();
            }
        }
    }

    public static TipsToastClickableView createTipsView(Activity activity, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15745, (short) 6);
        if (redirector != null) {
            return (TipsToastClickableView) redirector.redirect((short) 6, activity, mode);
        }
        // Mode 2 selects MobTagTipsToastClickableView, and any other value selects
        // FollowTipsToastClickableView.
        if (2 == mode) {
            return new MobTagTipsToastClickableView(activity);
        }
        return new FollowTipsToastClickableView(activity);
    }

    public static boolean hasTipsView(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15745, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, activity);
        }
        return activity != null && activity.findViewById(CommonResIds.tips_toast_view) != null;
    }

    public static View findContentView(View decorView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15745, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, decorView);
        }
        // A null decor view yields null, and attachTipsLayout then adds nothing.
        if (decorView != null) {
            return (FrameLayout) decorView.findViewById(16908290);
        }
        return null;
    }
}
