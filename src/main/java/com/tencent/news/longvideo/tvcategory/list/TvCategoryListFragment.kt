/*
 * Hosts the filter result list: the fragment supplies the layout, builds a TvCategoryListPage over
 * mRoot in onInitView, and binds the channel model to it in onPageCreateView. The page field is
 * set only in onInitView, so binding depends on that call coming first. The safe call skips
 * binding while page is still null. Each override checks PatchRedirectCenter first.
 */
package com.tencent.news.longvideo.tvcategory.list

import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.video.VideoResIds

/**
 * 筛选结果列表
 */
open class TvCategoryListFragment : AbsBaseFragment() {

  @JvmField
  var page: TvCategoryListPage? = null

  init {
    val redirector = PatchRedirectCenter.getRedirector(17140, 1.toShort())
    if (redirector != null) {
      redirector.redirect(
        1.toShort(),
        this
      )
    }
  }

  override fun getLayoutResID(): Int {
    val redirector = PatchRedirectCenter.getRedirector(17140, 5.toShort())
    if (redirector != null) {
      return redirector.redirect(
        5.toShort(),
        this
      ) as Int
    }
    return VideoResIds.tvCategoryListLayout
  }

  override fun onInitView() {
    val redirector = PatchRedirectCenter.getRedirector(17140, 2.toShort())
    if (redirector != null) {
      redirector.redirect(
        2.toShort(),
        this
      )
      // After a redirected call this method returns early, so super.onInitView and page creation
      // are both skipped.
      return
    }
    super.onInitView()
    page = TvCategoryListPage(mRoot)
  }

  override fun onPageCreateView() {
    val redirector = PatchRedirectCenter.getRedirector(17140, 3.toShort())
    if (redirector != null) {
      redirector.redirect(
        3.toShort(),
        this
      )
      return
    }
    super.onPageCreateView()
    // A null page, as left by a redirected onInitView, means no channel is bound.
    page?.bindChannel(getChannelModel())
  }

  /**
   * Apart from the redirect check there is no body, and the intent is not read here.
   */
  override fun onParseIntentData(intent: Intent?) {
    val redirector =
      PatchRedirectCenter.getRedirector(17140, 4.toShort())
    if (redirector != null) {
      redirector.redirect(
        4.toShort(),
        this,
        intent
      )
    }
  }

}
