package com.tencent.news.ui.liveentrance

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.R
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.qnrouter.service.Services

/**
 * 关联直播入口挂件：主播头像、名字与直播间标题，点击进入直播间。
 * 子类给出布局、头像尺寸与来源标识。
 */
abstract class BaseLiveEntrancePendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val portraitView: AsyncImageView
    private val nameView: TextView
    private val titleView: TextView
    private var titleAnimator: ValueAnimator? = null
    private var liveInfo: RelateLiveInfo? = null
    private var channel: String = ""

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        portraitView = findViewById(R.id.live_pendant_portrait)
        nameView = findViewById(R.id.live_pendant_name)
        titleView = findViewById(R.id.live_pendant_title)
        val size = getPortraitSize().portraitSize
        portraitView.layoutParams = portraitView.layoutParams.apply {
            width = size.width.toInt()
            height = size.height.toInt()
        }
        findViewById<View>(R.id.live_pendant_card).setOnClickListener { enterLiveRoom() }
    }

    open fun getLayoutId(): Int {
        return R.layout.view_live_entrance_pendant_view
    }

    open fun getPortraitSize(): PortraitSize {
        return PortraitSize.MIDDLE1
    }

    /**
     * 来源标识，进入直播间时带上
     */
    abstract fun getSource(): String

    /**
     * 展示前调用
     */
    open fun beforeShowAction() {
    }

    fun setData(info: RelateLiveInfo, channel: String) {
        this.liveInfo = info
        this.channel = channel
        portraitView.setUrl(info.headerUrl, ImageType.SMALL_IMAGE, R.drawable.default_avatar)
        nameView.text = info.cpName
        titleView.text = info.roomTitle
        showTitle()
        beforeShowAction()
        visibility = View.VISIBLE
        LiveEntranceStore.incrementShowCount(info.cmsId)
    }

    /**
     * 收起标题，只留头像与名字
     */
    fun hideTitleWithAnimation() {
        if (titleView.visibility != View.VISIBLE) {
            return
        }
        cancelAnimation()
        val animator = ValueAnimator.ofInt(titleView.width, 0)
        animator.duration = 300
        animator.addUpdateListener {
            titleView.layoutParams = titleView.layoutParams.apply { width = it.animatedValue as Int }
            if (it.animatedFraction >= 1f) {
                titleView.visibility = View.GONE
            }
        }
        titleAnimator = animator
        animator.start()
    }

    fun showTitle() {
        cancelAnimation()
        titleView.layoutParams = titleView.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        titleView.visibility = View.VISIBLE
    }

    fun cancelAnimation() {
        titleAnimator?.cancel()
        titleAnimator = null
    }

    private fun enterLiveRoom() {
        val info = liveInfo ?: return
        LiveEntranceStore.markEntered(info.cmsId)
        Services.get(LiveRoomApi::class.java)?.toRoseRoom(context, info.cmsId, info.roomId, channel, getSource())
        visibility = View.GONE
    }
}
