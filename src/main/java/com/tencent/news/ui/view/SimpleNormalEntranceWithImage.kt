/*
 * Binds the richest related-event entrance: besides the title, subtitle and background, it shows
 * an event picture, a status tag and a description line. setData fetches and tags the entrance
 * item. setDescData then chooses between a live tag, taken from the focus info's room state, and
 * an update tag computed from two timestamps, with a read count as the description. Which tags may
 * appear depends on an experiment value from ClientExpHelper. The picture loads through a per-view
 * PictureTitleBehavior, and each decision is logged through DetailRelateEventUtils.saveEntranceId.
 * One SimpleDateFormat per instance parses both timestamps.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.EventFocusArticleInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 带图片的入口
 */
class SimpleNormalEntranceWithImage : LinearLayout {
    private var simpleNews: SimpleNewsDetail? = null

    private lateinit var titleView: TextView
    private lateinit var background: AsyncImageView
    private lateinit var subtitleView: TextView
    private lateinit var eventTagDesc: TextView
    private lateinit var eventTag: TextView
    private lateinit var image: AsyncImageView
    /**
     * One behavior per view; setDataInternal uses it to load the event picture for the detail's
     * channel.
     */
    private val behavior: PictureTitleBehavior = PictureTitleBehavior()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.simpleNormalEntranceWithImage,  /* 绑定布局文件 */this, true)
        titleView = findViewById(DetailViewIds.entranceTitle) /* 相关专题标题 */
        background = findViewById(ResIds.resIdBackground)
        subtitleView = findViewById(DetailViewIds.entranceSubtitle) /* 下面描述 */
        eventTagDesc = findViewById(ResIds.resIdEventTagDesc)
        eventTag = findViewById(DetailViewIds.entranceEventTag)
        image = findViewById(ResIds.resIdEventImage)
        subtitleView.text = RemoteValueConfig.getEventDesc() + " · "
    }

    /**
     * Reads the experiment value again on every call. Only 1, 2 and 3 enable anything: 1 allows
     * the live tag, 2 allows the update and latest tags, 3 allows all of them, and any other value
     * allows none.
     */
    private fun getExp(): Int {
        return ClientExpHelper.getArticleThingStyle()
    }

    private fun isLiveTagEnable(): Boolean {
        return getExp() == 1 || getExp() == 3
    }

    private fun isUpdateTimeTagEnable(): Boolean {
        return getExp() == 2 || getExp() == 3
    }

    private fun isLatestTagEnable(): Boolean {
        return getExp() == 2 || getExp() == 3
    }

    /**
     * Room state 1 gives 直播中 and 7 gives 即将直播. Any other state, or missing focus info, gives an
     * empty string, which setDescData treats as no live tag.
     */
    private fun getLiveTagText(entranceItem: Item): String {
        val cache: EventFocusArticleInfo = entranceItem.eventFocusInfo ?: return ""
        var result = ""
        when (cache.room_state) {
            1 -> { // 直播中
                result = "直播中"
            }
            7 -> { // 即将直播
                result = "即将直播"
            }
        }
        return result
    }

    /**
     * Shared by both time helpers; a string in another format makes parse throw, and their catch
     * blocks handle that.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private fun getLatestTimeText(entranceItem: Item): String {
        var result = ""
        val eventUpdateTimeStr = entranceItem.time ?: return result
        // A null, empty or "0" event time produces no tag.
        if(eventUpdateTimeStr.isEmpty() || eventUpdateTimeStr == "0"){
            return result
        }
        DetailRelateEventUtils.saveEntranceId("event update time : $eventUpdateTimeStr")
        var time = try {
            sdf.parse(eventUpdateTimeStr)?.time ?: System.currentTimeMillis()
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }
        //更新时间为13小时内显示
        val dif = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - time)
        DetailRelateEventUtils.saveEntranceId("event update time interval hours: $dif")
        // toHours truncates, so an update 12 h 59 min ago gives 12 and still shows 新上线, while one
        // 13 h ago gives 13 and shows nothing.
        if (dif in 0..12) {
            result =  "新上线"
        }
        return result
    }

    private fun getEventUpdateTimeText(entranceItem: Item): String {
        var result = ""
        val eventFocusItemUpdateTimeStr = entranceItem.eventFocusItemUpdateTime
        DetailRelateEventUtils.saveEntranceId("focus item update time: $eventFocusItemUpdateTimeStr")
        // A null or empty focus update time produces no tag, after the raw value has already been
        // logged.
        if(eventFocusItemUpdateTimeStr == null || eventFocusItemUpdateTimeStr.isEmpty()){
            return result
        }
        // A string that fails to parse falls back to the current time, which gives 0 minutes; that
        // matches neither range below, so no tag is shown.
        var time = try {
            sdf.parse(eventFocusItemUpdateTimeStr)?.time ?: System.currentTimeMillis()
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }
        val dif = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - time)
        DetailRelateEventUtils.saveEntranceId("focus item update time interval mins: $dif")
        // Minutes are truncated: 5 min ago gives 刚刚有更新, 20 min gives 30分钟内有更新, and 0, negative or
        // more than 30 give an empty string.
        if (dif in 1..10) {
            result = "刚刚有更新"
        }else if(dif in 11..30){
            result = "30分钟内有更新"
        }
        return result
    }

    /**
     * Live takes priority when the experiment allows it and the room state yields text. Otherwise
     * the update-time tag is preferred over the latest tag. The event_bar_type report parameter
     * records which branch ran.
     */
    private fun setDescData(item: Item) {
        DetailRelateEventUtils.saveEntranceId("article_thing_style exp: " + getExp())
        val liveTagText = getLiveTagText(item)
        if (isLiveTagEnable() && liveTagText.isNotEmpty()) {
            DetailRelateEventUtils.saveEntranceId("show live tag: $liveTagText")
            eventTag.text = liveTagText
            eventTag.visibility = VISIBLE
            SkinHelper.setTextColorRes(eventTag, AttrRes2.liveTagTextColor)
            // In the live branch the description shows the focus title after a dot instead of a
            // read count; a missing title leaves just "· ".
            eventTagDesc.text = "· " + (item.eventFocusInfo?.title ?: "")
            eventTagDesc.visibility = VISIBLE
            item.putExtraReportParam("event_bar_type", "live")
        } else {
            item.putExtraReportParam("event_bar_type", "update")
            // Both texts are computed, and their log lines written, before the checks, even when
            // the experiment disables these tags.
            val eventUpdateTimeText = getEventUpdateTimeText(item)
            val latestTimeText = getLatestTimeText(item)
            when {
                // When both apply, e.g. exp 3 with a focus update 5 min ago and an event time 2 h
                // ago, this branch wins and shows 刚刚有更新.
                isUpdateTimeTagEnable() && eventUpdateTimeText.isNotEmpty() -> {
                    DetailRelateEventUtils.saveEntranceId("show update time tag")
                    eventTag.text = eventUpdateTimeText
                }
                isLatestTagEnable() && latestTimeText.isNotEmpty() -> {
                    DetailRelateEventUtils.saveEntranceId("show latest tag")
                    eventTag.text = latestTimeText
                }
                else -> {
                    DetailRelateEventUtils.saveEntranceId("show no tag")
                    eventTag.text = ""
                }
            }
            // The live branch always shows eventTag. Here its visibility follows the tag text.
            if (eventTag.text.isNullOrEmpty()) {
                if (eventTag.visibility != GONE) {
                    eventTag.visibility = GONE
                }
            } else {
                if (eventTag.visibility != VISIBLE) {
                    eventTag.visibility = VISIBLE
                }
            }
            // The non-live colour is reapplied on every bind, so a view that showed a live tag
            // earlier gets it back.
            SkinHelper.setTextColorRes(eventTag, AttrRes2.eventTagTextColor)

            // The read count is shown only in the non-live branch; the live branch uses
            // eventTagDesc for the focus title.
            val hotScore = item.hotEvent?.hotScore
            // A missing hotEvent, or a score that is empty or exactly "0", hides the count, so a reused
            // view does not show an older one.
            if (!TextUtils.isEmpty(hotScore) && hotScore != "0") {
                eventTagDesc.text = StringUtil.formatCount(hotScore) + "阅读"
                if (eventTagDesc.visibility != VISIBLE) {
                    eventTagDesc.visibility = VISIBLE
                }
            } else if (eventTagDesc.visibility != GONE) {
                eventTagDesc.visibility = GONE
            }
        }
    }

    private fun setDataInternal(detail: DetailModel) {
        // The display type and the context and page types are written onto the item before the
        // description logic reads it.
        val item: Item = DetailRelateEventUtils.getEventEntranceItem(detail)
        item.picShowType = 9103
        ListContextInfoBinder.setContextType2("topHotEventEntry", item)
        ListContextInfoBinder.setPageType2("detail", item)

        titleView.text = item.title
        setDescData(item)
        // The picture is loaded after the tag text, using the detail's channel.
        behavior.loadItemImage(image, item, detail.newsChannel)
        DetailRelateEventUtils.bindEntranceLabel(item.relateEventType, item.hotEvent, subtitleView)
    }

    fun setData(detail: DetailModel) {
        simpleNews = detail.simpleNews
        setDataInternal(detail)
        // The background is applied last, with a fixed numeric argument shared with the
        // description variant.
        DetailRelateEventUtils.applyEntranceImage(background, 6.2f)
    }
}
