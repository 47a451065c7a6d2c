/*
 * Paints a staff-pick card's backgrounds from one color: the tint view gets it flat, and the top,
 * bottom and corner views get gradients that fade it out. bindData takes the color from the
 * model's pickType, or defaultColor when the model or pickType is null, and passes it to one
 * setter per view. Each setter builds a fresh drawable through createGradient. Top and corner
 * gradients are set only when the model has a cover date; otherwise the top view is hidden and the
 * corner view keeps the background an earlier bind gave it.
 */
package com.tencent.news.ui.listitem.staffpick

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.tencent.news.extension.isTrue
import com.tencent.news.video.view.controllerview.setVisibleOrGone
import com.tencent.news.utils.view.ViewUtils

class StaffPickBackgroundBinder(
    private val tintView : View,
    private val topBgView : View,
    private val bottomBgView: View,
    private val cornerBgView: View
) {
    private var defaultColor = 0x101319

    init {
        // The bottom view is made visible once here, and bindData never hides it, because its
        // gradient is reset on every bind.
        bottomBgView.setVisibleOrGone(true)
    }

    fun bindData(data: StaffPickCoverModel?) {
        val isStaffPickCategory = data?.hasCoverDate.isTrue()

        topBgView?.setVisibleOrGone(isStaffPickCategory)
        val mainColor = (data?.pickType ?: defaultColor)

        ViewUtils.setBackgroundColorValue(tintView, mainColor)

        if (isStaffPickCategory) {
            setTopBgColor(mainColor)
            setCornerBgColor(mainColor)
        }
        setBottomBgColor(mainColor)
    }

    private fun setTopBgColor(@ColorInt color: Int) {
        topBgView?.background = createGradient(
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            color = color,
            alphaList = intArrayOf(0xff, 0)
        )
    }

    private fun setBottomBgColor(@ColorInt color: Int) {
        bottomBgView?.background = createGradient(
            orientation = GradientDrawable.Orientation.BOTTOM_TOP,
            color = color,
            alphaList = intArrayOf(0xff, 0x66, 0x00),
            center = 0.65f
        )
    }

    private fun setCornerBgColor(@ColorInt color: Int) {
        cornerBgView?.background = createGradient(
            orientation = GradientDrawable.Orientation.TR_BL,
            color = color,
            alphaList = intArrayOf(0xff, 0, 0)
        )
    }

    /**
     * Keeps the RGB of color and swaps in each alpha, one stop per entry: color 0xFF336699 with
     * alphas (0xff, 0x66, 0x00) gives 0xFF336699, 0x66336699 and 0x00336699.
     */
    private fun createGradient(orientation: GradientDrawable.Orientation, color: Int, alphaList: IntArray, center : Float = 0.5f): GradientDrawable {
        val colors = ArrayList<Int>(alphaList.size)
        for (alpha in alphaList) {
            val color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
            colors.add(color)
        }

        val drawable = GradientDrawable(orientation, colors.toIntArray())
        drawable.setGradientCenter(center, center)
        return drawable
    }
}
