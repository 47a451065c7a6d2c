/*
 * A LinearLayout that inflates a publish-entrance layout, opens an H5 tag form through the router
 * when its button is tapped, and shows its button area once page data arrives. The page framework
 * injects a channel model through onInjectPageModel, and each later onPageDataUpdate looks up a
 * TagPageDataHolder from that model; when one is found, the area is made visible and callBack is
 * notified. Injection therefore has to come before data updates for the area to appear.
 */
package com.tencent.news.tag.biz.taghelper.view

import com.tencent.news.qnchannel.api.ChannelPageHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.tag.loader.TagPageDataHolder
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils

/**
 * 添加标签入口
 */
class HelperTagPubEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), PageDataListener, PageInjectable {

    /**
     * These lazy lookups resolve only after the inflate call in init, so they must not be read
     * before it runs.
     */
    private val pubButton: View by lazy { findViewById(TagViewIds.pub_button) }
    private val pubButtonArea: View by lazy { findViewById(TagViewIds.pub_button_area) }
    private val pubTextTip: TextView by lazy { findViewById(ResIds.pub_text_tip) }

    var callBack: PubEntranceCallBack? = null
    private var pageChannelModel: IChannelModel? = null

    init {
        LayoutInflater.from(context).inflate(TagLayoutIds.helper_tag_pub_entrance_view, this, true)
        pubButton.setOnClickListener {
            // The same page URL is set on the item and also passed as the "url" extra, with
            // sharing turned off.
            val item = Item().also { item ->
                item.url = "https://pages.example/h5/tagform/tagform.html?disabletitlebar=1"
                item.articletype = "17"
            }
            RouterFacade.requestForItem(context, item)
                .putBoolean("is_share_support", false)
                .putString("url", "https://pages.example/h5/tagform/tagform.html?disabletitlebar=1")
                .start()
        }
        ViewUtils.setTextValue(pubTextTip, RemoteConfigValues.getListenToMeTagPubTxt())
    }

    /**
     * Lets a caller compare the button area's current visibility with a View visibility constant.
     */
    fun checkVisibility(visibility: Int): Boolean {
        return ViewUtils.isVisibilityEquals(pubButtonArea, visibility)
    }

    override fun onInjectPageModel(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
    }

    override fun onPageDataUpdate(success: Boolean, ignore: Any?) {
        val model = ChannelPageHelper.getPageModel(pageChannelModel, TagPageDataHolder::class.java)
        // A null result leaves the area as it is and skips the callback.
        if (model != null) {
            ViewUtils.setVisibleOrGone(pubButtonArea, true)
            callBack?.onPubVisibilityChanged()
        }
    }
}
