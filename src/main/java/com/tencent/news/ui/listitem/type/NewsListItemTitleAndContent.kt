/*
 * Binds a list cell that shows a content abstract under the title. After the base class binds the
 * item, setItemData has TextLayoutHelper lay out the abstract within the width left for
 * contentView. The resulting layout goes to contentView, and fullView is shifted left by the
 * layout's remainderWidth. Text size, colour and line spacing are read lazily from the global
 * application's resources, once per instance.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.helper.TextLayoutHelper
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.TextLayoutView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils

/**
 * 标题、内容组合布局
 */
class NewsListItemTitleAndContent(context: Context) : VideoTagItemHolder(context) {
    val textSize: Int by lazy { AppUtil.getGlobalApplication().resources.getDimensionPixelOffset(ResourceIds.attrGroup4Body1Size) }
    val textColor: Int by lazy { AppUtil.getGlobalApplication().resources.getColor(ResColors.attrGroup4Sub9) }
    val lineSpaceExtra: Float by lazy {
        AppUtil.getGlobalApplication().resources.getDimensionPixelOffset(ResourceIds.attrGroup1TopMarginSize1).toFloat()
    }

    /**
     * Resolved from container on first access and cached afterwards.
     */
    val contentView: TextLayoutView by lazy { container.findViewById(ResIds.contentViewId) }
    val fullView: TextView by lazy { container.findViewById(ResIds.fullViewId) }


    override fun setItemData(item: Item?, channelKey: String?, position: Int) {
        super.setItemData(item, channelKey, position)

        updateNlpAbstractLayout(item)
    }

    override fun getLayoutId(): Int {
        return NewsListResourceIds.contentViewStub
    }

    fun updateNlpAbstractLayout(item: Item?) {
        // Items without nlpContentAbstract leave both views as the previous binding left them.
        val contentAbstract = item?.nlpContentAbstract ?: return
        val availableWidth = calculateAvailableWidth()

        val builder = TextLayoutHelper.createTextBuilder(contentAbstract, availableWidth, textSize, lineSpaceExtra, textColor)
        // fullView's current text is passed along with 2 and "..."; a null result leaves
        // contentView unchanged.
        val layoutResult = TextLayoutHelper.buildLayoutResult(builder, contentAbstract, 2, fullView.text.toString(), "...", true) ?: return

        contentView.setLayout(layoutResult.layout)
        // A negative translation moves fullView left by remainderWidth pixels.
        fullView.translationX = -layoutResult.remainderWidth
    }

    /**
     * Example: a 1080 px minimum display size, contentView margins of 30 + 30 and parent padding
     * of 45 + 45 give 1080 - 60 - 90 = 930.
     */
    fun calculateAvailableWidth(): Int {
        // 获取屏幕的最小宽度作为初始可用宽度  
        var availableWidth = ScreenUtils.getMinDisplaySize(context)
        var currentView: View? = contentView

        while (currentView != null) {
            // 调整 padding
            availableWidth -= currentView.paddingLeft + currentView.paddingRight
            // 检查是否有 LayoutParams  
            (currentView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // 调整 margin
                availableWidth -= leftMargin + rightMargin
            }
            // The loop stops once the parent is not a View, so the insets of every View ancestor
            // are subtracted.
            currentView = currentView.parent as? View
        }

        // The result can be negative if the subtracted insets exceed the display size.
        return availableWidth
    }

    companion object
}
