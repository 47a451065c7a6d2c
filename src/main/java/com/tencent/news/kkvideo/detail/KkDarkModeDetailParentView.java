/*
 * Frame layout that hosts the dark-mode video detail page and implements VideoPageHost by
 * forwarding player events to the fragment passed to setParams. Until setParams is called, the
 * fragment reference is null. Every forwarding method then does nothing, getOriginalItem returns
 * null and getPageType falls back to "4". The view also keeps a full-screen flag for callers and
 * casts its parent to a VideoPlayerViewContainer. Every method first checks PatchRedirectCenter
 * and, when a redirector exists, delegates to it and returns without running its own body.
 */
package com.tencent.news.kkvideo.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.Item;

/**
 * 暗黑模式容器类
 */
public class KkDarkModeDetailParentView extends FrameLayout implements VideoPageHost {
    /**
     * Set only through setParams; it stays null until then, and every forwarding call checks it
     * first.
     */
    private KkVideoDetailDarkModeFragment mKkVideoDetailDarkModeFragment;
    /**
     * Written by setHasWxFullScreen and only read back by hasWxFullScreen; it starts false.
     */
    private boolean mHasWxFullScreen;

    public KkDarkModeDetailParentView(Context context) {
        super(context);
        // The superclass constructor has already run, so a redirector here only replaces the field
        // initialisation below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mHasWxFullScreen = false;
    }

    public KkDarkModeDetailParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mHasWxFullScreen = false;
    }

    public KkDarkModeDetailParentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        mHasWxFullScreen = false;
    }

    /**
     * Must be called before player callbacks can have any effect: the fragment stored here is the
     * target of every forwarding method, and a later call replaces it.
     */
    public void setParams(KkVideoDetailDarkModeFragment KkVideoDetailDarkModeFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, KkVideoDetailDarkModeFragment);
            return;
        }
        mKkVideoDetailDarkModeFragment = KkVideoDetailDarkModeFragment;
    }

    /**
     * Passes the player layout to the fragment so it can bind its page logic; the call is dropped
     * if no fragment is set yet.
     */
    public void attachScrollVideoHolderView(DetailLayout videoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, videoPlay);
            return;
        }
        if (mKkVideoDetailDarkModeFragment != null) {
            mKkVideoDetailDarkModeFragment.bindVideoPageLogic(videoPlay);
        }
    }

    /**
     * An ad deletion is forwarded as a layout-mode change keyed by the deleted index.
     */
    public void onAdItemDelete(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, index);
            return;
        }
        if (mKkVideoDetailDarkModeFragment != null) {
            mKkVideoDetailDarkModeFragment.setDetailLayoutMode(index);
        }
    }

    @Override
    public void doVideoComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (mKkVideoDetailDarkModeFragment != null) {
            mKkVideoDetailDarkModeFragment.onVideoFinished();
        }
    }

    /**
     * Hiding the next-video countdown maps to the fragment's onVideoStopped rather than to a
     * separate hide call.
     */
    @Override
    public void hideNextVideoCountdownTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (mKkVideoDetailDarkModeFragment != null) {
            mKkVideoDetailDarkModeFragment.onVideoStopped();
        }
    }


    /**
     * Returns the fragment's related item, or null when no fragment is set.
     */
    @Override
    @Nullable
    public Item getOriginalItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 19);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 19, this);
        }
        return getKkVideoDetailDarkModeFragment() == null ? null : getKkVideoDetailDarkModeFragment().getRelatedItem();
    }

    /**
     * onMeasure, onLayout and scrollTo add only the patch hook; otherwise they defer to
     * FrameLayout unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t),
                    Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void scrollTo(int x, int y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
            return;
        }
        super.scrollTo(x, y);
    }

    @Override
    public void setHasWxFullScreen(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, flag);
            return;
        }
        mHasWxFullScreen = flag;
    }

    @Override
    public boolean hasWxFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return mHasWxFullScreen;
    }

    /**
     * Status codes are passed unchanged to the fragment's pendant handling.
     */
    @Override
    public void onStatusChanged(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, status);
            return;
        }
        if (getKkVideoDetailDarkModeFragment() != null) {
            getKkVideoDetailDarkModeFragment().onPendantEvent(status);
        }
    }

    /**
     * The countdown seconds and the upcoming item, which may be null, go to the fragment's
     * play-time update.
     */
    @Override
    public void showNextVideoCountdownTips(long countdownSeconds, @Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, Long.valueOf(countdownSeconds), item});
            return;
        }
        if (getKkVideoDetailDarkModeFragment() != null) {
            getKkVideoDetailDarkModeFragment().updatePlayTime(countdownSeconds, item);
        }
    }

    /**
     * The page type comes from the fragment; with no fragment, the fixed code "4" is returned.
     */
    @Override
    public String getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return mKkVideoDetailDarkModeFragment != null ? mKkVideoDetailDarkModeFragment.getPageType() : "4";
    }

    /**
     * This cast expects the parent to be a VideoPlayerViewContainer; any other parent type throws
     * ClassCastException, and a detached view returns null.
     */
    @Override
    public VideoPlayerViewContainer getParentContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 5);
        if (redirector != null) {
            return (VideoPlayerViewContainer) redirector.redirect((short) 5, this);
        }
        return (VideoPlayerViewContainer) getParent();
    }

    /**
     * Used by getOriginalItem, onStatusChanged and showNextVideoCountdownTips, so a redirector for
     * this accessor also changes which fragment those methods reach.
     */
    @Override
    public KkVideoDetailDarkModeFragment getKkVideoDetailDarkModeFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10750, (short) 7);
        if (redirector != null) {
            return (KkVideoDetailDarkModeFragment) redirector.redirect((short) 7, this);
        }
        return mKkVideoDetailDarkModeFragment;
    }
}
