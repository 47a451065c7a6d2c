/*
 * Helpers for the related-event entrance on article detail pages. They read the entrance Item from
 * the model and fill the label text and background image. The label and background can come from
 * remote configuration. Saving an entrance id only writes it to the log under ENTRANCE_KEY. The
 * @JvmStatic wrappers expose the private implementations to Java callers.
 */
package com.tencent.news.ui.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.LogUtils

object DetailRelateEventUtils {

    const val ENTRANCE_KEY = "DetailRelateEventEntrance"

    @JvmStatic
    fun getEventEntranceItem(model: DetailModel) =
        getEntranceItem(model)

    @JvmStatic
    fun saveEntranceId(id: String?) = storeEntranceId(id)

    @JvmStatic
    fun bindEntranceLabel(editorAttr: String?, hotEvent: HotEvent?, label: TextView) =
        setEntranceLabelText(editorAttr, hotEvent, label)

    /**
     * Only editorAttr "2" gets the fixed special-topic prefix. Anything else, including null, gets
     * the remote event description. For example, "2" yields "专题 · ", while "1" yields the
     * description followed by " · ".
     */
    @JvmStatic
    fun getEntranceTitlePrefix(editorAttr: String?): String = if (editorAttr == "2") {
        "专题 · "
    } else {
        "${RemoteValueConfig.getEventDesc()} · "
    }

    /**
     * Reads the item straight from the model's simpleNews, with no null handling here.
     */
    private fun getEntranceItem(model: DetailModel): Item =
        model.simpleNews.eventEntranceTitleBelowLinkListItem

    /**
     * With an empty day URL the view gets only the skin background color, and its aspect ratio is
     * left unchanged. Otherwise the ratio is fixed first, then the day or night image loads, with
     * that color as the fallback.
     */
    @JvmStatic
    fun applyEntranceImage(imageView: AsyncImageView, ratio: Float) {
        val url = RemoteConfigValues.getDetailEventBgUrl()
        val nightUrl = RemoteConfigValues.getDetailEventBgNightUrl()
        if (TextUtils.isEmpty(url)) {
            SkinHelper.setViewBackgroundRes(imageView, AttrRes2.entranceBgColor)
        } else {
            imageView.setAspectRatio(ratio)
            SkinHelper.loadImageWithDefault(imageView, url, nightUrl, AttrRes2.entranceBgColor)
        }
    }

    /**
     * 以入口标签输出日志
     */
    private fun storeEntranceId(id: String?) {
        LogUtils.logInfo(ENTRANCE_KEY, id)
    }

    @SuppressLint("SetTextI18n")
    private fun setEntranceLabelText(editorAttr: String?, hotEvent: HotEvent?, label: TextView) {
        val buisnessName = hotEvent?.buisnessName
        if (buisnessName.isNullOrEmpty()) {
            label.text = getEntranceTitlePrefix(editorAttr)
        } else {
            label.text = "$buisnessName · "
        }
    }
}
