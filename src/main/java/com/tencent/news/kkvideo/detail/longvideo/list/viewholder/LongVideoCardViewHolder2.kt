/*
 * Binds one long-video episode card: its title, the cover's grey mode, the background style and a
 * duration and play section. bind stores the item, the position and a filter predicate.
 * refreshVisibility runs that predicate again on each bind, on reattach and on the matching
 * write-back event. When the predicate returns true, the card switches to a flat, masked and muted
 * look with the duration and play icon hidden. Otherwise it gets rounded corners, no mask, the
 * normal title colour and a duration section rebuilt from the item.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.core.list.vm.bindGreyMode
import com.tencent.news.core.list.vm.bindStyle
import com.tencent.news.core.list.vm.buildSeriesInfo
import com.tencent.news.core.list.vm.isAheadSeriesParam
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.config.TrailerLabelConfig
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedRelativeLayout

internal class LongVideoCardViewHolder2(view: View) : LongVideoItemViewHolder(view) {

    private lateinit var coverImage: AsyncImageView
    private lateinit var container: RoundedRelativeLayout
    private lateinit var durationContainer: View
    private lateinit var titleText: TextView
    private lateinit var durationText: TextView
    private lateinit var playIcon: ImageView
    private lateinit var backgroundImage: AsyncImageView
    private lateinit var maskView: View

    private lateinit var configHelper: TrailerLabelConfig
    /**
     * A true result for a (position, item) pair selects the masked look; when this is null the
     * card is never masked.
     */
    var filterPredicate: ((Int, Item) -> Boolean)? = null
    private var position = -1
    private var item: Item? = null

    init {
        coverImage = findChildView(ResIds.image, view)
        container = findChildView(ResIds.roundedContainer, view)
        container.setForbidOutline(true)
        durationContainer = findChildView(ResIds.durationLayout, view)
        titleText = findChildView(ResIds.title, view)
        durationText = findChildView(ResIds.duration, view)
        playIcon = findChildView(ResIds.playIcon, view)
        backgroundImage = findChildView(ResIds.backgroundImage, view)
        maskView = findChildView(ResIds.mask, view)
        configHelper = TrailerLabelConfig()
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        // 仅处理类型为 45 的回写事件
        event?.takeIf { it.code == 45 } ?: return
        // Runs the stored predicate again without binding the item again.
        refreshVisibility()
    }

    override fun bind(item: Item?, channel: String?, position: Int, predicate: ((Int, Item) -> Boolean)?) {
        // A null item returns before any field is updated, so the card keeps its previous item,
        // position and predicate.
        if (item == null) return
        this.position = position
        this.filterPredicate = predicate
        this.item = item
        val seriesInfo = item.buildSeriesInfo()
        if (item.isAheadSeriesParam()) {
            titleText.text = seriesInfo.text?.text
        } else {
            // The index text depends on configHelper.indexType, which updateChannel sets, so
            // updateChannel must be called before bind to affect the title.
            titleText.text = with(configHelper) { item.buildIndexText(ListItemUtils.getDescContent(item)) }
        }
        coverImage.bindGreyMode(seriesInfo.greyMode)
        backgroundImage.bindStyle(seriesInfo.style)

        refreshVisibility()
    }

    fun refreshVisibility() {
        // True only when an item is bound, a predicate is set and that predicate returns true for
        // the stored position.
        val forbid = item?.let { filterPredicate?.invoke(position, it) } == true
        if (forbid) {
            // 无圆角
            container.setCornerRadius(0f)
            if (maskView.visibility != View.VISIBLE) maskView.visibility = View.VISIBLE
        } else {
            container.setCornerRadius(getDimenFloat(ResourceIds.D16))
            // INVISIBLE rather than GONE keeps the mask's space in the layout.
            if (maskView.visibility != View.INVISIBLE) maskView.visibility = View.INVISIBLE
        }
        if (forbid) {
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub13)
            if (durationContainer.visibility != View.GONE) durationContainer.visibility = View.GONE
            if (durationText.visibility != View.GONE) durationText.visibility = View.GONE
            if (playIcon.visibility != View.GONE) playIcon.visibility = View.GONE
        } else {
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub6)
            bindDurationSection(item)
        }
    }

    fun updateChannel(channel: String?) {
        // Does not refresh the current title; the new type only takes effect at the next bind.
        configHelper.indexType = channel
    }

    fun bindDuration(view: TextView?, simpleNews: Item?) {
        if (view == null || simpleNews == null) {
            return
        }
        // An item that is neither of video type nor carries a video leaves the view's text and
        // visibility unchanged.
        if (ListItemUtils.isVideoTypeItem(simpleNews) || simpleNews.isWithVideo()) {
            val duration = simpleNews.getVideoDuration()
            // A non-empty duration is shown and the view is made visible; an empty one hides the
            // view but does not clear its text.
            if (!TextUtils.isEmpty(duration)) {
                view.text = duration
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }
            } else {
                if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    fun bindDurationSection(simpleNews: Item?) {
        if (ListItemUtils.isVideoTypeItem(simpleNews)) {
            bindDuration(durationText, simpleNews)
            // The container and play icon depend on isVideoTypeItem alone, so they stay visible
            // even when bindDuration hid an empty duration text.
            if (durationContainer != null && durationContainer?.visibility != View.VISIBLE) {
                durationContainer?.visibility = View.VISIBLE
            }
        } else {
            if (durationContainer != null && durationContainer?.visibility != View.GONE) {
                durationContainer?.visibility = View.GONE
            }
        }
        ViewUtils.setVisibleOrGone(playIcon, ListItemUtils.isVideoTypeItem(simpleNews))
        durationText.applyTextFont()
    }

    override fun refreshOnAttach() {
        // Applies the predicate again on attach, so the masked look matches the predicate's
        // current answer.
        refreshVisibility()
    }
}
