/*
 * Shows a bottom-bar tip with download progress for a video tool, using a Lottie icon, a progress
 * text and one action button. onCreateView binds the lateinit views, hides the button and then
 * runs the callback given to setCallback. That callback is the earliest safe point for
 * showProgress, showError and the listener setters, because they throw if the views are not yet
 * bound. showError reveals the button, and both listener setters relabel that same button. Close
 * and onDestroyView stop the animation.
 */
package com.tencent.news.topic.recommend.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz.common.weibo.R
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class ProgressBottomBarFragment : BaseBottomBarTipFragment() {

    private lateinit var mClose: IconFontView
    private lateinit var mContentView: View
    private lateinit var mProgress: TextView
    private lateinit var mRetryBtn: TextView
    private lateinit var mPubVideoText: TextView
    private lateinit var mPubVideoIcon: LottieAnimationView

    // Run at the end of onCreateView, once the views exist.
    private var callback: Runnable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The close click cancels the Lottie icon before dismiss so it does not keep animating.
        startShowAnimation(null, true)
        ViewUtils.setClickListenerSafe(mClose) {
            mPubVideoIcon.cancelAnimation()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_progress_bottom_bar, container, false)
        mClose = root.findViewById(ResIds.closeIconId)
        mRetryBtn = root.findViewById(R.id.retry)
        mProgress = root.findViewById(R.id.text_progress)
        mContentView = root.findViewById(ResIds.contentViewId)
        mPubVideoText = root.findViewById(R.id.publish_video_text)
        mPubVideoIcon = root.findViewById(ResIds.pubVideoIconId)
        mPubVideoIcon.setAnimationFromUrl(LottieUrls.getVideoTopicPageLottie())
        mRetryBtn.visibility = View.GONE
        attachTipView(mContentView, DimenUtils.getDimenPxInt(ResourceIds.tipViewDimen))
        // Gives the button its retry label with no listener, so a tap does nothing until a
        // listener is set.
        setRetryListener(null)
        callback?.run()
        return root
    }

    override fun onDestroyView() {
        // Stops the icon before the views are torn down.
        mPubVideoIcon.cancelAnimation()
        super.onDestroyView()
    }

    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    fun showProgress(progress: Int) {
        mRetryBtn.visibility = View.GONE
        // Starts the icon only when it is idle, so repeated progress updates do not restart it.
        if (!mPubVideoIcon.isAnimating) {
            mPubVideoIcon.playAnimation()
        }
        mPubVideoText.text = "视频工具下载中"
        mProgress.visibility = View.VISIBLE
        // For progress 42 the text becomes this prefix followed by "42%". No range check is made
        // on the value.
        mProgress.text = "已完成"
        mProgress.append(progress.toString())
        mProgress.append("%")
    }

    fun showError(string: String) {
        mPubVideoText.text = "视频工具下载失败"
        mProgress.text = string
        mProgress.visibility = View.VISIBLE
        mRetryBtn.visibility = View.VISIBLE
    }

    fun setRetryListener(listener: View.OnClickListener?) {
        mRetryBtn.text = "重试"
        mRetryBtn.setOnClickListener(listener)
    }

    /**
     * Reuses the retry button, so whichever setter runs last decides its label and click action.
     */
    fun setFeedbackListener(listener: View.OnClickListener) {
        mRetryBtn.text = "去反馈"
        mRetryBtn.setOnClickListener(listener)
    }

    override fun getFragmentTag(): String {
        return "publish_dialog"
    }
}
