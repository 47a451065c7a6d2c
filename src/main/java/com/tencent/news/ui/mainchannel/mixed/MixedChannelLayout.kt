/*
 * Configures a pull-refresh list for a mixed channel: header and footer styling, a default
 * background, a two-span grid and a spacing decoration. Every position spans both columns, so each
 * item fills a whole row. MixedItemDecoration classifies each child through the private is*At
 * helpers and takes its left, right and top offsets from MixedSpacing. In two of its branches it
 * also writes articleSide into the item's contextInfo.
 */
package com.tencent.news.ui.mainchannel.mixed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isOdd
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.RecyclerViewHelper

object MixedChannelLayout {
    fun setupRecyclerView(mixedListView: PullRefreshRecyclerView, channelModel: IChannelModel) {
        mixedListView.setHeaderBgColor(AttrRes2.attrGroup4Sub16)
        mixedListView.setFooterType(1)

        // 无页面 key 时使用另一种默认背景
        if (channelModel.channelPageKey.isNullOrEmpty()) {
            mixedListView.setDefaultBgRes(NewsListLayouts.LAYOUT_10)
        } else {
            mixedListView.setDefaultBgRes(AttrRes2.attrGroup3Sub9)
        }

        // spanCount = 2
        val gridLayoutManager = GridLayoutManager(mixedListView.context, 2)
        // getSpanSize returns 2 for every position, so no two items ever share a row.
        gridLayoutManager.spanSizeLookup = MixedSpanSizeLookup(mixedListView)
        mixedListView.layoutManager = gridLayoutManager
        // Existing decorations are cleared first so that calling setup again does not stack
        // offsets.
        RecyclerViewHelper.removeAllItemDecorations(mixedListView)
        // 设置不同元素的间距
        mixedListView.addItemDecoration(MixedItemDecoration())
    }

    private class MixedSpanSizeLookup(mixedListView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 2
        }
    }

    private class MixedItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            val item = RecyclerViewHelper.getItemAt(parent, position)

            val isBlank = isBlankAt(parent, position)
            val isWideItem = isWideItemAt(parent, position)
            val isSmallCard = isSmallCardAt(parent, position)
            val isGroupTail = isGroupTailAt(parent, position)
            val isGroupHead = isGroupHeadAt(parent, position)

            // An item whose relevant predecessor is a 406-type item gets side padding on top;
            // every other item gets card padding.
            val cardPadding = if (isGroupHead) {
                MixedSpacing.getSidePadding()
            } else {
                MixedSpacing.getCardPadding()
            }

            when {
                isGroupTail -> {
                    outRect.left = MixedSpacing.getTopSpacing()
                    outRect.right = MixedSpacing.getHalfSideSpacing()
                    outRect.top = cardPadding
                    // The chosen side is stored on the item, so other code reading contextInfo can
                    // tell where the article sits.
                    item?.contextInfo?.articleSide = "left"
                }

                isBlank -> {
                    outRect.left = MixedSpacing.getHalfSideSpacing()
                    outRect.right = MixedSpacing.getTopSpacing()
                    outRect.top = cardPadding
                    item?.contextInfo?.articleSide = "right"
                }

                // Advert items get the same top spacing on both sides.
                isWideItem -> {
                    outRect.top = cardPadding
                    outRect.left = MixedSpacing.getTopSpacing()
                    outRect.right = MixedSpacing.getTopSpacing()
                }

                // 421-type picture items get the same offsets as adverts.
                isSmallCard -> {
                    outRect.top = cardPadding
                    outRect.left = MixedSpacing.getTopSpacing()
                    outRect.right = MixedSpacing.getTopSpacing()
                }
            }
        }
    }

    private fun isBlankAt(mixedListView: RecyclerView, position: Int): Boolean {
        return false
    }

    private fun isWideItemAt(mixedListView: RecyclerView, position: Int): Boolean {
        val item = RecyclerViewHelper.getItemAt(mixedListView, position)
        return ItemClassifier.isAdvertItem(item)
    }

    private fun isSmallCardAt(mixedListView: RecyclerView, position: Int): Boolean {
        val item = RecyclerViewHelper.getItemAt(mixedListView, position)
        return ItemClassifier.isPicType421WithChannel(item)
    }

    private fun isGroupTailAt(mixedListView: RecyclerView, position: Int): Boolean {
        if (!isBlankAt(mixedListView, position)) {
            return false
        }
        // 向前查找连续空白位置的起点
        var i = position - 1
        // This walks back to the last non-blank position before a run of blanks.
        while (isBlankAt(mixedListView, i)) {
            i--
        }
        // If positions 5 and 6 are blank and 4 is not, position 5 gives 5-4=1, which is odd, so it
        // is a tail. Position 6 gives 6-4=2, which is even, so it is not.
        return (position - i).isOdd
    }

    private fun isGroupHeadAt(mixedListView: RecyclerView, position: Int): Boolean {
        // A non-blank position or a group tail checks the item one position back; any other blank
        // checks two positions back.
        return ItemClassifier.isPicShowType406(
            RecyclerViewHelper.getItemAt(
                mixedListView,
                if (!isBlankAt(mixedListView, position) || isGroupTailAt(mixedListView, position)) position - 1 else position - 2
            )
        )
    }
}
