package com.tencent.ilive.uicomponent.anchorinfocomponent

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AnchorInfoAdapter
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AnchorInfoCallback
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import java.util.ArrayList

/**
 * The anchor info bar of the live room: the anchor's avatar, name and id line, the follow button,
 * and a line of the room's figures (the core data and the total likes). The bar is inflated into
 * the ViewStub it is created on, from layoutId (the windowed layout unless a subclass names
 * another); taps go to the callback.
 */
open class AudAnchorInfoBaseComponentImpl : UIBaseComponent(), BaseAnchorInfoComponent {

    /** The layout inflated into the ViewStub. */
    open val layoutId: Int
        get() = AnchorInfoLayoutIds.windowedAnchorInfoLayout

    protected var adapter: AnchorInfoAdapter? = null
    private var callback: AnchorInfoCallback? = null
    private var newsReporter: AutoReportProxy? = null
    private var anchorId: String? = null
    protected var followed = false
    protected var infoEnabled = true

    protected var rootView: View? = null
    protected var avatarView: RoundedAsyncImageView? = null
    protected var nameLayout: View? = null
    protected var nameView: TextView? = null
    protected var extInfoView: TextView? = null
    protected var followButton: View? = null
    protected var coreDataLayout: View? = null
    protected var coreDataText: TextView? = null
    protected var likeCountText: TextView? = null

    private var coreData: List<Any> = emptyList()
    private var totalLikeCount = 0L
    private var attractionAnimator: Animator? = null

    override fun onCreate(view: View) {
        super.onCreate(view)
        val root = if (view is ViewStub) {
            view.layoutResource = layoutId
            view.inflate()
        } else {
            view
        }
        rootView = root
        avatarView = root.findViewById(AnchorInfoLayoutIds.avatarView)
        nameLayout = root.findViewById(AnchorInfoLayoutIds.nameLayout)
        nameView = root.findViewById(AnchorInfoLayoutIds.nameView)
        extInfoView = root.findViewById(AnchorInfoLayoutIds.extInfoView)
        followButton = root.findViewById(AnchorInfoLayoutIds.followButton)
        coreDataLayout = root.findViewById(AnchorInfoLayoutIds.coreDataLayout)
        coreDataText = root.findViewById(AnchorInfoLayoutIds.coreDataText)
        likeCountText = root.findViewById(AnchorInfoLayoutIds.likeCountText)

        avatarView?.setOnClickListener {
            if (infoEnabled) {
                callback?.onClickUserHead()
            }
        }
        nameLayout?.setOnClickListener {
            if (infoEnabled) {
                callback?.onClickUserHead()
            }
        }
        followButton?.setOnClickListener {
            if (infoEnabled) {
                newsReporter?.reportEvent("em_follow", it, mapOf("anchor_id" to anchorId))
                callback?.onFollowClick()
            }
        }
        coreDataLayout?.setOnClickListener {
            callback?.onDataShowAreaClick()
        }
        newsReporter?.let { bindReport(it) }
    }

    override fun onDestroy() {
        attractionAnimator?.cancel()
        attractionAnimator = null
        super.onDestroy()
    }

    override fun init(adapter: AnchorInfoAdapter) {
        this.adapter = adapter
    }

    override fun setFollowVisible(visible: Boolean) {
        followButton?.visibility = if (visible && !followed) View.VISIBLE else View.GONE
    }

    override fun setAnchorInfoEnable(enable: Boolean) {
        infoEnabled = enable
        rootView?.isEnabled = enable
        avatarView?.isEnabled = enable
        followButton?.isEnabled = enable
    }

    override fun setTopPadding(padding: Int) {
        rootView?.let { it.setPadding(it.paddingLeft, padding, it.paddingRight, it.paddingBottom) }
    }

    override fun setAnchorNameLayoutVisibility(visibility: Int) {
        nameLayout?.visibility = visibility
    }

    override fun setCoreDataLayoutVisibility(visibility: Int) {
        coreDataLayout?.visibility = visibility
    }

    /**
     * A follow hides the follow button (fading it out when asked to animate); an unfollow shows it
     * again.
     */
    override fun updateFollowState(followSuccess: Boolean, needShowFollowAnimation: Boolean) {
        followed = followSuccess
        val button = followButton ?: return
        attractionAnimator?.cancel()
        if (!followSuccess) {
            button.alpha = 1f
            button.visibility = View.VISIBLE
            return
        }
        if (needShowFollowAnimation && button.visibility == View.VISIBLE) {
            val fade = ObjectAnimator.ofFloat(button, "alpha", 1f, 0f).setDuration(300)
            fade.addListener(object : AnchorInfoAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    if (followed) {
                        button.visibility = View.GONE
                    }
                    button.alpha = 1f
                }
            })
            fade.start()
        } else {
            button.visibility = View.GONE
        }
    }

    /** Fills the bar from the room's news-side data: the anchor's name and avatar. */
    override fun onNewsRoomInfoRes(info: NewsRoomInfoData) {
        val anchor = info.anchorInfo ?: return
        if (!TextUtils.isEmpty(anchor.nickname)) {
            fillAnchorName(anchor.nickname)
        }
        if (!TextUtils.isEmpty(anchor.icon)) {
            fillAnchorHeadImg(anchor.icon)
        }
    }

    override fun fillAnchorName(anchorName: String) {
        nameView?.text = anchorName
    }

    override fun fillAnchorHeadImg(anchorAvatarUrl: String) {
        avatarView?.setUrl(anchorAvatarUrl, ImageType.SMALL_IMAGE, 0)
    }

    override fun fillAnchorExtInfo(anchorExtInfo: String) {
        extInfoView?.text = anchorExtInfo
    }

    override fun setNewsReporter(newsReporter: AutoReportProxy?) {
        this.newsReporter = newsReporter
        newsReporter?.let { bindReport(it) }
    }

    /** A short pulse of the follow button that draws the eye to it (only while it shows). */
    override fun shinyFollowButtonAttraction() {
        val button = followButton ?: return
        if (button.visibility != View.VISIBLE || followed) {
            return
        }
        attractionAnimator?.cancel()
        val scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.15f, 1f, 1.15f, 1f)
        val scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.15f, 1f, 1.15f, 1f)
        attractionAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 1200
            start()
        }
    }

    override fun setAnchorId(anchorId: String?) {
        this.anchorId = anchorId
    }

    /** The room's figures, shown one after another in the data line with the total likes. */
    override fun updateCoreData(coreDataList: ArrayList<Any>) {
        coreData = ArrayList(coreDataList)
        showCoreData()
    }

    override fun updateTotalRoomLike(likeCount: Long) {
        totalLikeCount = likeCount
        likeCountText?.text = if (likeCount > 0) "${formatCount(likeCount)}赞" else ""
        showCoreData()
    }

    override fun setCallback(callback: AnchorInfoCallback) {
        this.callback = callback
    }

    private fun showCoreData() {
        coreDataText?.text = coreData.joinToString("  ") { it.toString() }
    }

    private fun bindReport(reporter: AutoReportProxy) {
        followButton?.let { reporter.autoReport(it, "em_follow") }
        avatarView?.let { reporter.autoReport(it, "em_anchor_head") }
    }

    private fun formatCount(count: Long): String {
        return if (count >= 10000) {
            String.format("%.1f万", count / 10000f)
        } else {
            count.toString()
        }
    }
}
