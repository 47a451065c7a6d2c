/*
 * Shows one cell of a co-creator row, either a single guest's avatar and nickname or a "more" cell
 * that counts the hidden guests. The views are looked up lazily and sized once in init, so each
 * bind only changes the image, text and click listener. Both click handlers call EventCollector
 * before and after their work so the reporting SDK records the click. A guest click turns the
 * GuestInfo into an Item and routes to its channel, while a "more" click passes the adapter's
 * current Item to the caller's callback.
 */
package com.tencent.news.kkvideo.shortvideov2.view.cocreator

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.applyPressEffect
import com.tencent.news.utils.view.scaleWidth
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CoCreatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Reads userIdProvider when the click happens, not at bind time, so the route gets the id that
     * is current at the moment of the tap.
     */
    private fun onUserClick(holder: CoCreatorHolder, guest: GuestInfo, userIdProvider: () -> String, v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        val item = ItemClassifier.guestInfoToItem(guest)
        RouterFacade.requestForItemChannel(holder.context, item, userIdProvider()).navigate()
        EventCollector.getInstance().onViewClicked(v)
    }

    private fun onMoreClick(l: ((Item) -> Unit)?, currentItem: Item?, v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // With a null listener the call is skipped, but both reporting hooks still run.
        l?.invoke(currentItem!!)
        EventCollector.getInstance().onViewClicked(v)
    }

    private val avatar by lazy { findChildView<RoundedAsyncImageView>(ResIds.coCreatorAvatar, itemView) }
    private val name by lazy { findChildView<TextView>(ResIds.coCreatorName, itemView) }
    private val context by lazy { itemView.context }

    /**
     * Sizing runs once per holder, and recycled holders keep it, so the bind methods never repeat
     * it.
     */
    init {
        avatar.setSizeFromDimen(ResDimens.avatarSize, ResDimens.avatarSize, false)
        avatar.adaptView()
        name.scaleWidth(ResDimens.nameWidth, false)
        listOf(name, itemView).applyPressEffect()
    }

    @SuppressLint("SetTextI18n")
    fun bindMore(count: Int, maxSize: Int, currentItem: Item?, l: ((Item) -> Unit)?) {
        avatar.setUrl("", ImageType.SMALL_IMAGE, ShortVideoImageRes.moreAvatarPlaceholder)
        // With count 8 and maxSize 5 this shows 8 - 5 + 1 = 4, because the fifth slot holds this
        // cell instead of a guest.
        name.text = "更多" + (count - maxSize + 1) + "人"
        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // cell's click target.
        itemView.setOnClickListener { onMoreClick(l, currentItem, it) }
        itemView.reportViewClick("em_user_more")
    }

    fun onBind(guestInfo: GuestInfo, userIdProvider: () -> String) {
        val avatarRes = GuestInfoUtils.getAvatarResByGuest(guestInfo)
        avatar.setUrl(guestInfo.getHead_url(), ImageType.SMALL_IMAGE, avatarRes)
        name.text = guestInfo.getNonEmptyNick()
        itemView.setOnClickListener { onUserClick(this, guestInfo, userIdProvider, it) }
        // Exposure is tagged with the guest's mediaid as the user_id parameter.
        itemView.reportExposure("em_user_head") {
            it.putParam("user_id", guestInfo.mediaid)
        }
    }
}
