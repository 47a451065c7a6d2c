/*
 * Shows a timed, clickable tip whose content a subclass supplies: the constructors call
 * initView(), which must set mContentView, and onShowBefore() fills it for each show.
 * showShortTips or showLongTips passes through showTips, which fades the content in, binds the
 * click listener and posts a fade-out after 2000 or 3500 ms. When the fade-out ends the view
 * clears isShowing, goes GONE and detaches itself from its parent. While a tip is showing, further
 * show requests are ignored. Every method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class TipsToastClickableView extends RelativeLayout {
    public static final int DURATION_MILLIS_500 = 500;
    private static final int LONG_DELAY = 3500;
    private static final int SHORT_DELAY = 2000;
    /**
     * Set when a tip starts and cleared only in the fade-out's onAnimationEnd, so one show can be
     * pending at a time.
     */
    private boolean isShowing;
    /**
     * Must be assigned by initView() before any show, since the fade animations and the click
     * listener both dereference it.
     */
    public View mContentView;

    /**
     * Called from the superclass constructor, so it runs before any field initializers of the
     * subclass have executed.
     */
    public abstract void initView();

    /**
     * Runs after the fade-in has already started, despite its name, and before the click listener
     * is attached.
     */
    public abstract void onShowBefore(CharSequence charSequence, View.OnClickListener onClickListener);

    public TipsToastClickableView(Context context) {
        super(context);
        // A returned redirector replaces initView(), so the subclass view setup is skipped
        // entirely in that case.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initView();
    }

    public TipsToastClickableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        initView();
    }

    public TipsToastClickableView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        initView();
    }

    public void showLongTips(CharSequence charSequence, View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, charSequence, onClickListener);
            return;
        }
        // 3500 ms of full visibility before the 500 ms fade-out starts.
        showTips(charSequence, 3500, onClickListener);
    }

    public void showShortTips(CharSequence charSequence, View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, charSequence, onClickListener);
            return;
        }
        showTips(charSequence, 2000, onClickListener);
    }

    private void showTips(CharSequence charSequence, int i, View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, charSequence, Integer.valueOf(i), onClickListener});
            return;
        }
        // A second call while a tip is visible is dropped, not queued: its text and listener are
        // lost.
        if (this.isShowing) {
            return;
        }
        this.isShowing = true;
        startFadeIn();
        onShowBefore(charSequence, onClickListener);
        // Set after onShowBefore, so this listener replaces any click listener the subclass put on
        // mContentView there.
        this.mContentView.setOnClickListener(onClickListener);
        // The delay counts from the start of the fade-in, so a 2000 ms tip is fully opaque for
        // about 1500 ms.
        postDelayed(new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31776, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TipsToastClickableView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31776, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                TipsToastClickableView.this.startFadeOut();
            }
        }, i);
    }

    private void startFadeIn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        // Keeps the content at full alpha after the 500 ms animation ends instead of snapping
        // back.
        alphaAnimation.setFillAfter(true);
        this.mContentView.startAnimation(alphaAnimation);
    }

    private void startFadeOut() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31778, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500L);
        // Fill-after keeps the content transparent until the view is detached in onAnimationEnd.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31777, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TipsToastClickableView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31777, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31777, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31777, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // Reset first so a later showTips call is accepted. showTips never makes the view
                // visible again after the GONE below.
                TipsToastClickableView.this.isShowing = false;
                // 8 is View.GONE.
                TipsToastClickableView.this.setVisibility(8);
                // Detaching is skipped when the view has no parent, so a view that was never added
                // just ends hidden.
                ViewParent parent = TipsToastClickableView.this.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(TipsToastClickableView.this);
                }
            }
        });
        this.mContentView.startAnimation(alphaAnimation);
    }
}
