/*
 * Bottom bar for a topic page with one button that opens the text-and-picture publish screen. The
 * framework must call onInjectPageModel before the button does anything. That call stores the
 * channel model, registers a one-time exposure report carrying the topic id, and attaches the
 * click handler. A click builds a TextPicWeibo from the stored model's topic item and routes to
 * the publish page, unless PublishForbidGuard reports that publishing is not allowed.
 */
package com.tencent.news.tag.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.oauth.PublishForbidGuard
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.qnchannel.api.getTopicItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagViewIds

class QABottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageViewHost, PageInjectable {
    /**
     * Looked up on first use, after init has inflated the layout that contains the button.
     */
    private val qaButton by lazy {
        findViewById<TextView>(TagViewIds.qaButton)
    }
    private var channelModel: IChannelModel? = null

    init {
        inflateFromGroup(TagLayouts.qaBottomView, this, true)
    }

    private fun gotoPublish(textPicWeibo: TextPicWeibo) {
        // When publishing is blocked it returns without navigating and without any message from
        // this method.
        if (!PublishForbidGuard.checkPublishAllowed()) return
        RouterFacade.requestFromString(context, "/topic/pubweibo/text")
            .putExtra("key_item", textPicWeibo)
            .putInt("PUBLISH_TYPE", 0)
            .putInt("KEY_WEIBO_SOURCE", 0)
            .putBoolean("KEY_DEFAULT_SHOW_SELECT_VIDEO", false)
            .putBoolean("KEY_HIDE_BOTTOM", true)
            .putBoolean("KEY_HIDE_ATTACH_FRAGMENT", true)
            .navigate()
    }

    @VisibleForTesting
    fun createTextPicWeibo(): TextPicWeibo {
        // If no model has been injected yet, the topic item is null and is passed to TextPicWeibo
        // as null.
        val tpid = channelModel?.getTopicItem()
        return TextPicWeibo(tpid, "checker_page", "checker")
    }

    override fun getView(): View = this

    /* 绑定 PageModel 以及配置自身 */
    override fun onInjectPageModel(channelModel: IChannelModel) {
        this.channelModel = channelModel
        val item = channelModel?.getTopicItem()
        qaButton.let {
            it.reportExposureOnce(
                "em_ask_chazheng",
                false
            ) {
                // The topic_id parameter is null when the model has no topic item.
                it.putParam("topic_id", item?.tpid)
            }
        }
        // Reads the stored channelModel at click time, so a later injection changes what gets
        // published.
        qaButton.setOnClickListener {
            gotoPublish(createTextPicWeibo())
        }
    }

}
