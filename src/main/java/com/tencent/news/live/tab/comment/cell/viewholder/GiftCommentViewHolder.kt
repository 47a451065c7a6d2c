/*
 * Binds a gift message to a row with the sender's avatar and a two-part text: the sender name and
 * the gift count, each coloured by the skin-aware text view. The avatar loads at once, while the
 * text goes through GiftTextLoader, which can deliver it twice: first without the gift icon and
 * later with it.
 */
package com.tencent.news.live.tab.comment.cell.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.live.tab.comment.cell.dataholder.DanmuCellDataHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.widget.SkinUpdateTextView

class GiftCommentViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {

    lateinit var avatarImage: AsyncImageView
    lateinit var contentText: SkinUpdateTextView

    init {
        avatarImage = view.findViewById(ResIds.avatarImage)
        contentText = view.findViewById(ResIds.contentText)
    }

    override fun onBindContent(data: ListItemHolder?) {
        onBindData(data as DanmuCellDataHolder?)
    }

    fun onBindData(dataHolder: DanmuCellDataHolder?) {
        // A null holder or null danmu leaves the recycled row showing its previous avatar and
        // text.
        dataHolder?.data?.let { danmu ->
            avatarImage.setUrl(danmu.senderLogoUrl, ImageType.SMALL_IMAGE, ResDrawables.portraitPlaceholder)
            GiftTextLoader.loadGiftText(
                context,
                danmu.giftIconUrl ?: "",
                supplier = {
                    SpannableStringBuilder("送了x${danmu.comboCount}个")
                },
                callback = {
                    contentText.setTextData(danmu.senderName ?: "", it)
                        .setColorData(ResColors.nickNameColor, ResColors.giftTextColor)
                        .applyContentText()
                }
            )
        }
    }
}
