/*
 * Extends the framework pager so that its inner scroller is replaced, through reflection, with a
 * FixedDurationScroller. It also turns off over-scroll, lets callers switch off touch handling,
 * and guards the touch handlers. Both constructors reset the fields and then run the reflection
 * step and the over-scroll step, in that order. Every method first asks PatchRedirectCenter for a
 * redirector. When one is returned, the call is handed to it and the local body is skipped, so in
 * that case the fields below may stay unset. The two flags set from outside control touch
 * interception, touch handling and horizontal scroll checks.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.webview.INewsWebView;

import java.lang.reflect.Field;

/**
 * 扩展ViewPager，通过反射替换其内部的Scroller。
 */
public class ViewPagerEx extends ViewPager {
    /**
     * Holds the scroller that postInitViewPager installs into the pager. It stays null if the
     * reflection there fails, and getScroller then returns null.
     */
    public FixedDurationScroller mScroller;

    /**
     * When false, onInterceptTouchEvent and onTouchEvent return false at once, so the pager
     * neither takes nor handles drags. Set through setScrollable.
     */
    public Boolean mIsScrollable;
    /**
     * When false, canScrollHorizontally reports false for both directions. Set through
     * setCanScrollHorizontal.
     */
    public boolean mIsCanScrollHorizontal;

    public ViewPagerEx(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        mScroller = null;
        mIsScrollable = true;
        mIsCanScrollHorizontal = true;
        postInitViewPager(context);
        disableOverScroll();
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attrs);
            return;
        }
        mScroller = null;
        mIsScrollable = true;
        mIsCanScrollHorizontal = true;
        postInitViewPager(context);
        disableOverScroll();
    }

    /**
     * 禁用ViewPager的over scroll
     */
    private void disableOverScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void postInitViewPager(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        try {
            // Reads the base class's private fields by name. If either name is absent,
            // getDeclaredField throws and the catch below only logs, so the stock scroller stays
            // in place and mScroller stays null.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField( "sInterpolator");
            interpolatorField.setAccessible(true);

            // sInterpolator is static, hence get(null). Passing it on keeps the stock easing curve
            // while only the scroller object changes.
            mScroller = new FixedDurationScroller(context, (Interpolator) interpolatorField.get(null));
            mScrollerField.set(this, mScroller);
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        /* 对系统原生方法没有改动，保证与原来逻辑一致。 */
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, v, Boolean.valueOf(checkV), Integer.valueOf(dx),
                    Integer.valueOf(x), Integer.valueOf(y));
        }
        // A child that reports an error state is treated as unable to scroll, so the drag goes to
        // the pager and pages turn. For a web view, dx = 12 asks checkCanScrollHorizontally(-12),
        // and a true answer leaves the drag to the web view.
        if ((v instanceof HasErrorState) && ((HasErrorState)v).getIfHasError()) {
            return false;
        } else if (v instanceof INewsWebView) {
            // 告诉父 ViewPager 子 WebView 是否可以沿 -dx 方向横向滑动，可以则由子 WebView 处理滑动
            return ((INewsWebView) v).checkCanScrollHorizontally(-dx);
        }
        // Any other view falls back to the base check, which walks the child views under the touch
        // point.
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, direction);
        }
        // This gate is checked before the base class, so a false flag wins even when there are
        // pages left in that direction.
        if (!mIsCanScrollHorizontal) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    public Scroller getScroller() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 10);
        if (redirector != null) {
            return (Scroller) redirector.redirect((short) 10, this);
        }
        // Returns the installed FixedDurationScroller, or null when the reflection step failed.
        return mScroller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        // The flag is checked before the base class sees the event, so the pager's drag tracking
        // does not start while scrolling is off.
        if (!mIsScrollable) {
            return false;
        }

        // Exceptions from the base handler are rethrown only in debug builds. In release builds
        // they are swallowed and the method falls through to the return below.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                throw e;
            }
        }
        // Returning true after a swallowed exception makes the pager claim the gesture, so
        // children stop receiving it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, ev);
        }
        if (!mIsScrollable) {
            return false;
        }

        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            if (AppUtil.isDebugMode()) {
                throw e;
            }
        }
        // Same fallback as in onInterceptTouchEvent: the event counts as consumed after a
        // swallowed exception.
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, disallowIntercept);
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 设置是否允许左右滑动
     */
    public void setCanScrollHorizontal(boolean isCanScrollHorizontal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, isCanScrollHorizontal);
            return;
        }
        // Read by canScrollHorizontally on each call, so the change applies to the next check.
        mIsCanScrollHorizontal = isCanScrollHorizontal;
    }

    /**
     * 设置是否响应触摸滑动，为false时不处理触摸事件
     */
    public void setScrollable(boolean scrollable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31788, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, scrollable);
            return;
        }
        // Read on every touch event, so a change applies from the next event onward, even in the
        // middle of a gesture.
        mIsScrollable = scrollable;
    }
}
