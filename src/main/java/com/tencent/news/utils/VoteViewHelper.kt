package com.tencent.news.utils

import android.view.View
import android.widget.TextView
import com.tencent.news.model.pojo.vote.RelateVote

/**
 * View helpers for vote-related cards: the vote label beside an author's name and the spoken
 * descriptions that screen readers read for header lines and the repost switch.
 */
object VoteViewHelper {

    /**
     * Shows the label with the related vote's text; hides it when the item has no vote or the
     * vote carries no text.
     */
    fun bindVoteStyle(label: TextView?, vote: RelateVote?) {
        label ?: return
        val info = vote?.voteInfo
        if (info.isNullOrEmpty()) {
            label.visibility = View.GONE
            label.text = ""
        } else {
            label.text = info
            label.visibility = View.VISIBLE
        }
    }

    /**
     * Lets a screen reader read the whole header line as one unit: the name and the description
     * line joined, in that order. Blank parts are left out.
     */
    fun setCombinedDescription(header: View?, name: TextView?, desc: TextView?) {
        header ?: return
        val parts = listOf(name, desc)
            .filter { it != null && it.visibility == View.VISIBLE }
            .mapNotNull { it?.text?.toString() }
            .filter { it.isNotBlank() }
        header.contentDescription = parts.joinToString(" ")
    }

    /**
     * Gives the repost switch a spoken description with its current state.
     */
    fun setRepostDescription(checkBox: View?) {
        checkBox ?: return
        val state = if (checkBox.isSelected || (checkBox as? android.widget.Checkable)?.isChecked == true) "已选中" else "未选中"
        checkBox.contentDescription = "同时转发，$state"
    }
}
