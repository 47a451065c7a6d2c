/*
 * Lets the user pull a slide child leftwards past its right scroll edge, shifting it left with
 * damping and drawing an AnimationView footer in the space it leaves, then animating it back on
 * release. onInterceptTouchEvent records the down point and claims the gesture once a leftward
 * pull passes MIN_PULL_DISTANCE while the child can no longer scroll right. onTouchEvent then
 * feeds each move into updateViews, and on up or cancel runs dragRelease, either at once or after
 * the TriggerJumpListener's delay. The start point, current X and the locked direction are shared
 * across these handlers for one gesture. Callers set the child view and a CanScrollMonitor; with
 * no monitor the child counts as unable to scroll either way.
 */
package com.tencent.news.hippy.framework.view.horizontalpull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.tencent.news.hippy.framework.HippyResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

public class HorizontalPullLayout extends FrameLayout {

    public static final String TAG = "HorizontalPullLayout";
    // 向左拉动的距离低于这个值时不拦截事件
    public static final int MIN_PULL_DISTANCE = DimenUtils.getPixelSize(HippyResIds.minPullDistanceRes);
    // 计算拖拽阻尼时使用的最大拉动宽度
    private static final int MAX_PULL_WIDTH = DimenUtils.getPixelSize(HippyResIds.maxPullWidthRes);
    /**
     * Receives the left translation; while null no move or release is handled and nothing is
     * shifted.
     */
    public View mChildView;
    // 往左拖拽时显示的动画View
    public AnimationView mFooterView;
    private TriggerJumpListener mTriggerJumpListener;
    // 恢复动画时长
    private static final long BACK_TOP_DUR = 300;
    private ValueAnimator mDragReleaseAnim;
    private DecelerateInterpolator mDecelerateInterpolator;
    /**
     * Platform touch slop in pixels; movement within it on both axes leaves the gesture direction
     * unlocked.
     */
    private float mTouchSlop;
    private float mTouchStartX;
    private float mTouchStartY;
    private float mTouchCurX;
    private static final int DIRECTION_UNKNOWN = 0;
    private static final int DIRECTION_X = 1;
    private static final int DIRECTION_Y = 2;
    /**
     * Locked once per gesture by handleFirstMove and reset to DIRECTION_UNKNOWN on each down.
     */
    private int mScrollDirection;
    /**
     * Passed straight to CanScrollMonitor, where negative asks about scrolling left and positive
     * about scrolling right.
     */
    private static final int SCROLLING_LEFT = -1;
    private static final int SCROLLING_RIGHT = 1;
    private CanScrollMonitor mCanScrollMonitor;

    public HorizontalPullLayout(Context context) {
        super(context);
        // The factor 10 makes the damping curve 1-(1-x)^20, which climbs near 1 early so pull
        // resistance sets in fast.
        mDecelerateInterpolator = new DecelerateInterpolator(10.0f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addFooterView();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void addFooterView() {
        if (mFooterView == null) {
            mFooterView = new AnimationView(getContext());

            // 先添加过来，然后再隐藏掉
            super.addView(mFooterView);
            post(new Runnable() {
                @Override
                public void run() {
                    hideFooterView();
                }
            });
        }
    }

    private boolean canChildScrollHorizontally(int direction) {
        return mCanScrollMonitor != null && mCanScrollMonitor.canScrollHorizontally(direction);
    }

    private void dragRelease() {
        // Animates the finger X from its last position back to the start; the final frame gives
        // disX 0, so updateViews redraws with DRAW_INIT and the child's translation returns to
        // zero.
        mDragReleaseAnim = ValueAnimator.ofFloat(mTouchCurX, mTouchStartX);
        mDragReleaseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateViews((float) animation.getAnimatedValue(), AnimationView.AnimatorStatus.DRAG_DOWN);
            }
        });
        mDragReleaseAnim.setDuration(BACK_TOP_DUR);
        mDragReleaseAnim.start();
    }

    /**
     * Blocks parent interception from the start so moves reach this view until handleFirstMove
     * decides otherwise.
     */
    private void handleActionDown(MotionEvent ev) {
        mTouchStartX = ev.getX();
        mTouchStartY = ev.getY();
        mTouchCurX = mTouchStartX;
        mScrollDirection = DIRECTION_UNKNOWN;

        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Depends only on the horizontal distance, not on the locked direction: for example a finger
     * moved left by more than MIN_PULL_DISTANCE, with the child at its right edge, is claimed even
     * if the direction locked as Y.
     */
    private boolean handleDragEvent(float horizontalDistance) {
        if (horizontalDistance < 0 && (Math.abs(horizontalDistance) > MIN_PULL_DISTANCE)
            && !canChildScrollHorizontally(SCROLLING_RIGHT)) {
            if (getParent() != null) {
                // 告诉父布局，本View要交互，此处要父布局直接让本View传递下来的事件处理。
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            // 按下滑动的距离拉动作足够
            return true;
        }

        return false;
    }

    /**
     * Runs its checks only once per gesture, on the first move beyond slop on either axis; for
     * example dx -30 and dy 20 with slop 8 locks X, and a tie also locks X.
     */
    private void handleFirstMove(float horizontalDistance, float verticalDistance) {
        if ((horizontalDistance == 0 && verticalDistance == 0)
            || ((Math.abs(horizontalDistance) <= mTouchSlop && Math.abs(verticalDistance) <= mTouchSlop))
            || mScrollDirection != DIRECTION_UNKNOWN) {
            return;
        }

        if (Math.abs(horizontalDistance) < Math.abs(verticalDistance)) {
            mScrollDirection = DIRECTION_Y;
        } else {
            mScrollDirection = DIRECTION_X;
        }

        if (getParent() != null && DIRECTION_Y == mScrollDirection) {
            // 告诉父布局，本View可能需要交互，此处要父布局看看要不要拦截事件
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        // 往右滑，且子布局不能再向左滚动时，交给父布局处理
        if (horizontalDistance > 0 && !canChildScrollHorizontally(SCROLLING_LEFT)
            && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Hit area is a strip REC_CORNER_RADIUS wide at the right edge, built from this view's getTop,
     * getRight and getBottom and tested against the event's local X and Y.
     */
    private boolean isActionInFooterView(MotionEvent ev) {
        Rect hitRect = new Rect();
        hitRect.top = getTop();
        hitRect.right = getRight();
        hitRect.left = hitRect.right - AnimationView.REC_CORNER_RADIUS;
        hitRect.bottom = getBottom();

        return hitRect.contains((int) ev.getX(), (int) ev.getY())
            && !canChildScrollHorizontally(SCROLLING_RIGHT);
    }

    private boolean isDoingDragRelease() {
        return mDragReleaseAnim != null && mDragReleaseAnim.isRunning();
    }

    private boolean isShowFooterView() {
        // Treats the footer as visible only while the child has a negative translation.
        return mChildView != null && mChildView.getTranslationX() < 0;
    }

    /**
     * Right pulls are ignored, and pulls beyond three TRIGGER_WIDTH freeze the last frame rather
     * than clamp to it.
     */
    private void updateViews(float curX, AnimationView.AnimatorStatus status) {

        float disX = curX - mTouchStartX;
        if (disX > 0) {
            return;
        }
        // 超过此距离后，不再更新任何View
        if (Math.abs(disX) > AnimationView.TRIGGER_WIDTH * 3) {
            return;
        }

        if (disX == 0) {
            status = AnimationView.AnimatorStatus.DRAW_INIT;
        }
        // 按滑动距离比例做减速插值
        float scrollX =
            Math.abs(disX) / 2 * mDecelerateInterpolator
                .getInterpolation(Math.abs(disX) / 2 / MAX_PULL_WIDTH);

        if (mChildView != null) {
            // Negative translation both moves the child left and is what isShowFooterView tests.
            mChildView.setTranslationX(-scrollX);
        }
        mFooterView.updateFooterView(scrollX, status);

    }

    public void hideFooterView() {
        if (mFooterView != null) {
            mFooterView.hide();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 如果onTouch事件中正在执行动画, 则拦截onTouch事件
        if (isDoingDragRelease()) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(ev);

                break;
            case MotionEvent.ACTION_MOVE:
                // 根据移动方向和距离决定是否拦截事件
                float horizontalDistance = ev.getX() - mTouchStartX;
                float verticalDistance = ev.getY() - mTouchStartY;
                handleFirstMove(horizontalDistance, verticalDistance);

                // Returning true here makes later moves go to onTouchEvent instead of the
                // children.
                if (handleDragEvent(horizontalDistance)) {
                    return true;
                }

                break;

            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDoingDragRelease()) {
            return true;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down is kept only when it lands on the visible footer strip; otherwise it
                // falls through to the FrameLayout default.
                if (isShowFooterView() && isActionInFooterView(event)) {
                    // 如果footerView开始绘制并且在footerView的区域点击, 则处理该事件
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchCurX = event.getX();
                // Moves are consumed even when the child can scroll right, but the footer is then
                // left unchanged.
                if (mChildView != null && !canChildScrollHorizontally(SCROLLING_RIGHT)) {
                    updateViews(mTouchCurX, AnimationView.AnimatorStatus.DRAG_DOWN);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChildView != null && !canChildScrollHorizontally(SCROLLING_RIGHT)) {
                    long delay;
                    // The listener's value is taken as a delay in milliseconds before springing
                    // back, and is read only when the footer reports the trigger threshold was
                    // reached.
                    if (mFooterView.shouldTriggerJump() && mTriggerJumpListener != null) {
                        delay = mTriggerJumpListener.getJumpDistance();
                    } else {
                        delay = 0;
                    }
                    // Delays under 50 ms are run at once instead of posted; the value is cast to
                    // int for the posting call.
                    if (delay >= 50) {
                        AppUtil.postToMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dragRelease();
                            }
                        }, (int) delay);
                    } else {
                        dragRelease();
                    }
                }
                return true;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置footerView可视化区域的背景颜色
     *
     * @param firstColor 初始颜色
     * @param lastColor  结束颜色
     */
    public void setFooterBgColor(@ColorInt int firstColor, @ColorInt int lastColor) {
        // mFooterView is created in the constructor, so these footer setters can be called right
        // after construction.
        mFooterView.setBgPaintColor(firstColor, lastColor);
    }

    /**
     * 设置默认状态下的文案
     *
     * @param title 文案
     */
    public void setFooterNormalTitle(String title) {
        mFooterView.setNormalText(title);
    }

    /**
     * 设置footerView的文字颜色
     *
     * @param firstColor 初始颜色
     * @param lastColor  结束颜色
     */
    public void setFooterTextColor(@ColorInt int firstColor, @ColorInt int lastColor) {
        mFooterView.setTextPaintColor(firstColor, lastColor);
    }

    /**
     * 设置footerView的文字大小
     *
     * @param textSize 文字大小
     */
    public void setFooterTextSize(float textSize) {
        mFooterView.setTextSize(textSize);
    }

    /**
     * 设置已触发状态下的文案
     *
     * @param title 文案
     */
    public void setFooterTriggerTitle(String title) {
        mFooterView.setTriggerText(title);
    }

    /**
     * 设置footerView动画里各个参数的配置
     *
     * @param radiusInRadioScreenWidth  动画圆角的尺寸
     * @param recWidthInRadioScreenWidth 动画矩形的宽度
     * @param recHeightInRadioScreenWidth 动画矩形的高度
     */
    public void setLayoutParamsConfig(int radiusInRadioScreenWidth,
                                      int recWidthInRadioScreenWidth,
                                      int recHeightInRadioScreenWidth) {
        mFooterView.setLayoutParamsConfig(radiusInRadioScreenWidth, recWidthInRadioScreenWidth, recHeightInRadioScreenWidth);
    }

    /**
     * Stands in for the child's own horizontal scroll checks; set it before touch handling or
     * every edge check reads as false.
     */
    public void setCanScrollMonitor(CanScrollMonitor moniter) {
        mCanScrollMonitor = moniter;
    }

    public void setSlideChildView(View slideChildView) {
        mChildView = slideChildView;
    }

    public void setTriggerJumpListener(TriggerJumpListener triggerJumpListener) {
        mTriggerJumpListener = triggerJumpListener;
    }

    public void showFooterView() {
        if (mFooterView != null) {
            mFooterView.show();
        }
    }

    public interface CanScrollMonitor {
        /**
         * 判断子View在水平方向上能否继续滚动
         * @param direction 正数：能否继续向右滚动；负数：能否继续向左滚动
         */
        boolean canScrollHorizontally(int direction);
    }
    /**
     * The returned int is used by onTouchEvent as the spring-back delay in milliseconds.
     */
    public interface TriggerJumpListener {
        int getJumpDistance();
    }
}
