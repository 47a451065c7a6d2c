/*
 * Renders a collect button whose icon glyph, icon color, count text and accessibility text follow
 * the collect state held by the cell view model. The child views are looked up lazily, so they
 * resolve only after init has inflated the layout. regStateObserver applies font scaling first,
 * then subscribes to two state slices. One slice rebinds the click handling, and the other redraws
 * the button.
 */
package com.tencent.news.qa.view.cell.actionbar.collect

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.qa.QaLayouts
import com.tencent.news.qa.QaViewIds
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.bindClickAction
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.applyFontScale

class CollectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    private val collectIcon by lazy { findChildView<IconFontView>(QaViewIds.collectIcon, this) }
    private val collectNum by lazy { findChildView<TextView>(QaViewIds.collectNum, this) }

    init {
        inflateView(QaLayouts.collectButton, this, true)
        // Lets the inflated children draw outside this view's bounds instead of being clipped.
        clipChildren = false
    }

    override fun regStateObserver() {
        applyFontScale(AppUtil.getFontScale())
        TextSizeHelper.applyTextSizeLevel(collectIcon, 2)
        TextSizeHelper.applyTextSizeLevel(collectNum, 2)

        // With uniqueOnly the block runs only when the interaction flag changes, and each run
        // passes the new flag on to bindClickAction.
        viewModel.onEach(QaCellState::enableInteraction, uniqueOnly()) {
            bindClickAction(this@CollectButton, it) { view ->
                viewModel.dispatch(QaPageEvent.Collect(view))
            }
        }

        viewModel.onEach(QaCellState::collectState, uniqueOnly()) { collect ->
            ViewUtils.setContentDescription(
                collectIcon,
                if (collect.collected) "已收藏" else "${collect.collectCount}收藏"
            )
            // The announcement fires for each distinct collect state that arrives.
            announceForAccessibility(if (!collect.collected) "收藏" else "已收藏")
            // The collected flag picks both the glyph and the color, so the two always switch
            // together.
            val collectIconName = if (collect.collected)
                ResourceIdTable.iconCollected else ResourceIdTable.iconCollect
            val collectIconColor = if (collect.collected)
                ResColors.collectedIconColor else ResColors.collectIconColor

            ViewUtils.setTextRes(collectIcon, collectIconName)
            SkinHelper.setTextColorRes(collectIcon, collectIconColor)

            // An empty count string falls back to the plain label, so the text is never blank.
            ViewUtils.setText(collectNum, collect.collectCount.ifEmpty { "收藏" })
        }
    }
}
