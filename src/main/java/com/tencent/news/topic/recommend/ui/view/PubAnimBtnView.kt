/*
 * A compound button that shows a Lottie icon, a label, a retry icon and a progress text, switched
 * between three states by the caller. initLayout loads a looping animation from a URL and sets the
 * idle look. setProgressData shows the download percentage and blocks clicks. setErrorLayout hides
 * the animation and shows the retry prompt, making the view clickable again. The child views are
 * looked up lazily after init inflates the layout into this view.
 */
package com.tencent.news.topic.recommend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz.common.weibo.R
import kotlin.jvm.JvmOverloads

class PubAnimBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var pubText: String = ""

    var pubIconAnimUrl: String = ""

    /**
     * These lookups are lazy, so they run only after init has inflated pub_anim_view into this
     * view; an earlier lookup would find no child.
     */
    private val reDownloadIcon by lazy { findViewById<View>(R.id.reDownloadIcon) }

    private val downProgress by lazy { findViewById<TextView>(R.id.downProgress) }

    private val pubAnimIcon by lazy { findViewById<LottieAnimationView>(R.id.pubAnimIcon) }

    private val pubAnimText by lazy { findViewById<TextView>(R.id.pubAnimText) }

    init {
        LayoutInflater.from(context).inflate(R.layout.pub_anim_view, this, true)
        reDownloadIcon.visibility = View.GONE
        downProgress.visibility = View.GONE
    }

    fun setClickEvent(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    fun initLayout(text: String, animUrl: String) {
        isClickable = true
        pubText = text
        pubIconAnimUrl = animUrl
        // Stops any animation left from a previous URL before loading the new one. Progress 0 and
        // loop(true) make playback start from the first frame and repeat once it is started.
        pubAnimIcon.cancelAnimation()
        pubAnimIcon.setAnimationFromUrl(pubIconAnimUrl)
        pubAnimIcon.progress = 0f
        pubAnimIcon.loop(true)

        //默认展示loading动画，隐藏重试icon、下载进度
        pubAnimIcon.visibility = View.VISIBLE
        reDownloadIcon.visibility = View.GONE
        downProgress.text = ""
        downProgress.visibility = View.GONE

        //设置文字
        pubAnimText.text = pubText
    }

    fun setErrorLayout() {
        isClickable = true
        downProgress.text = "点击重试"
        pubAnimText.text = "失败"
        reDownloadIcon.visibility = View.VISIBLE
        downProgress.visibility = View.VISIBLE
        pubAnimIcon.visibility = View.GONE
    }

    fun setProgressData(progress: Int) {
        // Starts playback only on the first progress update, so repeated updates don't restart the
        // animation.
        if (!pubAnimIcon.isAnimating) {
            pubAnimIcon.playAnimation()
        }
        pubAnimIcon.visibility = View.VISIBLE
        reDownloadIcon.visibility = View.GONE
        pubAnimText.text = "下载中"
        downProgress.visibility = View.VISIBLE
        // For progress 42 the text becomes "42%"; the value is shown as given, without clamping.
        downProgress.text = progress.toString()
        downProgress.append("%")
        // Clicks stay blocked while downloading until initLayout or setErrorLayout turns them back
        // on.
        isClickable = false
    }
}
