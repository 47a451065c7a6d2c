/*
 * Renders a feed cell that offers a grid of interest keywords and, once one is picked, shows a
 * title naming that keyword. updateContent is the entry point: it looks up the stored keyword,
 * derives the expanded flag, then rebuilds the title, buttons and grid. Picking a grid item,
 * cancelling or toggling changes shared state in InterestSelectionManager, and picking or
 * cancelling also publishes a list refresh over RxBus. While expanded is true the grid is hidden;
 * when it is false the grid is shown and refilled.
 */
package com.tencent.news.interest.list.cell.interestselection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.interest.InterestViewIds
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.Keywords
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.text.BoldStyleSpan
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.AnimationUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.functions.Action2

class InterestSelectionViewHolder(view: View) : BaseNewsViewHolder<InterestSelectionNewsItem>(view) {
    /**
     * When true, the grid is hidden and the cancel and reselect buttons may show; updateContent
     * resets it from the stored selection or the cache.
     */
    private var expanded = false

    /**
     * A new adapter is built on each grid fill, and its click action passes taps to
     * selectInterestItem together with this holder so the cell can redraw itself.
     */
    private fun createAdapter(): BaseRecyclerAdapter<CanInterceptListener, ListItemHolder> =
        BaseRecyclerAdapter<CanInterceptListener, ListItemHolder>(dataKey, InterestSelectionViewHolderFactory()).apply {
            setItemClickAction(Action2<BaseViewHolder<*>, ListItemHolder> { holder1, data1 ->
                selectInterestItem(this, this@InterestSelectionViewHolder, holder1, data1)
            })
        }

    override fun onBindContent(data: ListItemHolder?) {
        updateContent()
    }

    private val title: TextView by lazy { view.findViewById<TextView>(ResIds.title) }

    /**
     * Click listeners on these lazy views are attached only on first read, which updateButtons and
     * updateGrid perform during updateContent.
     */
    private val cancelBtn: View by lazy {
        view.findViewById<View>(ResIds.cancel).apply {
            setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                // Clearing the stored keyword before updateContent makes findSelectedKeyword
                // return null, so the plain title is shown; the refresh request then reloads the
                // list for this key.
                InterestSelectionManager.putKeywords(dataKey, null)
                updateContent()
                RxBus.getDefault().publish(ListRefreshRequest(dataKey, "", 1))
                reportCancelClick(dataKey)
                EventCollector.getInstance().onViewClicked(v)
            }
        }
    }

    private val expendBtn: IconFontView by lazy {
        view.findViewById<IconFontView>(ResIds.expend).apply {
            setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                // The toggled flag is saved to the manager before updateButtons and the animation
                // read it.
                expanded = !expanded
                InterestSelectionManager.setSelected(dataKey, expanded)
                updateButtons()
                animateRecyclerHeight(interestGridView)
                EventCollector.getInstance().onViewClicked(v)
            }
        }
    }

    private val reSelectBtn: View by lazy {
        view.findViewById<View>(InterestViewIds.secondaryId).apply {
            setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                // Forces the grid-visible state so another keyword can be picked.
                expanded = false
                InterestSelectionManager.setSelected(dataKey, expanded)
                updateButtons()
                animateRecyclerHeight(interestGridView)
                reportChangeClick(dataKey)
                EventCollector.getInstance().onViewClicked(v)
            }
        }
    }

    private val interestGridView: PullRefreshRecyclerView by lazy {
        view.findViewById<PullRefreshRecyclerView>(InterestViewIds.primaryId).apply {
            layoutManager = GridLayoutManager(context, 1)
            addItemDecoration(GridSpacingDecoration())
        }
    }

    /**
     * Animates between zero and the full grid height from calcTotalHeight. When expanded is false,
     * the grid is refilled first and grows from 0 to full height; when it is true, the grid
     * shrinks from full height to 0, over 400 ms.
     */
    private fun animateRecyclerHeight(targetView: PullRefreshRecyclerView) {
        var current = currentData as InterestSelectionNewsItem
        var startHeight = calcTotalHeight(current.item.custom_tags)
        var endHeight = 0

        if (!expanded) {
            updateGrid(findSelectedKeyword(), current.item.custom_tags)
            endHeight = startHeight
            startHeight = 0
        }
        AnimationUtils2.HeightAnimator(targetView, startHeight, endHeight).setDuration(400).start()
    }

    private fun updateButtons() {
        val keywords = findSelectedKeyword()
        expendBtn.setText(if (expanded) ResourceIdTable.hide_all else ResourceIdTable.show_all)
        // Cancel and reselect appear only when a stored keyword matches one of the tags and
        // expanded is true.
        ViewUtils.setVisibleOrGone(cancelBtn, keywords != null && expanded)
        ViewUtils.setVisibleOrGone(reSelectBtn, keywords != null && expanded)
    }

    /**
     * Substitutes the keyword for the #n# placeholder and bolds its first occurrence; for example
     * "You like #n#" with "Tech" becomes "You like Tech" with characters 9 to 13 bold.
     */
    private fun highlightKeyword(text: String, keyword: String): CharSequence {
        val s = text.replace("#n#", keyword)
        val index = s.indexOf(keyword)
        return StringUtil.setSpan(s, BoldStyleSpan(), index, index + keyword.length)
    }

    /**
     * Compares each tag by equality with the keywords stored under the cell's title and returns
     * the first match, or null.
     */
    private fun findSelectedKeyword(): Keywords? {
        val current = currentData as InterestSelectionNewsItem
        return current.item.custom_tags.firstOrNull { item ->
            item == InterestSelectionManager.getKeywords(current.title)
        }
    }

    fun updateContent() {
        val current = currentData ?: return
        val item = current.item ?: return
        // Cells without tags keep their previous views and state untouched.
        if (item.custom_tags.isNullOrEmpty()) {
            return
        }
        val selectedKeyword = findSelectedKeyword()
        // A stored selection or a cached entry for this key starts the cell with expanded set to
        // true.
        expanded = selectedKeyword != null || InterestSelectionManager.isCached(dataKey)
        updateTitle(selectedKeyword, item)
        updateGrid(selectedKeyword, item.custom_tags)
    }

    private fun updateGrid(selected: Keywords?, tags: List<Keywords>) {
        if (expanded) {
            ViewUtils.setVisibleOrGone(interestGridView, false)
        } else {
            interestGridView.apply {
                setVisibility(View.VISIBLE)
                // -1 is MATCH_PARENT, which replaces any fixed height left behind by the height
                // animator.
                layoutParams.height = -1
                // One column per tag up to five: 3 tags give 3 columns, and 8 tags give 5 columns.
                updateSpanCount(this, minOf(tags.size, 5))
                val adapter = createAdapter()
                setAdapter(adapter)
                fillInterestItems(adapter, selected, tags)
            }
        }
    }

    private fun updateTitle(selected: Keywords?, item: Item) {
        selected?.also {
            title.setText(highlightKeyword(item.getSubTitle(), it.tagname))
        } ?: title.setText(item.getTitle())

        updateButtons()
    }

    /**
     * The cell as a whole is not clickable; taps are handled by its buttons and grid items.
     */
    override fun allowClick(): Boolean {
        return false
    }

    companion object {
        /**
         * Ignores taps on other holder types and on items already selected, so repeated taps
         * neither report again nor refresh again. Otherwise it marks the item, stores its keywords
         * under the adapter's channel, asks the list to refresh and redraws the cell, which then
         * finds the keyword, sets expanded and hides the grid.
         */
        private fun selectInterestItem(
            adapter: BaseRecyclerAdapter<CanInterceptListener, ListItemHolder>,
            holder: InterestSelectionViewHolder,
            viewHolder: BaseViewHolder<*>,
            data: ListItemHolder) {
            if (viewHolder !is InterestElementViewHolder) {
                return
            }
            val item = viewHolder.data2 as InterestSelectionItem
            if (item.isSelected()) {
                return
            }
            item.setSelected(true)
            reportOptionClick(adapter.channel, item.getKeywords())
            InterestSelectionManager.putKeywords(adapter.channel, item.getKeywords())
            RxBus.getDefault().publish(ListRefreshRequest(adapter.channel, "", 1))
            holder.updateContent()
        }
    }
}
