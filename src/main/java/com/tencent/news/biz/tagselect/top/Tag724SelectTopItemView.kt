/*
 * One chip in the top-tag strip: it shows a tag name, and a click toggles focus on that tag
 * through a TagFocusController. Call bindPageContext before setData, because setData reads the
 * channel from the page context when it runs. When the focus callback reports false, the chip's
 * data goes to the page's select service as the selected top item.
 */
package com.tencent.news.biz.tagselect.top

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.biz.tagselect.page.Tag724SelectPage
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.controller.toInterestMap
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.res.ResIds
import com.tencent.news.tag.controller.TagFocusController

class Tag724SelectTopItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var title: TextView
    private var closeBtn: View
    private var data: Tag724SelectTopView.TopItemData?=null

    private var pageContext: Tag724SelectPage.PageContext?=null
    private var tagFocusBehavior: TagFocusController

    init {
        Cell724Ids.TAG_TOP_ITEM.inflateView(context, this, true)
        title = findViewById(Biz724IdRes.TITLE)
        closeBtn = findViewById(ResIds.CLOSE_BTN)
        tagFocusBehavior = FocusBehavior(context, this)


        // Only false triggers setSelectedTop. True does nothing here, and a missing page context
        // or service skips the call.
        tagFocusBehavior.setFocusCallback {
            if (it == false) {
                pageContext?.serviceHub?.selectService?.setSelectedTop(data)
            }
        }
        setOnClickListener(tagFocusBehavior)
    }

    fun bindPageContext(pageContext: Tag724SelectPage.PageContext){
        this.pageContext = pageContext
    }

    private fun getChannel(): String {
        // Returns an empty string when no page context or channel provider is bound.
        return pageContext?.channelProvider?.invoke() ?: ""
    }

    fun setData(data: Tag724SelectTopView.TopItemData) {
        this.data = data
        tagFocusBehavior.setDataProvider(data.item.getTagInfoItem())
        tagFocusBehavior.setFocusItem(data.item)
        tagFocusBehavior.setChannel(getChannel())
        // An item without tag info turns INVISIBLE, so it keeps its layout space and its previous
        // title text.
        if (data.item.getTagInfoItem() == null) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            title.text = data.item.getTagInfoItem()?.tagName
        }
    }

    class FocusBehavior(
        context: Context,
        view: Tag724SelectTopItemView
    ) : TagFocusController(context, null, view) {
        /**
         * Merges the tag's auto-report data with its interest map. A key from toInterestMap
         * overwrites an auto-report key with the same name.
         */
        override fun getExtraReportParams(): MutableMap<String, Any>? {
            val extraMap = mutableMapOf<String, Any>()
            val dataProvider = this.dataProvider as TagInfoItem?

            dataProvider?.getAutoReportData()?.let {
                extraMap.putAll(it)
            }
            extraMap.putAll(toInterestMap(dataProvider))
            return extraMap
        }
    }
}
