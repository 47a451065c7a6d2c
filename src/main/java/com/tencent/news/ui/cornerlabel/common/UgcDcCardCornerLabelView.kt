/*
 * Shows up to three corner labels on a UGC card. The first label of type 1 goes to the right slot,
 * and the first two remaining labels fill the left slots in order. Each update first hides every
 * icon and text, then shows only the slots it fills. Text size and corner radius are handed to
 * CornerLabelViewHelper, while updateType and updateData are ignored.
 */
package com.tencent.news.ui.cornerlabel.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * UGC动态卡角标
 */
class UgcDcCardCornerLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CornerLabelView {

    private val icon1: IconFontView
    private val content1: TextView
    private val icon2: IconFontView
    private val content2: TextView
    private val iconRight: IconFontView
    private val contentRight: TextView

    init {
        // Inflation has to run first, because the lookups below search this view's children.
        inflateView(NewsListResourceIds.ugc_dc_card_corner_label_view, this, true)
        icon1 = findChildView<IconFontView>(ListResourceIds.ugc_dc_card_corner_label_icon1, this)
        content1 = findChildView<TextView>(ListResourceIds.ugc_dc_card_corner_label_content1, this)
        icon2 = findChildView<IconFontView>(ListResourceIds.ugc_dc_card_corner_label_icon2, this)
        content2 = findChildView<TextView>(ListResourceIds.ugc_dc_card_corner_label_content2, this)
        iconRight = findChildView<IconFontView>(
            ListResourceIds.ugc_dc_card_corner_label_icon_right, this
        )
        contentRight = findChildView<TextView>(
            ListResourceIds.ugc_dc_card_corner_label_content_right, this
        )
    }

    override fun getView(): View {
        return this
    }

    override fun updateLabelData(labelData: Array<out CornerLabelData>): Boolean {
        resetData()

        // The labels are copied into a mutable list so the right-side label can be removed before
        // the left slots are picked by index.
        val dataList = ArrayList(labelData.toList())

        // 右侧标签显示
        dataList.find {
            // Only the first type-1 label goes to the right slot. Any further type-1 labels stay
            // in the list and can fill left slots.
            it.type == 1
        }?.let {
            setLabelData(it, iconRight, contentRight)

            dataList.remove(it)
        }

        // 左侧标签显示
        CollectionUtils.getOrNull(dataList, 0).let {
            // Returns false when nothing is left for the left slots, as with input holding a
            // single type-1 label, even though the right slot is then shown.
            if (it == null) return false

            setLabelData(it, icon1, content1)
        }

        CollectionUtils.getOrNull(dataList, 1).let {
            // A single left label still counts as success. Labels beyond the second left one are
            // dropped.
            if (it == null) return true

            setLabelData(it, icon2, content2)
        }

        return true
    }

    private fun setLabelData(labelData: CornerLabelData, iconView: TextView, textView: TextView) {
        // The icon stays hidden from resetData unless showIcon is set and icon is nonzero. Its
        // value is used as a string resource id for the icon font glyph.
        if (labelData.showIcon && labelData.icon != 0) {
            iconView.apply { if (visibility != VISIBLE) visibility = VISIBLE }.text =
                getStringById(labelData.icon)
        }

        // Visibility is only written when it differs, so views that are already visible are not
        // reset.
        textView.apply { if (visibility != VISIBLE) visibility = VISIBLE }.text =
            labelData.content
    }

    // 隐藏所有内部标签
    override fun resetData() {
        icon1?.apply { if (visibility != GONE) visibility = GONE }
        content1?.apply { if (visibility != GONE) visibility = GONE }

        icon2?.apply { if (visibility != GONE) visibility = GONE }
        content2?.apply { if (visibility != GONE) visibility = GONE }

        iconRight?.apply { if (visibility != GONE) visibility = GONE }
        contentRight?.apply { if (visibility != GONE) visibility = GONE }
    }

    override fun setVisibility(visible: Boolean) {
        ViewUtils.setVisibilityValue(this, if (visible) VISIBLE else GONE)
    }

    override fun setLabelTextSize(labelSize: Int) {
        CornerLabelViewHelper.setLabelTextSize(this, labelSize)
    }

    override fun setCornerRadius(cornerRadius: Int) {
        CornerLabelViewHelper.setCornerRadius(this, cornerRadius)
    }

    override fun updateType(type: Int) {
        // do nothing
    }

    override fun updateData(vararg data: CharSequence?) {
        // do nothing
    }
}
