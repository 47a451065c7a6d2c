/*
 * A single-image list row for a column's article list. It uses the column_list_item_cell layout
 * and the icon layout, sets fixed cell image sizes, and adds an index label and a divider.
 * setItemData fills the index either from the item's article sequence, when both the article and
 * video pay configs are off, or from the row position, and then refreshes the column label list.
 * While the row is attached it subscribes to ListWriteBackEvent so that code 67 refreshes the
 * labels; the subscription is cleared on detach. A code 45 write-back marks the row whose id
 * matches the key as playing, publishes a ColumnTextEvent and posts a code 7 event; a row that
 * does not match drops its mark. Every member first defers to a PatchRedirectCenter redirector
 * when one is returned.
 */
package com.tencent.news.tag.biz.column.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.column.event.ColumnTextEvent
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.listitem.type.SingleImageItemView
import com.tencent.news.utils.view.scaleVerticalMargins
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.vip.api.interfaces.ColumnPayApi

class ColumnListItemCellViewHolder(context: Context) : SingleImageItemView(context) {

    /**
     * Nullable because the layout may have no column_index view; it is looked up in initViews.
     */
    var indexText: TextView? = null

    var dividerView: View? = null

    /**
     * The helper is created on the first getSubscriptionHelper call, which in this class happens
     * on the first attach.
     */
    lateinit var subscriptionHelperLazy: Lazy<SubscriptionHelper>

    init {
        val redirector = PatchRedirectCenter.getRedirector(1490, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        } else {
            subscriptionHelperLazy = lazy { SubscriptionHelper() }
        }
    }

    public override fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1490, 4.toShort())
        return if (redirector != null) redirector.redirect(4.toShort(), this) as Int else TagLayoutIds.column_list_item_cell
    }

    override fun isIconLayoutType(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1490, 7.toShort())
        return if (redirector != null) redirector.redirect(7.toShort(), this) as Boolean else true
    }

    public override fun initViews() {
        val redirector = PatchRedirectCenter.getRedirector(1490, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // super.initViews runs first, and the two lookups below search the container it prepares.
        super.initViews()
        this.indexText = this.container.findViewById(TagViewIds.column_index)
        this.dividerView = this.container.findViewById(TagViewIds.divider)
    }

    public override fun setItemData(item: Item?, channel: String?, position: Int) {
        val redirector = PatchRedirectCenter.getRedirector(1490, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, item, channel, position)
            return
        }
        super.setItemData(item, channel, position)
        if (!com.tencent.news.tag.biz.column.helper.ColumnPayConfig.isArticlePayEnabled() && !com.tencent.news.tag.biz.column.helper.ColumnPayConfig.isVideoPayEnabled()) {
            try {
                // Example: a sequence of 7 shows "07", and a sequence of 12 shows "12".
                val sequence = item?.let { ListItemUtils2.getArticleSequence(it) }
                if (sequence != null) {
                    val i = sequence.toInt()
                    this.indexText?.text = if (i < 10) "0$i" else i.toString()
                }
            } catch (ignore: Throwable) {
                // a missing or malformed sequence leaves the index text unchanged
            }
        } else {
            // Positions are shown one higher and padded below ten: position 0 shows "01", and
            // position 9 shows "10".
            this.indexText?.text = if (position < 9) "0${position+1}" else (position+1).toString()
        }
        // The labels are refreshed on every bind; when labelListView is not a
        // ColumnDetailLabelListView the cast gives null and nothing happens.
        val isColumnItem = Services.call(ColumnPayApi::class.java).isColumnItem(item)
        (labelListView as? com.tencent.news.tag.biz.column.view.item.ColumnDetailLabelListView)?.setItemData(item, isColumnItem)
    }

    override fun bindIcon(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(1490, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, item)
            return
        }
        // The image view and the icon view are both sized from the same two cell dimensions, and
        // the label list's vertical margins are then scaled.
        val imageWidth = ResourceIds.cell_image_width
        val imageHeight = ResourceIds.cell_image_height
        this.imageView.setSizeFromDimen(imageWidth, imageHeight)
        this.iconView.setSizeFromDimen(imageWidth, imageHeight)
        this.labelListView.scaleVerticalMargins()
    }

    fun getSubscriptionHelper(): SubscriptionHelper {
        val redirector = PatchRedirectCenter.getRedirector(1490, 2.toShort())
        return if (redirector != null) redirector.redirect(2.toShort(), this) as SubscriptionHelper else subscriptionHelperLazy.value
    }

    override fun onAttachedToWindow(view: RecyclerView.ViewHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(1490, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, view)
            return
        }
        super.onAttachedToWindow(view)
        // The handler holds this holder, and the subscription lasts until onDetachedFromWindow
        // clears it.
        getSubscriptionHelper().subscribe(ListWriteBackEvent::class.java) { onLabelWriteBack(this, it) }
    }

    override fun onDetachedFromWindow(view: RecyclerView.ViewHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(1490, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, view)
            return
        }
        super.onDetachedFromWindow(view)
        // Clearing on detach means each attach and detach cycle leaves no subscription behind, so
        // a detached row does not react to later events.
        getSubscriptionHelper().clearSubscription()
    }

    /**
     * A row that is not the playing one drops its "update_playing_status" mark, so it no longer
     * reads as playing (SingleImageItemView.isItemPlaying needs the mark).
     */
    private fun resetItemPlayState(item: Item?) {
        item?.removeSigValue("update_playing_status")
    }

    companion object {
        private fun onLabelWriteBack(holder: ColumnListItemCellViewHolder, event: ListWriteBackEvent) {
            val redirector = PatchRedirectCenter.getRedirector(1490, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), holder, event)
                return
            }
            // Only code 67 is handled: the labels are refreshed from the holder's current item,
            // checked again through ColumnPayApi.
            if (event.getCode() == 67) {
                val isColumnItem = Services.call(ColumnPayApi::class.java).isColumnItem(holder.item)
                (holder.labelListView as? com.tencent.news.tag.biz.column.view.item.ColumnDetailLabelListView)?.setItemData(holder.item, isColumnItem)
            }
        }
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        val redirector = PatchRedirectCenter.getRedirector(1490, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, event)
            return
        }
        super.onReceiveWriteBackEvent(event)
        // The base class handles the event first; only code 45 gets the play-state handling below.
        if (event != null && event.getCode() == 45) {
            // The row counts as playing only when the event key equals its own item id; any other
            // row takes the else branch.
            val isPlaying = event.getKey() == item.id
            if (isPlaying) {
                // Order on a match: publish ColumnTextEvent with the id, set the playing mark,
                // post a code 7 write-back keyed by the safe id, then update the item helper.
                RxBus.getDefault().publish(ColumnTextEvent(item.id))
                item.setSigValue("update_playing_status")
                ListWriteBackEvent.create(7).setKey(ItemStaticMethod.safeGetId(getItem())).post()
                updateItemHelper()
            } else {
                resetItemPlayState(item)
            }
            // The flag is stored on the item in both cases before the playing state and the icon
            // layout are refreshed.
            item.putExtraData("key_is_playing", isPlaying)
            updatePlayingState(isPlaying)
            updateIconLayout()
        }
    }
}
