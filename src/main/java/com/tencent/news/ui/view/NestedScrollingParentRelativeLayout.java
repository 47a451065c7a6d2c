/*
 * Acts as a nested scrolling parent that accepts only vertical nested scrolls from its
 * descendants. A NestedScrollingParentHelper created in init holds the accepted axes between
 * onNestedScrollAccepted and onStopNestedScroll. Before the child scrolls, each pre-scroll step
 * goes to an optional ScrollInterceptor, which can claim part of the distance through the consumed
 * array; without one the child keeps all of it. The other callbacks only log, and both fling
 * callbacks return false, so the child keeps its flings.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.view.ViewUtils;

public class NestedScrollingParentRelativeLayout extends RelativeLayout implements NestedScrollingParent {

    /**
     * Created in init; a redirected constructor returns before init, which leaves it null on that
     * path.
     */
    private NestedScrollingParentHelper mParentHelper;

    /**
     * Optional and null by default; while it is null, onNestedPreScroll leaves consumed untouched,
     * so this parent takes none of the scroll.
     */
    private ScrollInterceptor mScrollInterceptor;

    public NestedScrollingParentRelativeLayout(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Each constructor ends in init so the helper exists before any nested scroll callback
        // arrives.
        init();
    }

    public NestedScrollingParentRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public NestedScrollingParentRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                               @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        mParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5,
                    new Object[]{this, child, target, Integer.valueOf(nestedScrollAxes)});
        }
        // Accepts when the vertical bit is set, even alongside the horizontal one. For example,
        // VERTICAL | HORIZONTAL returns true, while HORIZONTAL alone returns false and the child
        // sends this parent no further callbacks for that scroll.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    private void log(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, format, args);
            return;
        }
        // All nested scroll logging goes through here under one fixed tag, with format and args
        // passed on unchanged.
        SLog.logFormat("genesis", format, args);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, child, target, Integer.valueOf(axes)});
            return;
        }
        // The helper records the axes here; getNestedScrollAxes reports them until
        // onStopNestedScroll clears them.
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, target);
            return;
        }
        // Clears the axes the helper recorded, so getNestedScrollAxes reports 0 again after the
        // scroll ends.
        mParentHelper.onStopNestedScroll(target);
    }

    @Override
    public int getNestedScrollAxes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // Reports whatever the helper recorded, which is 0 when no nested scroll is in progress.
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, @NonNull int[] consumed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, target, Integer.valueOf(dx), Integer.valueOf(dy), consumed);
            return;
        }
        // By the NestedScrollingParent contract, the interceptor writes into consumed[0] and
        // consumed[1] the part of dx and dy this parent takes, and the child scrolls only the
        // rest.
        if (mScrollInterceptor != null) {
            mScrollInterceptor.onNestedPreScroll(target, dx, dy, consumed);
        }
        // Logs the raw dx and dy as received, not the amounts the interceptor claimed.
        log("%s 开始滚动之前：dx：%d，dy：%d", ViewUtils.getObjectSimpleName(target), dx, dy);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, target, Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed),
                    Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed));
            return;
        }
        // Only logs; the unconsumed distance left over after the child scrolled is not used to
        // move anything.
        log("%s 发生滚动：dx：%d，dy：%d，  unDx：%d，unDy：%d", ViewUtils.getObjectSimpleName(target),
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, target, Float.valueOf(velocityX),
                    Float.valueOf(velocityY), Boolean.valueOf(consumed));
        }
        log("%s 发生fling：vx：%f，vy：%f", ViewUtils.getObjectSimpleName(target), velocityX, velocityY);
        // Returning false reports that this parent did not act on the fling.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11,
                    new Object[]{this, target, Float.valueOf(velocityX), Float.valueOf(velocityY)});
        }
        log("%s fling之前：vx：%f，vy：%f", ViewUtils.getObjectSimpleName(target), velocityX, velocityY);
        // Returning false lets the child fling by itself instead of handing the fling to this
        // parent.
        return false;
    }

    public void setScrollInterceptor(ScrollInterceptor scrollInterceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15719, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, scrollInterceptor);
            return;
        }
        // Replaces any earlier interceptor; passing null stops pre-scroll forwarding.
        mScrollInterceptor = scrollInterceptor;
    }

    /**
     * Implemented to take part of a vertical scroll before the child moves, by writing the amounts
     * taken into consumed.
     */
    public interface ScrollInterceptor {

        void onNestedPreScroll(View target, int dx, int dy, @NonNull int[] consumed);
    }
}
