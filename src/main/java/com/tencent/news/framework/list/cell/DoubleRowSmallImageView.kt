/*
 * A FrameLayout list cell that inflates its layout once, styles it from a CellConfig, and binds an
 * Item into the title, subtitle, top image and labels, bottom labels and dislike controls. Setting
 * uiConfig restyles the views at once through applyUIConfig. setItem stores the item and
 * channelKey and runs every binder. writeBack passes list events to a ListWriteBackHandler, whose
 * callbacks re-run single binders or show the dislike mask. The stored item and channelKey are
 * state shared by all binders and callbacks, so writeBack only acts on whatever setItem bound
 * last.
 */
package com.tencent.news.framework.list.cell

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.applyIn
import com.tencent.news.framework.FeatureGate
import com.tencent.news.framework.list.cell.view.DislikeViewHolder
import com.tencent.news.framework.list.cell.view.LabelBinder
import com.tencent.news.framework.list.cell.view.MixedLeftBottomLabelBehavior
import com.tencent.news.framework.list.cell.behavior.ListWriteBackHandler
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.newslist.behavior.DislikeBehavior
import com.tencent.news.news.list.NewsListAttrs
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.cornerlabel.common.CommonCornerLabel
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.behavior.VipDescBehavior
import com.tencent.news.ui.view.label.TLLabelListView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.ThemeViewSet
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.setFontBold
import com.tencent.news.utils.view.setLeftMarginFromDimen
import com.tencent.news.utils.view.setRightMarginFromDimen
import com.tencent.news.utils.view.setTextOrGone
import com.tencent.news.utils.view.setTextSizeInPx
import com.tencent.news.utils.view.setVisibleOrGone
import kotlin.jvm.JvmOverloads

class DoubleRowSmallImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup resolves on first use, so none may be read before the layout is inflated in
     * init.
     */
    val dislikeBtn by lazy {
        findViewById<View>(ResIds.dislikeBtn)
    }

    val leftBottomLabel by lazy {
        findViewById<TLLabelListView>(ResIds.leftBottomLabel)
    }

    private val rightBottomLabel by lazy {
        findViewById<CommonCornerLabel>(ResIds.rightBottomLabel)
    }

    private val topView by lazy {
        findViewById<DoubleRowSmallTopView>(NewsListResourceIds.topView)
    }

    val titleText by lazy {
        findViewById<TextView>(ResIds.titleText)
    }

    val subTitleText by lazy {
        findViewById<TextView>(NewsListResourceIds.subTitleText)
    }
    val bottomContainer by lazy {
        findViewById<View>(ResIds.bottomContainer)
    }
    val labelArea by lazy {
        findViewById<View>(NewsListResourceIds.labelArea)
    }
    private val titleBehavior by lazy {
        VipDescBehavior()
    }

    /**
     * Both dislike helpers are built lazily around this cell; DoubleRowDislikeBehavior reads
     * dislikeBtn and itemOperatorHandler back from it.
     */
    private val dislikeMaskBehavior: DislikeViewHolder by lazy {
        DislikeViewHolder(this)
    }

    private val dislikeBehavior: DislikeBehavior by lazy {
        DoubleRowDislikeBehavior(this)
    }

    /**
     * Built on first writeBack. Each callback reads the current item and channelKey fields, so a
     * write-back after rebinding acts on the new item.
     */
    private val writeBackBehavior: ListWriteBackHandler by lazy {
        ListWriteBackHandler(
            itemSupplier = { item },
            writeBackCallback = { onDislike(it) },
            onPlayAction = { setLeftTopLabel() },
            onRefreshAction = { setLeftBottomLabel() },
            onDeleteAction = { setRightBottomLabel() },
            onFinishAction = {
                if (!uiConfig.layoutConfig.showBorder) {
                    // The title colour is reset only when showBorder is false in the layout
                    // config.
                    SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub9)
                }
            }
        )
    }

    /**
     * Null until setItem is called; every binder and write-back callback reads this field rather
     * than taking an item argument.
     */
    private var item: Item? = null

    private var channelKey: String? = null
    /**
     * Set in init and replaced in applyUIConfig whenever the config supplies a viewStyle.
     */
    private lateinit var leftBottomLabelBehavior: LabelBinder
    var itemOperatorHandler: ListItemHost? = null

    private var uiConfigField: CellConfig = CellConfig()

    /**
     * Assigning a config restyles the views immediately, without waiting for the next setItem.
     */
    var uiConfig: CellConfig
        get() = uiConfigField
        set(value) {
            uiConfigField = value
            applyUIConfig()
        }

    var debugReasonInfoView: TextView? = null

    init {
        // Inflation must come first: the lazy view lookups, including leftBottomLabel on the next
        // line, need the inflated children.
        LayoutInflater.from(context).inflate(com.tencent.news.news.list.R.layout.layout_list_item_single_small_image_2, this, true)
        leftBottomLabelBehavior = MixedLeftBottomLabelBehavior(leftBottomLabel)

        // 下面是一段调试代码.
        // 在每条 ItemView 左下角配置一个 TextView, 专门显示 FeedsItem 上的 reasonInfo 文字.
        addDebugInfoView()

        // 一次性放大点击区域
        TouchAreaUtils.expandTouchAreasUniform(DimenUtils.dimenToPx(com.tencent.news.res.R.dimen.core_5dp_width), dislikeBtn)

        // Applies the default CellConfig so the cell is styled before any config or item is set.
        applyUIConfig()
    }

    private fun addDebugInfoView() {
        // With the gate disabled, debugReasonInfoView stays null and setItem skips the debug text
        // through its safe call.
        if (FeatureGate.isEnabled().not()) {
            return
        }
        debugReasonInfoView = TextView(context).apply {
            setTextColor(ThemeViewSet.getThemeColor(AttrRes2.attrGroup3Sub21))
            textSize = 8f
        }
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM
        // Bottom gravity with full width places the debug text along the bottom edge of the cell.
        addView(debugReasonInfoView, layoutParams)
    }

    private fun applyUIConfig() {
        titleText.apply {
            setLeftMarginFromDimen(uiConfig.paddingStart)
            setRightMarginFromDimen(uiConfig.paddingEnd)
            setFontBold(uiConfig.layoutConfig.enabled)
            setTextSizeInPx(DimenUtils.dimenToPx(uiConfig.layoutConfig.paddingRes))
            val colorRes = uiConfig.layoutConfig.colorRes
            // When showDivider is set, skin binding is dropped and colorRes is applied directly.
            // Otherwise the colour stays bound to the skin.
            if (uiConfig.layoutConfig.showDivider) {
                SkinHelper.unbindSkin(this)
                colorRes.applyIn(this)
            } else {
                SkinHelper.setTextColorRes(this, colorRes)
            }
        }

        bottomContainer.apply {
            // When clipped is set, skin binding is dropped and the background is made transparent.
            // Otherwise it follows the skin attribute.
            if (uiConfig.layoutConfig.clipped) {
                SkinHelper.unbindSkin(this)
                setBackgroundColor(Color.TRANSPARENT)
            } else {
                SkinHelper.setViewBackgroundRes(this, NewsListAttrs.bottomContainerBackground)
            }
        }

        leftBottomLabel.run {
            setLeftMarginFromDimen(uiConfig.paddingBottom)
        }
        dislikeBtn.setVisibleOrGone(!uiConfig.highlighted)
        labelArea.setVisibleOrGone(!uiConfig.hasBorder)
        subTitleText.setVisibleOrGone(!uiConfig.fullWidth)
        topView.appImageUIConfig(uiConfig)
        // Once a viewStyle has replaced the label binder, a later config with no viewStyle keeps
        // that binder; MixedLeftBottomLabelBehavior is not restored.
        uiConfig.viewStyle?.let {
            it.setLabelListView(leftBottomLabel)
            leftBottomLabelBehavior = it
        }
    }

    /**
     * 重点提示：every time pack data to UI with [setItem]
     */
    fun setItem(item: Item?, channelKey: String?) {
        this.item = item
        this.channelKey = channelKey

        // The binders run in a fixed order and all read the fields set just above.
        setTitle()
        setImage()
        setLeftTopLabel()
        setLeftBottomLabel()
        setRightBottomLabel()
        setDisLike()

        // Shows the item's reasonInfo only when the debug view was created.
        debugReasonInfoView?.text = item?.reasonInfo
    }

    fun writeBack(event: ListWriteBackEvent?) {
        writeBackBehavior.handleWriteBack(event)
    }

    private fun onDislike(event: ListWriteBackEvent?) {
        // Returns unless StringUtil.isEqualNonEmpty accepts this cell's item id and the event key.
        // Event values that are not a NewDislikeOption reach the mask as null through the safe
        // cast.
        if (!StringUtil.isEqualNonEmpty(item?.id, event?.key)) return
        dislikeMaskBehavior.showDislike(
            item,
            event?.value as? NewDislikeOption
        )
    }

    private fun setTitle() {
        this.titleBehavior.bindTitleView(titleText, channelKey, this.item)
        // Items for which isArticleTypeInGroup227To229 holds get one line, and all others get two.
        // Setting minLines equal to maxLines keeps the title height fixed across items.
        val maxLine = if (ItemClassifier.isArticleTypeInGroup227To229(this.item)) 1 else 2
        titleText.run {
            maxLines = maxLine
            minLines = maxLine
            // Text size is set again on each bind, using the same config value as applyUIConfig.
            setTextSizeInPx(DimenUtils.dimenToPx(uiConfig.layoutConfig.paddingRes))
        }
        this.subTitleText.run {
            setTextOrGone(this@DoubleRowSmallImageView.item?.subTitle)
        }
    }

    private fun setDisLike() {
        // Highlighted configs skip all dislike binding, which matches applyUIConfig hiding the
        // button.
        if (uiConfig.highlighted) {
            return
        }
        dislikeBtn.reportExposure("em_dislike")

        dislikeBehavior.bindClickListener()
        dislikeBehavior.bindItem(this.item, channelKey)
        // Visibility follows isDislikeBlocked() after the item is bound, overriding the visibility
        // set by applyUIConfig.
        dislikeBtn.setVisibleOrGone(dislikeBehavior.isDislikeBlocked())
        dislikeMaskBehavior.bindItem(this.item)
    }

    private fun setImage() {
        // The image and both top-area labels are delegated to DoubleRowSmallTopView, passing the
        // stored item.
        topView.setImage(item, channelKey)
    }

    private fun setLeftTopLabel() {
        topView.setLeftTopLabel(item, channelKey)
    }

    private fun setLeftBottomLabel() {
        this.leftBottomLabelBehavior.bindLabel(this.item, channelKey)
    }

    private fun setRightBottomLabel() {
        topView.setRightBottomLabel(item)
    }
}
