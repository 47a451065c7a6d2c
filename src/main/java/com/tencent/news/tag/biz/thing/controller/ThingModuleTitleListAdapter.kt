/*
 * Shows catalogue sections as a list of titles and tracks which one is selected. setSections
 * filters the sections and installs them together with a selection callback. Each bind styles a
 * title from selectedPosition, highlightPosition and the stored skin, and wires its click to
 * onItemClick. A click on a new title swaps selectedPosition through selectPosition, rebinds the
 * old and new rows, then reports the new index to the callback. Subclasses can replace the layout,
 * holder creation, binding and margin styling.
 */
package com.tencent.news.tag.biz.thing.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.core.page.model.CatalogueSection
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.ui.hottopic.SingleTitleWithLoadingStatusView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class ThingModuleTitleListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Yields an empty string instead of null when safeGet finds no section at position, for
     * example position 7 in a list of three.
     */
    fun getSectionKey(position: Int): String {
        return CollectionUtils.safeGet(sections, position)?.key ?: ""
    }

    /**
     * Linear scan that returns the first matching index, so with duplicate keys the later sections
     * are never found; returns -1 when no key matches.
     */
    fun indexOfKey(key: String): Int {
        sections.forEachIndexed { index, el ->
            if (el.key == key) {
                return index
            }
        }
        return -1
    }

    /**
     * Starts at 0, so the first section is drawn selected before any click.
     */
    @Volatile
    private var selectedPosition = 0
    private var onSectionSelected: ((position: Int) -> Unit)? = null
    /**
     * Controls only the loading indicator, separately from selection; -1 matches no row, so no
     * spinner shows.
     */
    private var highlightPosition: Int = -1
    private var pageSkinRes: PageSkinRes? = null

    /**
     * Triggers no notify, so the spinner moves only when the affected rows are next bound.
     */
    fun setHighlightPosition(position: Int) {
        highlightPosition = position
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTitle(holder as SingleTitle, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTitle(parent, viewType)
    }

    open fun bindTitle(title: SingleTitle, position: Int) {
        updateTitleStyle(position, title)
        title.bindSkin(position == selectedPosition, pageSkinRes)
        title.setLoading(position == highlightPosition)
        title.singleTitleView.refreshText(CollectionUtils.safeGet(sections, position)?.catalogueName ?: "")
        // The listener captures the position at bind time and is replaced on every rebind.
        title.itemView.setOnClickListener { onItemClick(this, position, it) }
        EventCollector.getInstance().onRecyclerBindViewHolder(title, position, getItemId(position))
    }

    open fun getLayoutRes(): Int {
        return TagResourceIdsA.thingModuleTitleItem
    }

    open fun createTitle(parent: ViewGroup, viewType: Int): SingleTitle {
        val root = LayoutInflater.from(context).inflate(getLayoutRes(), parent, false)
        return SingleTitle(root)
    }

    open fun updateTitleStyle(position: Int, title: SingleTitle) {
        // 首项与其余项使用不同的左边距
        if (position == 0) {
            ViewUtils.setLeftMarginFromDimen(title.singleTitleView, ResourceIds.firstTitleLeftMargin)
        } else {
            ViewUtils.setLeftMarginFromDimen(title.singleTitleView, ResourceIds.titleLeftMargin)
        }
    }

    class SingleTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up on first access and then cached for the life of the holder.
         */
        val singleTitleView by lazy { itemView.findViewById<SingleTitleWithLoadingStatusView>(ResIds.singleTitleView) }
        val loadingView by lazy { itemView.findViewById<ProgressBar>(ResIds.loadingView) }

        fun bindSkin(isSelect: Boolean, pageSkinRes: PageSkinRes?) {
            singleTitleView.refreshBg(isSelect, pageSkinRes?.catalogueColor)
        }

        fun setLoading(isLoading: Boolean) {
            ViewUtils.setVisibleOrGone(loadingView, isLoading)
        }
    }

    /**
     * apply returns its receiver, the old Int, so the previous selection comes back: with 2
     * selected, selectPosition(5) stores 5 and returns 2. Passing the current value changes
     * nothing and returns that value.
     */
    fun selectPosition(position: Int): Int {
        return selectedPosition.apply {
            if (this != position) {
                selectedPosition = position
            }
        }
    }

    fun setSections(
        sections: List<CatalogueSection>,
        pageSkinRes: PageSkinRes?,
        onSectionSelected: ((position: Int) -> Unit)
    ) {
        // The skin is stored before validation, so it takes effect on the next bind even when the
        // new list is rejected below.
        this.pageSkinRes = pageSkinRes
        // Drops any section whose key or catalogueName is null or empty; for example, of three
        // sections where one has an empty name, two remain.
        val validSections = sections.filter {
            val key = it.key
            val keyValid = !key.isNullOrEmpty()
            val catalogueName = it.catalogueName
            val nameValid = !(catalogueName.isNullOrEmpty())
            keyValid && nameValid
        }
        // An empty or all-invalid list keeps the current sections and callback and triggers no
        // refresh.
        if (validSections.isEmpty()) return
        this.sections.clear()
        this.sections.addAll(validSections)
        this.onSectionSelected = onSectionSelected
        notifyDataSetChanged()
    }

    protected var context: Context
    protected var sections: MutableList<CatalogueSection>

    /**
     * Runs after the earlier property initialisers; sections starts empty, so getItemCount is 0
     * until setSections succeeds.
     */
    init {
        this.context = context
        this.sections = mutableListOf()
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: ThingModuleTitleListAdapter, position: Int, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            if (adapter.selectedPosition != position) {
                val lastPosition: Int = adapter.selectPosition(position)
                adapter.notifyItemChanged(lastPosition)
                adapter.notifyItemChanged(position)
                adapter.onSectionSelected?.invoke(adapter.selectedPosition)
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
