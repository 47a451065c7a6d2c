/*
 * Shows the headline of a news detail page, optionally prefixed by rounded label tags for a locked
 * member article and for a label-type-1000 article. setData stores the model and builds a
 * spannable made of the tag text followed by the display title. It then sizes, spaces and bolds
 * the title differently for green book news, and on API 23 and up it attaches a text-selection
 * action mode. The stored model lets applySkin rebuild everything after a skin change, and
 * getMarginTop reads the same stored state. The view registers with SkinManager while attached and
 * unregisters on detach.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.VisibleForTesting
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.GreenBookChecker
import com.tencent.news.newslist.adapter.ListItemViewUtils
import com.tencent.news.qnrouter.service.Function
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinManager
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.NewsViewStyler
import com.tencent.news.ui.view.actionmode.ActionModeCallback
import com.tencent.news.ui.view.actionmode.ActionModeDto
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.api.interfaces.ColumnStateApi

class DetailTitleView : LinearLayout, DetailItemView, Skinnable {
    /**
     * Both fields are set by setData; until the first call, applySkin does nothing and
     * getMarginTop skips the green book branch.
     */
    private var model: DetailModel? = null
    private var simpleNews: SimpleNewsDetail? = null

    @VisibleForTesting
    internal lateinit var titleView: TextView

    /**
     * Adapts ColumnStateApi.isLockedDetail into a Function so that Services.getMayNull can apply
     * it to the service for one detail.
     */
    class CpVipFilter(val detail: SimpleNewsDetail) : Function<ColumnStateApi, Boolean> {
        override fun apply(api: ColumnStateApi): Boolean = checkCpVip(api)

        fun checkCpVip(api: ColumnStateApi): Boolean = api.isLockedDetail(detail)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(
        context,
        attributeSet,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(DetailLayoutIds.v_detail_title, this, true)
        titleView = findViewById(DetailViewIds.title)
        ListItemViewUtils.applyTextStyle(titleView)
        orientation = VERTICAL
    }

    private fun getCpVipArticleFlag(detail: SimpleNewsDetail): CharSequence? {
        val isVipLocked = Services.getMayNull(ColumnStateApi::class.java, CpVipFilter(detail))
        // 服务不可用或未明确返回 false 时，展示会员标签
        return if (ItemClassifier.hasLabelType25(detail) && isVipLocked != false) {
            // Example: with label type 25, a service result of true or null appends a tag built
            // from the first label, with extra vertical padding. A result of false, or no label
            // type 25, returns null.
            getSpannableString(detail, true)
        } else {
            null
        }
    }

    private fun getSpannableString(
        detail: SimpleNewsDetail,
        isCpVip: Boolean = false
    ): SpannableString {
        // labelList must hold at least one label here, since first() throws on an empty list. Only
        // the first label's word and colours are used.
        val item = detail.labelList.first()
        val word = item.word

        val textSpan = SpannableString(word)
        // The background and text colours come from either the night pair or the plain pair of the
        // label, chosen by the theme check.
        val (bgColor, textColor) = if (SkinHelper.isDefaultTheme()) {
            item.bgNightColorInt to item.textNightColorInt
        } else {
            item.bgColorInt to item.textColorInt
        }
        val roundedTagSpan =
            RoundedTagSpan(
                textColor,
                ResourceIds.D1,
                bgColor,
                ResourceIds.D4
            )
        // Only the member tag gets the extra D3 vertical padding; the label-type-1000 tag does
        // not.
        if (isCpVip) {
            roundedTagSpan.setVerticalPadding(DimenUtils.getDimenFloat(ResourceIds.D3))
        }
        // The span covers the whole word, and the exclusive flags keep it from spreading onto the
        // title text appended after it.
        textSpan.setSpan(roundedTagSpan, 0, textSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return textSpan
    }

    /**
     * Re-running setData with the stored model re-resolves the theme-dependent tag colours after a
     * skin change.
     */
    override fun applySkin() {
        model?.run {
            setData(this)
        }
    }

    override fun getMarginBottom(): Int = NewsViewStyler.getHeightValue()

    /**
     * The margin is chosen in this order. Green book news with non-empty greenBookImages gets D15.
     * A top-picture green book or a sponsor green book ad keeps the interface default. Anything
     * else gets D66 plus the status bar height, plus the separator top margin when the new detail
     * switch is on.
     */
    override fun getMarginTop(): Int {
        val isGreenBook = model?.let { GreenBookChecker.isGreenBookNews(it) }
        if (isTrue(isGreenBook)) {
            val imageList = simpleNews?.greenBookImages
            if (isNotTrue(imageList.isNullOrEmpty())) {
                return DimenUtils.getDimenPxInt(ResourceIds.D15)
            }
        }

        val marginTop = if (GreenBookAdChecker.hasTopPicGreenBook(simpleNews) || GreenBookAdChecker.isSponsorGreenBookAd(simpleNews)) {
            super.getMarginTop()
        } else {
            if (RemoteValues.isNewDetailSwitch()) {
                DimenUtils.getDimenPxInt(ResourceIds.D66) + ImmersiveHelper.statusBarHeight + DimenUtils.getDimenPxInt(ResourceIds.js_news_detail_separator_margin_top)
            } else {
                DimenUtils.getDimenPxInt(ResourceIds.D66) + ImmersiveHelper.statusBarHeight
            }
        }
        return marginTop
    }

    @Dimension
    override fun getMarginLeft(): Int = super.getMarginLeft()

    @Dimension
    override fun getMarginRight(): Int = super.getMarginRight()

    @VisibleForTesting
    internal fun getSeriousArticleFlag(detail: SimpleNewsDetail): CharSequence? {
        return if (ItemClassifier.hasLabelType1000(detail)) {
            getSpannableString(detail)
        } else {
            null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregisterView in onDetachedFromWindow, so repeated attach and detach cycles
        // register and unregister in turn.
        SkinManager.getInstance().addSkinnable(this, this)
    }

    override fun onDetachedFromWindow() {
        SkinManager.getInstance().unregisterView(this)
        super.onDetachedFromWindow()
    }

    override fun refresh(model: DetailModel, payloads: Any?) {
        super.refresh(model, payloads)
    }

    override fun setData(model: DetailModel) {
        simpleNews = model.simpleNews
        this.model = model
        val item = model.item

        // Tags are appended before the title, so the order is the member tag, then the
        // label-type-1000 tag, then the display title. With no simpleNews, only the title is
        // shown.
        val stringBuilder = SpannableStringBuilder()

        simpleNews?.let {
            getCpVipArticleFlag(it)?.let { vipLabel ->
                stringBuilder.append(vipLabel)
            }
            getSeriousArticleFlag(it)?.let { cryilic ->
                stringBuilder.append(cryilic)
            }
        }

        // 标题字号
        ViewUtils.setTextSizePx(
            titleView,
            DimenUtils.getDimenPx(
                if (GreenBookChecker.isGreenBookNews(model)) ResourceIds.D20 else ResourceIds.TS17
            )
        )

        // 调整标题行间距
        titleView.setLineSpacing(if (GreenBookChecker.isGreenBookNews(model)) DimenUtils.getDimenPx(ResourceIds.D2).toFloat() else DimenUtils.getDimenPx(ResourceIds.D15).toFloat(), 1f)

        // The selection action mode is attached only on API 23 (M) and up; lower versions show the
        // title without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActionModeCallback(
                ActionModeDto(
                    context,
                    item.id,
                    model.newsChannel,
                    titleView
                )
            ).attachToTextView()
        }

        val displayTitle = ItemClassifier.getDisplayTitle(item, simpleNews)
        stringBuilder.append(displayTitle)

        titleView.text = stringBuilder

        // 标题加粗
        ViewUtils.setFontBold(titleView, GreenBookChecker.isGreenBookNews(model))

        // Both side margins use the styler padding and are re-applied on every call, including the
        // re-run from applySkin.
        ViewUtils.setLeftMargin(titleView, NewsViewStyler.getPaddingValue())
        ViewUtils.setRightMargin(titleView, NewsViewStyler.getPaddingValue())

        // addColumnTopBar runs on every setData call, after the title text has been set.
        addColumnTopBar(this, model)
    }
}
