/*
 * A sliding big-image list cell built directly on SlideBigImageViewBase, using the v5 hot layout.
 * After the base data is bound, setItemData fills the bottom sections flow layout and then calls
 * eventInfo. For items that isArticleType1162 accepts, eventInfo swaps the bottom info area for a
 * heat-score line; for all other items, the score is hidden and the info area shown. The score
 * text is built by getScore from the item's hotEvent. The look-more entry is always hidden, and
 * cover images come from VideoCoverProviders.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.event.eventflow.EventFlowLayout
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.common.SlideBigImageViewBase
import com.tencent.news.ui.listitem.common.VideoCoverProviders
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.coverview.CoverImageBinder
import rx.functions.Action0

class SlideBigImageViewV5 : SlideBigImageViewBase {

    private val sliderImageBottomInfoArea by lazy {
        findViewById<View>(HotViewIds.slider_image_bottom_info_area)
    }

    private val sliderImageScoreInfo by lazy {
        findViewById<TextView>(HotViewIds.slider_image_score_info)
    }

    private val bottomSectionsFl by lazy {
        findViewById<EventFlowLayout>(HotViewIds.fl_bottom_sections)
    }

    constructor(context: Context) : super(context)

    /**
     * Both views are set in each branch so a recycled cell never keeps the other mode. For the
     * accepted type, the score view is made visible even when getScore returns an empty string.
     */
    fun eventInfo(item: Item?) {
        if (ItemClassifier.isArticleType1162(item)) {
            ViewUtils.setVisibleOrGone(sliderImageScoreInfo, true)
            ViewUtils.setTextValue(sliderImageScoreInfo, getScore(item))
            ViewUtils.setVisibleOrGone(sliderImageBottomInfoArea, false)
        } else {
            ViewUtils.setVisibleOrGone(sliderImageScoreInfo, false)
            ViewUtils.setVisibleOrGone(sliderImageBottomInfoArea, true)
        }
    }

    override fun getLayoutId(): Int {
        return HotLayoutIds.slide_big_image_view_v5
    }

    /**
     * A null item, hotEvent or hotScore gives an empty string. An empty hotScore or exactly "0"
     * gives an empty string too. Any other value is passed through StringUtil.formatCount and gets
     * 热度 appended.
     */
    fun getScore(item: Item?): String{
        var score = ""
        val hotScore = item?.hotEvent?.hotScore?:""

        if (!StringUtil.isEmpty(hotScore) && "0" != hotScore) {
            score = StringUtil.formatCount(hotScore) + "热度"
        }
        return score
    }

    override fun setItemData(item: Item?, channelId: String?) {
        super.setItemData(item, channelId)
        // Runs after the base bind on every call, so the sections and the score or info area
        // always follow the current item.
        bottomSectionsFl.bindData(item, channelId, true)
        eventInfo(item)
    }

    override fun setLookMoreClick(item: Item?, action0: Action0?) {
        // Both the item and the action are ignored; the look-more view is simply hidden.
        ViewUtils.setVisibleOrGone(mHotSpotLookMore, false)
    }

    override fun getCoverImageProvider(): CoverImageBinder? {
        return VideoCoverProviders.getCoverImageProvider(this)
    }
}
