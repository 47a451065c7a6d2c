/*
 * Represents one font choice in the font settings screen and lets the user start a download of
 * that font. On construction it inflates its layout, then posts a step that sizes the view from a
 * dimension resource and applies the current text size. It also registers an exposure report and a
 * click handler that asks FontService to load the bound font. Call setData to bind a FontEntity;
 * it picks the preview images, background, text colour and label from the entity's state. Loader
 * callbacks are re-posted through SchedulerDispatch.postNow to companion helpers, which swap
 * between the label and the progress bar and call changeCallBack on success.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.font.api.FontService
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.FontEntity
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.LinkedHashMap

/**
 * 字体设置中的单个字体选项
 */
class FontItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Child views are looked up lazily, so they resolve only after init has inflated the layout
     * into this view.
     */
    private val image by lazy { findChildView(SettingViewIds.settingViewId9, this) as AsyncImageView }
    private val text by lazy { findChildView(SettingViewIds.settingViewId14, this) as TextView }
    private val progressBar by lazy { findChildView(SettingViewIds.settingViewId8, this) as ProgressBar }

    /**
     * Stays null until setData is called. While it is null, clicks start nothing and the exposure
     * reports "system" as font_name.
     */
    var fontEntity: FontEntity? = null
        private set

    /**
     * Invoked only from onFontDownloadFinished when the download succeeds. A failed load never
     * calls it.
     */
    var changeCallBack: (() -> Unit)? = null

    init {
        inflateView(SettingLayoutIds.settingLayoutId13, this, true)

        // 按尺寸资源设置高度并应用当前字号
        SchedulerDispatch.postNow {
            // The same dimension resource drives both the layout-param height and the scaleHeight
            // call that follows.
            val height = ResourceIds.resId093.getDimenPixels()
            ViewUtils.setHeightValueLp(this, height)
            scaleHeight(ResourceIds.resId093, true)
            TextSizeHelper.applyTextSizeToGroup(this)
            postInvalidate()
        }

        // 曝光
        this.reportExposure("em_fontstyle") {
            it.setDynamicParams {
                // The lambda reads fontEntity each time it runs rather than at init. A report
                // built before setData therefore sends "system".
                val fontName = fontEntity?.id ?: "system"
                val map = LinkedHashMap<String, Any>()
                map["font_name"] = fontName
                map
            }
        }

        this.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // Nothing happens when no entity is bound, when its state is 2 (the state setData
            // labels "使用中"), or when FontService is unavailable. The EventCollector calls run
            // either way.
            fontEntity?.let { data ->
                if (data.state != 2) {
                    when(val loader = Services.get(FontService::class.java)) {
                        null -> {}
                        else -> {
                            val listener = object : com.tencent.rdelivery.reshub.api.LoadCallback {
                                override fun onProgress(progress: Float) {
                                    // Progress and completion updates are not applied inside the
                                    // callback. They are handed to SchedulerDispatch.postNow,
                                    // which calls the companion helpers.
                                    SchedulerDispatch.postNow { updateDownloadProgress(progress, this@FontItemView) }
                                }

                                override fun onComplete(
                                    success: Boolean,
                                    item: com.tencent.rdelivery.reshub.api.ResHubItem?,
                                    error: com.tencent.rdelivery.reshub.api.ResLoadError
                                ) {
                                    SchedulerDispatch.postNow {
                                        onFontDownloadFinished(
                                            success,
                                            this@FontItemView
                                        )
                                    }
                                }
                            }
                            loader.loadFontFile(data.id, listener)
                        }
                    }
                }
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Only state 2 gets the in-use background, colour and "使用中" label. Every other state value
     * gets the "使用" styling.
     */
    fun setData(fontEntity: FontEntity) {
        this.fontEntity = fontEntity
        // 设置图片
        SkinHelper.loadImageWithDefault(image, fontEntity.imgDay, fontEntity.imgNight, 0)

        // 设置选择状态
        if (fontEntity.state == 2) {
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130905602)
            SkinHelper.setTextColorRes(text, AttrRes2.attrGroup4Sub10)
            text.text = "使用中"
        } else {
            SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.resId2130905661)
            SkinHelper.setTextColorRes(text, AttrRes2.attrGroup4Sub6)
            text.text = "使用"
        }
    }

    companion object {

        /**
         * On success this hides the progress bar and notifies changeCallBack. In both the success
         * and failure cases the label is made visible again.
         */
        private fun onFontDownloadFinished(success: Boolean, view: FontItemView) {
            // 恢复字体下载控件显示状态
            if (success) {
                view.progressBar?.let { pb ->
                    if (pb.visibility != View.GONE) pb.visibility = View.GONE
                }
                view.changeCallBack?.invoke()
            }
            view.text?.let { tv ->
                if (tv.visibility != View.VISIBLE)
                    tv.visibility = View.VISIBLE
            }
        }

        private fun updateDownloadProgress(progress: Float, view: FontItemView) {
            // Only fractions strictly between 0 and 1 change the view. For example, 0.42 shows the
            // bar, hides the label and sets progress to 42, while 0 and 1.0 are ignored.
            if (progress > 0 && progress < 1) {
                view.progressBar?.let { pb ->
                    if (pb.visibility != View.VISIBLE) pb.visibility = View.VISIBLE
                }
                view.text?.let { tv ->
                    if (tv.visibility != View.GONE)
                        tv.visibility = View.GONE
                }
                // The fraction is truncated to a whole percentage, so 0.999 becomes 99.
                view.progressBar.progress = (progress * 100).toInt()
            }
        }
    }

}
