package com.tencent.news.publish.view

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tencent.news.commonutils.BaseV4DialogFragment
import com.tencent.news.publish.PublishStringIds
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.topic.pubweibo.tips.PublishTipsViewModel

/**
 * The global tip of the pending publish jobs, shown by PubWeiboTipMonitor under the tag
 * "/minibar/pub_weibo_tip" with the channel id in its arguments. It shows the jobs' average
 * progress and text from PublishTipsViewModel, and fades out and dismisses itself once the
 * view model hides it.
 */
class GlobalPublishProgressTipFragment : BaseV4DialogFragment() {

    var channelId: String? = null

    private var progressBar: ProgressBar? = null

    private var tipTextView: TextView? = null

    private var dismissing = false

    override fun getNameTag() = "/minibar/pub_weibo_tip"

    override fun getContentLayoutId() = PublishStringIds.publishProgressTipLayout

    override fun initViews() {
        channelId = arguments?.getString("channel_id")
        progressBar = rootView?.findViewById(PublishViewIds.publishProgressBar)
        tipTextView = rootView?.findViewById(PublishViewIds.publishProgressText)
        val viewModel = ViewModelProvider(this).get(PublishTipsViewModel::class.java)
        progressBar?.progress = viewModel.calculateProgress()
        viewModel.progress.observe(this) { progressBar?.progress = it }
        viewModel.tipText.observe(this) { text -> if (!text.isNullOrEmpty()) tipTextView?.text = text }
        viewModel.addedEvent.observe(this) { progressBar?.progress = viewModel.calculateProgress() }
        viewModel.updatedEvent.observe(this) { progressBar?.progress = viewModel.calculateProgress() }
        viewModel.visible.observe(this) { visible -> if (visible == false) dismissWithAnimation() }
    }

    override fun addListeners() = Unit

    private fun dismissWithAnimation() {
        val root: View = rootView ?: return dismissAllowingStateLoss()
        if (dismissing) {
            return
        }
        dismissing = true
        ObjectAnimator.ofFloat(root, View.ALPHA, root.alpha, 0f).apply {
            duration = 300L
            addListener(DismissAnimatorListener(this@GlobalPublishProgressTipFragment))
            start()
        }
    }
}
