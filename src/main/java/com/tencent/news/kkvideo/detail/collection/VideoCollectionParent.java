/*
 * Wraps the video collection view and watches its touches for a dismiss gesture. While it is
 * marked shown through setShow and is visible, each press records where it began, whether the list
 * was at its top, and whether it landed in the collection header. On release, handleActionUp
 * treats a downward swipe made with the list at its top, or a rightward swipe, as a dismissal when
 * the press began in the header, and reports it to OnScrollTopListener. hide and show only change
 * visibility and alpha. While the controller reports a comment switch, every touch is swallowed.
 */
package com.tencent.news.kkvideo.detail.collection;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.player.TouchEventBinder;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class VideoCollectionParent extends RelativeLayout implements TouchEventBinder {

    /**
     * Minimum travel in dp, converted with DimenUtils.dp2px, that a downward or rightward swipe
     * must exceed.
     */
    private static final int SLIDE_EXIT_THRESHOLD = 25;
    public VideoCollectionView mKKVideoCollectionView;
    private PullRefreshRecyclerView mListView;
    private boolean mHasShow;
    /**
     * Cleared on every tracked event and set only while handling a release, so it is true only for
     * the up or cancel that completed a dismissal.
     */
    private boolean mCanHide;
    /**
     * Whether the list was scrolled to its top at the moment of the press; compared against the
     * same check at release.
     */
    private boolean mTop;
    /**
     * Whether the press landed inside the collection header; cleared after each release so it
     * cannot carry over to the next gesture.
     */
    private boolean isDownInHeader;
    private OnScrollTopListener mOnScrollTopListener;

    private VideoCollectionController3 mHelp;
    /**
     * Raw screen coordinates of the press; handleActionUp measures the swipe from these.
     */
    private float mInX;
    private float mInY;

    public VideoCollectionParent(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public VideoCollectionParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public VideoCollectionParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, Integer.valueOf(defStyleAttr));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, event);
        }
        // Returning true without calling super keeps the event from reaching any child while a
        // comment switch is in progress.
        if (mHelp != null && mHelp.isSwitchingComment()) {
            return true;
        }
        if (mHasShow) {
            // Gesture tracking runs on every event; its result matters only for up and cancel.
            boolean flag = doDispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // Because of the short-circuit, a release that completed a dismissal is not passed
                // on to the children.
                return flag || super.dispatchTouchEvent(event);
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean doDispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, ev);
        }
        // Both the shown flag and actual visibility are required, so a view hidden by hide stops
        // tracking even if setShow(true) still holds.
        if (mHasShow && getVisibility() == VISIBLE) {
            mCanHide = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // isListViewReachTopTop runs initView before isUpInHeader, so the list
                    // reference is already looked up when the header hit test runs.
                    mTop = isListViewReachTopTop();
                    isDownInHeader = (isUpInHeader(ev));

                    mInX = ev.getRawX();
                    mInY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    handleActionUp(ev);
                    break;
            }
            return mCanHide;
        }
        return false;
    }

    private void handleActionUp(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, event);
            return;
        }
        // Re-checked at release; combined with mTop below, the list must be at its top both at
        // press and at release for a downward swipe to count.
        boolean isTop = isListViewReachTopTop();

        float diffX = event.getRawX() - mInX;
        float diffY = event.getRawY() - mInY;

        // Downward needs positive vertical travel beyond the threshold that also exceeds the
        // horizontal travel. If dp2px(25) gave 75px, a release 100px lower and 20px to the right
        // counts.
        boolean isSlideDown = diffY > 0 && diffY > DimenUtils.dp2px(SLIDE_EXIT_THRESHOLD)
                && Math.abs(diffX) < Math.abs(diffY);
        // A rightward swipe needs no list-top condition, only mostly horizontal travel beyond the
        // threshold.
        boolean isSlideRight = diffX > 0 && diffX > DimenUtils.dp2px(SLIDE_EXIT_THRESHOLD)
                && Math.abs(diffX) > Math.abs(diffY);
        if (isTop == mTop && mTop && isSlideDown) {
            mCanHide = true;
        }
        if (isSlideRight) {
            mCanHide = true;
        }

        // Both gestures are discarded unless the press began in the header, so a swipe started in
        // the list body never dismisses.
        mCanHide &= isDownInHeader;
        isDownInHeader = false;

        if (mCanHide && mOnScrollTopListener != null) {
            // Only notifies: the listener always gets true and its return value is ignored, and
            // nothing here hides the view.
            mOnScrollTopListener.onScrollToTop(true);
        }
    }

    public void hide(boolean animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, animation);
            return;
        }
        // Without animation the view is gone at once; with animation it fades from alpha 1 to 0
        // over 150 ms and then becomes gone. The alpha stays at 0 afterwards, which show resets.
        if (!animation) {
            ViewUtils.setVisibleOrGone(this, false);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            animator.addListener(new AnimatorCallbackListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10779, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, VideoCollectionParent.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10779, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    ViewUtils.setVisibleOrGone(VideoCollectionParent.this, false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10779, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animation);
                        return;
                    }
                    // A cancelled fade still ends hidden, so the view never stays half-transparent
                    // and visible.
                    ViewUtils.setVisibleOrGone(VideoCollectionParent.this, false);
                }
            });
            animator.setDuration(150);
            animator.start();
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Lazy lookups, repeated until they succeed. The list is searched inside the collection
        // view, so that view must be present in this layout.
        if (mKKVideoCollectionView == null) {
            mKKVideoCollectionView = (VideoCollectionView) findViewById(VideoViewIds.videoCollectionView);
        }
        if (mListView == null) {
            mListView = mKKVideoCollectionView.findViewById(ResIds.pullRefreshListView);
        }
    }

    private boolean isListViewReachTopTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        boolean result = false;
        initView();
        // Top means the first visible position is 0 and the first child sits at offset 0; an empty
        // list with no child also counts as top.
        if (mListView != null && mListView.getFirstVisiblePosition() == 0) {
            final View firstChild = mListView.getChildAt(0);
            if (null == firstChild || firstChild.getTop() == 0) {
                result = true;
            }
        }
        return result;
    }

    private boolean isUpInHeader(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, ev);
        }
        // If no header is found the rect stays empty, and contains then returns false, so the
        // press does not count as in the header.
        Rect rect = new Rect();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (mKKVideoCollectionView != null) {
            // 换算为相对合集视图的纵坐标
            y -= mKKVideoCollectionView.getTop();
        }
        if (mListView != null) {
            // The header is looked up only once initView has found the list.
            View head = findViewById(VideoViewIds.collectionHeader);
            if (head != null) {
                head.getHitRect(rect);
            }
        }
        return rect.contains(x, y);
    }

    /**
     * Public entry for the lazy child lookup, so callers can resolve the views before the first
     * touch.
     */
    public void initListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        initView();
    }

    @Override
    public boolean onBindTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, event);
        }
        // Events forwarded from outside go through the same comment-switch blocking and gesture
        // tracking as ordinary touches.
        return dispatchTouchEvent(event);
    }

    public void setHelp(VideoCollectionController3 help) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, help);
            return;
        }
        this.mHelp = help;
    }

    public void setOnScrollTopListener(OnScrollTopListener onScrollTopListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, onScrollTopListener);
            return;
        }
        this.mOnScrollTopListener = onScrollTopListener;
    }

    public void setShow(boolean hasShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, hasShow);
            return;
        }
        // Gates gesture tracking only; it does not change visibility, which show and hide handle
        // separately.
        this.mHasShow = hasShow;
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10781, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        ViewUtils.setVisibleOrGone(this, true);
        // Resets the alpha that an animated hide left at 0.
        setAlpha(1);
    }

    public interface OnScrollTopListener {
        /**
         * Called with true only when handleActionUp detects a dismiss gesture; the returned
         * boolean is not used here.
         */
        boolean onScrollToTop(boolean isTop);
    }

}
