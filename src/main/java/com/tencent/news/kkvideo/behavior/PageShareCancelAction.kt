/*
 * Packages a no-argument callback object. invoke forwards to invokeAction, and invokeAction's own
 * body does nothing unless PatchRedirectCenter returns a redirector for class id 10744. The outer
 * adapter is only passed on to the constructor's redirector and is not stored.
 */
package com.tencent.news.kkvideo.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

internal class PageShareCancelAction(outer: KkVideoApiAdapter) : () -> Unit {
  init {
    val redirector = PatchRedirectCenter.getRedirector(10744, 1.toShort())
    if (redirector != null) {
      redirector.redirect(1.toShort(), this, outer)
    }
  }

  /**
   * Index 3 handles invoke and index 2 handles invokeAction, so each entry point can be redirected
   * on its own.
   */
  override fun invoke() {
    val redirector = PatchRedirectCenter.getRedirector(10744, 3.toShort())
    if (redirector != null) {
      redirector.redirect(3.toShort(), this)
      return
    }
    invokeAction()
  }

  fun invokeAction() {
    val redirector = PatchRedirectCenter.getRedirector(10744, 2.toShort())
    if (redirector != null) {
      redirector.redirect(2.toShort(), this)
      return
    }
  }
}
