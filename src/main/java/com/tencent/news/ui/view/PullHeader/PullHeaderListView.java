/*
 * List view that lets the user stretch a HeaderViewBase sitting as its first child by dragging
 * down while the list is at its top, and animates the header back when the finger lifts.
 * dispatchTouchEvent drives a small state machine (normal, ready, pull, push) from the vertical
 * distance since mLastY. Header drags change the header height through setHeaderHeight and are
 * consumed, while other moves go on to ListView. On release a Scroller is started, and
 * computeScroll shrinks the header step by step to its default height. The list registers itself
 * as its own scroll listener only to forward scroll-state changes to EventCollector.
 */
package com.tencent.news.ui.view.PullHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PullHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * The touch code compares mState against the literals 0 to 3 rather than these names.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PULL = 2;
    public static final int STATE_PUSH = 3;
    public static final int STATE_READY = 1;
    private static final String TAG = "GuestListView";
    /**
     * Refreshed by isFirstView whenever child 0 is a HeaderViewBase; may be null, which
     * setHeaderHeight and the release branch check for.
     */
    private HeaderViewBase headerView;
    /**
     * Pointer tracked since the last down; -1 after up or cancel, which makes later move events
     * skip header handling.
     */
    private int mActivePointerId;
    private Context mContext;
    public float mLastX;
    /**
     * Header height when the return animation began; computeScroll subtracts the scroller offset
     * from it.
     */
    private int mLastHeight;
    /**
     * Y of the down or of the last move the header handled; not updated when a short move drops
     * back to normal, so slow drags accumulate distance.
     */
    public float mLastY;
    private Scroller mScroller;
    private int mState;
    private int mTouchSlop;
    /**
     * Allows one synthetic down event per gesture when a push hands control back to the list;
     * reset on each down.
     */
    private boolean firstDown;

    public PullHeaderListView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context);
            return;
        }
        this.mLastHeight = 0;
        this.firstDown = true;
        this.mContext = context;
        initView();
    }

    /**
     * The local body is empty; only a redirector can act on these calls.
     */
    private void dumpState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
        }
    }

    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        this.mState = 0;
        this.mScroller = new Scroller(this.mContext);
        // Looked up again in isFirstView, since the list may have no children at this point.
        this.headerView = (HeaderViewBase) getChildAt(0);
        super.setOnScrollListener(this);
        this.mTouchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        // Mode 2 is View.OVER_SCROLL_NEVER, so the list draws no overscroll effect of its own.
        ViewUtils.setOverScrollModeIfSupported(this, 2);
    }

    private boolean isFirstView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 9);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 9, this)).booleanValue();
        }
        boolean z = false;
        View childAt = getChildAt(0);
        int firstVisiblePosition = getFirstVisiblePosition();
        if (childAt instanceof HeaderViewBase) {
            this.headerView = (HeaderViewBase) getChildAt(0);
            Math.abs(childAt.getHeight() - HeaderViewBase.DEFAULT_Y);
            // True only when adapter position 0 is showing and the header's top is exactly 0,
            // meaning the list is scrolled fully to the top.
            if (firstVisiblePosition == 0 && Integer.valueOf(childAt.getTop()).equals(0)) {
                z = true;
            }
        }
        return z;
    }

    private void setHeaderHeight(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, i);
            return;
        }
        if (this.headerView != null) {
            this.headerView.setHeight(i);
        }
    }

    @Override
    public void computeScroll() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
            return;
        }
        super.computeScroll();
        // The scroller runs from 0 to the excess height over 500 ms, so mLastHeight - currY falls
        // from the stretched height to defaultHeight: from 350 with default 250, currY 40 gives
        // 310. invalidate keeps frames, and so further calls here, coming until the scroller
        // finishes.
        if (this.mScroller.computeScrollOffset()) {
            this.headerView.setHeight(this.mLastHeight - this.mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, this, motionEvent)).booleanValue();
        }
        switch (motionEvent.getAction()) {
            case 0:
                // A new touch stops any running return animation, leaving the header at its
                // current height.
                this.mScroller.forceFinished(true);
                this.mActivePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
                this.firstDown = true;
                if (isFirstView()) {
                    // Ready means a drag may start stretching the header; normal leaves the
                    // gesture to the list.
                    this.mState = 1;
                } else {
                    this.mState = 0;
                }
                this.mLastY = motionEvent.getY();
                this.mLastX = motionEvent.getX();
                dumpState();
                break;
            case 1:
            case 3:
                dumpState();
                // Later moves of this gesture then skip the header code.
                this.mActivePointerId = -1;
                // Animate a stretched header back to its default height, also when a down event
                // stopped the previous animation and no drag followed.
                if (this.headerView != null) {
                    if (this.headerView.getHeight() > this.headerView.defaultHeight) {
                        this.mLastHeight = this.headerView.getHeight();
                        // The scroll distance equals the excess height, e.g. 350 - 250 = 100 px,
                        // which computeScroll turns into a shrinking height.
                        this.mScroller.startScroll(0, 0, 0, this.mLastHeight - this.headerView.defaultHeight, 500);
                        break;
                    }
                }
                break;
            case 2:
                if (this.mActivePointerId != -1) {
                    int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, this.mActivePointerId);
                    if (findPointerIndex != -1) {
                        float y = MotionEventCompat.getY(motionEvent, findPointerIndex);
                        // Positive for a downward move, negative for an upward one, truncated to
                        // whole pixels.
                        int i = (int) (y - this.mLastY);
                        // A list that reaches its top during the gesture can still switch into
                        // header handling.
                        if (this.mState == 0 && isFirstView()) {
                            this.mState = 1;
                        }
                        dumpState();
                        if (this.mState == 1 && findPointerIndex != -1) {
                            // Upward moves and moves shorter than the touch slop return the
                            // gesture to the list, and mLastY is kept, so distance builds up. With
                            // slop 8 and a down at 100, a move to 105 passes through as normal; a
                            // move to 110 then measures 10 and enters pull.
                            if (i < this.mTouchSlop) {
                                this.mState = 0;
                                return super.dispatchTouchEvent(motionEvent);
                            } else if (i < 0) {
                                this.mLastY = y;
                                this.mState = 3;
                                // Cancel the list's own handling once the header takes over the drag.
                                motionEvent.setAction(3);
                                return super.dispatchTouchEvent(motionEvent);
                            } else if (i > 0) {
                                this.mLastY = y;
                                // Header resizing starts with the next move; this one only ends
                                // the list's handling.
                                this.mState = 2;
                                motionEvent.setAction(3);
                                return super.dispatchTouchEvent(motionEvent);
                            }
                        }
                        dumpState();
                        if (this.mState == 2) {
                            if (findPointerIndex != -1) {
                                // Direction is read again on every move, so one drag can switch
                                // between pull and push.
                                if (i < 0) {
                                    this.mState = 3;
                                } else {
                                    this.mState = 2;
                                }
                                this.mLastY = y;
                                // Resize only while the header is flush with the list top; because
                                // of the 0.7 factor, a 20 px drag adds 14 px.
                                if (Integer.valueOf(this.headerView.getTop()).equals(0)) {
                                    setHeaderHeight(this.headerView.getHeight() + ((int) (i * 0.7)));
                                    return true;
                                } else {
                                    return super.dispatchTouchEvent(motionEvent);
                                }
                            }
                        } else if (this.mState == 3 && findPointerIndex != -1) {
                            if (i < 0) {
                                this.mState = 3;
                            } else {
                                this.mState = 2;
                            }
                            this.mLastY = y;
                            // Upward drags reduce the height by 70% of the distance, e.g. header
                            // 300 and dy -40 give 272.
                            int height = this.headerView.getHeight() + ((int) (i * 0.7));
                            if (height < this.headerView.defaultHeight) {
                                // HeaderViewBase.setHeight clamps this DEFAULT_Y value to at least
                                // defaultHeight.
                                setHeaderHeight(HeaderViewBase.DEFAULT_Y);
                                // Hand the gesture back to the list with a synthetic down event.
                                if (this.firstDown) {
                                    MotionEvent obtain = MotionEvent.obtain(motionEvent);
                                    this.firstDown = false;
                                    // The copy keeps this move's coordinates; because firstDown is
                                    // now false, later moves reach the list as ordinary moves.
                                    obtain.setAction(0);
                                    return super.dispatchTouchEvent(obtain);
                                }
                            } else {
                                setHeaderHeight(height);
                                return true;
                            }
                        }
                        dumpState();
                        break;
                    }
                }
                break;
        }
        // Events not consumed above, including actions this switch does not list, reach ListView
        // unchanged.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, absListView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, absListView, i);
            return;
        }
        // Only forwards the scroll state for reporting; the list's own scrolling is unaffected.
        EventCollector.getInstance().onListScrollStateChanged(absListView, i);
    }

    public PullHeaderListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mLastHeight = 0;
        this.firstDown = true;
        this.mContext = context;
        initView();
    }

    public PullHeaderListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31726, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mLastHeight = 0;
        this.firstDown = true;
        this.mContext = context;
        initView();
    }
}
