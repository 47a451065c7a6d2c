/*
 * A slide big-image list cell built on SlideBigImageViewV3, with its own layout, a title size and
 * side margins passed in by the constructor. Each setItemData call binds through the superclass
 * and then sets the title and bottom areas' margins. For items that
 * ItemClassifier.isArticleTypeInGroup227To229 accepts, labels are cleared, the description comes
 * from long-video info and the title gains the subtitle. For 700 or 225 items the description is
 * empty.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.view.View
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.common.SlideBigImageViewV3
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.UpLabelBehavior
import com.tencent.news.data.ItemClassifier
import com.tencent.news.ui.listitem.common.VideoCoverProviders
import com.tencent.news.video.view.coverview.CoverImageBinder
import java.util.LinkedList

class SlideBigImageViewV6(context: Context, private val sliderTitleSize: Int, private val bottomSidesMargin: Int) : SlideBigImageViewV3(context) {

    private val sliderTitleArea by lazy { findViewById<View>(ResIds.slider_title_area) }
    private val sliderBottomArea by lazy { findViewById<View>(ResIds.content_wrapper) }

    /**
     * Joins the positive score with a "分" suffix, the episode count and the "/"-joined genres into
     * one space-separated string. A score of 0 or less, and an empty genre string, are left out.
     */
    private fun getLongVideoDesc(intro: Intro): String {
        val descriptionList = LinkedList<String?>()
        intro.opinionScore?.let { if (it > 0f) descriptionList.add("${it}分") }
        intro.totalEpisode?.let { descriptionList.add(it) }
        StringUtil.joinCollection(CollectionUtils.prependTo(intro.subGenre, intro.mainGenre), "/", false)?.let {
            if (it.isNotEmpty()) {
                descriptionList.add(it)
            }
        }
        // With no parts, "" is returned without calling joinCollection.
        return descriptionList.takeIf { it.isNotEmpty() }?.let { StringUtil.joinCollection(it, " ", false) } ?: ""
    }

    private fun updateUI() {
        // Runs after super.setItemData on every bind, so both areas end with bottomSidesMargin on
        // left and right.
        ViewUtils.setLeftMargin(sliderTitleArea, bottomSidesMargin)
        ViewUtils.setRightMargin(sliderTitleArea, bottomSidesMargin)
        ViewUtils.setLeftMargin(sliderBottomArea, bottomSidesMargin)
        ViewUtils.setRightMargin(sliderBottomArea, bottomSidesMargin)
    }

    override fun getDescText(item: Item?): String {
        if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
            // Returns early only when long-video info exists. Otherwise the type checks below
            // decide.
            item?.getLongVideoInfo()?.let { return getLongVideoDesc(it) }
        }
        return if (ItemClassifier.isArticleType700Or225(item)) {
            ""
        } else {
            super.getDescText(item)
        }
    }

    override fun getLayoutId(): Int {
        return HotLayoutIds.slideBigImageV6Layout
    }

    override fun getTitleBehavior(): TitleTextBehavior {
        return SubTitleBehavior().apply { anchorView = mLiveStatus }
    }

    override fun getTitleSize() = sliderTitleSize

    override fun setItemData(item: Item?, channel: String?) {
        if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
            // Cleared on the shared Item before the superclass binds, so it renders no labels.
            item?.labelList = null
        }
        super.setItemData(item, channel)
        updateUI()
    }

    override fun showVideoIcon(item: Item?): Boolean = super.showVideoIcon(item) || ItemClassifier.hasVideoPlayUrl(item)

    override fun getCoverImageProvider(): CoverImageBinder? = VideoCoverProviders.getCoverImageProvider(this)

    class SubTitleBehavior : UpLabelBehavior() {
        // Builds "title｜subtitle" with a full-width bar, only for these types and a non-empty
        // subTitle.
        override fun buildTitle(text: String?, item: Item?): CharSequence = if (ItemClassifier.isArticleTypeInGroup227To229(item) && !item?.subTitle.isNullOrEmpty()) {
            "${super.buildTitle(text, item)}｜${item?.subTitle.orEmpty()}"
        } else super.buildTitle(text, item)
    }
}
