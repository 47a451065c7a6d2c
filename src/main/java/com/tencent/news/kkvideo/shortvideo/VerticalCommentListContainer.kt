/*
 * Lets the user drag a comment panel downward by scrolling the bound widget's background view,
 * then either animates it back or hands the gesture to the widget when the finger lifts. Touch
 * flows through dispatchTouchEvent first, which records the down point, whether it began above the
 * panel's visible height and a gesture type. onInterceptTouchEvent then claims qualifying downward
 * moves, and onTouchEvent feeds each move to scrollUp or scrollDown. movedDis counts how much of
 * movedMaxDis is still shown, so their difference is the dragged distance, and a Scroller driven
 * by computeScroll animates the return. Every method first asks PatchRedirectCenter for a
 * redirector and, when one exists, passes the whole call to it and skips its own body.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Scroller
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideo.widget.VerticalVideoCommentWidget
import com.tencent.news.utils.view.DimenUtils
import kotlin.math.abs
import kotlin.math.min

class VerticalCommentListContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var mTouchDownX = 0f
    private var mTouchDownY = 0f
    /**
     * Last finger y seen by touchActionMove; scrollUp and scrollDown copy it into mTouchDownY so
     * each move is measured from the previous one.
     */
    private var moveY = 0
    /**
     * Shown portion of the panel, kept between 0 and movedMaxDis; it equals movedMaxDis when the
     * panel sits at scrollY 0.
     */
    private var movedDis = 0
    private var movedMaxDis = 0
    /**
     * 0 while the gesture is undecided, 1 for a vertical drag and 2 for a rightward horizontal
     * swipe; only 2 changes the outcome on ACTION_UP.
     */
    private var mScrollType = 0
    private var mTouchSlop = 0
    /**
     * True when the gesture began above getCommentTop(), which lets a downward drag move the panel
     * even if the list is not at its top.
     */
    private var isOnBar = false

    private var mCommentWidget: VerticalVideoCommentWidget? = null
    /**
     * The view whose scroll offset is changed; a negative scrollY shifts the panel down.
     */
    private var mCommentRealContainer: ViewGroup? = null
    private lateinit var mScroller: Scroller

    init {
        val redirector = PatchRedirectCenter.getRedirector(2357, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        } else {
            // The slop is a fixed 25dp rather than the system touch slop, so small jitters do not
            // pick a gesture type.
            mTouchSlop = DimenUtils.dp(25)
            mScroller = Scroller(context)
        }
    }

    fun bindVerticalVideoCommentWidget(widget: VerticalVideoCommentWidget) {
        val redirector = PatchRedirectCenter.getRedirector(2357, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, widget)
            return
        }
        mCommentWidget = widget
        // The as cast throws if the widget's background view is not a ViewGroup.
        mCommentRealContainer = widget.backgroundView as ViewGroup
    }

    fun smoothScrollToTop() {
        val redirector = PatchRedirectCenter.getRedirector(2357, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        // Set before the animation starts, so moves during it are measured as if the panel were
        // already fully shown.
        movedDis = movedMaxDis
        if (mCommentRealContainer != null) {
            // Animates from the current offset back to 0 over 250 ms; for example, scrollY -300
            // gives dy +300.
            mScroller.startScroll(
                0, mCommentRealContainer!!.scrollY, 0, -mCommentRealContainer!!.scrollY, 250
            )
        }
        invalidate()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val redirector = PatchRedirectCenter.getRedirector(2357, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, w, h, oldw, oldh)
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first non-zero height is kept, so later resizes do not change the drag range.
        if (movedMaxDis == 0) {
            movedMaxDis = h
        }
    }

    private fun scrollAndChange(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 7.toShort())
        if (redirector != null) {
            return (redirector.redirect(7.toShort(), this) as Boolean)
        }
        // Example: with movedMaxDis 1000 and movedDis 400, the panel is dragged 600 px, which is
        // over 500, so the widget takes over; a 300 px drag snaps back instead.
        if (500 < movedMaxDis - movedDis || mScrollType == 2) {
            doScrollDown(true)
            return true
        }
        smoothScrollToTop()
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, event) as Boolean
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears the previous type; the widget refreshes its reach-top state
                // before the first move reads it.
                mScrollType = 0
                mTouchDownX = event.x
                mTouchDownY = event.y
                if (mCommentWidget != null) {
                    mCommentWidget?.updateReachTop()
                    if (mCommentWidget!!.isCommentPanelShown()) {
                        // While the panel is shown, ancestors may not steal the down event.
                        requestDisallowInterceptTouchEvent(true)
                    }
                }
                isOnBar = mTouchDownY < getCommentTop()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val disX = moveX - mTouchDownX
                val disY = moveY - mTouchDownY
                // Ancestors may intercept again on every move; the horizontal branch below depends
                // on this.
                requestDisallowInterceptTouchEvent(false)
                // The type is only chosen while undecided, and a move that qualifies for neither
                // type leaves it at 0, so it is checked again on the next move.
                if (mScrollType == 0) {
                    // Only a rightward swipe counts, since disX must exceed a positive slop and
                    // also beat the vertical distance; the local moveY here hides the field of the
                    // same name.
                    if (disX > mTouchSlop && disX > abs(disY * 1.0f)) {
                        if (mCommentWidget!!.isCommentPanelShown() && !mCommentWidget!!.isReplyShowing()) {
                            mScrollType = 2
                            return super.dispatchTouchEvent(event)
                        } else if (isInReplyCommentFirstPage()) {
                            mScrollType = 2
                            return super.dispatchTouchEvent(event)
                        }
                    }
                    // A downward drag qualifies only when the list is at its top or the touch
                    // began above the panel.
                    if (disY > mTouchSlop && disY * 1.0f >= abs(disX) && (isCommentAtTop || mTouchDownY < getCommentTop())) {
                        mScrollType = 1
                    } else {
                        mScrollType = 0
                    }
                }
            }
            // When the widget takes over, the up event is consumed and children never receive it.
            MotionEvent.ACTION_UP -> if (scrollAndChange()) {
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture re-allows interception and snaps the panel back to its
                // resting offset.
                requestDisallowInterceptTouchEvent(false)
                smoothScrollToTop()
            }
            else -> {}
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Keeps movedDis in step when the widget expands or collapses by itself.
     */
    fun stateChangeCallBack(isExpand: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(2357, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, isExpand)
            return
        }
        if (isExpand) {
            movedDis = movedMaxDis
        } else {
            movedDis = 0
        }
    }

    private fun doScrollDown(isExpand: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(2357, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, isExpand)
            return
        }
        mCommentWidget?.handleReplyVisibility(isExpand)
    }

    /**
     * False when no widget is bound.
     */
    private val isCommentAtTop: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2357, 9.toShort())
            return if (redirector != null) {
                redirector.redirect(9.toShort(), this) as Boolean
            } else mCommentWidget != null && mCommentWidget!!.isListAtTop()
        }

    //回复列表处于第一页
    private fun isInReplyCommentFirstPage(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 10.toShort())
        return if (redirector != null) {
            redirector.redirect(10.toShort(), this) as Boolean
        } else mCommentWidget != null && mCommentWidget!!.isReplyAtLeft()
    }

    /**
     * Returns 0 without a widget, which makes isOnBar false for every touch.
     */
    private fun getCommentTop(): Int {
        val redirector = PatchRedirectCenter.getRedirector(2357, 8.toShort())
        return if (redirector != null) {
            redirector.redirect(8.toShort(), this) as Int
        } else if (mCommentWidget != null) mCommentWidget!!.getVisibleHeight() else 0
    }

    /**
     * dis is positive when the finger moved up, which shows more of the panel, and negative when
     * it moved down; touches that began outside the bar move down only while the list is at its
     * top.
     */
    fun touchActionMove(y: Float): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 17.toShort())
        if (redirector != null) {
            return (redirector.redirect(17.toShort(), this, y) as Boolean)
        }
        moveY = y.toInt()
        val dis = mTouchDownY.toInt() - moveY
        if (isOnBar) {
            if (readyScrollOnBar(dis)) {
                return true
            }
        } else {
            if (readyScrollOutBar(dis)) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 18.toShort())
        if (redirector != null) {
            return (redirector.redirect(18.toShort(), this, ev) as Boolean)
        }
        // Only move events are judged here; down and up go through the default logic.
        if (ev != null && ev.action == MotionEvent.ACTION_MOVE) {
            return isIntercept(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun isIntercept(ev: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 19.toShort())
        if (redirector != null) {
            return (redirector.redirect(19.toShort(), this, ev) as Boolean)
        }
        val y = ev.y.toInt()
        val dis = mTouchDownY.toInt() - y
        // An upward or zero move is never intercepted, so the list keeps its own upward scrolling.
        if (dis >= 0) {
            return false
        }
        if (!isCommentAtTop && !isOnBar) { //评论栏外列表未顶部
            // Moving the down point up to the current y means a later drag, once the list reaches
            // its top, is measured from that point and does not jump.
            mTouchDownY = ev.y
            return false
        }
        return true // 其余情况本层截断事件
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 20.toShort())
        if (redirector != null) {
            return (redirector.redirect(20.toShort(), this, event) as Boolean)
        }
        if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            if (touchActionMove(event.y)) {
                return true  // 最顶层消费事件
            }
        }
        return super.onTouchEvent(event)
    }

    override fun computeScroll() {
        val redirector = PatchRedirectCenter.getRedirector(2357, 21.toShort())
        if (redirector != null) {
            redirector.redirect(21.toShort(), this)
            return
        }
        super.computeScroll()
        // The scroller keeps reporting true until the 250 ms animation ends; each frame applies
        // its position and invalidates to request the next frame.
        if (!mScroller.computeScrollOffset()) return
        if (mCommentRealContainer != null) {
            mCommentRealContainer!!.scrollTo(mScroller.currX, mScroller.currY)
        }
        movedDis = movedMaxDis
        invalidate()
    }

    private fun readyScrollOnBar(dis: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 15.toShort())
        if (redirector != null) {
            return (redirector.redirect(15.toShort(), this, dis) as Boolean)
        }
        if (dis > 0) {
            if (scrollUp(dis)) {
                return true
            }
        } else {
            if (scrollDown(dis)) {
                return true
            }
        }
        return false
    }

    private fun readyScrollOutBar(dis: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 16.toShort())
        if (redirector != null) {
            return redirector.redirect(16.toShort(), this, dis) as Boolean
        }
        if (dis > 0) { //滑动引起往上滑动
            if (scrollUp(dis)) {
                return true
            }
        } else { //往下滑动必须控制列表已经到达顶部
            if (isCommentAtTop && scrollDown(dis)) {
                return true
            }
        }
        return false
    }

    private fun scrollDown(dis: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this, dis) as Boolean
        }
        // Example: movedDis 1000 with dis -30 gives tempDis 30, movedDis 970 and scrollBy(0, -30);
        // movedDis can never drop below 0.
        val tempDis = min(movedDis, -dis)
        movedDis -= tempDis
        if (movedDis < 0) {
            movedDis = 0
        }
        if (movedDis >= 0) { //往下滑消费事件
            mCommentRealContainer?.scrollBy(0, -tempDis)
            // Resetting the reference point makes the next move count only its own distance, not
            // the total since the down event.
            mTouchDownY = moveY.toFloat()
            return true
        }
        return false
    }

    private fun scrollUp(dis: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2357, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this, dis) as Boolean
        }
        // Limited to the space left up to movedMaxDis, so the panel cannot scroll past scrollY 0
        // when it started there.
        val tempDis = min(movedMaxDis - movedDis, dis)
        movedDis += tempDis
        if (movedDis > movedMaxDis) {
            movedDis = movedMaxDis
        }
        if (movedDis <= movedMaxDis) {
            mCommentRealContainer?.scrollBy(0, tempDis)
            mTouchDownY = moveY.toFloat()
            return true
        }
        return false
    }
}
