/*
 * Shows a list of selectable reasons in a RecyclerView, with one ReasonViewHolder per row. Binding
 * a row sets its skin background and text colour from the reason's selected flag. It also sets a
 * click listener that toggles the flag, rebinds the rows and then calls onReasonSelected.
 */
package com.tencent.news.aigc.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.msg.MsgLayoutIds
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.core.page.biz.aigc.model.Reason
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper

/**
 * 原因列表 - 列表适配器
 */
class ReasonAdapter(
    private val reasons: MutableList<Reason>,
    private val onReasonSelected: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The flag is toggled, not set, so a second click on the same row clears it. The refresh comes
     * before the callback, so rows show the new state first.
     */
    private fun onReasonClick(reason: Reason, adapter: ReasonAdapter, view: View) {
        reason.changeSelected()
        adapter.notifyDataSetChanged()
        onReasonSelected.invoke()
    }

    override fun getItemCount(): Int = reasons.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because every holder comes from createReasonHolder. viewType is ignored,
        // so there is one row type.
        bindReason(holder as ReasonViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createReasonHolder(parent, viewType)
    }

    fun bindReason(holder: ReasonViewHolder, position: Int) {
        reasons[position]?.let { reason ->
            holder.reasonText.text = reason.reason ?: ""
            if (reason.selected) {
                SkinHelper.setViewBackgroundRes(holder.itemView, MsgLayoutIds.reasonSelectedBackground)
                SkinHelper.setTextColorRes(holder.reasonText, AttrRes2.reasonSelectedText)
            } else {
                SkinHelper.setViewBackgroundRes(holder.itemView, ResIdsPrimary.reasonNormalBackground)
                SkinHelper.setTextColorRes(holder.reasonText, AttrRes2.reasonNormalText)
            }
            // The listener is replaced on each bind, so a recycled row acts on its current reason.
            holder.itemView.setOnClickListener {
                onReasonClick(reason, this, it)
            }
        }
    }

    fun createReasonHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(inflateFromGroup(MsgStyleIds.reasonItemLayout, parent, false))
    }
}
