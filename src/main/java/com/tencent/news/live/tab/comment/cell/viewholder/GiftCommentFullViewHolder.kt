/*
 * Binds a gift message to a single text view as one coloured line: the sender name with a
 * full-width colon in one colour, then the gift count text in another. The list framework calls
 * onBindContent, which passes the data to GiftTextLoader. The loader builds the line through
 * buildSpannedText, may add the gift icon, and then the callback sets the text.
 */
package com.tencent.news.live.tab.comment.cell.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.live.tab.comment.cell.dataholder.DanmuCellDataHolder
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper

class GiftCommentFullViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {
    lateinit var giftText: TextView

    init {
        giftText = view.findViewById(ResIds.contentText)
    }

    override fun onBindContent(data: ListItemHolder?) {
        // Only a DanmuCellDataHolder or null gets through this cast; any other holder type throws.
        onBindData(data as DanmuCellDataHolder?)
    }

    fun onBindData(dataHolder: DanmuCellDataHolder?) {
        // A null holder or null danmu binds nothing, so a recycled view keeps its previous text.
        dataHolder?.data?.let { danmu ->
            GiftTextLoader.loadGiftText(
                context,
                danmu.giftIconUrl ?: "",
                supplier = {
                    buildSpannedText(
                        danmu.senderName ?: "",
                        "送了x${danmu.comboCount}个"
                    )
                },
                callback = {
                    giftText.text = it
                }
            )
        }
    }

    /**
     * For name "Ann" and gift "送了x3个", the first span covers "Ann：" at 0–4 and the second covers
     * the gift text at 4–9; nameLens counts the colon, so it belongs to the name colour.
     */
    private fun buildSpannedText(name: String, gift: String): SpannableStringBuilder {
        val text = "$name："
        val spanBuilder = SpannableStringBuilder()
        val nameLens = text.length
        spanBuilder.append(text)
        spanBuilder.setSpan(
            ForegroundColorSpan(SkinHelper.getContextColor(context, ResColors.senderNameColor)),
            0,
            nameLens,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spanBuilder.append(gift)
        spanBuilder.setSpan(
            ForegroundColorSpan(SkinHelper.getContextColor(context, ResColors.giftTextColor)),
            nameLens,
            spanBuilder.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spanBuilder
    }
}
