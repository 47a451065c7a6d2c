/*
 * Wraps CommonPopDialogViewModel around a CommentEnvTipRepository and forwards each dialog event
 * to an external DialogClickListener. Dismiss and action events run the base handling first and
 * then notify the listener.
 */
package com.tencent.news.dialog.model

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogViewModel

class PopDialogListenerViewModel(
  repository: CommentEnvTipRepository,
  private val listener: BasePopDialogFragment.DialogClickListener
): CommonPopDialogViewModel(repository) {
  /**
   * Does not call the base handling: it dismisses with state loss allowed, then tells the listener
   * the dialog was shown.
   */
  override fun onDialogShow(fragment: BasePopDialogFragment) {
    fragment.dismissAllowingStateLoss()
    listener.onDialogShow(fragment)
  }

  override fun onDialogDismiss(fragment: BasePopDialogFragment) {
    super.onDialogDismiss(fragment)
    listener.onDialogDismiss(fragment)
  }

  /**
   * Declared public so code outside the view model can invoke it. The base handling still runs
   * before the listener.
   */
  public override fun onDialogAction(fragment: BasePopDialogFragment) {
    super.onDialogAction(fragment)
    listener.onDialogAction(fragment)
  }
}
