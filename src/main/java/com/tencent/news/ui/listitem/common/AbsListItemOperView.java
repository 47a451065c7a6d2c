/*
 * Base for a small operation panel, an icon plus a text, that slides into a given parent from the
 * right, waits for a tap, and slides back out. Subclasses supply the layout and the view ids,
 * which init inflates and looks up during construction. addAndShow attaches the panel and, once
 * its slide-in ends, registers it with the main home manager as the touch-down listener.
 * onTouchDown then calls dismiss for any touch outside the root view, and dismiss unregisters,
 * slides the root out and detaches the panel. mParent is the state both paths share to know where
 * the panel currently lives.
 */
package com.tencent.news.ui.listitem.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.TouchDownListener;
import com.tencent.news.ui.VideoPlayerHost;
import com.tencent.news.utils.view.ViewUtils;

public abstract class AbsListItemOperView extends RelativeLayout implements TouchDownListener {
    public Context mContext;
    /**
     * The container the panel is attached to. addAndShow sets it and uses it to detach from an old
     * parent before re-adding, and the end of the dismiss animation clears it.
     */
    public ViewGroup mParent;
    public View mOperRootView;
    public ImageView mOperIv;
    public TextView mOperTv;
    /**
     * Created lazily and reused by onTouchDown, so no Rect is allocated per touch.
     */
    private Rect rect;

    /**
     * These getters are called from the constructor through init, before subclass field
     * initializers run, so they must return values that do not depend on subclass instance fields.
     */
    public abstract int getLayoutResID();

    public abstract int getOperRootViewId();

    public abstract int getOperIvId();

    public abstract int getOperTvId();

    /**
     * The drawable resource that applyTheme puts on the icon.
     */
    public abstract int getOperDrawable();

    public AbsListItemOperView(Context context) {
        super(context);
        // If a redirector handles the constructor, init is skipped and the view fields stay null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        mContext = context;
        // Inflating with this view as root attaches the layout as its children, so the id lookups
        // below search that layout.
        RelativeLayout.inflate(getContext(), getLayoutResID(), this);
        mOperRootView = findViewById(getOperRootViewId());
        mOperIv = findViewById(getOperIvId());
        mOperTv = findViewById(getOperTvId());
    }

    public void addAndShow(final ViewGroup parent, ViewGroup.LayoutParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, parent, params);
            return;
        }
        if (parent == null) {
            return;
        }
        // Detaching from an earlier parent first keeps a repeated call from adding a view that
        // already has a parent, which ViewGroup.addView rejects.
        if (mParent != null) {
            mParent.removeView(this);
        }
        // Made clickable again because dismiss turns clicks off for the slide-out.
        mOperRootView.setClickable(true);
        mParent = parent;
        // When the caller passes no params, a RelativeLayout.LayoutParams with one added rule is
        // built instead.
        if (params == null) {
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(-2, -2);
            layoutParams.addRule(11);
            params = layoutParams;
        }
        parent.addView(this, params);
        this.setVisibility(View.VISIBLE);
        applyTheme();
        // Animates from 1 to 0 over 300 ms, and each frame sets translationX to width times value.
        // With a 200 px root it starts 200 px to the right, is at 100 when the value is 0.5, and
        // ends at 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f}).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public int initialWidth;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15407, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsListItemOperView.this);
                } else {
                    // The panel was only just added, so this can still be 0 if it has not been
                    // measured yet.
                    initialWidth = mOperRootView.getMeasuredWidth();
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15407, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // Re-reads the width on each frame while it is still 0, so the slide works once
                // measuring has happened.
                if (initialWidth == 0) {
                    initialWidth = ViewUtils.getMeasuredWidthSafe(mOperRootView);
                }
                float value = (Float) animation.getAnimatedValue();
                ViewUtils.setTranslationXValue(mOperRootView, initialWidth * value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15408, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsListItemOperView.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15408, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15408, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                    return;
                }
                // The panel starts receiving touch-down events only after the slide-in ends, so
                // touches during the animation cannot dismiss it. Nothing is registered if the
                // context is not a MainActivityHost or has no home manager.
                if (mContext instanceof MainActivityHost) {
                    MainActivityHost host = (MainActivityHost) mContext;
                    if (host == null) {
                        return;
                    }
                    if (host.getMainHomeMgr() != null) {
                        host.getMainHomeMgr().setOnTouchDownListener(AbsListItemOperView.this);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15408, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15408, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

        });
        valueAnimator.start();
    }

    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Clicks are turned off at once so the remove listener cannot fire while the panel slides
        // away.
        mOperRootView.setClickable(false);
        // Runs from 0 to 1, moving the root from its resting place to its full width further
        // right.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public int initialWidth;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15405, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsListItemOperView.this);
                } else {
                    // Unlike the listener in addAndShow, this one never re-reads the width, so if
                    // it is 0 the root does not move before removal.
                    initialWidth = mOperRootView.getMeasuredWidth();
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15405, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                float value = (Float) animation.getAnimatedValue();
                ViewUtils.setTranslationXValue(mOperRootView, initialWidth * value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15406, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsListItemOperView.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15406, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15406, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // A null mParent, for example when an earlier dismiss has already finished, makes
                // this end step do nothing.
                if (mParent != null) {
                    mParent.removeView(AbsListItemOperView.this);
                    mParent = null;
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15406, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15406, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }

        });
        // Clears the host's touch-down listener before animating, whichever listener it held, so
        // further touches do not call dismiss again during the slide-out.
        if (mContext instanceof MainActivityHost) {
            VideoPlayerHost host = ((MainActivityHost) mContext).getMainHomeMgr();
            if (host != null) {
                host.setOnTouchDownListener(null);
            }
        }
        valueAnimator.start();
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Skipped when either view or the context is missing, for example when the layout lacks
        // one of the ids.
        if (mOperTv != null && mOperIv != null && mContext != null) {
            SkinHelper.setImageViewRes(mOperIv, getOperDrawable());
            SkinHelper.setTextColorRes(mOperTv, AttrRes2.attrGroup4Sub11);
        }
    }

    public void setOnRemoveListener(final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        // The listener is set on the root view, whose clickable flag addAndShow and dismiss
        // toggle.
        mOperRootView.setOnClickListener(listener);
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15409, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, event);
        }
        if (rect == null) {
            rect = new Rect();
        }
        // The event's coordinates, truncated to int, are tested against the root's global visible
        // rect. A touch outside dismisses and returns true, and a touch inside returns false and
        // leaves the panel open.
        mOperRootView.getGlobalVisibleRect(rect);
        if (!rect.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
            return true;
        }
        return false;
    }
}
