/*
 * Row view holder for one anchor: views are looked up and the looping live animation started once
 * in init, and bind fills the text, count and cover for an item, wires clicks and sends exposure
 * reports. The item from the latest bind is kept in itemData, which the multi-play button's
 * visibility check reads together with the AnchorActions model state. That check runs during bind
 * and again whenever the model invokes the callback registered through setOnError, so the button
 * follows the model after the row is drawn.
 */
package com.tencent.ilive.morelivecomponent.list

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.StringFormatUtils
import com.tencent.ilive.lottie.LottieAnimationView
import com.tencent.ilive.morelivecomponent.ViewIds
import com.tencent.ilive.morelivecomponent_interface.AnchorActions
import com.tencent.ilive.morelivecomponent_interface.AnchorItem
import com.tencent.ilive.morelivecomponent_interface.AnchorListPresenter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class MoreLiveItemCellView(
    itemView: View,
    private var listener: AnchorListPresenter?,
    private var model: AnchorActions,
    private var reporter: AutoReportProxy?
): ItemViewHolder(itemView) {
    private var itemData: AnchorItem? = null
    private lateinit var coverImage: AsyncImageView
    private lateinit var watchCountView: TextView
    private lateinit var titleView: TextView
    private lateinit var descView: TextView
    private lateinit var loadingAnimation: LottieAnimationView
    private var multiPlayMask: View? = null
    /**
     * Captures this holder rather than an item, so a later callback re-evaluates against whatever
     * item was bound last.
     */
    private lateinit var multiPlayListener: (s: String) -> Unit

    init {
        coverImage = itemView.findViewById(ViewIds.coverImage)
        watchCountView = itemView.findViewById(ViewIds.watchCountText)
        titleView = itemView.findViewById(ViewIds.titleText)
        descView = itemView.findViewById(ViewIds.descText)
        loadingAnimation = itemView.findViewById(ViewIds.liveAnimation)
        multiPlayMask = itemView.findViewById(ViewIds.multiPlayButton)

        multiPlayListener = { updateMultiPlayVisibility() }

        // The animation loops forever, restarting from the first frame, and is started in init,
        // not per bind.
        loadingAnimation.setAnimation("live.json")
        loadingAnimation.setRepeatCount(ValueAnimator.INFINITE)
        loadingAnimation.setRepeatMode(ValueAnimator.RESTART)
        loadingAnimation.playAnimation()
    }

    override fun bind(item: AnchorItem) {
        itemData = item
        titleView.text = item.title

        ViewUtils.setTextOrGone(descView, item.desc)

        // A null or empty count becomes "0", which the check below hides.
        val total = if(item.watchCount?.isNotEmpty() == true){
            StringFormatUtils.abbreviateCount(item.watchCount)
        }else{
            "0"
        }

        // The text is set even when the view is hidden below.
        watchCountView?.text = total+"观看"

        // E.g. a watchCount of "" gives "0" and hides the count view; any other abbreviated value
        // shows it.
        if("0" == total || total.isNullOrEmpty()){
            watchCountView?.visibility = View.GONE
        }else{
            watchCountView?.visibility = View.VISIBLE
        }

        coverImage?.setUrl(item.imageUrl, ImageType.LARGE_IMAGE, AttrRes2.attrGroup4Sub16)

        itemView.setOnClickListener {
            onItemClicked(it, item)
        }

        // Runs after itemData is assigned above, so it checks the item now being bound.
        updateMultiPlayVisibility()

        model.setOnError(multiPlayListener)
        multiPlayMask?.setOnClickListener {
            onMultiPlayClicked(it, item)
        }
        multiPlayMask?.reportExposureFull("em_add_screens", true, true)

        // live_type is "mg_live" when isNotPersonalLiveType holds, otherwise "gr_live".
        reporter?.autoReport(
            itemView,
            "em_item_live",
            true,
            false,
            mapOf("room_id" to item.roomId, "article_id" to item.articleId, "live_type" to if(item.isNotPersonalLiveType) "mg_live" else "gr_live"),
        )
    }


    private fun onItemClicked(view: View, d: AnchorItem) {
        // The two EventCollector calls bracket the click handling.
        EventCollector.getInstance().onViewClickedBefore(view)
        // Finishes the host screen first only when the presenter reports more and the context is
        // an Activity.
        if(listener?.hasMore == true){
            (itemView.context as? Activity)?.finish()
        }
        listener?.start(itemView.context,d.roomId)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onMultiPlayClicked(view: View, d: AnchorItem) {
        EventCollector.getInstance().onViewClickedBefore(view)
        model.applyToJoinMultiPlay(d)
        EventCollector.getInstance().onViewClicked(view)
    }

    //更新多屏按钮的显示状态
    private fun updateMultiPlayVisibility() {
        // The button is hidden when the item or model disables multi-play, when the model is not
        // ended, or while it is loading; only if none apply does list membership decide.
        if(itemData?.disableMultiPlay() == true){
            if (multiPlayMask?.visibility != View.GONE) {
                multiPlayMask?.visibility = View.GONE
            }
        }else if(model.disableMultiPlay()){
            if (multiPlayMask?.visibility != View.GONE) {
                multiPlayMask?.visibility = View.GONE
            }
        }else if (!model.isEnded()) {
            if (multiPlayMask?.visibility != View.GONE) {
                multiPlayMask?.visibility = View.GONE
            }
        } else if (model.isLoading()) {
            if (multiPlayMask?.visibility != View.GONE) {
                multiPlayMask?.visibility = View.GONE
            }
        } else {
            // A null pid or vid is looked up as an empty string; a match on either hides the
            // button.
            val inList = (model.containsAnchor(itemData?.pid ?: "")
                    || model.containsAnchor(itemData?.vid ?: ""))
            if (inList) {
                // Visibility is written only when it differs from the current value.
                if (multiPlayMask?.visibility != View.GONE) {
                    multiPlayMask?.visibility = View.GONE
                }
            } else {
                if (multiPlayMask?.visibility != View.VISIBLE) {
                    multiPlayMask?.visibility = View.VISIBLE
                }
            }

        }
    }
}
