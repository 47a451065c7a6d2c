/*
 * Bottom-bar tip fragment that shows plugin download progress with a Lottie animation, a title, a
 * percentage line and a feedback/retry button. onCreateView inflates and binds the views, then
 * runs any pending action set beforehand. It then loads text overrides from arguments and shows
 * 0%, after which callers drive updateProgress and showFailure. Because parseArguments overwrites
 * the public text fields, values assigned to them before view creation are lost. The close icon
 * cancels the animation and dismisses the fragment.
 */
package com.tencent.news.plugincommon.plugin_common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.plugin_common.PluginCommonImages
import com.tencent.news.plugin_common.PluginCommonIds
import com.tencent.news.plugin_common.PluginCommonLayouts
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class ProgressBottomBarFragment : BaseBottomBarTipFragment() {
    private var animationView: LottieAnimationView? = null
    var titleView: TextView? = null
    private var feedbackView: TextView? = null
    private var progressView: TextView? = null
    var iconView: IconFontView? = null
    private var pendingAction: Runnable? = null
    var downloadingText = "首次进房加载中，请稍候"
    var downloadedText = "已完成"
    var failedText = "加载失败"
    private var fragmentTag: String = "default_plugin_download_tag"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(PluginCommonLayouts.progressBottomBar, container, false)
        iconView = contentView.findViewById(ResIds.iconView)
        feedbackView = contentView.findViewById(PluginCommonIds.feedbackButton)
        progressView = contentView.findViewById(PluginCommonIds.progressText)
        titleView = contentView.findViewById(PluginCommonIds.titleText)
        animationView = contentView.findViewById(ResIds.animationView)
        animationView?.setImageResource(PluginCommonImages.downloading)
        feedbackView?.setVisibility(View.GONE)
        attachTipView(contentView, DimenUtils.getPixelSize(ResourceIds.tipViewDimen))
        // Sets the button text to the retry label and clears its click listener while the button
        // stays hidden.
        setRetryListener(null)
        // The pending action runs after the views are bound but before parseArguments, so it still
        // sees the field texts, not the argument ones.
        if (pendingAction != null) {
            pendingAction!!.run()
        }
        parseArguments()
        updateProgress(0)
        return contentView
    }

    fun parseArguments() {
        // Each key falls back to its default both when the key is missing and when arguments is
        // null.
        downloadingText = arguments?.getString("key_downloading_text", "插件下载中...") ?: "插件下载中..."
        downloadedText = arguments?.getString("key_downloaded_text", "已下载") ?: "已下载"
        failedText = arguments?.getString("key_download_failure", "插件下载失败") ?: "插件下载失败"
        fragmentTag = arguments?.getString("key_fragment_tag", "default_plugin_download_tag") ?: "default_plugin_download_tag"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startShowAnimation(null, true)
        LogUtil.logInfo("CommonPluginDownloadListener", "显示下载弹窗")
        ViewUtils.setOnClickListener(iconView) {
            animationView?.cancelAnimation()
            dismiss()
        }
    }

    override fun onDestroyView() {
        animationView?.cancelAnimation()
        super.onDestroyView()
        LogUtil.logInfo("CommonPluginDownloadListener", "隐藏下载弹窗")
    }

    fun setPendingAction(pendingAction: Runnable?) {
        this.pendingAction = pendingAction
    }

    /**
     * Both listener setters only work after onCreateView has bound feedbackView; earlier calls do
     * nothing.
     */
    fun setFeedbackListener(listener: View.OnClickListener) {
        feedbackView?.apply {
            text = "去反馈"
            setOnClickListener(listener)
        }
    }

    fun setRetryListener(listener: View.OnClickListener?) {
        feedbackView?.apply {
            text = "重试"
            setOnClickListener(listener)
        }
    }

    fun updateProgress(progress: Int) {
        // Each update hides the feedback button and restarts the animation if it is not running.
        feedbackView?.setVisibility(View.GONE)
        animationView?.apply {
            if (!isAnimating) {
                playAnimation()
            }
        }
        // At 100 or above, the title switches to a fixed completion text and the complete image.
        // For example, 45 instead keeps downloadingText as the title.
        if (progress >= 100) {
            titleView?.text = "加载完成"
            animationView?.setImageResource(PluginCommonImages.complete)
        } else {
            titleView?.text = downloadingText
        }
        progressView?.apply {
            visibility = View.VISIBLE
            // The line is downloadedText followed by the number, e.g. the default "已下载" and 45
            // give "已下载45%".
            text = downloadedText
            append(progress.toString())
            append("%")
        }
    }

    /**
     * Shows the failure image and failedText, and shows msg in place of the percentage; the
     * animation is not cancelled here.
     */
    fun showFailure(msg: String) {
        animationView?.setImageResource(PluginCommonImages.failure)
        titleView?.text = failedText
        progressView?.apply {
            text = msg
            visibility = View.VISIBLE
            visibility = View.VISIBLE
        }
    }

    /**
     * Returns the tag read from arguments, or the default tag if parseArguments has not run yet.
     */
    override fun getFragmentTag(): String = fragmentTag
}
