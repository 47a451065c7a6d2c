/*
 * Stacks its children vertically as one tall column. onMeasure sizes each child by kind and sums
 * their heights, while the container itself keeps the size its parent offers; onLayout then places
 * the children top to bottom at those measured heights. A CommentView is always capped at the
 * container's height. A NewsDetailView or WebDetailView gets either that cap or the parent's spec,
 * depending on atMost, and is remembered as the content view. Any other child follows its own
 * layout height. setIfActive turns the measuring of children on or off.
 */
package com.tencent.news.ui.view.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.ui.view.WebDetailView;

/**
 * webview等容器
 *
 */
public class DetailWebContainer extends ViewGroup {
    /**
     * Sum of the children's measured heights from the last active measure pass.
     */
    private int totalHeight;
    /**
     * When false, onMeasure keeps the previous child measurements, totals and content view, and
     * only sets its own size.
     */
    private boolean mActive;
    private int mChildCount;
    /**
     * Is totalHeight minus the container height, so it is negative when the content is shorter:
     * 800 of content in a 1000 container gives -200.
     */
    private int maxScrollY;
    /**
     * Measured height of the last NewsDetailView or WebDetailView child seen in onMeasure.
     */
    public int mContentViewHeight;
    public boolean isUseCommonScrollBar;

    /**
     * 为true时，NewsDetailView/WebDetailView 以AT_MOST方式测量；
     * 为false时，直接使用父容器传入的高度测量
     */
    private boolean atMost = false;

    /**
     * Overwritten only when onMeasure meets a detail child and never cleared, so it outlives the
     * removal of that child. The cast in onMeasure requires those children to implement
     * ContentView.
     */
    public ContentView mContentView;

    public DetailWebContainer(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // All four constructors set the same defaults; a redirected constructor returns before
        // reaching them.
        mActive = true;
        mChildCount = 0;
        atMost = false;
        isUseCommonScrollBar = true;
    }

    public DetailWebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mActive = true;
        mChildCount = 0;
        atMost = false;
        isUseCommonScrollBar = true;
    }

    public DetailWebContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mActive = true;
        mChildCount = 0;
        atMost = false;
        isUseCommonScrollBar = true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailWebContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes));
            return;
        }
        mActive = true;
        mChildCount = 0;
        atMost = false;
        isUseCommonScrollBar = true;
    }

    public void setIfActive(boolean active) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Boolean.valueOf(active));
        } else {
            mActive = active;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Same size as the container but AT_MOST, so capped children may be shorter than the
        // viewport but never taller; a 1000px height allows up to 1000px.
        int parentHeight = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.AT_MOST);
        if (mActive) {
            totalHeight = 0;
            mChildCount = getChildCount();
            for (int i = 0; i < mChildCount; i++) {
                View child = getChildAt(i);
                // Comment views are capped at the viewport height whatever atMost says.
                if (child instanceof CommentView) {
                    child.measure(widthMeasureSpec, parentHeight);
                } else if ((child instanceof NewsDetailView) || (child instanceof WebDetailView)) {
                    if (atMost) {
                        child.measure(widthMeasureSpec, parentHeight);
                    } else {
                        // The parent's spec is passed through unchanged, so an EXACTLY spec forces
                        // the content view to exactly the container height.
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                    }
                    mContentView = (ContentView) child;
                    mContentViewHeight = child.getMeasuredHeight();
                } else {
                    // Other children get a spec derived from their LayoutParams height with zero
                    // padding, so MATCH_PARENT, WRAP_CONTENT or a fixed size is resolved against
                    // the container's height spec.
                    int heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
                    child.measure(widthMeasureSpec, heightSpec);
                }
                totalHeight += child.getMeasuredHeight();
            }

            // Children totalling 2500px in a 1000px container give 1500px of range below the
            // visible area.
            maxScrollY = totalHeight - sizeHeight;
            if (mContentView != null) {
                // Runs on every active pass, so a change to isUseCommonScrollBar reaches the
                // content view at the next measure.
                mContentView.setUseCommonScrollBar(!isUseCommonScrollBar);
            }
        }
        // The container always reports exactly the offered width and height, whatever the children
        // add up to; any overflow is recorded only in maxScrollY.
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8574, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        // Children are placed at x=0 at their measured sizes, each starting where the previous one
        // ended: heights 300 and 500 put the second child from 300 to 800. The l, t, r and b
        // arguments are ignored.
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            int w = child.getMeasuredWidth();
            child.layout(0, top, w, h + top);
            top += h;
        }
    }

    /**
     * Type the content child is cast to in onMeasure; it receives the scroll bar choice on each
     * active pass.
     */
    public interface ContentView {
        void setUseCommonScrollBar(boolean isUseCommonScrollBar);
    }
}
