/*
 * Binds a hot-spot template item into a slide-style wide image cell: a left label over the
 * hot-spot box, a subtitle and a "look more" Lottie animation. setItemData runs the base binding
 * first, then fills the subtitle and re-applies no-scale density adaptation. setLabel prefers the
 * label title and falls back to the live status view, and that choice drives whether the label
 * container shows. init must run before any binding or selection, because it assigns the lateinit
 * animation view that adaptDensityNoScale, setHotSpotModuleImage and onSelected all use. Views
 * other than the animation view are looked up lazily by id and may be null.
 */
package com.tencent.news.hot.cell

import android.animation.Animator
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.extension.getDimenInt
import com.tencent.news.hot.R
import com.tencent.news.hot.utils.HotSpotTemplateFontSize
import com.tencent.news.hot.utils.HotSpotTemplateLookMore
import com.tencent.news.hot.utils.ShiplyTemplateLabelConfigHelper
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.common.SlideBigImageViewBase
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleAnimation
import com.tencent.news.utils.view.scaleLineSpacing
import com.tencent.news.utils.view.scaleRoot
import com.tencent.news.res.R as ResR

/* 查看更多动画缓存 key */
private const val KEY_LOOK_MORE_GUIDE_ANIM = "hot_spot_template_look_more_guide_anim"

/**
 * Subclasses must implement getSubTitle, which turns the raw subtitle into the text that is shown.
 */
abstract class SlideWideImageViewTemplate : SlideBigImageViewBase {

    /**
     * 查看更多动画View
     */
    private lateinit var lookMoreAnimView: LottieAnimationView

    /**
     * 左侧标签容器
     */
    private val labelContainerLazy: Lazy<View?> = lazy { findViewById<View>(R.id.layout_hot_label) }

    /**
     * 左侧标签图标
     */
    private val labelTitleIconLazy: Lazy<AsyncImageView?> = lazy { findViewById<AsyncImageView>(R.id.hot_label_title_icon) }

    /**
     * 左侧标签标题
     */
    private val labelTitleLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.hot_label_title) }

    /**
     * 副标题
     */
    private val subTitleLazy: Lazy<TextView?> = lazy { findViewById<TextView>(ResR.id.hot_sub_title) }

    /**
     * Delegates with null attrs, so only the two-argument super constructor does the setup.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    open fun getView(): View = this

    /**
     * 不缩放的定制适配
     */
    open fun adaptDensityNoScale() {
        // lookMoreAnimView is lateinit, so calling this before init throws
        // UninitializedPropertyAccessException. Because setItemData calls this method, the
        // adaptation is re-applied on every bind.
        lookMoreAnimView.scaleAnimation(.5f)
        mHotSpotLookMore.adaptView()
        findViewById<View>(ResR.id.divideline_top)?.let {
            it.scaleRoot()
            it.normalizeSize()
        }
        mTitle.adaptView()
        subTitle.adaptView()

        labelTitle?.applyTextFont()
        ViewUtils.setBoldFont(labelTitle)
        labelTitle.scaleRoot()
        labelTitle.scaleLineSpacing()

        // The live status view is nullable, so it is adapted only when the layout provides it.
        mLiveStatus?.apply {
            adaptDensity(true)
            this.adaptView()
        }
        findViewById<View>(ResR.id.tl_title_extra_container).adaptView()
    }

    open fun bindData(item: Item, pageSource: String) {
        setItemData(item, pageSource)
    }

    /**
     * An item counts as selected only when this cell holds a non-null item equal to it, so a null
     * argument never matches.
     */
    override fun checkSelectedItem(item: Item?): Boolean = mItem != null && mItem == item

    // region bottom 相关

    /** bottom 信息文字颜色 */
    @ColorRes
    override fun getBottomInfoTextColorRes(): Int = R.color.hot_bottom_info_text_color

    /** bottom 信息文字大小 */
    override fun getBottomInfoTextSize(): Int = getDimenInt(ResR.dimen.bottom_info_text_size)
    // endregion bottom 相关

    // region 查看更多 相关
    /** 查看更多动画 */
    override fun setHotSpotModuleImage(item: Item?) {
        // Cancelling first stops a guide animation left over from the previous item; the listener
        // in init then resets progress to 0. Loading the URL does not start playback.
        lookMoreAnimView.cancelAnimation()
        lookMoreAnimView.setAnimationFromUrl(HotSpotTemplateLookMore.getAnimUrl())
        /* 引导动画由 onSelected 触发*/
    }
    // endregion 查看更多 相关

    // region 标题相关
    /** 副标题（可能为空） */
    val subTitle: TextView? get() = subTitleLazy.value

    /** 热点框上面的标签容器 */
    private val labelContainer: View? get() = labelContainerLazy.value
    /** 左侧标签标题，在 setLabelTitle 中设置 */
    private val labelTitle: TextView? get() = labelTitleLazy.value

    /**
     * Returning false hides the base video icon, while getLabelTitle still asks the base version
     * to tell whether the item is a video.
     */
    override fun showVideoIcon(item: Item?): Boolean = false

    /**
     * 返回左侧标签标题：视频时为时长，否则为热点模板的顶部简介
     */
    private fun getLabelTitle(item: Item?): String? {
        // For a video with a null duration the result is " ", which is non-empty, so setLabelTitle
        // still shows the label. Non-video items use the template's top intro and may yield null.
        val isVideo = super.showVideoIcon(item)
        return when (isVideo) {
            true  -> item?.videoDuration ?: " "
            false -> item?.hotSpotTemplate?.titleTopIntro
        }
    }
    /**
     * 左侧标签图标
     * @see [labelTitle]
     */
    private val labelTitleIcon: AsyncImageView? get() = labelTitleIconLazy.value

    /**
     * 设置左侧标签标题及图标。有配置图标时显示图标，否则用分隔样式显示标题。
     * @return 是否显示了标题
     * @see [labelTitle] [labelContainer]
     */
    private fun setLabelTitle(item: Item?): Boolean {
        // Returns true exactly when the label title is non-null and non-empty; setLabel relies on
        // this to choose between the label and the live status.
        val lt = getLabelTitle(item)
        return when {
            lt.isNullOrEmpty() -> {
                labelTitle?.setVisibility(View.GONE)
                false
            }
            else -> {
                labelTitle?.setVisibility(View.VISIBLE)
                // Looks up an icon name and URL pair by article type, using an empty type when the
                // item or its type is null.
                val iconNameAndUrl = ShiplyTemplateLabelConfigHelper.findLeftImages(item?.articletype.orEmpty())
                // finishAct is non-null only when a config pair exists and labelTitleIcon is
                // found. Otherwise the run block below hides the icon and sets the divider-styled
                // text.
                val finishAct = iconNameAndUrl?.let {
                    val (iconName, iconUrl) = it
                    SkinHelper.loadImageWithDefault(labelTitleIcon, iconName, iconUrl, 0)
                    ViewUtils.setTextValue(labelTitle, lt)
                    labelTitleIcon?.let { icon ->
                        if (icon.visibility != View.VISIBLE) icon.visibility = View.VISIBLE
                    }
                }
                finishAct ?: run {
                    labelTitleIcon?.let { icon ->
                        if (icon.visibility != View.GONE) icon.visibility = View.GONE
                    }
                    val spannable = SpannableStringBuilder()
                    val spannableString = SpannableString(lt).also {
                        // The span covers the whole text, from 0 to lt.length, so the entire title
                        // is drawn with the divider style.
                        it.setSpan(TemplateLabelTitleDividerSpan(), 0, lt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    spannable.append(spannableString)
                    ViewUtils.setTextValue(labelTitle, spannable)
                }
                true
            }
        }
    }

    /**
     * A null or empty return hides the subtitle view.
     */
    abstract fun getSubTitle(subTitleText: String?): CharSequence?

    /**
     * 设置副标题
     */
    private fun setSubTitle(item: Item?) {
        val title = item?.hotSpotTemplate?.subTitle
        // Visibility depends on the transformed text, but the font size below is computed from the
        // raw subtitle.
        val _title = getSubTitle(title)

        when {
            _title.isNullOrEmpty() -> {
                subTitle?.setVisibility(View.GONE)
            }
            else -> {
                // Newlines are removed before measuring, so "ab\ncd" counts as length 4. A null
                // title counts as length 0.
                val plainTitle = StringUtil.nullToEmpty(StringUtil.replaceNewlines(title, ""))
                // Chooses the size from the template id and the plain length, passing the dimen
                // value as the default size.
                val fontSize = HotSpotTemplateFontSize.getItemSubTitleSize(
                    item?.hotSpotTemplate?.templateId,
                    plainTitle.length,
                    getDimenInt(ResR.dimen.hot_spot_sub_title_size) // 默认字号
                )
                // The size is set before the text so the new text lays out at the chosen size.
                ViewUtils.setTextSizePx(subTitle, fontSize)
                ViewUtils.setTextValue(subTitle, _title)
                subTitle?.setVisibility(View.VISIBLE)
            }
        }
    }
    // endregion 标题相关

    // region 标签相关
    /**
     * 热点框上面的标签：优先显示标签标题，否则显示直播状态
     * @see labelContainer
     */
    override fun setLabel(item: Item?) {
        // When a label title is shown, the container is forced visible and the live status is
        // hidden, even for live items.
        when {
            setLabelTitle(item) -> {
                labelContainer?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                mLiveStatus.hide()
            }
            else -> {
                // setRoseLiveStatus decides whether the live view shows; the container then
                // mirrors that visibility, so a cell with neither label nor live status collapses
                // the container.
                mLiveStatus?.setRoseLiveStatus(item)
                when (ViewUtils.isVisible(mLiveStatus)) {
                    true  -> labelContainer?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                    false -> labelContainer?.let { if (it.visibility != View.GONE) it.visibility = View.GONE }
                }
            }
        }
    }
    // endregion 标签相关

    /**
     * 播放查看更多引导动画
     * @param position 当前 item 的位置
     */
    private fun doLookMoreGuideAnim(position: Int) {
        // A negative guide position or guide count disables the guide, and it plays only at the
        // configured position.
        val config = HotSpotTemplateLookMore
        /* 检查相关配置及位置*/
        if (config.getGuidePosition() < 0 || config.getGuideTimes() < 0 || position != config.getGuidePosition()) return
        /* 检查引导动画次数控制*/
        val deviceFrequencyStore = SpUtils.DeviceFrequency(config.getGuideTimes())
        if (deviceFrequencyStore.isExceeded(KEY_LOOK_MORE_GUIDE_ANIM)) return
        val limitStore = SpUtils.CountLimitStore(1)
        if (limitStore.isExceeded(KEY_LOOK_MORE_GUIDE_ANIM)) return
        /* 正在播放时不重复播放*/
        if (lookMoreAnimView.isAnimating) return
        /* 延迟 300ms 播放*/
        com.tencent.news.extension.postDelayed({ lookMoreAnimView.setMinAndMaxProgress(0f, 1f); lookMoreAnimView.playAnimation() }, 300L)
        /* 缓存播放状态*/
        limitStore.record(KEY_LOOK_MORE_GUIDE_ANIM)
        // Both stores record as soon as playback is scheduled, before the 300 ms delay ends.
        deviceFrequencyStore.record(KEY_LOOK_MORE_GUIDE_ANIM)
    }

    /**
     * The selected position is the only input to the guide checks.
     */
    override fun onSelected(position: Int) {
        doLookMoreGuideAnim(position)
    }

    /**
     * The base binding runs first, then the subtitle is filled, then no-scale adaptation is
     * applied.
     */
    override fun setItemData(item: Item?, pageSource: String?) {
        super.setItemData(item, pageSource)
        setSubTitle(item)
        adaptDensityNoScale()
    }

    /**
     * The base init runs first, so its views exist before the title font is applied and the
     * animation view is looked up.
     */
    override fun init(context: Context?) {
        super.init(context)
        mTitle.applyFont()
        lookMoreAnimView = findViewById(R.id.layout_hot_spot_look_more_anim)
        // The listener is added once here and applies to every animation loaded into this view
        // later.
        lookMoreAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            /* 动画结束时，重置状态 */
            override fun onAnimationEnd(animation: Animator) {
                // Resetting to progress 0 after the guide ends or is cancelled leaves the view
                // showing its first frame.
                lookMoreAnimView.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                lookMoreAnimView.progress = 0f
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
