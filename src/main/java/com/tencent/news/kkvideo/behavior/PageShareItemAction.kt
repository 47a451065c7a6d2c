/*
 * Packages a deferred share step as a no-argument function. When it is invoked, it binds the
 * captured item and list position to the VideoSharePresenter and then triggers the presenter. As
 * in the other behaviors, each method first asks PatchRedirectCenter for a redirector under class
 * id 10743 and, if one exists, skips its own body.
 */
package com.tencent.news.kkvideo.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.VideoSharePresenter
import com.tencent.news.model.pojo.Item

/**
 * The outer adapter reaches only the constructor redirector and is not kept as a property.
 */
internal class PageShareItemAction(private val item: Item, outer: KkVideoApiAdapter, private val position: Int, private val thisApply: VideoSharePresenter)
  : () -> Unit {
  init {
    val redirector = PatchRedirectCenter.getRedirector(10743, 1.toShort())
    if (redirector != null) {
      redirector.redirect(1.toShort(), this, item, outer, position, thisApply)
    }
  }

  override fun invoke() {
    val redirector = PatchRedirectCenter.getRedirector(10743, 3.toShort())
    if (redirector != null) {
      redirector.redirect(3.toShort(), this)
      return
    }
    invokeAction()
  }

  fun invokeAction() {
    val redirector = PatchRedirectCenter.getRedirector(10743, 2.toShort())
    if (redirector != null) {
      redirector.redirect(2.toShort(), this)
      return
    }
    // bindArticle must run before perform so that the presenter acts on this item; "list+video" is
    // passed as the source label together with the row position.
    thisApply.bindArticle(item, "list+video", position)
    thisApply.perform()
  }
}
