/*
 * Shows a listen entry on a news detail page and starts text-to-speech playback when it is tapped.
 * setData, which refresh also calls, stores the item and detail, decides visibility, and fills in
 * the label and click handler in setDataInternal only when the view is shown. A tap publishes a
 * playback event on RxBus and then reports the click using the channel id saved during binding, so
 * reportClick depends on setDataInternal having run first.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.audio.AudioArticleHelper
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailMiscIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.TtsTextBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils

class DetailAudioInfoView : LinearLayout, DetailItemView {

    private lateinit var audioBtn: TextView
    private lateinit var clickArea: View
    private var item: Item? = null
    private var simpleNews: SimpleNewsDetail? = null
    /**
     * Set to an empty string in the constructor so reportClick never reads it uninitialized; each
     * shown bind overwrites it with the model's channel, or an empty string when that is null.
     */
    private lateinit var channelId: String

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        channelId = ""
        LayoutInflater.from(context).inflate(DetailLayoutIds.audioInfoLayout, this, true)
        audioBtn = findViewById(DetailViewIds.audioButton)
        clickArea = findViewById(DetailViewIds.audioClickArea)
        clickArea.setBackgroundResource(DetailMiscIds.clickAreaBackground)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    override fun getMarginTop(): Int {
        return DimenUtils.getDimenPixels(ResourceIds.audioInfoMarginTop)
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun refresh(model: DetailModel, payload: Any?) {
        setData(model)
    }

    override fun setData(model: DetailModel) {
        simpleNews = model.simpleNews
        item = model.item
        val isShown = shouldShown(model)
        // When the view is hidden, the label and listener from an earlier bind stay as they were,
        // but the view is gone and cannot be tapped.
        ViewUtils.setVisibleOrGone(this, isShown)
        if (isShown) {
            setDataInternal(model)
        }
    }

    private fun setDataInternal(model: DetailModel) {
        channelId = model.newsChannel ?: ""

        // Fall back to the detail's listen count when the item has none
        if (item?.listenCount == 0L) {
            // Only an item count of exactly 0 triggers this; a null item skips it, and a missing
            // detail count leaves the value at 0.
            item?.listenCount = simpleNews?.listenCount ?: 0L
        }
        // Copies the detail's SSML info onto the item before the label is built from both.
        ItemClassifier.setSsmlInfo(item, simpleNews?.ssml_info)
        // A null item leaves the button text null, which shows an empty label.
        audioBtn.text = item?.let {
            TtsTextBuilder.buildListenDescription(
                it,
                model.text,
                simpleNews?.ssml_info
            )
        }
        // Runs on every shown bind with the same dimension resource.
        TouchAreaUtils.expandTouchAreaBy(clickArea, getDimenPixelSize(ResourceIds.touchAreaExpandSize))
        // A new listener replaces the old one on each bind; it reads the item field when tapped,
        // so it uses the most recently bound item.
        clickArea.setOnClickListener {
            // An empty id is published when the item is null.
            RxBus.getDefault().publish(PlayTTSFragmentEvent(item?.id ?: "", 0, 1))
            reportClick()
        }
    }

    private fun reportClick() {
        // Exposure is turned off, so only clicks are reported, with the channel, article id and
        // type taken from the current fields.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_audio")
            .setEnableExposure(false)
            .setClickReportAll(true)
            .putParam("pg_chl_id", channelId)
            .putParam("pg_article_id", item?.id)
            .putParam("pg_article_type", item?.articleType)
            .report()
    }

    private fun shouldShown(detailModel: DetailModel): Boolean {

        if (Services.get(PrivacyService::class.java)?.isAgreed(context) == true) {
            return false
        }

        // For users who get past the privacy check, visibility depends only on whether the item
        // and detail can be played as audio.
        return AudioArticleHelper.canPlayAsAudio(item, detailModel.simpleNews)
    }
}
