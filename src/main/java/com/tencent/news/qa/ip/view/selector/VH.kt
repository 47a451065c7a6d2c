/*
 * Holds one period row that shows the first word of desc and a "第N期" label, with background and
 * text colours taken from the entity's resource ids. bind stores the entity in periodEntity. The
 * exposure report and click listener set up in init read that field when they fire, so they use
 * whatever was bound last. A click passes on the period only when enableSelect is true.
 */
package com.tencent.news.qa.ip.view.selector

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.isTrue
import com.tencent.news.qa.ip.IpResIdsA
import com.tencent.news.qa.ip.model.PeriodEntity
import com.tencent.news.skin.SkinHelper

class VH(view: View, onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

    private val rootView = view

    /**
     * The JvmName renames avoid JVM signature clashes between these lazy getters and the explicit
     * getTimeView and getPeriodView functions below.
     */
    @get:JvmName("timeViewLazy")
    private val timeView by lazy { findChildView<TextView>(IpResIdsA.time, itemView) }
    @get:JvmName("periodViewLazy")
    private val periodView by lazy { findChildView<TextView>(IpResIdsA.period, itemView) }

    private var periodEntity: PeriodEntity? = null

    init {
        view.reportExposure("em_time_btn") {
            //各个时间上报曝光，传递字段time_period_id，取值为period
            it.setDynamicParams(AutoReportData {
                val map = mutableMapOf<String,String>()
                // Reports 0 when no entity has been bound yet.
                map["time_period_id"] = (periodEntity?.period ?: 0).toString()
                map
            })
        }

        view.setOnClickListener {
            // 仅可选的时间才回调点击
            if (periodEntity?.enableSelect.isTrue) {
                onItemClick(periodEntity!!.period)
            }
        }
    }

    fun getPeriodView(): TextView = periodView
    fun getPeriodEntity(): PeriodEntity? = periodEntity
    fun getTimeView(): TextView = timeView

    fun bind(item: PeriodEntity?) {
        periodEntity = item
        // A null item clears periodEntity but leaves the previous text and colours on screen.
        item?.let {
            SkinHelper.setViewBackgroundRes(rootView, it.bgRes)

            SkinHelper.setTextColorRes(timeView, it.textColorRes)
            SkinHelper.setTextColorRes(periodView, it.textColorRes)

            // A desc of "a b" shows "a"; a desc without a space is shown whole.
            timeView.text = it.desc.split(" ")[0]
            // A period of 3 shows "第3期"; a period of 0 or less shows nothing.
            periodView.text = if (it.period > 0) "第${it.period}期" else ""
        }
    }
}
