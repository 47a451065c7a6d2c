/*
 * Shows a horizontally paging row of question cards inside a list cell. The init block sets up the
 * pager once: it adds a spacing decoration and an adapter whose click handler records the
 * question's first answer, opens the content with that answer's id and marks the answer read.
 * onBindContent then pushes the module's item list into that same adapter. The adapter reports its
 * card width back through updatePadding, which uses the decoration's spacing to size the pager's
 * end padding.
 */
package com.tencent.news.special.cell

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.adaptView
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager

class QaViewHolder(itemView: View) : BaseNewsViewHolder<SpecialItemModel>(itemView) {

    private val viewPager: RecyclerViewPager by lazy {
        itemView.findViewById(ResIds.viewPager)
    }

    private val decoration: SpacingDecoration by lazy {
        SpacingDecoration()
    }

    init {
        viewPager.adaptView()
        viewPager.setForceAllowInterceptTouchEvent(false)
        viewPager.setNeedInterceptHorizontally(false)
        viewPager.addItemDecoration(decoration)
        viewPager.setAdapter(
            FixedItemWidthRecyclerPagerAdapter(context, ::updatePadding).apply {
                // The first answer is stored against the question before the jump. A question with
                // no answers jumps with a null answer id.
                onItemClick { item, _, _, _ ->
                    val firstAnswer = item.getNewsModule()
                        ?.newslist
                        ?.firstOrNull()
                        ?.also { answer ->
                            ItemClassifier.putQuestionFirstAnswer(item, answer)
                        }
                    jumpToInsertContent(
                        context,
                        item,
                        currentData.channel,
                        firstAnswer?.id
                    )
                    NewsReadStore.markItemRead(firstAnswer)
                }
            }
        )
    }

    override fun onBindContent(holder: ListItemHolder) {
        val data = holder as? SpecialItemModel
        data?.item?.getNewsModule()?.newslist?.toList()?.let {
            // If the pager's adapter is not the fixed-width one, binding stops and leaves the old
            // data in place.
            val adapter = viewPager.adapter as? FixedItemWidthRecyclerPagerAdapter ?: return
            // all() returns true on an empty list, so an empty module counts as indented.
            adapter.setIndented(isAllTitleNotEmpty(it))
            adapter.setData(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun isAllTitleNotEmpty(list: List<Item>): Boolean {
        return list.all { !it.tlTitle.isNullOrBlank() }
    }

    // Pads the end so that one card, its spacing and the start padding fill the screen width.
    private fun updatePadding(adjustedCardWidth: Int) {
        val totalMargin = ScreenUtils.getMinDisplaySize(context) - adjustedCardWidth - decoration.spacing - viewPager.paddingStart
        viewPager.setPadding(viewPager.paddingStart, 0, totalMargin, 0)
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        val spacing: Int = AdaptStrategy.DensityUtils.dpToPx(4)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // The first item gets no left gap and the last no right gap, so neighbouring cards sit
            // two spacings apart.
            val leftSpacing = if (position == 0) {
                0
            } else {
                spacing
            }
            // With no adapter the last index is -1, so no position matches and every item keeps
            // its right gap.
            val rightSpacing = if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                0
            } else {
                spacing
            }
            outRect.set(leftSpacing, 0, rightSpacing, 0)
        }
    }

    companion object
}
