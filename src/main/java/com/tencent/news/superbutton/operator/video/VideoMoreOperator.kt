/*
 * Drives a "more" action button on video items: a click, a matching reply event or a dispatcher
 * event opens a share dialog, wired to the surrounding ShortVideoControl when the button context
 * is one. onAttached registers the operator with the video page's event dispatcher and subscribes
 * to list write-back and reply events; onDetached undoes all three, so the two calls must stay
 * paired. bind stores the presenter as actionButton, which refreshButtonText and updateFrom use to
 * redraw the share-count text. The item's extra data carries the dislike flag, dispatcher and
 * anchor view into the dialog.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbar.ReplyEvent
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.data.ItemClassifier
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.setImmersiveStrategy
import com.tencent.news.kkvideo.shortvideov2.ShortVideoControl
import com.tencent.news.list.action_bar.ActionBarParams as ActionBar
import com.tencent.news.list.action_bar.ButtonData as ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.rx.RxBus
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.factory.ButtonOperators
import com.tencent.news.superbutton.operator.ContextualButtonOperator
import com.tencent.news.superbutton.operator.ShareOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

class VideoMoreOperator constructor(
    params: ActionBar
) : ShareOperatorBase(params), HandyComponent {
  /**
   * Set only by bind when the presenter is a SimpleActionButtonBase; while it is null, text
   * refreshes do nothing.
   */
  @JvmField
  var actionButton: SimpleActionButtonBase<ActionBarParams>? = null
  lateinit var listWriteBackHelper: SubscriptionHelper
  lateinit var actionEventHelper: SubscriptionHelper

  fun refreshButtonText() {
    val text = SuperButtonOperator.getShareText(item)
    actionButton?.setText(text)
  }

  fun showMoreDialog(anchor: View?, fromNative: Boolean = false) {
    val operator: ContextualButtonOperator? = ButtonOperators.asOperator(buttonContext)
    if (operator != null) {
      operator.reset()
    }
    val shareDialog = buildShareDialog()
    findContextInfoProvider(shareDialog)
    val buttonContext = this.buttonContext
    var shortVideoControl: ShortVideoControl? = null
    if (buttonContext is ShortVideoControl) {
      shortVideoControl = buttonContext as ShortVideoControl?
    }
    // The dislike flag is written every time because the item outlives the dialog: false hides
    // dislike, and null clears a false left by an earlier control.
    if (shortVideoControl != null) {
      if (!shortVideoControl!!.enableDislike()) {
        val item = item
        item?.putExtraData("is_enable_dislike", false)
      } else {
        val item = item
        item?.putExtraData("is_enable_dislike", null) // 还原
      }
    }

    // 把视频页的分发器和锚点带给分享面板
    val parent =
        actionBar.superButtonContext as? ShortVideoControl
    // Extras go on the item so the share dialog can reach the video page's dispatcher and
    // container without a direct reference to the control.
    item?.run {
      putExtraData("care_video_dispatcher", parent?.getEventDispatcher())
      putExtraData("report_anchor_view", parent?.getVideoContainer())
    }
    setImmersiveStrategy(item, parent?.getVideoContract())
    parent?.onDestroyView()
    shareDialog.setExtraListener(parent?.getShareDialog())
    shareDialog.setReportCallback(parent?.getShareController())
    // fromNative is true only on the "event_show_video_setting" path, which gives shareMode 1;
    // clicks and reply events give 0.
    if (fromNative) {
      shareDialog.shareMode = 1
    } else {
      shareDialog.shareMode = 0
    }
    shareDialog.showAtView(context, 170, anchor)
  }

  override fun onAttached() {
    super.onAttached()
    val context: ButtonContext? = actionBar.superButtonContext
    val parent = context as? ShortVideoControl
    parent?.getEventDispatcher()?.addComponent(this)
    // A write-back only applies when its code is 11 and its key is this item's non-empty id; other
    // items' events are ignored.
    listWriteBackHelper.subscribe(ListWriteBackEvent::class.java) { e ->
      val data = item ?: return@subscribe
      if (e.code != 11) {
        return@subscribe
      }
      if (!StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), e.getKey())) {
        return@subscribe
      }
      // The item takes the event's count as given, while the related item is only incremented by
      // one, e.g. 4 becomes 5.
      data.setShareCount("" + e.getLongValue())
      val relationItem = data.getRelation()?.item
      relationItem?.setShareCount("" + (relationItem.getShareCountForInt() + 1))
      refreshButtonText()
    }

    // 事件与当前条目匹配时弹出更多面板
    actionEventHelper.subscribeIfAbsent(ReplyEvent::class.java) {
      // subscribeIfAbsent keeps one reply subscription across repeated attaches. Removing the
      // sticky event after use stops it from reopening the dialog on a later subscription.
      if (ItemClassifier.isSameIdNoLimit(it.tag, ItemStaticMethod.safeGetId(item)) && it.matchesOnce(actionBar.context)) {
        showMoreDialog(null)
        RxBus.getDefault().removeStickyEventIfMatch(it)
      }
    }
  }

  override fun onDetached() {
    super.onDetached()
    val context: ButtonContext? = actionBar.superButtonContext
    val parent = context as? ShortVideoControl
    // Removal mirrors onAttached; without it the dispatcher would keep sending events to a
    // detached operator.
    parent?.getEventDispatcher()?.removeComponent(this)
    listWriteBackHelper.clearSubscription()
    actionEventHelper.clearSubscription()
  }

  override fun bind(presenter: ButtonPresenter<ActionBarParams>, view: ButtonView<ActionBarParams>) {
    super.bind(presenter, view)
    if (presenter is SimpleActionButtonBase<*>) {
      // A presenter of any other type leaves actionButton null, and ThrowableUtils gets the error
      // instead of bind failing outright.
      actionButton = presenter as SimpleActionButtonBase<ActionBarParams>
      (presenter as SimpleActionButtonBase<*>).applyNumFont()
    } else {
      ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
    }
  }

  override fun onDismiss() {
    super.onDismiss()
    // Closing hands the provider found for this context back to the control.
    val provider: IContextInfoProvider? = IContextInfoProvider.Helper.find(context)
    val context= buttonContext
    (context as? ShortVideoControl)?.setContextInfoProvider(provider)
  }

  override fun onDialogDismiss() {
    super.onDialogDismiss()
    val context= buttonContext
    (context as? ShortVideoControl)?.hideShareEntry()
  }

  override fun onClick(view: View) {
    showMoreDialog(view)
  }

  override fun onLongClick(view: View) {
    super.onLongClick(view)
    (buttonContext as? ShortVideoControl)?.onRefresh()
  }

  override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
    super<HandyComponent>.setEventDispatcher(eventDispatcher)
  }

  override fun onEvent(event: HandyEvent<*>) {
    super<HandyComponent>.onEvent(event)
    when (event.identifier) {
      "event_id_do_share" -> {
        // Data that is not an Int ends handling without touching the dialog.
        val value = event.data as? Int ?: return
        buildShareDialog().updateState(value, false)
      }

      "event_id_care_video_dislike" -> {
        // A dislike on the video is handled the same way as closing the dialog.
        onDismiss()
      }

      "event_show_video_setting" -> {
        showMoreDialog(null, true)
      }

      else -> {}
    }
  }

  override fun getOpType(): Int {
    return 5
  }

  override fun onDataChanged(data: ActionBarParams) {
    updateFrom(data)
  }

  /**
   * Each update redraws the share text and reports the root view under "em_more".
   */
  override fun updateFrom(data: ActionBarParams) {
    super.updateFrom(data)
    refreshButtonText()
    actionButton?.rootView?.let { view ->
      SuperButtonReporter.reportEvents(arrayOf(view), "em_more", null)
    }
  }

  /**
   * The helpers are created here, before any method can run, so onAttached and onDetached never
   * touch an uninitialized lateinit.
   */
  init {
    actionEventHelper = SubscriptionHelper()
    listWriteBackHelper = SubscriptionHelper()
  }
}
