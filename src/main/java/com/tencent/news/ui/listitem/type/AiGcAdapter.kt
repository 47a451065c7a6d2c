/*
 * Feeds a RecyclerView with related-question rows that all bind against one shared source item.
 * updateQuestions sets that item and replaces the list. createItemViewHolder inflates the same
 * layout whatever the viewType. Binding casts every holder to AiGcItemViewHolder and reports each
 * bind to EventCollector.
 */
package com.tencent.news.ui.listitem.type

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelatedExtQuestion
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * AI 生成相关问题列表的适配器
 */
class AiGcAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sourceItem: Item? = null

    private var questions: MutableList<RelatedExtQuestion> = mutableListOf()

    fun updateQuestions(item: Item, list: List<RelatedExtQuestion>) {
        sourceItem = item
        // The old size is read before clearing so the removal notice covers every earlier row;
        // e.g. 3 old and 5 new questions give remove(0, 3) then insert(0, 5).
        val size = questions.size
        questions.clear()
        notifyItemRangeRemoved(0, size)
        questions.addAll(list)
        notifyItemRangeInserted(0, questions.size)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as AiGcItemViewHolder, position)
    }

    fun bindItemViewHolder(holder: AiGcItemViewHolder, position: Int) {
        // With no source item set yet, the row is left unbound, but the bind event is still
        // reported.
        sourceItem?.let {
            holder.bind(it, questions[position])
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): AiGcItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(NewsListResourceIds.aiGcItemLayout, parent, false)

        return AiGcItemViewHolder(itemView)
    }
}
