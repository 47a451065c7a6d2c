/*
 * Shows up to three icon-and-text pairs, inflated from a layout, filled from an array of
 * CornerLabelData. Each updateLabelData call first hides all six children through resetData, then
 * reveals pairs in index order, one pair per entry. Entries past the third are ignored. updateType
 * and updateData have empty bodies, so only updateLabelData changes what is shown. Corner radius
 * and text size are handled by CornerLabelViewHelper.
 */
package com.tencent.news.ui.cornerlabel.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleViews

class CommonCornerLabelView1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CornerLabelView {

    private var icon1: IconFontView
    private var content1: TextView

    private var icon2: IconFontView
    private var content2: TextView

    private var icon3: IconFontView
    private var content3: TextView


    init {
        inflateView(R.layout.view_common_corner_label1, this, true)

        icon1 = findChildView(R.id.corner_label_icon1, this)
        content1 = findChildView(R.id.corner_label_content1, this)

        icon2 = findChildView(R.id.corner_label_icon2, this)
        content2 = findChildView(R.id.corner_label_content2, this)

        icon3 = findChildView(R.id.corner_label_icon3, this)
        content3 = findChildView(R.id.corner_label_content3, this)

        // Applies a scale factor of 2f once, at construction, to the same six children that
        // resetData hides.
        listOf(
            icon1, content1, icon2, content2, icon3, content3
        ).scaleViews(2f)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Empty body, so the type never changes this view.
     */
    override fun updateType(type: Int) {
    }

    override fun updateData(vararg texts: CharSequence?) {
    }

    /**
     * Returns false only when there is no first entry. Filling stops at the first missing index,
     * so two entries show pairs 1 and 2, leave pair 3 gone, and return true.
     */
    override fun updateLabelData(labelData: Array<out CornerLabelData>): Boolean {
        // Clears the pairs left visible by an earlier call with more entries.
        resetData()

        val data1 = CollectionUtils.getArrayOrNull(labelData, 0) ?: return false
        setLabelData(data1, icon1, content1)

        // Once pair 1 is shown, a missing later entry still counts as success.
        val data2 = CollectionUtils.getArrayOrNull(labelData, 1) ?: return true
        setLabelData(data2, icon2, content2)

        val data3 = CollectionUtils.getArrayOrNull(labelData, 2) ?: return true
        setLabelData(data3, icon3, content3)

        return true
    }

    /**
     * The icon appears only when showIcon is set and icon is a non-zero string resource id.
     * Otherwise the icon stays gone, as resetData left it. The content text is always shown.
     */
    private fun setLabelData(labelData: CornerLabelData, icon: TextView, content: TextView) {
        if (labelData.showIcon && labelData.icon != 0) {
            icon.run { if (isVisible.not()) isVisible = true }
            icon.text = getStringById(labelData.icon)
        }

        content.run { if (isVisible.not()) isVisible = true }
        content.text = labelData.content
        // Both colors must be non-zero. If either is zero, the text keeps the color it already
        // had, which may come from an earlier call.
        if (labelData.dayColor != 0 && labelData.nightColor != 0)
            SkinHelper.setTextColors(content, labelData.dayColor, labelData.nightColor)
    }

    override fun setCornerRadius(radius: Int) {
        CornerLabelViewHelper.setCornerRadius(this, radius)
    }

    override fun setLabelTextSize(sizeSp: Int) {
        CornerLabelViewHelper.setLabelTextSize(this, sizeSp)
    }

    override fun resetData() {
        icon1.run { if (isGone.not()) isGone = true }
        content1.run { if (isGone.not()) isGone = true }
        icon2.run { if (isGone.not()) isGone = true }
        content2.run { if (isGone.not()) isGone = true }
        icon3.run { if (isGone.not()) isGone = true }
        content3.run { if (isGone.not()) isGone = true }
    }

    // Shows the view when the flag is true and hides it (gone) otherwise.
    override fun setVisibility(visible: Boolean) {
        ViewUtils.setVisibilityValue(this, if (visible) View.VISIBLE else View.GONE)
    }

}
