package com.tencent.news.qa.ip.view.selector

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.qa.ip.model.PeriodEntity

/**
 * The question topic page's period selector: a drop-down list of the periods (PeriodAdapter's
 * rows, year headers included) shown under an anchor. Choosing a selectable period closes the list
 * and hands the period's number to onSelect.
 */
class IpPeriodSelector(
    context: Context,
    private val onSelect: (Int) -> Unit,
) {
    private val periodAdapter: PeriodAdapter = PeriodAdapter { period ->
        popup.dismiss()
        onSelect(period)
    }

    private val listView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = periodAdapter
    }

    private val popup: PopupWindow = PopupWindow(
        listView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
    ).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    /**
     * Shows entities under anchor, scrolled to the current period when the list holds one.
     */
    fun show(entities: List<PeriodEntity>, anchor: View) {
        periodAdapter.submitList(entities)
        val current = entities.indexOfFirst { it.isCurrent }
        if (current >= 0) {
            listView.scrollToPosition(current)
        }
        popup.showAsDropDown(anchor)
    }
}
