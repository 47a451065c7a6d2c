/*
 * Binds a reservation card for a video's full-release time: a cover, a description, a start date
 * and a subscribe button, plus exposure reporting. bind reads a VideoOrderInfo from the item's
 * extra data, falling back to the item's ipInfo. It hides every view when there is no start time.
 * Otherwise it shows them and fills the description, the subscribe state and the date. The date
 * text comes from parsing the start time and passing it to setDateText. The item's pic show type
 * decides both the description source and where the subscribe button's sp id comes from.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.VideoOrderInfo
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.view.videoextra.subscribe.IpVideoSubscribeButtonV2
import com.tencent.news.video.VideoResourceIds
import java.text.SimpleDateFormat
import java.util.Locale

class IpVideoOrderViewHolder(view: View) : LongVideoItemViewHolder(view) {
    private lateinit var descText: TextView
    private lateinit var dateText: TextView
    private lateinit var container: RelativeLayout
    private lateinit var coverImage: RoundedAsyncImageView
    private lateinit var subscribeButton: IpVideoSubscribeButtonV2

    init {
        container = findChildView(VideoResourceIds.orderContainer, view)
        coverImage = findChildView(VideoResourceIds.orderCover, view)
        descText = findChildView(VideoResourceIds.orderDesc, view)
        dateText = findChildView(VideoResourceIds.orderDate, view)
        subscribeButton = findChildView(VideoResourceIds.orderSubscribe, view)
    }

    /**
     * super.bind runs first. When the data or its order info is null, the method returns before
     * changing any visibility, so the views keep whatever state the previous bind left.
     */
    override fun bind(data: com.tencent.news.model.pojo.Item?, channelKey: String?, idx: Int, consumeClick: ((Int, Item) -> Boolean)?) {
        super.bind(data, channelKey, idx, consumeClick)
        val videoOrderInfo = data?.let { getVideoOrderInfo(it) } ?: return
        if (videoOrderInfo.startTime.isNullOrEmpty()) {
            hide()
            return
        }
        show()
        // Only a default resource id is set on the cover's load params.
        coverImage.setUrl( AsyncImageView.LoadParams.LoadParamsBuilder()
            .setDefaultResId(ResIdsPrimary.orderCoverDefault, true)
            .build())
        // The listener only forwards the click to the EventCollector before and after hooks. It
        // does nothing else.
        coverImage.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: View?) {
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v)
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v)
            }
        })
        // A blank description becomes null, so it falls through to the fixed default label below.
        val desc = videoOrderInfo.desc?.let{ it.ifBlank { null } }
        descText.text = (if(data.isSpecialPicType()) desc else null) ?: "完整版上线时间"
        dateText.applyTextFont()
        // A null sp id is passed as an empty string.
        subscribeButton.setSpId(data.getSpId() ?: "")
        subscribeButton.setState(videoOrderInfo)
        // The parse pattern fixes the format the start time must use. Any other format throws, is
        // caught below, and the date text shows the unknown label.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            val date = sdf.parse(videoOrderInfo.startTime ?: "")
            // If parse returns null, the value 0 makes setDateText show the unknown label. The
            // order size goes in as the number size, and the unit size keeps its default.
            setDateText(dateText, date?.time ?: 0, ResourceIds.orderDateTextSize.getDimenPixels())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            setDateText(dateText, 0L, ResourceIds.orderDateTextSize.getDimenPixels())
        }

        reportReserveExposure()
    }



    private fun Item.isSpecialPicType(): Boolean = picShowType == 625

    private fun show() {
        container.visibility = View.VISIBLE
        subscribeButton.visibility = View.VISIBLE
        coverImage.visibility = View.VISIBLE
        descText.visibility = View.VISIBLE
        dateText.visibility = View.VISIBLE
    }

    /**
     * Each view's visibility is written only when it is not already GONE. show, by contrast, sets
     * VISIBLE on every view unconditionally.
     */
    private fun hide() {
        if (container.visibility != View.GONE) {
            container.visibility = View.GONE
        }
        if (subscribeButton.visibility != View.GONE) {
            subscribeButton.visibility = View.GONE
        }
        if (coverImage.visibility != View.GONE) {
            coverImage.visibility = View.GONE
        }
        if (descText.visibility != View.GONE) {
            descText.visibility = View.GONE
        }
        if (dateText.visibility != View.GONE) {
            dateText.visibility = View.GONE
        }
    }

    /**
     * Turns off clicks on the whole row, then registers exposure for the cover. The subscribe
     * button gets the cover as its logical parent before its own exposure is registered.
     */
    private fun reportReserveExposure() {
        itemView.isClickable = false
        coverImage.reportExposureFull("em_mod_reserve", false, true)
        ElementReporter.setLogicParent(subscribeButton, coverImage)
        subscribeButton.reportExposureFull("em_reserve", false, false)
    }

    /**
     * Special pic type items take the sp id from ipInfo. All other items use the item's own
     * getSpid.
     */
    private fun Item.getSpId() = if (isSpecialPicType()) this.ipInfo?.spId else this.getSpid()

    private fun getVideoOrderInfo(item: Item): VideoOrderInfo? {
        return (item.getExtraData("1043") as? VideoOrderInfo) ?: item.ipInfo?.videoOrderInfo
    }

}
