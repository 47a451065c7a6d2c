/*
 * Fills a LinearLayout with one divider and one vote view for each module item of the given item.
 * The vote views are numbered from 0, and each one is registered for full exposure reporting.
 * After the loop, the first item's vote project is stored in the context's DataStore, if the
 * context is one.
 */
package com.tencent.news.tag.biz.thing.cell

import android.view.View
import android.widget.LinearLayout
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer
import com.tencent.news.utils.view.ViewUtils

object VoteInfoBinder {

    fun bindVoteInfo(container: LinearLayout, item: Item, reportCtxType: String) {
        val articles = item.getModuleItemList()
        // With no module items nothing is added, and the DataStore is not touched.
        if (articles.isNullOrEmpty()) return

        // The index passed to setVoteData; the third item gets 2.
        var position = 0
        articles.forEach { voteItem ->
            View(container.context).also {
                // The divider comes before every vote, the first one included, so 3 items append 6
                // views after whatever the container already holds.
                container.addView(it)
                SkinHelper.setViewBackgroundRes(it, ResColors.dividerBackground)
                ViewUtils.setHeightValueLp(it, ResourceIds.dividerHeight.getDimenPixels())
                ViewUtils.setTopMarginFromDimen(it, ResourceIds.itemSpacing)
                ViewUtils.setBottomMarginFromDimen(it, ResourceIds.itemSpacing)
            }

            WeiboVoteContainer(container.context).also { voteContainer ->
                voteContainer.setVoteData(
                    voteItem,
                    reportCtxType,
                    position,
                    false,
                    null
                )
                container.addView(voteContainer)
                // The placeholder's top margin is zeroed after the vote container has been added,
                // and only when that view exists.
                voteContainer.findViewById<View>(ListResourceIds.votePlaceholder)
                    ?.let { placeholder -> ViewUtils.setTopMargin(placeholder, 0) }

                // Exposure is reported as "em_item_article", with the vote item's report map added
                // to the parameters.
                voteContainer.reportExposureFull(
                    "em_item_article",
                    false,
                    true
                ) { params ->
                    params.putParams(ItemReportParams.getItemReportMap(voteItem))
                }
            }
            position++
        }
        (container.context as? DataStore)?.setValue(DataKey.VOTE_INFO, articles[0].voteProject)
    }
}
