/*
 * Turns PeriodInfo records into entities for the period selector, giving the entry whose period
 * equals the selected one its selected text color and background. Header entries with period -1
 * and a false second flag are inserted per year only when several years exist.
 */
package com.tencent.news.qa.ip.model

import com.tencent.news.qa.model.PeriodInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.lang.CollectionUtils

// Groups periods by year; year headers are only inserted when more than one year is present
fun buildEntities(
    periodLists: List<PeriodInfo>,
    selectedPeriod: Int,
): List<PeriodEntity> {
    val result: MutableList<PeriodEntity> = mutableListOf()
    // groupBy keeps years in first-seen order, so input years X, Y, X give header X, its two
    // periods, then header Y and its one period.
    val mapOfYear = periodLists.groupBy { it.year }
    // Empty input gives zero groups and takes the flat branch, returning an empty list.
    if (CollectionUtils.sizeOrZero(mapOfYear.entries) > 1) {
        mapOfYear.forEach { (year, list) ->
            result.add(
                PeriodEntity(
                    year.toString(),
                    false,
                    textColorRes = AttrRes2.periodYearText,
                    bgRes = AttrRes2.periodItemBg,
                    -1,
                    false
                )
            )

            // A null issueDesc becomes empty text; if no period equals selectedPeriod, nothing is
            // highlighted.
            result.addAll(list.map { period ->
                PeriodEntity(
                    period.issueDesc ?: "",
                    true,
                    textColorRes = if (selectedPeriod == period.period) AttrRes2.periodSelectedText else AttrRes2.periodNormalText,
                    bgRes = if (selectedPeriod == period.period) ResIdsPrimary.periodSelectedBg else AttrRes2.periodItemBg,
                    period.period,
                    selectedPeriod == period.period
                )
            })
        }
    } else {
        // Same per-period mapping as above, over the whole list without headers.
        result.addAll(periodLists.map { period ->
            PeriodEntity(
                period.issueDesc ?: "",
                true,
                textColorRes = if (selectedPeriod == period.period) AttrRes2.periodSelectedText else AttrRes2.periodNormalText,
                bgRes = if (selectedPeriod == period.period) ResIdsPrimary.periodSelectedBg else AttrRes2.periodItemBg,
                period.period,
                selectedPeriod == period.period
            )
        })
    }
    return result
}
