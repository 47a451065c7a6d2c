/*
 * Paints a tiled, rotated watermark behind the children of a LinearLayout. onDraw records the
 * view's size, and drawBitmap asks getPosition for each mark's top-left corner. It then draws one
 * scaled bitmap there, rotated 30 degrees about the bitmap's centre. The spacing getters derive
 * from the view's size. Marks sit four to a slanted row that climbs to the right, and the height
 * picks 3, 5 or 7 rows. The first row drops its two right marks and the last row its two left
 * ones.
 */
package com.tencent.news.topicweibo.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topicweibo.WeiboIdRes
import com.tencent.news.topicweibo.WeiboLayoutRes
import com.tencent.news.utils.view.DimenUtils

class ShareWaterMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Mark size in pixels, read from dimension resources in init; the bitmap is scaled to exactly
     * this size.
     */
    private var maskWidth = 0
    private var maskHeight = 0
    /**
     * Width and height used by the layout math; onDraw overwrites both with the view's size before
     * every draw.
     */
    private var allWidthValue = 0
    private var allHeightValue = 0
    private var countForOneLine = 0
    private var rotateAngle = 0f

    /**
     * tan and cos of 30 degrees (about 0.577 and 0.866) are cached for the spacing math.
     * horizontalPadding is the x reach of half a mark's height along that slope.
     */
    private var tanRotateValue = 0.toDouble()
    private var cosRotateValue = 0.toDouble()
    private var horizontalPadding = 0.toDouble()

    /**
     * The bitmap is decoded and scaled on first access only. The night-mode choice and mask size
     * at that moment therefore last for the view's lifetime. Scaling needs maskWidth and
     * maskHeight above zero, which init sets first.
     */
    private val bitmapLazy by lazy {
        BitmapFactory.decodeResource(context.resources, if (SkinHelper.isNightMode()) WeiboLayoutRes.weiboLayoutItem else WeiboLayoutRes.weiboLayoutHeader).let {
            Bitmap.createScaledBitmap(it, maskWidth, maskHeight, true)
        }
    }

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 1)
        if (redirector != null) {
            redirector.redirect(
                1,
                this,
                context,
                attrs,
                defStyleAttr
            )
        } else {
            maskWidth = DimenUtils.getDimenPixels(WeiboIdRes.weiboTopicIconActiveId)
            maskHeight = DimenUtils.getDimenPixels(WeiboIdRes.weiboTopicIconId)
            countForOneLine = 4
            rotateAngle = 30f
            // The literal 30 here is the same angle as rotateAngle, which drawBitmap actually
            // rotates by.
            tanRotateValue = Math.tan((Math.PI * 30f) / 180)
            cosRotateValue = Math.cos((Math.PI * 30f) / 180)
            // maskHeight / 2 is integer division before the multiply, so an odd height drops half
            // a pixel.
            horizontalPadding = (maskHeight / 2) * tanRotateValue
            // Without this, a LinearLayout with no background skips onDraw and no watermark
            // appears.
            setWillNotDraw(false)
        }

    }

    private val bitmap
        get() =let {
         val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 7)
         if (redirector != null) {
             redirector.redirect(7,this).let {
                 return@let it as Bitmap}
         } else {
             return@let bitmapLazy
         }
     }

    val allWidth
        get() =let {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 3)
        if (redirector != null) {
            redirector.redirect(3,this).let {
                return@let it as Int}
        } else {
            return@let allWidthValue
        }
    }

    /**
     * The value lasts only until the next onDraw, which replaces it with the view's width.
     */
    fun setAllWidth(value: Int){
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 4)
        if (redirector != null) {
            redirector.redirect(4,this,value)
        } else {
            allWidthValue = value
        }
    }

    val allHeight
        get() =let {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 5)
            if (redirector != null) {
                redirector.redirect(5,this).let {
                    return@let it as Int}
            } else {
                return@let allHeightValue
            }
        }
    fun setAllHeight(value: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 6)
        if (redirector != null) {
            redirector.redirect(6,this,value)
        } else {
            allHeightValue = value
        }
    }

    private val horizontalDistanceForSameLine
        get() =let {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 10)
            if (redirector != null) {
                redirector.redirect(10,this).let {
                    return@let it as Double}
            } else {
                // 同一行相邻水印之间的横向距离
                return@let allWidthValue.toDouble().div(cosRotateValue).minus(countForOneLine * maskWidth + (horizontalPadding * 2)).div((countForOneLine-1).toDouble()).plus(maskWidth).times(cosRotateValue)
            }
        }

    /// 哪有多少行
    private val lineCount
        get() =let {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 8)
            if (redirector != null) {
                redirector.redirect(8,this).let {
                    return@let it as Int}
            } else {
                // 按高度分为七行、五行或三行
                return@let when {
                    // Never fewer than 3 rows, so the lineCount - 1 divisor below is never zero.
                    allHeightValue >= DimenUtils.getDimenPixels(ResourceIds.sevenLineMinHeight) -> 7
                    allHeightValue >= DimenUtils.getDimenPixels(ResourceIds.fiveLineMinHeight) -> 5
                    else -> 3
                }
            }
        }

    /// 不同行纵向的边际距离
    private val verticalDistanceForDiffLine
        get() =let {
            // Example: height 2000 gives 7 rows, so (2000 - 420) / 6 ≈ 263.3, and adding 60 gives
            // about 323 between row starts.
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 9)
            if (redirector != null) {
                redirector.redirect(9,this).let {
                    return@let it as Double}
            } else {
                // 计算公式就是 ( ( 屏幕高 - 占有的高 ) / 行间隔数 ) + 原先
                return@let (allHeightValue - maskHeight * lineCount).toDouble().div((lineCount - 1).toDouble()) + maskHeight
            }
        }

    /// 同一行相邻水印之间的纵向偏移
    private val verticalDistanceForSameLine
        get() =let {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 11)
            if (redirector != null) {
                redirector.redirect(11,this).let {
                    return@let it as Double}
            } else {
                // Rise between neighbours on a row for the 30-degree slope; with the example
                // above, 321 x 0.577 ≈ 185.
                return@let horizontalDistanceForSameLine * tanRotateValue
            }
        }

    fun drawBitmap(canvas: Canvas?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 13)
        if (redirector != null) {
            redirector.redirect(13,this,canvas)
        } else {
            if(null == canvas){
                return
            }
            val calPositions = getPosition()
            // The rotation pivot is the mark's centre, so each mark turns in place after the
            // translate; the negative angle tilts it up to the right, matching the rows.
            val matrix = Matrix().apply {
                // 得到旋转矩阵
                setRotate(-rotateAngle, maskWidth / 2f, maskHeight / 2f)
            }
            calPositions.forEach {
                // save and restore around each translate keep the offsets from adding up across
                // marks.
                canvas.save()
                canvas.translate(it[0].toFloat(),it[1].toFloat())
                canvas.drawBitmap(bitmap, matrix, null)
                canvas.restore()
            }
        }

    }

    /// 获取偏移量  弟N个  arr[x,y]
    fun getPosition(): ArrayList<DoubleArray> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 14)
        if (redirector != null) {
            return redirector.redirect(14,this) as ArrayList<DoubleArray>
        } else {
            // Each row gives four marks, less the four skipped overall, so 7 rows yield 24 entries
            // of top-left x and y.
            val calPositions = arrayListOf<DoubleArray>()
            // 当前行的纵向起点
            var allPadding = maskHeight / 2.0
            for (lineIndex in 0 until lineCount) {
                // Row anchor: x is half a spacing left of the centre line, and y is half a rise
                // below the row start. Columns 1 and 2 therefore straddle the centre.
                val normalBoundary = allWidthValue / 2.0 - horizontalDistanceForSameLine / 2 to allPadding + verticalDistanceForSameLine / 2


                // For four columns this is 1, so column c moves (c - 1) spacings right and (c - 1)
                // rises up.
                val middleIndex = countForOneLine/2-1

                /// 遍历每一行的x
                for (col1 in 0 until countForOneLine) {
                    /// 第一行屏蔽 2，3
                    if (lineIndex == 0 && col1 >= 2) continue
                    /// 最后一行屏蔽 0，1
                    if (lineIndex == lineCount - 1 && col1 <= 1) continue
                    val translateX = normalBoundary.first + ((col1 - middleIndex) * horizontalDistanceForSameLine)
                    val translateY = normalBoundary.second - ((col1 - middleIndex) * verticalDistanceForSameLine)
                    // Coordinates above are mark centres; subtracting half the mask size turns
                    // them into the top-left corners the canvas translate needs.
                    calPositions.add(doubleArrayOf(translateX - maskWidth / 2.0, translateY - maskHeight / 2.0))
                }
                allPadding += verticalDistanceForDiffLine
            }
            return calPositions
        }

    }

    override fun onDraw(canvas: Canvas) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25364, 12)
        if (redirector != null) {
            redirector.redirect(12,this,canvas)
        } else {
            // Size is taken at draw time, so a drawBitmap call from elsewhere uses whatever size
            // was last set.
            allWidthValue = width
            allHeightValue = height
            drawBitmap(canvas)
            // The watermark is drawn in onDraw, and View.draw paints children afterwards, so the
            // marks appear beneath them.
            super.onDraw(canvas)
        }
    }
}
