/*
 * Abstract lyric view that draws a list of LrcLine entries, highlighting the line at
 * currentPosition and moving the list by an animated offset. Text sizes, colors, spacing, scroll
 * duration and empty-state text and image are read once from styled attributes when the view is
 * built. Subclasses supply the geometry through translate, calculateTextOffset, drawText,
 * resetLrcList, currentOffset and center. Callers load lines with init(list), then move with
 * scrollToPosition, which sets currentPosition and animates offset toward currentOffset; onDraw
 * walks every line, summing spacing between neighbours.
 */
package com.tencent.news.widget.nb.view.lrc

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.GravityInt
import com.tencent.news.nb_view.NbViewIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import kotlin.math.max

@SuppressLint("Recycle")
abstract class AbsLrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Replaced on every scroll; smoothScrollTo ends the previous one first, so offset jumps to
     * that animation's end value before the new one starts.
     */
    var animator: ValueAnimator? = null

    // lrc歌词完全居中在屏幕的偏移
    var offset = 0f

    // 当前播放到的位置
    var currentPosition = 0

    // 当前offset距离居中歌词偏移的绝对距离
    abstract val currentOffset: Float

    // 屏幕中心位置
    abstract val center: Int

    abstract val scrollOrientation: Int

    var defaultSelectFirst = true
        private set

    // 绘制文本居左，居中还是居右
    @GravityInt
    open var textGravity: Int = Gravity.CENTER

    // 正在使用的lrcList
    var lrcList = ArrayList<LrcLine>()
        private set

    // 可见文字大小
    var highLightTextSize = 0f
        private set

    private var normalTextSize = 0f

    // 两句歌词之间的space
    var dividerSpace = 0f

    // 可见行字体颜色
    @ColorInt
    var highLightTextColor = 0

    @ColorInt
    private var normalTextColor = 0

    private var scrollDuration: Long = 0

    // 没有歌词时的提示和提示图片
    var emptyText = ""
    var emptyImage: Drawable? = null

    // 上下左右padding
    var padding = 0f

    // 当前画笔
    var paint = TextPaint()

    abstract fun translate(canvas: Canvas)

    init {
        // Each attribute falls back to a resource default when the layout does not set it.
        val ta = context.obtainStyledAttributes(attrs, NbViewIds.ICON_IDS)
        highLightTextSize = ta.getDimension(
            NbViewIds.SLOT_4,
            resources.getDimension(ResourceIds.resId164)
        )
        normalTextSize = ta.getDimension(
            NbViewIds.SLOT_7,
            resources.getDimension(ResourceIds.resId162)
        )
        dividerSpace = ta.getDimension(
            NbViewIds.SLOT_0,
            resources.getDimension(ResourceIds.resId070)
        )
        highLightTextColor = ta.getColor(
            NbViewIds.SLOT_3,
            resources.getColor(AttrRes2.attrGroup4Sub11)
        )
        normalTextColor =
            ta.getColor(NbViewIds.SLOT_6, resources.getColor(AttrRes2.attrGroup4Sub11))
        // Negative durations are clamped to zero; an unset value gives 500 ms, while -100 would
        // give 0.
        scrollDuration = max(0, ta.getInt(NbViewIds.SLOT_8, 500)).toLong()
        emptyText = ta.getString(NbViewIds.SLOT_2).orEmpty()
        emptyImage = ta.getDrawable(NbViewIds.SLOT_1)
        padding = ta.getDimension(
            NbViewIds.SLOT_5,
            resources.getDimension(ResourceIds.resId070)
        )
        ta.recycle()
        // The paint starts at the highlight size; onDraw resets size, color and bold for each line
        // anyway.
        paint.isAntiAlias = true
        paint.textSize = highLightTextSize
    }

    // offset间距
    abstract fun calculateTextOffset(before: LrcLine, lrc: LrcLine): Float

    // 绘制Text
    //@param offset 前面所有歌词间距离
    abstract fun drawText(canvas: Canvas, layout: StaticLayout?, offset: Float)

    // 重新绘制offset和每一句歌词距离
    abstract fun resetLrcList()

    private fun endAnimation() {
        animator?.end()
    }

    private fun smoothScrollTo(l: Long) {
        if (!dataValid()) {
            return
        }
        // Ending the old animator fires its final update, so offset starts from where that scroll
        // would have finished.
        endAnimation()
        // Animates from the current offset to the subclass's target for currentPosition; a
        // duration of 0, as from onLayout or a non-smooth scroll, moves without visible motion.
        animator = ValueAnimator.ofFloat(offset, currentOffset).setDuration(l)
        animator?.addUpdateListener { animation ->
            offset = animation.animatedValue as Float
            invalidate()
        }
        animator?.start()
    }

    fun dataValid(): Boolean {
        return lrcList.isNotEmpty()
    }

    /**
     * The list is refilled in place; an empty list returns before resetLrcList and invalidate,
     * leaving currentPosition as it was.
     */
    fun init(list: List<LrcLine>) {
        lrcList.clear()
        lrcList.addAll(list)
        if (!dataValid()) {
            return
        }
        // Keeps the position inside the new list, e.g. position 7 with 5 lines becomes 4.
        currentPosition = currentPosition.coerceAtMost(lrcList.lastIndex)
        resetLrcList()
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!dataValid()) {
            return
        }
        translate(canvas)
        var offset = 0f
        lrcList.forEachIndexed { index, line ->
            if (index > 0) {
                offset += calculateTextOffset(lrcList[index - 1], line)
            }
            // The paint is shared across lines, so both branches must set size, color and bold or
            // a previous line's style would leak.
            if (shouldHighlight(index)) {
                paint.textSize = highLightTextSize
                paint.color = highLightTextColor
                paint.isFakeBoldText = true
            } else {
                paint.textSize = normalTextSize
                paint.color = normalTextColor
                paint.isFakeBoldText = false
            }
            drawText(canvas, line.getLayout(), offset)
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Geometry is rebuilt and the list snapped to the current line only when the bounds
        // changed.
        if (changed) {
            resetLrcList()
            smoothScrollTo(0)
        }
    }

    // 跳转到指定行
    // @param position 跳转到position行
    // @param smooth 是否用平稳滚动的方式跳转
    fun scrollToPosition(position: Int, smooth: Boolean = true) {
        // The position is not range-checked here; the subclass's currentOffset receives it as
        // given.
        currentPosition = position
        smoothScrollTo(if (smooth) scrollDuration else 0)
    }

    /**
     * Open so subclasses can change which indices are drawn highlighted.
     */
    open fun shouldHighlight(index: Int): Boolean {
        return index == currentPosition
    }
}
