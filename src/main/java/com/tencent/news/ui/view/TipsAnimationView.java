/*
 * Shows a tip icon through FriendsShareRevealHelper's showWithAnimation and fades an anchor view
 * as the animated value grows. It reads and writes the helper's fields rootView, iconView,
 * anchorView, contentView, item, isAnimating and revealPadding. setView installs a root view and
 * calls show, which acts only while the icon is not yet visible. resetTips hides the views and
 * restores the anchor's alpha and the content's padding, so a later show can run again. Each
 * member first hands off to a patch redirector when one exists.
 */
package com.tencent.news.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.view.ViewUtils;

public class TipsAnimationView extends FriendsShareRevealHelper {

    public TipsAnimationView(IconFontView imageView, View contentView, View anchorView, View rootView) {
        super(imageView, contentView, anchorView, rootView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, imageView, contentView, anchorView, rootView);
        }
    }



    /**
     * Hides the root and the icon and restores full anchor alpha, undoing the fade that
     * onRevealUpdate applies. It also zeroes the content padding and clears isAnimating.
     */
    public void resetTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Without a redirector, log returns without doing anything.
        log("reset()");

        ViewUtils.setVisibilityValue(rootView, View.GONE);
        ViewUtils.setVisibilityValue(iconView, View.GONE);
        if (anchorView != null) {
            anchorView.setAlpha(1f);
        }
        if (contentView != null) {
            contentView.setPadding(0,0,0,0);
        }
        this.isAnimating = false;
    }

    public void setItem(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, channel);
            return;
        }
        this.item = item;
    }

    public void setClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // Click handling is attached to the icon view, not to the root.
        ViewUtils.setClickListenerSafe( iconView, listener);
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Once the icon is visible, repeated calls such as those from setView do nothing, and a
        // null icon also blocks showing. The root is made visible only after the animation has
        // been started.
        if (iconView != null && iconView.getVisibility() != View.VISIBLE) {
            showWithAnimation();
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        // A null view keeps the current root and shows nothing.
        if (view == null) {
            return;
        }
        this.rootView = view;
        show();
    }

    /**
     * Final, so subclasses cannot replace it.
     */
    public final void log(String prefix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, prefix);
        }
    }

    /**
     * Without a redirector the flag is not changed; resetTips clears isAnimating directly.
     */
    public void setAnimating(boolean animating) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, animating);
        }
    }

    @Override
    public void onRevealUpdate(ValueAnimator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, animation);
            return;
        }
        // Alpha goes from 1 at delta 0 to 0 at revealPadding, e.g. delta 30 of 60 gives 0.5;
        // max(1, …) prevents division by zero.
        int delta = (Integer) animation.getAnimatedValue();
        // The animator must emit Integer values, or the cast above throws. With a null anchor the
        // update is ignored.
        if (anchorView != null) {
            anchorView.setAlpha(1 - (float) delta / Math.max(1, revealPadding));
        }
    }

    @Override
    public void showWithAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28069, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Logs first, then lets the helper run the animation.
        log("showAnimation()");
        super.showWithAnimation();
    }
}
