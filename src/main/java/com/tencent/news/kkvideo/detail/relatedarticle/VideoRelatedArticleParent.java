/*
 * Detects swipe gestures that should dismiss a related-article panel shown over the video detail
 * content, and reports them to an OnScrollTopListener. Touches arrive through dispatchTouchEvent
 * or onBindTouchEvent; every event is swallowed while the helper is animating. While the panel is
 * shown, each event also goes to doDispatchTouchEvent, which records the start of the gesture on
 * down and classifies the finished swipe on up or cancel. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.kkvideo.detail.relatedarticle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.player.TouchEventBinder;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

public class VideoRelatedArticleParent extends FrameLayout implements TouchEventBinder {
    private static final int SLIDE_EXIT_THRESHOLD = 25;
    /**
     * True when the current gesture's down event landed inside the header; onTouchUp clears it at
     * the end of every gesture.
     */
    private boolean isDownInHeader;
    /**
     * Reset to false at the start of each doDispatchTouchEvent call, so it is true only for the up
     * or cancel event whose swipe qualified.
     */
    private boolean mCanHide;
    private VideoRelatedArticleHelper mHelp;
    /**
     * Raw screen coordinates of the down event; onTouchUp measures the swipe displacement from
     * them.
     */
    private float mInX;
    private float mInY;
    private OnScrollTopListener mOnScrollTopListener;
    private LinearLayout mRelatedArticleView;
    private boolean mShowRelatedArticle;
    /**
     * Whether the list was already at its top when the gesture began.
     */
    private boolean mTop;
    private int mTouchSlop;

    public interface OnScrollTopListener {
        boolean onScrollTop();
    }

    public VideoRelatedArticleParent(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    /**
     * True when the helper reports the list cannot scroll further toward its start
     * (canScrollUp(-1) is false); mHelp must be set through setRelatedArticleHelp before a shown
     * panel receives touches.
     */
    private boolean isListViewReachTopTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 11);
        return redirector != null ? ((Boolean) redirector.redirect((short) 11, (Object) this)).booleanValue() : !this.mHelp.canScrollUp(-1);
    }

    private boolean isUpInHeader(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, (Object) this, (Object) motionEvent)).booleanValue();
        }
        Rect rect = new Rect();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Shifts y by the panel's top so the touch is tested against the header's rect in the
        // panel's coordinates, e.g. a touch at y 300 over a panel whose top is 200 is tested at y
        // 100; without the panel view y is used unshifted.
        LinearLayout linearLayout = this.mRelatedArticleView;
        if (linearLayout != null) {
            y -= linearLayout.getTop();
        }
        // When the header is not found the rect stays empty, so the method returns false.
        View findViewById = findViewById(VideoViewIds.relatedArticleHeader);
        if (findViewById != null) {
            findViewById.getHitRect(rect);
        }
        return rect.contains(x, y);
    }

    private void onTouchDown(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, (Object) motionEvent);
            return;
        }
        // Both values are captured at touch-down because onTouchUp compares the list position at
        // both ends of the gesture and needs to know where it started.
        this.mTop = isListViewReachTopTop();
        this.isDownInHeader = isUpInHeader(motionEvent);
        this.mInX = motionEvent.getRawX();
        this.mInY = motionEvent.getRawY();
    }

    private void onTouchUp(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) motionEvent);
            return;
        }
        boolean isListViewReachTopTop = isListViewReachTopTop();
        float rawX = motionEvent.getRawX() - this.mInX;
        float rawY = motionEvent.getRawY() - this.mInY;
        // Downward swipe (from the list top or the header) or rightward swipe hides the panel
        boolean z = rawY > 0.0f && rawY > ((float) DimenUtils.dpToPx(25)) && Math.abs(rawX) < Math.abs(rawY);
        boolean z2 = rawX > 0.0f && rawX > ((float) DimenUtils.dpToPx(25)) && Math.abs(rawX) > Math.abs(rawY);
        boolean z3 = this.mTop;
        // The downward swipe is kept only if the list was at its top both at down and at up, or
        // the gesture began on the header. E.g. with 25dp as 50px, a move of dx 10, dy 80 counts
        // as downward, but if the list was scrolled at down and the touch began in the list body,
        // z becomes false. The rightward swipe z2 has no such condition.
        if (((isListViewReachTopTop != z3 || !z3) && !this.isDownInHeader) || !z) {
            z = false;
        }
        if (z) {
            this.mCanHide = true;
        }
        if (z2) {
            this.mCanHide = true;
        }
        this.isDownInHeader = false;
        // The listener's return value is ignored; it is called only when one of the two swipes
        // qualified.
        if (!this.mCanHide || this.mOnScrollTopListener == null) {
            return;
        }
        this.mOnScrollTopListener.onScrollTop();
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, (Object) this, (Object) motionEvent)).booleanValue();
        }
        // While the helper animates, every event is consumed here and children receive nothing.
        if (this.mHelp != null && this.mHelp.isAnimating()) {
            return true;
        }
        if (this.mShowRelatedArticle) {
            boolean doDispatchTouchEvent = doDispatchTouchEvent(motionEvent);
            // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; when the swipe triggered a hide, the
            // || short-circuits, so super is not called and children never see this up or cancel.
            if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
                return doDispatchTouchEvent || super.dispatchTouchEvent(motionEvent);
            }
            // Down and move events are still tracked by doDispatchTouchEvent, but its result is
            // ignored and children get them as usual.
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public boolean doDispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, (Object) this, (Object) motionEvent)).booleanValue();
        }
        // Visibility 0 is VISIBLE; a panel that is hidden or not flagged as shown never classifies
        // a gesture.
        if (!this.mShowRelatedArticle || getVisibility() != 0) {
            return false;
        }
        this.mCanHide = false;
        // Only up and cancel can set mCanHide, so down and move always return false.
        switch (motionEvent.getAction()) {
            case 0:
                onTouchDown(motionEvent);
                break;
            case 1:
            case 3:
                onTouchUp(motionEvent);
                break;
        }
        return this.mCanHide;
    }

    @Override // com.tencent.news.kkvideo.player.TouchEventBinder
    public boolean onBindTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 13, (Object) this, (Object) motionEvent)).booleanValue();
        }
        // Events fed in through TouchEventBinder take the same path as ones the view system
        // delivers.
        return dispatchTouchEvent(motionEvent);
    }

    public void setOnScrollTopListener(OnScrollTopListener onScrollTopListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) onScrollTopListener);
        } else {
            this.mOnScrollTopListener = onScrollTopListener;
        }
    }

    public void setRelatedArticleHelp(VideoRelatedArticleHelper videoRelatedArticleHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) videoRelatedArticleHelper);
        } else {
            this.mHelp = videoRelatedArticleHelper;
        }
    }

    public void setShowRelatedArticle(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Boolean.valueOf(z));
        } else {
            // Gates gesture detection in both dispatch methods.
            this.mShowRelatedArticle = z;
        }
    }

    public VideoRelatedArticleParent(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public VideoRelatedArticleParent(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11007, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // mRelatedArticleView is looked up only here and never refreshed, so isUpInHeader uses
        // whatever this lookup found.
        this.mTouchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        this.mRelatedArticleView = (LinearLayout) findViewById(ResIds.relatedArticleView);
    }
}
