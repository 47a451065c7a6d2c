/*
 * Single-image list item view for the question-and-answer pick style, built on the base
 * single-image view. Binding lets the base class fill the shared fields first. It then shows or
 * hides the up label, sets the question title, and picks the container background and bottom
 * padding from where the item sits in its module. The item title goes into the abstract slot, and
 * after the base views are created the title barrier is limited to the anchor and the question
 * title.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.type.SingleImageItemView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 推荐位--问答类型
 */
class StaffPickQaSingleImage : SingleImageItemView {

    private val questionTitleLazy: Lazy<TextView>
    private var tagView: TextView? = null

    val questionTitleView: TextView get() = questionTitleLazy.value

    constructor(context: Context?) : super(context) {
        // The question title view is looked up on first use, while the tag view is looked up once
        // here and stays null if the layout has no such view.
        questionTitleLazy = lazy { findChildView(ResIds.questionTitle, itemView) }
        tagView = itemView.findViewById(ResIds.upLabel)
    }

    override fun setItemData(item: Item?, listKey: String?, position: Int) {
        super.setItemData(item, listKey, position)
        tagView?.setTextOrHide(item.getValidUpLabel())
        // A missing qaInfo or question title sets an empty string, so no previous text is kept.
        questionTitleView.text = item?.qaInfo?.questionTitle.orEmpty()

        // Items inside a module get one background attribute, and all other items get the other.
        if (ItemClassifier.isModuleInternalArticle(item)) {
            SkinHelper.setViewBackgroundRes(container, AttrRes2.attrGroup14)
        } else {
            SkinHelper.setViewBackgroundRes(container, AttrRes2.attrGroup4Sub16)
        }
        /**
         * 模块内最后一条时留出底部间距
         */
        if (ItemClassifier.isModuleLastArticle(item)) {
            ViewUtils.setPaddingBottom(container, ResourceIds.moduleBottomPadding.getDimenInt())
        } else {
            // Padding is reset to zero for every other item, so the view does not keep a gap from
            // an earlier bind.
            ViewUtils.setPaddingBottom(container, 0)
        }
    }

    override fun getLayoutId(): Int = NewsListResourceIds.staffPickQaSingleImageLayout

    override fun updateAbstract(item: Item?) {
        item ?: return
        // A non-empty title is trimmed and shown; an empty one hides the abstract view.
        if (!StringUtil.isEmpty(item.title)) {
            ViewUtils.setVisibleOrGone(abstractText, true)
            ViewUtils.setTextValue(abstractText, item.title.trim())
        } else {
            ViewUtils.setVisibleOrGone(abstractText, false)
        }
    }

    override fun initViews() {
        super.initViews()
        /**
         * 问答样式下 barrier 只参考这两个控件
         */
        val barrier = itemView.findViewById<Barrier>(ResIds.titleBarrier)
        barrier.referencedIds = intArrayOf(ResIds.titleBarrierAnchor, ResIds.questionTitle)
    }
}
