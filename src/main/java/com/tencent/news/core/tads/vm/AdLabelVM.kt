package com.tencent.news.core.tads.vm

import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 广告标签，部分广告有赞助商标签，部分广告是广告标签
 */
class AdLabelVM : IAdVM {
    // 文案
    var text = ""

    // 字号
    var fontSize = -1

    // 字体颜色
    var textColor: SkinColor? = null

    // 边框颜色
    var borderColor: SkinColor? = null

    // 背景色
    var bgColor: SkinColor? = null

    companion object {

        /**
         * 创建广告标签：广告
         *
         * @param order 广告
         */
        fun createAdLabel(order: IKmmAdOrder) = AdLabelVM().also {
            // The order is not read, so the label text is always fixed.
            it.text = "广告"
        }

        /**
         * 创建赞助商标签
         *
         * @param order 广告
         */
        fun createSponsorLabel(order: IKmmAdOrder) = AdLabelVM().also {
            it.text = order.info.navTitle.let { title ->
                // 空白或 "0" 时显示默认赞助文案
                if (title.isBlank() || title == "0") "赞助商提供" else title
            }
        }

        /**
         * 创建广告标签列表
         *
         * @param order 广告
         * @return 返回的顺序按照 [广告标签] [赞助商] 排序
         */
        fun createLabels(order: IKmmAdOrder): Array<AdLabelVM> {
            // Both labels are always present. The sponsor label falls back to its default text, so
            // it never ends up empty.
            return arrayOf(createAdLabel(order), createSponsorLabel(order))
        }
    }
}
