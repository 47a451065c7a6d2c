/*
 * Base view for the entry that starts a publish flow: it inflates a subclass-supplied layout,
 * installs a click listener and reports entry clicks. Data arrives in one of two ways.
 * onInjectPageModel and onPageDataUpdate both re-read the stored channel model in refreshData and
 * pass its tag info, detail item, channel and derived pubFrom to setData. Alternatively,
 * setPubAbility supplies a PublishInfo. setData and setPubAbility each replace the view's single
 * click listener, so the last one called decides what a click does. Every method checks
 * PatchRedirectCenter under id 19580 first.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.publish.api.PublishInfo
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.topic.pubweibo.PubWeiboReporter
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads

/**
 * 开启发微博的入口中间件
 */
abstract class AbsPubEntranceView : BasePubEntranceView, PageInjectable, PageDataListener {

    /**
     * The constructor of this class reads this before subclass fields are set, so an override must
     * compute it without subclass state, as a getter without a backing field does.
     */
    abstract val layoutResId: Int

    /**
     * Set only by onInjectPageModel; while it is null, refreshData does nothing.
     */
    private var pageModel: IChannelModel? = null

    /**
     * Called from setData's click listener with the values captured by that setData call.
     */
    abstract fun goToPublishPage(tagInfoItem: TagInfoItem?, item: Item?, channel: String?, pubFrom: String?)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this, context, attrs, defStyleAttr))
            return
        }
        // The layout is attached directly to this LinearLayout as its children.
        LayoutInflater.from(context).inflate(layoutResId, this, true)
    }

    override fun setPubAbility(publishInfo: PublishInfo?, isPubAbility: Boolean, isImg: Boolean, isVideo: Boolean, pubFrom: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, publishInfo, isPubAbility, isImg, isVideo, pubFrom)
            return
        }
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val clickRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 21.toShort())
                if (clickRedirector != null) {
                    clickRedirector.redirect(21.toShort(), this@AbsPubEntranceView, publishInfo, v)
                    return
                }
                EventCollector.getInstance().onViewClickedBefore(v)
                // The let is not reached through a safe call, so the click is reported even when
                // scene is null, with no tag passed.
                publishInfo?.scene.let { reportEntryClick(it, null, publishInfo?.item) }
                // The publish info's onPublishSuccess hook starts publishing itself (e.g.
                // TopicPubEntrancePresenter opens the publish page), as PubEntranceView does too.
                publishInfo?.onPublishSuccess()
                EventCollector.getInstance().onViewClicked(v)
            }
        })
    }

    fun setData(tagInfoItem: TagInfoItem?, item: Item?, channelId: String?, pubFrom: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, tagInfoItem, item, channelId, pubFrom)
            return
        }
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val clickRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 20.toShort())
                if (clickRedirector != null) {
                    clickRedirector.redirect(20.toShort(), this@AbsPubEntranceView, tagInfoItem, item, channelId, pubFrom, v)
                    return
                }
                EventCollector.getInstance().onViewClickedBefore(v)
                goToPublishPage(tagInfoItem, item, channelId, pubFrom)
                EventCollector.getInstance().onViewClicked(v)
            }
        })
        // Each setData call registers this view under element id em_weibo_pub_entrance, so the
        // registration repeats on every page data update.
        ElementReporter.ElementReporterBuilder().setElementWithId(this, "em_weibo_pub_entrance").report()
    }

    fun reportEntryClick(pubFrom: String?, tagInfoItem: TagInfoItem?, currentItem: Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, pubFrom, tagInfoItem, currentItem)
            return
        }
        // Collects the tag, hot event and topic ids from whichever of the two objects are non-null
        // and sends them with pubFrom as the publish-button click.
        val wrapper = PropertiesSafeWrapper()
        wrapper.putNonNullString("tagID", tagInfoItem?.tagId)
        wrapper.putNonNullString("eventID", currentItem?.hotEvent?.reportEventId)
        wrapper.putNonNullString("topicID", currentItem?.topic?.tpid)
        PubWeiboReporter.reportPubBtnClick(pubFrom, wrapper)
    }

    private fun getPubFrom(detailItem: Item?): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, detailItem) as String
        }

        // Maps the detail item's articleType to a source label, e.g. "116" gives "event"; a null
        // item or any type not listed gives an empty string.
        return when (detailItem?.articleType) {
            "123" -> "tag"
            "116" -> "event"
            "90051" -> "checker"
            else -> ""
        }
    }

    override fun onInjectPageModel(pageModel: IChannelModel) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, pageModel)
            return
        }
        this.pageModel = pageModel
        // Refreshing at once lets the view show data the model already holds, without waiting for
        // the next update.
        refreshData()
    }

    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), *arrayOf<Any?>(this, success, data))
            return
        }
        // success and data are ignored, and the stored model is re-read instead.
        refreshData()
    }

    private fun refreshData() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19580, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }

        pageModel?.let { channelModel ->
            val detailItem = channelModel.getDetailItem()
            setData(channelModel.getTagInfoItem(), detailItem, channelModel.newsChannel, getPubFrom(detailItem))
        }
    }
}
