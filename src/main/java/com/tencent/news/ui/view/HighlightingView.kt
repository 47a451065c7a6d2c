/*
 * Shows AI-generated key points for an article as a collapsible block: a guide row with a summary
 * sentence and an icon toggles the container below it, and the body lists the points. setData
 * pulls the key-point array and a summary template from the detail model, fills in word count and
 * reading time, and builds styled text through buildHighlightingText. Exposure reporting is
 * registered once during construction, and skin binding follows window attach and detach. The
 * isExpand flag is shared by the click handler and the exposure report's dynamic parameters.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Dimension

import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getColorById
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.R
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.R as ResR
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.UnfoldLinearLayout
import com.tencent.news.widget.simpletext.LineHeightAdjustSpan
import com.tencent.news.widget.simpletext.NumberLeadingMarginSpan
import com.tencent.news.widget.simpletext.RichTextFactory

import kotlin.math.roundToInt

class HighlightingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), DetailItemView, Skinnable {
    private var tvGuide: TextView
    private var tvContent: TextView
    private var llContainer: UnfoldLinearLayout
    private var iconFont: IconFontView
    private var rlGuide: RelativeLayout
    private var tvIntro: TextView
    private var tvSourceTip: TextView
    private var simpleNews: SimpleNewsDetail? = null
    /**
     * Written only from the toggle result in the click handler and read lazily by the exposure
     * parameters, so a report carries the state at the moment it fires.
     */
    private var isExpand = false

    init {
        // Inflating with attachToRoot set to true makes the layout's children part of this view,
        // which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_highlighting, this, true)
        tvGuide = findViewById(R.id.tv_guide)
        tvContent = findViewById(R.id.tv_content)
        llContainer = findViewById(R.id.ll_container)
        iconFont = findViewById(R.id.icon_font)
        rlGuide = findViewById(R.id.rl_guide)
        tvIntro = findViewById(R.id.tv_intro)
        tvSourceTip = findViewById(R.id.tv_source_tip)

        orientation = VERTICAL

        initUI()
        initListener()
    }

    private fun initListener() {
        rlGuide.setOnClickListener {
            // toggle returns the new state, and the text color, icon color and icon glyph are all
            // chosen from it.
            isExpand = llContainer.toggle()
            tvGuide.setTextColor(getColorById(if (isExpand) ResR.color.highlight_guide_expanded else ResR.color.highlight_accent))
            if (isExpand) {
                SkinUtil.setTextColorRes(iconFont, ResR.color.highlight_text)
            } else {
                iconFont.setTextColor(getColorById(ResR.color.highlight_accent))
            }
            ViewUtils.setTextValue(iconFont, AppUtil.getString(if (isExpand) ResR.string.icon_expanded else ResR.string.icon_collapsed))
        }
    }

    private fun initUI() {
        tvIntro.text = HighLightingGuideShiplyHelper.highlightIntro
        // Remote configuration supplies the source notice, with the literal as the default text.
        tvSourceTip.text = RDConfig.getString("article_detail_ai_keypoint_source_tip", "以上内容由示例大模型生成，仅供参考")
        SkinUtil.setTextColorRes(tvIntro, ResR.color.highlight_text)
        SkinUtil.setTextColorRes(tvContent, ResR.color.highlight_text)
        TextSizeHelper.resetTextView(tvGuide)
        TextSizeHelper.resetTextView(iconFont)

        reportData()
    }

    private fun reportData() {
        rlGuide.reportExposure("em_expand") {
            it.addParam("bar_name", "ai_keynote")
            it.setDynamicParams {
                // Built inside setDynamicParams, so is_expand is evaluated at report time: 1 after
                // the user expanded the block, 0 otherwise.
                MapBuilder().put("is_expand", if (isExpand) 1 else 0).params
            }
        }
        this.reportExposureFull("em_insert_bar", false, true) {
            it.addParam("bar_name", "ai_keynote")
        }
    }

    override fun getMarginTop(): Int {
        return DimenUtils.getDimenPixelSize(ResR.dimen.highlighting_margin_top)
    }

    override fun getMarginBottom(): Int {
        return 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinHelper.bindSkin(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
    }

    override fun refresh(detailModel: DetailModel, data: Any?) {
        super.refresh(detailModel, data)
    }

    @Dimension
    override fun getMarginLeft(): Int {
        return super.getMarginLeft()
    }

    @Dimension
    override fun getMarginRight(): Int {
        return super.getMarginRight()
    }

    override fun setData(detailModel: DetailModel) {
        simpleNews = detailModel.simpleNews
        var highlightList = simpleNews?.content?.key_points_show
        // A null or empty key-point array hides the container and logs an error instead of showing
        // an empty block.
        if (!CollectionUtils.isEmptyArray(highlightList)) {
            llContainer.visibility = View.VISIBLE
            var syncText = HighLightingGuideShiplyHelper.highlightSummary
            // Key points without a summary template still hide the block, so the guide row never
            // shows an unfilled sentence.
            if (!TextUtils.isEmpty(syncText)) {
                llContainer.visibility = View.VISIBLE
                simpleNews?.let { news ->
                    // [TEXT1] takes the word count, [TEXT2] the word count / 351 rounded, at least 1
                    syncText = syncText?.replace("[TEXT1]", news.content_words_num.toString())
                    // Reading time is the word count divided by 351 and rounded: 1000 words gives
                    // 2.85, so 3; 526 gives 1.499, so 1; 100 gives 0.28, which rounds to 0.
                    var readTime = (news.content_words_num / 351.0).roundToInt()
                    // The clamp guarantees at least one minute is shown, even for very short
                    // articles.
                    if (readTime == 0) {
                        readTime = 1
                    }
                    syncText = syncText?.replace("[TEXT2]", readTime.toString())
                    tvGuide.text = syncText
                }
                // The key points are built into a single spanned string, so all of them sit in one
                // TextView.
                tvContent.text = simpleNews?.content?.key_points_show?.let { keyPoint ->
                    buildHighlightingText(context, keyPoint)
                }
            } else {
                llContainer.visibility = View.GONE
            }
        } else {
            llContainer.visibility = View.GONE
            LogFacade.error("HighlightingView", "key_points_show is null")
        }
    }

    /**
     * Joins the points into one spanned string with a blank line between neighbours. Three points
     * yield "p1\n\np2\n\np3", numbered 1 to 3, and no newline follows the last point.
     */
    private fun buildHighlightingText(context: Context, keyPoint: Array<String>): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        var count = 0
        keyPoint.forEachIndexed { index, value ->
            val ss: SpannableString = RichTextFactory.createWithAppContext(value)
            // Numbering is skipped when there is only one point, so a lone point gets no leading
            // number. Otherwise count runs from 1 in step with index.
            if (keyPoint.size != 1) {
                count += 1
                ss.setSpan(
                    NumberLeadingMarginSpan(
                        count,
                        SkinUtil.getContextColor(context, ResR.color.highlight_accent),
                        DimenUtils.getDimenPixelSize(ResR.dimen.key_point_number_width)
                    ),
                    0,
                    value.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            stringBuilder.append(ss)
            // Separators go only between points, never after the last one.
            if (index != keyPoint.size - 1) {
                stringBuilder.append("\n")
                // len is the index of the second newline, so the span below covers just that one
                // character and sets the height of the empty line that separates the points.
                val len = stringBuilder.length
                stringBuilder.append("\n")
                stringBuilder.setSpan(
                    LineHeightAdjustSpan(
                        DimenUtils.getDimenPixelSize(
                            ResR.dimen.key_point_line_spacing
                        )
                    ),
                    len,
                    len + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return stringBuilder
    }
}
