/*
 * Binds an Item and the skin config found for its show type into a big-card header with a
 * subtitle, up to two text buttons, an image button, a scrolling marquee, and logo, guide,
 * background and ad images tinted with the skin's day and night colors. setData is the entry point
 * and runs its steps in a fixed order, because later steps read visibility that earlier steps set.
 * Tappable parts open their scheme through RouterFacade and are registered with
 * autoReportBigCardBtn. The marquee starts when the view is attached to a window and pauses when
 * it is detached.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.biz.default_listitems.ListItemLayouts
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.log.AsyncLogger
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.ui.listitem.BigCardSkinConfig
import com.tencent.news.ui.listitem.findSkinConfigById
import com.tencent.news.ui.listitem.isGuideImageEmpty
import com.tencent.news.ui.listitem.isImageBtnEmpty
import com.tencent.news.ui.listitem.BigCardTextHelper
import com.tencent.news.ui.listitem.report.autoReportBigCardBtn
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class SkinBigCardHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * A single adapter instance is kept for the view's lifetime, and each setData call with
     * marquee content loads new data into it.
     */
    private val marqueeAdapter = NodeTitleAdapter()

    /**
     * These views are looked up lazily on first use, so the inflate in init must run before any of
     * them is read.
     */
    private val buttonOne by lazy { findViewById<TextView>(ListItemIds.buttonOne) }
    private val buttonTwo by lazy { findViewById<TextView>(ListItemIds.buttonTwo) }
    private val subText by lazy { findViewById<TextView>(ResIds.subText) }
    private val header2Container by lazy { findViewById<View>(ViewIds.header2Container) }
    private val adBrandImage by lazy { findViewById<AsyncImageView>(ListResourceIds.adBrandImage) }
    private val logoImage by lazy { findViewById<AsyncImageView>(ResIds.logoImage) }
    private val leftIcon by lazy { findViewById<AsyncImageView>(ResIds.leftIcon) }
    private val imageBtn by lazy { findViewById<AsyncImageView>(ResIds.imageBtn) }
    private val headerImage by lazy { findViewById<AsyncImageView>(ResIds.headerImage) }
    private val marqueeView by lazy { findViewById<BigCardMarquee>(ListResourceIds.marqueeView) }

    init {
        LayoutInflater.from(context).inflate(ListItemLayouts.skinBigCardHeader, this, true)
    }

    /**
     * When no config matches item.showType, the whole header is hidden and none of its children
     * are updated.
     */
    fun setData(item: Item) {
        val skinConfig = findSkinConfigById(item.showType)
        if (skinConfig == null) {
            AsyncLogger.logInfo("SkinBigCardHeader") { "皮肤资源不存在" }
            visibility = GONE
            return
        }
        visibility = VISIBLE
        configSubTitle(item)

        // The first list holds the module's buttons, and only its first two entries are used. The
        // second list holds the marquee entries, and a missing source becomes an empty list.
        val firstList = item.getNewsModule()?.buttonList ?: arrayListOf()
        var secondList = item.nodeContents?.toList() ?: arrayListOf()

        val isNotImageBtnEmpty = !isImageBtnEmpty(skinConfig)
        // When the skin has an image button, both text buttons are hidden whatever their titles
        // are.
        configCustomizeButton(buttonOne, item, CollectionUtils.getOrNull(firstList, 0), isNotImageBtnEmpty)
        configCustomizeButton(buttonTwo, item, CollectionUtils.getOrNull(firstList, 1), isNotImageBtnEmpty)
        ViewUtils.setVisibleOrGone(imageBtn, isNotImageBtnEmpty)

        //如果滚动词和按钮都为空,则使用第一行顶底作为约束(图片按钮是否为空和当前内容无关,需要做特殊判断)
        if (firstList.isEmpty() && secondList.isEmpty() && isImageBtnEmpty(skinConfig) && isGuideImageEmpty(skinConfig)) {
            // When there are no buttons, no marquee entries, no image button and no guide image,
            // the second row uses the compact top margin. The marquee is hidden here because
            // configMarqueeNews is not called on this path.
            ViewUtils.setTopMarginFromDimen(header2Container, ResourceIds.header2CompactTopMargin)
            // 第二行显示滚动新闻,在适配器中如果数据为空则会设置为GONE,所以需要判断是否不存在第二行
            marqueeView.visibility = GONE
        } else {
            ViewUtils.setTopMarginFromDimen(header2Container, ResourceIds.header2TopMargin)
            // This runs after configCustomizeButton, so the helpers can override the button and
            // image-button visibility set above.
            measureAndSetViewVisibility(skinConfig, firstList, secondList)
            configMarqueeNews(item)
        }

        // This must come after the visibility steps, because configAsyncImages only sets up
        // imageBtn if it is still VISIBLE at this point.
        configAsyncImages(item, skinConfig)

        // Colors are applied last, over views that are already configured.
        applySkin(skinConfig)
    }

    private fun configSubTitle(item: Item) {
        val title = item.title
        // A non-empty title gets an icon-font glyph appended. An empty title passes "" to
        // setTextOrGone, and the early return below then skips the click handler and reporting.
        ViewUtils.setTextOrGone(subText, if (title.isEmpty()) "" else title + IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.subTitleIcon)))
        if (!ViewUtils.isVisible(subText)) {
            return
        }
        // The report key is the hash of the displayed text, which includes the appended glyph.
        autoReportBigCardBtn(subText, item, item.scheme, subText.text.hashCode().toString())
        ViewUtils.setBoldFont(subText)
        subText.setOnClickListener {
            RouterFacade.build(context, item.scheme).navigate()
        }
    }

    private fun configCustomizeButton(view: TextView, item: Item, nodeContents: ItemHelper.NodeContents?, isImageBtnNotEmpty: Boolean) {
        // The button is hidden when its entry is missing, when its title is null or blank, or when
        // an image button is present.
        if (nodeContents?.title.isNullOrBlank().or(isImageBtnNotEmpty)) {
            view.visibility = GONE
            return
        }
        view.visibility = VISIBLE
        view.text = nodeContents?.title
        ViewUtils.setBoldFont(view)
        view.setOnClickListener {
            RouterFacade.build(context, nodeContents?.scheme).navigate()
        }
        autoReportBigCardBtn(view, item, nodeContents?.scheme, nodeContents?.title.hashCode().toString())
    }

    private fun configAsyncImages(item: Item, skinConfig: BigCardSkinConfig) {
        logoImage.setAspectRatio(skinConfig.cardLogoRatio)
        // Every image in this method uses its night URL if one is set and otherwise falls back to
        // the day URL.
        SkinHelper.loadImageWithDefault(logoImage, skinConfig.cardLogoDay, skinConfig.cardLogoNight ?: skinConfig.cardLogoDay, 0)

        leftIcon.setAspectRatio(skinConfig.guideImageWHRatio)
        SkinHelper.loadImageWithDefault(leftIcon, skinConfig.guideImageDay, skinConfig.guideImageNight ?: skinConfig.guideImageDay, 0)
        // The guide image is loaded first, and its visibility is then set by whether the skin
        // defines a guide image.
        ViewUtils.setVisibleOrGone(leftIcon, !isGuideImageEmpty(skinConfig))

        if (imageBtn?.visibility == VISIBLE) {
            imageBtn.setAspectRatio(skinConfig.imageBtnWHRatio)
            SkinHelper.loadImageWithDefault(imageBtn, skinConfig.imageBtnDay, skinConfig.imageBtnNight ?: skinConfig.imageBtnDay, 0)
            ViewUtils.setClickListenerWithArg(imageBtn, 500) {
                RouterFacade.build(context, skinConfig.imageBtnScheme).navigate()
            }
            autoReportBigCardBtn(imageBtn, item, skinConfig.imageBtnScheme, skinConfig.imageBtnDay.hashCode().toString())
        }

        // 背景
        SkinHelper.loadImageWithDefault(headerImage, skinConfig.headerBgDay, skinConfig.headerBgNight ?: skinConfig.headerBgDay, 0)

        adBrandImage.setAspectRatio(skinConfig.adRatio)
        SkinHelper.loadImageWithDefault(adBrandImage, skinConfig.adUrlDay, skinConfig.adUrlNight ?: skinConfig.adUrlDay, 0)
        // The ad image is always loaded and given a click handler, but it is shown and reported
        // only when adUrlDay is not blank.
        adBrandImage.setOnClickListener {
            RouterFacade.build(context, skinConfig.adScheme).navigate()
        }
        val adUrlDay = skinConfig.adUrlDay
        if (adUrlDay.isNullOrBlank()) {
            adBrandImage.visibility = GONE
        } else {
            adBrandImage.visibility = VISIBLE
            autoReportBigCardBtn(adBrandImage, item, skinConfig.adScheme, adUrlDay.hashCode().toString())
        }
    }

    private fun configMarqueeNews(item: Item) {
        // Marquee entries are read again from the item here, rather than taken from the secondList
        // built in setData.
        val contents = item.nodeContents?.toList()

        if (contents.isNullOrEmpty()) {
            // With no entries, scrolling is paused and the view hidden, so an item that had
            // entries leaves no marquee running.
            marqueeView.pause()
            marqueeView.visibility = GONE
            return
        }

        marqueeAdapter.setData(contents)
        marqueeView.setAdapter(marqueeAdapter)
        marqueeView.setBoldText()
        marqueeView.setOnItemClickListener {
            // The click index `it` is used to index the contents list captured in this call.
            RouterFacade.build(context, contents[it].scheme).navigate()
        }
        marqueeView.visibility = VISIBLE
        // The report key is this header's own hashCode, not derived from the content.
        autoReportBigCardBtn(marqueeView, item, "滚动词", hashCode().toString())
    }


    private fun applySkin(skinConfig: BigCardSkinConfig?) {
        if (skinConfig == null) {
            return
        }
        val colorDay = StringUtil.parseColorOrZero(skinConfig.skinColorDay)
        val colorNight = StringUtil.parseColorOrZero(skinConfig.skinColorNight)
        // If either color parses to zero, no recoloring happens, so the text and button borders
        // keep the colors they already had.
        if (colorNight == 0 || colorDay == 0) {
            return
        }

        SkinHelper.setTextColors(subText, colorDay, colorNight)
        SkinHelper.setTextColors(buttonOne, colorDay, colorNight)
        SkinHelper.setTextColors(buttonTwo, colorDay, colorNight)
        marqueeView.setTextColorInt(colorDay, colorNight)
        // Each button gets its own drawable instance from a separate getStrokeLineDrawable call.
        SkinHelper.setViewSkinListener(buttonOne, getStrokeLineDrawable(colorDay, colorNight))
        SkinHelper.setViewSkinListener(buttonTwo, getStrokeLineDrawable(colorDay, colorNight))
    }

    /**
     * Builds a rounded, stroked border whose stroke color switches between day and night, with
     * width and radius taken from dimension resources.
     */
    private fun getStrokeLineDrawable(@ColorInt colorDay: Int, @ColorInt colorNight: Int): SkinGradientDrawable {
        val builder = SkinGradientDrawable.DrawableBuilder().run {
            strokeDayColor = colorDay
            strokeNightColor = colorNight
            strokeWidthRes = ResourceIds.strokeWidth
            cornerRadiusRes = ResourceIds.cornerRadius
            build()
        }
        return builder
    }

    private fun measureAndSetViewVisibility(skinBigCardConfig: BigCardSkinConfig, firstList: List<ItemHelper.NodeContents>, secondList: List<ItemHelper.NodeContents>) {
        // 如果有一个图片按钮(即图片)，那么文字按钮则强制为空
        if (isImageBtnEmpty(skinBigCardConfig)) {
            BigCardTextHelper.adjustTextVisibility(skinBigCardConfig, firstList, secondList, buttonOne, buttonTwo)
        } else {
            BigCardTextHelper.updateGuideVisibility(imageBtn, skinBigCardConfig, secondList)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scrolling is tied to the window lifecycle, so the marquee starts when attached and
        // pauses when detached.
        marqueeView.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        marqueeView.pause()
    }
}
