/*
 * Drives the like button in the vertical video action bar: it binds a Lottie placeholder
 * presenter, shows the liked state and like count, and toggles the like when the button is
 * clicked. A click first goes through a ThumbUpInterceptor service and then branches on the item
 * kind. Video weibo items keep their vote in VoteStorage/VoteSpHelper and send a praise request,
 * while other items go through LikeStateUtils. Both paths update the count text, play the "zan"
 * (0–0.5) or "un_zan" (0.5–1) Lottie section and publish a type-16 ListWriteBackEvent with the new
 * count. Every presenter call uses presenter5, which only bind sets, so these calls do nothing
 * until bind has run with a LottiePlaceholder.
 */
package com.tencent.news.superbutton.operator.verticalvideo

import android.view.View
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.LottieProcessSection
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.boss.LikeReporter
import com.tencent.news.boss.PraiseRequestBuilder
import com.tencent.news.command.HttpTagDispatch.HttpTag
import com.tencent.news.extension.isFalse
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.list.action_bar.ButtonData as ActionBarButtonData
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ReportInterestResult
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.share.utils.ShareUinUtils
import com.tencent.news.superbutton.factory.ButtonOperators
import com.tencent.news.superbutton.operator.ShareOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.favorite.favor.likelist.Utils.LikeStateUtils
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper
import com.tencent.news.ui.integral.IntegralTaskApi
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.view.VoteStorage
import com.tencent.news.utils.SLog
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.HttpRecvListener

class VerticalVideoZanOperator(actionBarParams: ActionBarParams) : ShareOperatorBase(actionBarParams) {

    /**
     * Set only in bind, and only when the presenter is a LottiePlaceholder; while it is null,
     * every safe call on it is skipped.
     */
    var presenter5: LottiePlaceholder<ActionBarButtonData>? = null
        private set

    /**
     * isItemLiked reads a video weibo item's vote from VoteStorage under its item key and treats
     * only the value "1" as liked; every other item, including null, is checked through
     * LikeStateUtils.
     */
    companion object LikeStateChecker {
        @JvmStatic
        fun isItemLiked(item: Item?): Boolean {
            return if (item?.isVideoWeiBo() == true) {
                "1" == VoteStorage.getVoteValue(VoteStorage.buildItemKey(item))
            } else {
                LikeStateUtils.isLiked(item)
            }
        }
    }

    /**
     * A data change simply re-runs the full refresh in updateFrom.
     */
    override fun onDataChanged(buttonData: ActionBarButtonData) {
        updateFrom(buttonData)
    }

    override fun bind(presenter: ButtonPresenter<ActionBarButtonData>, buttonView: ButtonView<ActionBarButtonData>) {
        super.bind(presenter, buttonView)
        // The cast is unchecked. A presenter of another type throws only through rethrowIfDebug,
        // and otherwise presenter5 keeps its previous value.
        if (presenter is LottiePlaceholder<*>) {
            buttonView.getView()
            presenter5 = presenter as LottiePlaceholder<ActionBarButtonData>
            presenter5?.setTextVisibility(true)
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    /**
     * The button is attached to the super button listener only for items that are not adverts and
     * not special; other items are detached. After that, the like state is redrawn and an exposure
     * is reported.
     */
    override fun updateFrom(buttonData: ActionBarButtonData) {
        super.updateFrom(buttonData)
        val item = item
        val hasVideoSource = item?.isAdvert().isFalse() && !SuperButtonOperator.isSpecialItem(item)

        // 点赞和视频源处理
        view?.let {
            if (hasVideoSource) {
                actionBar.superButtonListener?.attachButton(it)
            } else {
                actionBar.superButtonListener?.detachButton(it)
            }
        }

        refreshLikeState()
        SuperButtonReporter.reportUp(presenter5?.rootView, item)
    }

    /**
     * Redraws from stored state without animation. A video weibo item's count comes from
     * NewsItemActionApi.getItemPosition and falls back to 0 when the service is absent.
     */
    private fun refreshLikeState() {
        item?.let {
            val isLiked = isItemLiked(it)

            val likeCount = if (it.isVideoWeiBo()) {
                val opApi = Services.get(NewsItemActionApi::class.java)
                opApi?.getItemPosition(it, VoteStorage.buildItemKey(it)) ?: 0
            } else {
                LikeStateUtils.getLikeCount(it)
            }
            // The presenter is reset before the progress is set, so the button lands on a static
            // frame.
            presenter5?.reset()
            playLikeAnimation(isLiked)
            updateLikeCount(likeCount)
            updateSelectedState(isLiked, "$likeCount")
        }
    }

    /**
     * Jumps to a frame instead of playing. A liked item goes to the start of "un_zan" (0.5 by
     * default), which is the end of the like animation; an unliked item goes to the start of "zan"
     * (0 by default).
     */
    private fun playLikeAnimation(liked: Boolean) {
        presenter5?.let {
            if (liked) {
                // 喜欢进度条起始是0.5
                val sectionLike = it.getProcessSection("un_zan")
                it.setProgress(sectionLike?.processStart ?: 0.5f)
            } else {
                val sectionUnLike = it.getProcessSection("zan")
                it.setProgress(sectionUnLike?.processStart ?: 0.0f)
            }
        }
    }

    private fun updateLikeCount(count: Int) {
        // Releases any operator attached to the button context before the text changes.
        ButtonOperators.asOperator(buttonContext)?.release()
        updatePlaceholderText(count)
    }

    /**
     * For a count of 0 or less, the label is empty when the experiment is on and "点赞" otherwise. A
     * positive count is passed through formatCount; for example, 0 with the experiment off shows
     * "点赞".
     */
    private fun updatePlaceholderText(count: Int) {
        var text: String?
        if (count <= 0) {
            text = if (ClientExpHelper.isNewsVideoZanToTuiOn()) {
                ""
            } else {
                "点赞"
            }
        } else {
            text = StringUtil.formatCount("$count")
        }
        presenter5?.setPlaceholderText(text)
    }

    private fun updateSelectedState(selected: Boolean, description: String) {
        presenter5?.setLikeDescription(selected, description)
        presenter5?.selected(selected)
    }

    /**
     * A single tap counts as a non-double click with an empty refer.
     */
    override fun onClick(v: View) {
        dispatchLikeClickEvent(v, false, "")
    }

    /**
     * While an animation runs, a click is accepted only inside the "zan_guide" section: the guide
     * is reset and the click goes ahead. Clicks at any other animating moment are dropped.
     */
    private fun handleLikeClick(isDoubleClick: Boolean, refer: String) {
        if (presenter5?.isAnimating() == true) {
            // 处于点赞引导阶段
            if (isInZanProgress(presenter5?.getProgress() ?: 0f)) {
                presenter5?.reset()
            } else {
                return
            }

        }

        val params = PropertiesSafeWrapper()
        if (isDoubleClick) {
            params["type"] = "double_click"
        } else {
            params["type"] = "click"
        }

        item?.let {
            if (it.isVideoWeiBo()) {
                handleVideoWeiboLike(isDoubleClick)
            } else {
                handleFeedLike(isDoubleClick, refer)
            }
        }
    }

    /**
     * Both bounds are strict. With a section of 0.2–0.4, a progress of 0.3 gives true and 0.4
     * gives false. A missing section gives bounds of 0–0, so the result is false.
     */
    private fun isInZanProgress(progress: Float): Boolean {
        // 进度是否处于点赞引导片段内
        val section = presenter5?.getProcessSection("zan_guide")
        return progress < (section?.processEnd ?: 0f)
                && progress > (section?.processStart ?: 0f)
    }

    private fun dispatchLikeClickEvent(view: View?, isDoubleClick: Boolean, refer: String) {
        // Fails fast with IllegalArgumentException if ThumbUpInterceptor is not an interface.
        if (!ThumbUpInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // The like logic runs only if the interceptor invokes the lambda; when no service is
        // registered, the click does nothing.
        Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)?.thumbUp(context, view) {
            handleLikeClick(isDoubleClick, refer)
        }
    }

    /**
     * Toggles the like through LikeStateUtils. A double click on an already liked item only resets
     * the double-click animation and never removes the like. The count returned by
     * removeLike/addLike drives the text, the selection, the report and the write-back. Any
     * exception is logged and the remaining steps are skipped.
     */
    private fun handleFeedLike(isDoubleClick: Boolean, refer: String) {
        val item = item ?: return
        try {
            val likeInfo = if (LikeStateUtils.isLiked(item)) {
                if (isDoubleClick) {
                    // 重置双击动画
                    ButtonOperators.asOperator(buttonContext)?.reset()
                    return
                }
                val cancelCount = LikeStateUtils.removeLike(item)
                updateLikeCount(cancelCount)
                playLottieSection(false)
                // 更新button选中状态。
                updateSelectedState(false, cancelCount.toString())

                LikeReporter.submitLikeVideo(context, item, pageJumpType, LikeReporter.delAction, false, refer)
                cancelCount
            } else {
                // 重置双击动画
                ButtonOperators.asOperator(buttonContext)?.reset()
                // 添加喜欢
                val addCount = LikeStateUtils.addLike(item)
                updateLikeCount(addCount)
                playLottieSection(true)
                // 更新button选中状态。
                updateSelectedState(true, addCount.toString())
                LikeReporter.submitLikeVideo(context, item, pageJumpType, LikeReporter.addAction, isDoubleClick, refer)
                addCount
            }
            // 回写点赞数
            val event = ListWriteBackEvent.create(16)
            event.putLong(item.id, likeInfo.toLong())
            RxBus.getDefault().publish(event)
        } catch (e: Exception) {
            SLog.logException(e)
        }
    }

    /**
     * Unliking needs no network check, but liking goes ahead only when the network is available. A
     * like adds one to the current count (for example 5 becomes 6) and stores that value on the
     * item, in VoteSpHelper and in an EventTag, records the vote as "1", then sends the request
     * and the write-back.
     */
    private fun handleVideoWeiboLike(isDoubleClick: Boolean) {
        item?.let {
            if (isItemLiked(it)) {
                if (isDoubleClick) {
                    // 重置双击动画
                    ButtonOperators.asOperator(buttonContext)?.reset()
                    return
                }
                cancelLike()
                // Redraws the text and the selection after cancelLike, which itself only plays the
                // animation.
                refreshLikeState()
            } else {
                if (checkNetworkAvailable()) {
                    // 重置双击动画
                    ButtonOperators.asOperator(buttonContext)?.reset()
                    val opApi = Services.get(NewsItemActionApi::class.java)
                    var addLikeCount = (opApi?.getItemPosition(it, VoteStorage.buildItemKey(it)) ?: 0) + 1
                    updateLikeCount(addLikeCount)
                    it.setLikeInfo(addLikeCount.toString())
                    VoteSpHelper.getVoteCount(VoteStorage.buildItemKey(it), true, addLikeCount.toLong())
                    playLottieSection(true)
                    RxBus.getDefault().publish(EventTag(it.id, addLikeCount))
                    VoteSpHelper.putVote(VoteStorage.buildItemKey(it), "1")
                    sendLikeRequest()
                    writeBackLikeEvent(it.id, addLikeCount)
                }
            }
        }
    }

    /**
     * Publishes the same type-16 write-back that handleFeedLike builds inline.
     */
    private fun writeBackLikeEvent(id: String?, likeCount: Int) {
        val event = ListWriteBackEvent.create(16)
        event.putLong(id, likeCount.toLong())
        RxBus.getDefault().publish(event)
    }

    /**
     * The fixed ranges match the default progress values used in playLikeAnimation: 0–0.5 for a
     * like and 0.5–1 for an unlike.
     */
    private fun playLottieSection(isLiked: Boolean) {
        if (isLiked) {
            presenter5?.playSection("zan", LottieProcessSection(0f, 0.5f))
        } else {
            presenter5?.playSection("un_zan", LottieProcessSection(0.5f, 1f))
        }
    }

    /**
     * The like request may show a dialog, and its response is handled by ThumbUpHttpRecvListener.
     */
    private fun sendLikeRequest() {
        PraiseRequestBuilder(item, pageJumpType)
            .setNoDialog(false)
            .setContext(context)
            .recordPraise()
            .send(ThumbUpHttpRecvListener(this))
    }

    /**
     * Subtracts one from the current count (for example 6 becomes 5), removes the stored vote key
     * and sends an unlike request. It is also called from the response listener when the server
     * returns -3.
     */
    private fun cancelLike() {
        // 实现取消喜欢的逻辑
        val item = item
        val opApi = Services.get(NewsItemActionApi::class.java)
        var cancelLikeCount = (opApi?.getItemPosition(item, VoteStorage.buildItemKey(item)) ?: 0) - 1
        item?.setLikeInfo(cancelLikeCount.toString())
        VoteSpHelper.getVoteCount(VoteStorage.buildItemKey(item), true, cancelLikeCount.toLong())
        playLottieSection(false)
        RxBus.getDefault().publish(EventTag(item?.id, cancelLikeCount))
        VoteSpHelper.removeVoteByKey(VoteStorage.buildItemKey(item))
        sendUnlikeRequest()

        writeBackLikeEvent(item?.id, cancelLikeCount)
    }

    /**
     * The unlike request shows no dialog and its response is not handled.
     */
    private fun sendUnlikeRequest() {
        PraiseRequestBuilder(item, pageJumpType)
            .setNoDialog(true)
            .setContext(context)
            .recordPraise()
            .send(null)
    }

    /**
     * Handles responses to like requests. For a REPORT_INTEREST result, any non-zero ret shows the
     * server's info as a toast. A ret of -3 rolls the local like back through cancelLike, which
     * also sends an unlike request. Every successful response then asks IntegralTaskApi to show a
     * message for the item's uin.
     */
    private class ThumbUpHttpRecvListener
        /**
         * 构造方法
         */
        (private val zanOperator: VerticalVideoZanOperator) : HttpRecvListener {
        /**
         * 正常回包
         */
        override fun onHttpRecvOK(cacheHttpRequest: CacheHttpRequest?, data: Any?) {
            if (cacheHttpRequest?.body == HttpTag.REPORT_INTEREST) {
                if (data is ReportInterestResult) {
                    val szRet = data.ret
                    if (szRet != 0) {
                        ToastHelper2.getInstance().showWithDuration(data.info, 0)
                    }
                    if (-3 == szRet) {
                        zanOperator.cancelLike()
                        zanOperator.refreshLikeState()
                    }
                }
            }
            // Fails fast with IllegalArgumentException if IntegralTaskApi is not an interface,
            // before the service is called.
            if (!IntegralTaskApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            val iIntegralTaskApi = Services.call(IntegralTaskApi::class.java, "_default_impl_", null)
            iIntegralTaskApi.showMessage(ShareUinUtils.getUinFromItem(zanOperator.item))
        }

        /**
         * 请求取消回包，不用处理
         */
        override fun onHttpRecvCancelled(cacheHttpRequest: CacheHttpRequest) {}
        // Errors are ignored, so the optimistic local like stays in place.
        override fun onHttpRecvError(cacheHttpRequest: CacheHttpRequest, code: HttpCode, msg: String) {}
    }

    /**
     * When invoked, puts the animation back at the start of the "zan" section (0 by default),
     * which is the unliked frame.
     */
    internal class LightPraiseGuideAction(private val zanOperator: VerticalVideoZanOperator): () -> Unit {
        // 将动画进度置于点赞片段起点
        override fun invoke() = with(zanOperator) {
            val sectionUnLike = presenter5?.getProcessSection("zan")
            presenter5?.setProgress(sectionUnLike?.processStart ?: 0.0f)
            Unit
        }
    }

    /**
     * Identifies this operator with type 8.
     */
    override fun getOpType(): Int = 8
}
