/*
 * Runs sharing for a video action bar button, either on a click or on a matching sticky
 * ReplyEvent. A ShareHelper is created lazily through the open createShareAction and gets the
 * button's root view at bind. It receives the current article on each updateFrom. Before each
 * share, initShareAction sets up a VideoSharePresenter with callbacks and flags read from the
 * current video cell. performShare runs only when both an item and a video cell exist.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbar.ReplyEvent
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.view
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.ShareHelper
import com.tencent.news.kkvideo.VideoSharePresenter
import com.tencent.news.kkvideo.videotab.handleLikeRecommend
import com.tencent.news.list.action_bar.ButtonData as ActionBarButtonData
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.rx.RxBus
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 分享
 */
open class VideoShareOperator(actionBarParams: ActionBarParams, open val actionButton: ButtonPresenter<ActionBarButtonData>) :
        BaseVideoOperator(actionBarParams) {

    override fun getOpType(): Int = 5

    private var shareSubscriptions: SubscriptionHelper? = SubscriptionHelper()

    /**
     * Creation waits until the first use in bind, updateFrom or performShare, so a subclass
     * override of createShareAction is the one called.
     */
    private val shareActionLazy = lazy {
        createShareAction()
    }

    val shareAction: ShareHelper
        get() = shareActionLazy.value

    /**
     * Read only in onAttached, so changing it later does not add or remove an existing
     * subscription.
     */
    var shareEventEnabled = true

    override fun bind(presenter: ButtonPresenter<ActionBarButtonData>, view: ButtonView<ActionBarButtonData>) {
        super.bind(presenter, view)
        shareAction.setView(presenter.rootView)
    }

    override fun performClickAction(view: View) {
        performShare()
    }

    /**
     * Only a VideoSharePresenter is set up; any other helper is returned unchanged. It is set up
     * again before every share, so the flags reflect the cell's state at that moment.
     */
    open fun initShareAction(): ShareHelper {
        val shareAction = shareAction
        if (shareAction is VideoSharePresenter) {
            // On cancel, the cell is rebound with the current item, its click listener and the
            // button view.
            shareAction.cancelAction = {
                item?.let {
                    val listener = getVideoCell()?.getItemClickListener()
                    getVideoCell()?.bindCellData(it, index, pageJumpType, context, listener, view?.view)
                }
            }
            shareAction.confirmAction = {
                handleLikeRecommend(true, item, pageJumpType, index, context)
            }
            shareAction.showAction = {
                getVideoCell()?.setPreDealEnabled(true)
            }
            // On dismiss, pre-deal is turned off and the cell is paused, the reverse of
            // showAction.
            shareAction.dismissAction = {
                getVideoCell()?.setPreDealEnabled(false)
                getVideoCell()?.onPause()
            }
            shareAction.setShareId(footerText)
            // The mode, permission and share type are read from the cell at share time, not at
            // bind time.
            shareAction.isVideoMode = getVideoCell()?.isPlaying().isTrue()
            shareAction.isPermitted = getVideoCell()?.isShowing().isFalse()
            shareAction.shareType2 = getVideoCell()?.getPosition()
            shareAction.snapshotProvider = getVideoCell()?.getShareHelper()
            shareAction.isMoreEnabled = ChannelInfo.isVideoChannel(pageJumpType)
        }
        return shareAction
    }

    open fun createShareAction(): ShareHelper {
        return VideoSharePresenter(context, actionButton.rootView)
    }

    /**
     * Returns without sharing if the item or the video cell is missing.
     */
    fun performShare() {
        if (item == null) {
            return
        }
        if (getVideoCell() == null) {
            return
        }
        initShareAction().perform()
    }

    override fun updateFrom(data: ActionBarButtonData) {
        super.updateFrom(data)

        // The element report with id em_share is skipped while the button has no root view.
        actionButton.rootView?.let {
            ElementReporter
                    .ElementReporterBuilder()
                    .setElementWithId(it, "em_share")
                    .report()
        }

        // The current article is rebound on each update so the helper never shares a previous
        // item.
        item?.let {
            val shareAction = shareAction
            shareAction.bindArticle(it, pageJumpType, index)
        }
    }

    override fun onAttached() {
        super.onAttached()
        if (shareEventEnabled) {
            shareSubscriptions?.subscribeIfAbsent(ReplyEvent::class.java) { event ->
                onShareEvent(event)
            }
        }
    }

    override fun onDetached() {
        shareSubscriptions?.clearSubscription()
    }

    private fun onShareEvent(event: ReplyEvent?) {
        event?.let {
            // Both the tag id and matchesOnce on the action bar context must match; the event is
            // then removed so the share runs only once.
            if (ItemClassifier.isSameIdNoLimit(it.tag, ItemStaticMethod.safeGetId(item)) && it.matchesOnce(actionBar.context)) {
                performShare()
                RxBus.getDefault().removeStickyEventIfMatch(it)
            }
        }
    }
}
