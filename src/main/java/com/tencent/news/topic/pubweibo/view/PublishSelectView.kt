/*
 * Builds a bottom publish menu with weibo, article, video and an optional live entry inside a
 * NavActivity. It refuses any other host by throwing. Setup runs in one fixed order: find every
 * view, wire the click listeners, lay out the padding and spacing, then register the exposure
 * reports. The views live in lateinit fields, so each later step depends on the lookups having run
 * first. Every tap calls doFinish before it starts the chosen publish flow. The icon spacing is
 * computed so that three or four icons span the whole usable screen width.
 */
package com.tencent.news.topic.pubweibo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.base.QuitUtils
import com.tencent.news.biz.weibo.WeiboIconIds
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.live.LiveAnchorEntry
import com.tencent.news.live.LiveAnchorEntryCreator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.topic.pubweibo.utils.PublishUtil
import com.tencent.news.ui.NavActivity
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * Publish select view.
 */
class PublishSelectView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  private lateinit var pubSelectRootView: View

  /**
   * ui容器
   */
  private lateinit var pubSelectView: View

  /**
   * 顶部区域，点击关闭
   */
  private lateinit var pubTopView: View

  /**
   * 关闭按钮
   */
  private lateinit var closeView: View

  /**
   * 发微博按钮
   */
  private lateinit var pubWeiboView: View

  /**
   * 发文章按钮
   */
  private lateinit var pubArticleView: View

  /**
   * 发视频按钮
   */
  private lateinit var pubVideoView: View

  /**
   * 发直播按钮
   */
  private lateinit var pubLiveView: View

  companion object {

    /**
     * Number of icons shown with the live entry (MAX) and without it (MIN). The spacing divisor is
     * count - 1, which stays nonzero for both.
     */
    private const val ICON_COUNT_MAX = 4
    private const val ICON_COUNT_MIN = 3

  }

  init {
    // Any host other than NavActivity makes construction throw, so the view cannot be inflated
    // under another activity.
    if (context is NavActivity) {
      val layoutinflater = LayoutInflater.from(context)
      layoutinflater.inflate(WeiboLayoutIds.publishSelectView, this, true)
      doInit()
    } else {
      throw Exception("PublishSelectView Error, context must be NavActivity!!!")
    }
  }

  private fun doFinish() {
    QuitUtils.quitActivity2(context)
  }

  private fun doInit() {
    //获取各个views
    this.pubSelectRootView = findViewById(WeiboViewIds.pubSelectRoot)
    this.pubSelectView = findViewById(WeiboViewIds.pubSelect)
    this.pubTopView = findViewById(WeiboViewIds.pubTop)
    this.closeView = findViewById(WeiboViewIds.close)
    this.pubWeiboView = findViewById(WeiboViewIds.pubWeibo)
    this.pubArticleView = findViewById(WeiboViewIds.pubArticle)
    this.pubVideoView = findViewById(WeiboViewIds.pubVideo)
    this.pubLiveView = findViewById(WeiboViewIds.pubLive)

    //初始化监听器
    initListener()
    // updateUI reads pubLiveView and pubSelectView, which are lateinit. Calling it before the
    // lookups above would throw UninitializedPropertyAccessException.
    updateUI()

    //设置组件上报
    setReport()
  }

  /**
   * 初始化监听器
   */
  private fun initListener() {
    pubTopView.setOnClickListener {
      doFinish()
    }
    closeView.setOnClickListener {
      doFinish()
    }
    pubWeiboView.setOnClickListener {
      // doFinish runs before the publish entry is opened. Passing null for both arguments opens
      // the weibo publisher with no preset values.
      doFinish()
      PublishUtil.openWeiboPublish(null, null)
    }
    pubArticleView.setOnClickListener {
      doFinish()
      PublishUtil.checkArticleLogin()
    }
    pubVideoView.setOnClickListener {
      doFinish()
      PublishUtil.checkVideoLogin()
    }

    pubLiveView.setOnClickListener {
      doFinish()
      // This check runs after doFinish has already been called, so a failure throws from the click
      // handler once the quit has been requested.
      if (!LiveAnchorEntryCreator::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
      }
      // If Services.get returns null, the safe call skips startAnchor and the tap only quits.
      Services.get(LiveAnchorEntryCreator::class.java, "_default_impl_", null)?.startAnchor(ActivityMonitor.getCurrentAliveActivity())
    }
  }

  private fun setReport() {
    // All four entries report the same event id and differ only in the weibo_pub_type parameter.
    this.pubWeiboView.reportExposureOnce("em_weibo_pub_entrance") {
      it.putParam("weibo_pub_type", "img")
    }

    this.pubArticleView.reportExposureOnce("em_weibo_pub_entrance") {
      it.putParam("weibo_pub_type", "article")
    }

    this.pubVideoView.reportExposureOnce("em_weibo_pub_entrance") {
      it.putParam("weibo_pub_type", "video")
    }
    this.pubLiveView.reportExposureOnce("em_weibo_pub_entrance") {
      it.putParam("weibo_pub_type", "live")
    }

    this.closeView.reportExposureOnce("em_close")
  }

  private fun updateUI() {
    val showLiveEntry = LiveAnchorEntry.isEnabled()

    ViewUtils.setVisibleOrGone(pubLiveView, showLiveEntry)

    // The side padding depends on whether the live entry is visible, so the icon row is
    // re-centered when it is hidden.
    val iconPadding = if (showLiveEntry) {
      WeiboIconIds.sidePaddingWithLive
    } else {
      WeiboIconIds.sidePaddingWithoutLive
    }

    //设置两边的padding
    pubSelectView.apply {
      val padding = resources.getDimensionPixelSize(iconPadding)
      ViewUtils.setPaddingRight(this, padding)
      ViewUtils.setPaddingLeft(this, padding)
    }
    //计算出到底间隔，以保证占满屏幕宽度
    val count = if (showLiveEntry) {
      ICON_COUNT_MAX
    } else {
      ICON_COUNT_MIN
    }
    // Example: usable width 1080, side padding 40, icon size 180, four icons gives (1080 - 80 -
    // 720) / 3 = 93, because integer division drops the remainder. With three icons it gives (1080
    // - 80 - 540) / 2 = 230.
    val margin = (ScreenUtils.getUsableWidth() - (resources.getDimensionPixelSize(iconPadding) * 2) -
            (count * resources.getDimensionPixelSize(WeiboIconIds.iconSize))) / (count - 1)

    // The gap is applied as right padding on each icon except the last visible one, so the
    // trailing edge stays flush.
    ViewUtils.setPaddingRight(pubWeiboView, margin)
    ViewUtils.setPaddingRight(pubArticleView, margin)
    // When the live entry is hidden, video is the last icon and gets no trailing gap.
    ViewUtils.setPaddingRight(pubVideoView, if (showLiveEntry) {
      margin
    } else {
      0
    })
  }
}
