package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbar.ReplyEvent
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.ShareHelper
import com.tencent.news.kkvideo.VideoSharePresenter
import com.tencent.news.kkvideo.videotab.handleLikeRecommend
import com.tencent.news.list.action_bar.ActionBarButtonData
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.rx.RxBus
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 分享
 */
open class VideoShareOperator(actionBarParams: ActionBarParams, open val actionButton: ButtonPresenter<ActionBarButtonData>) :
        BaseVideoOperator(actionBarParams) {

    override val opType: Int
        get() = 5

    private var shareSubscriptions: SubscriptionHelper? = SubscriptionHelper()

    /**
     * Created on first use, so createShareAction overrides run only when sharing or binding
     * actually needs the helper.
     */
    private val shareActionLazy = lazy {
        createShareAction()
    }

    val shareAction: ShareHelper
        get() = shareActionLazy.value

    var shareEventEnabled = true

    override fun bind(presenter: ButtonPresenter<ActionBarButtonData>, view: ButtonView<ActionBarButtonData>) {
        super.bind(presenter, view)
        // Points the helper at the presenter's root view, which may differ from the one passed to
        // the constructor.
        shareAction.view = presenter.rootView
    }

    override fun performClickAction(view: View) {
        performShare()
    }

    open fun initShareAction(): ShareHelper {
        // The callbacks and flags are re-applied before every share, so they read the current
        // videoCell, item and index rather than those at creation time.
        val shareAction = shareAction
        if (shareAction is VideoSharePresenter) {
            shareAction.cancelAction = {
                item?.let {
                    val listener = videoCell?.itemClickListener
                    videoCell?.bindCellData(it, index, pageJumpType, context, listener, view?.view)
                }
            }
            shareAction.confirmAction = {
                handleLikeRecommend(true, item, pageJumpType, index, context)
            }
            shareAction.showAction = {
                videoCell?.preDealEnabled = true
            }
            shareAction.dismissAction = {
                videoCell?.preDealEnabled = false
                videoCell?.onPause()
            }
            shareAction.footerText = footerText
            shareAction.isVideoMode = videoCell?.isVideoMode.isTrue()
            // Sharing is permitted only when isShowing is explicitly false; a null videoCell
            // leaves it false.
            shareAction.isPermitted = videoCell?.isShowing.isFalse()
            shareAction.shareType = videoCell?.position
            shareAction.snapshotProvider = videoCell?.shareHelper
            shareAction.isMoreEnabled = ChannelInfo.isVideoChannel(pageJumpType)
        }
        return shareAction
    }

    open fun createShareAction(): ShareHelper {
        return VideoSharePresenter(context, actionButton.rootView)
    }

    fun performShare() {
        // Without an item or a video cell there is nothing to share, so the click does nothing.
        if (item == null) {
            return
        }
        if (videoCell == null) {
            return
        }
        initShareAction().perform()
    }

    override fun setData(data: ActionBarButtonData) {
        super.setData(data)

        actionButton.rootView?.let {
            ElementReporter
                    .ElementReporterBuilder()
                    .setElementWithId(it, "em_share")
                    .report()
        }

        item?.let {
            val shareAction = shareAction
            shareAction.bindArticle(it, pageJumpType, index)
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Checked only at attach time; changing shareEventEnabled later has no effect until the
        // next attach.
        if (shareEventEnabled) {
            shareSubscriptions?.subscribeIfAbsent(ReplyEvent::class.java) { event ->
                onShareEvent(event)
            }
        }
    }

    override fun onDetached() {
        // Unlike attach, this does not call the superclass method.
        shareSubscriptions?.clearSubscription()
    }

    private fun onShareEvent(event: ReplyEvent?) {
        event?.let {
            // Matches the event to this item and context once; the sticky event is then removed so
            // the share panel opens only a single time.
            if (ItemClassifier.isSameIdNoLimit(it.tag, ItemStaticMethod.safeGetId(item)) && it.matchesOnce(actionBar.context)) {
                performShare()
                RxBus.getDefault().removeStickyEventIfMatch(it)
            }
        }
    }
}
