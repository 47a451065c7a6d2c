/*
 * Runs the share flow for one comment. share() checks the entity, finds the host's ShareDialog and
 * then picks a path: it opens the link share panel, or it falls back to a poster share that first
 * downloads the qrcode plugin. The chosen Comment is kept in the comment property, and
 * showShareDialog, showPosterShare and fillShareDialogIds all read it, so share() must run before
 * any of them. fillShareDialogIds rebuilds the panel's action ids, and the panel's listener sends
 * the picked id to the copy, report or dispatch action. ShareProgressCallback shows progress while
 * the plugin downloads and then posts the poster step on success or failure.
 */
package com.tencent.news.newarch.usecase

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tencent.news.base.RealActivityProvider
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.api.CommentRequestFactory
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.canShareComment
import com.tencent.news.newarch.data.hasQaGuide
import com.tencent.news.newarch.data.isContentEmpty
import com.tencent.news.newarch.data.isOwnComment
import com.tencent.news.newarch.data.isSpecialGroup
import com.tencent.news.newarch.data.isStatusSpecial
import com.tencent.news.newarch.data.toComment
import com.tencent.news.newarch.data.CommentType
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.capture.ScreenCaptureHost
import com.tencent.news.share.view.poster.PosterCardTypes
import com.tencent.news.share.view.poster.PosterShareViewFactory
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog
import com.tencent.tndownload.DownloadInfo

class CommentShareHelper {

    /**
     * Reading this before share() has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var comment: Comment

    /**
     * Borrowed from the host context in share(); it stays null when no holder is found, and then
     * the link panel and poster steps do nothing.
     */
    private var shareDialog: ShareDialog? = null

    /**
     * Used by action id 80 in the panel listener, while dislikeAction below is used by id 81.
     */
    private val reportAction = CopyCommentUseCase()

    private val dislikeAction = ReportCommentUseCase()

    /**
     * Returns without any feedback for a null entity, an entity with a QA guide or a special
     * status; isDetail only affects which action ids fillShareDialogIds adds.
     */
    fun share(entity: CommentEntity?, view: View, isDetail: Boolean = false) {
        if (entity == null) return

        if (entity.hasQaGuide()) {
            return
        }
        val context = view.context

        var article = entity.item
        // Uses the attached Comment or converts the entity, and stores it so every later step
        // works on the same instance.
        val comment = entity.comment ?: entity.toComment()
        this.comment = comment
        // 特殊状态下不可分享
        if (entity.isStatusSpecial()) {
            // The toast only appears when offline mode is enabled; the share is refused either
            // way.
            if (ListItemUtils.isOfflineModeEnabled()) {
                ToastHelper2.getInstance().showIfEnabled("debug：发表失败，无法分享");
            }
            return
        }

        // Replaces a missing article url with an Item built from the comment, but only when both
        // the comment url and the title are non-empty; otherwise article stays as it was, possibly
        // null.
        if (TextUtils.isEmpty(article?.url)) {
            if (!comment.url.isNullOrEmpty() && !comment.articleTitle.isNullOrEmpty()) {
                article = Item().apply {
                    title = comment.articleTitle
                    url = comment.url
                }
            }
        }

        // Checks the context itself first, then the real activity of a RealActivityProvider, and
        // accepts it only if that activity is a ShareDialogHolder.
        shareDialog = when (context) {
            is ShareDialogHolder -> context.shareDialog
            is RealActivityProvider -> (context.realActivity as? ShareDialogHolder)?.shareDialog
            else -> null
        }

        // 热评是特殊数据type, 文案特殊处理
        if (comment.commentType == 5) {
            // Empty parts collapse to empty text: with articleID "A1", commentID "C2" and an empty
            // replyId, the path gains "/A1" and the query becomes comment_id=C2&orig_id= with
            // nothing after it.
            comment.shareURL = "https://view.news.example/a${
            if (StringUtil.isEmpty(comment.articleID)) "" else "/${comment.articleID}"
            }?comment_id=${
            if (StringUtil.isEmpty(comment.commentID)) "" else comment.commentID
            }&orig_id=${
            if (StringUtil.isEmpty(comment.replyId)) "" else comment.replyId
            }"
            comment.shareSubTitle = "评论内容审核中"
            val guestInfo = UserInfoManager.getGuestInfo()
            // Uses the guest's nick when someone is logged in, and fixed text otherwise.
            comment.shareMainTitle = if (guestInfo != null) guestInfo.nonEmptyNick
                    else "蓝鲸网友发表了一条热评"
            // With no guest logged in, the share picture is left empty.
            comment.sharePic = guestInfo?.head_url
        }
        val isCommentShareSwitchOn = RemoteConfigValues.isCommentShareSwitchOn()
        // The link panel needs both a non-blank shareURL and the remote switch; failing that, the
        // poster path runs only if canShareComment holds, and otherwise nothing is shown.
        if (!StringUtil.isBlank(comment.shareURL) && isCommentShareSwitchOn) {
            showShareDialog(entity, view, isDetail)
        } else if (entity.canShareComment()) {
            loadQrCodeShare(context, entity, article)
        }
    }

    /**
     * The poster needs the qrcode plugin, so the poster step is deferred until the download
     * callback fires.
     */
    private fun loadQrCodeShare(context: Context, entity: CommentEntity, item: Item?) {
        val callback = Runnable {
            showPosterShare(context, entity, item)
        }
        TNRepluginUtil.downloadPlugin("com.tencent.news.qrcode", ShareProgressCallback(context, callback))
    }

    private fun showShareDialog(comment: CommentEntity, view: View, isDetail: Boolean) {
        // Without a resolved dialog, no panel, listener or ids are set up.
        val dialog = shareDialog ?: return
        val item = Item().apply {
            // Adds parent_id and root_id joined with '&': shareUrl "x?a=1", parentId "p" and
            // rootId "r" give "x?a=1&parent_id=p&root_id=r".
            url = "${comment.shareUrl}&parent_id=${comment.parentId}&root_id=${comment.rootId}"
            shareContent = comment.shareSubTitle
            title = comment.shareMainTitle
            shareImg = comment.sharePic
        }
        dialog.setShareItemInfo(item, "")
        dialog.shareData?.singleShareComment = this.comment
        // The ids are filled before showAt so the panel opens with the right actions.
        fillShareDialogIds(comment, isDetail)
        // Ids 81 and 80 dismiss first and then run the report or copy action, id 83 dispatches the
        // comment before dismissing, and any other id only dismisses.
        dialog.setEventListener { index ->
            when (index) {
                81 -> {
                    shareDialog?.dismiss()
                    dislikeAction.reportComment(view.context, comment)
                }
                83 -> {
                    CommentController.getInstance().dispatchComment(this.comment, view.context, comment.item)
                    shareDialog?.dismiss()
                }
                80 -> {
                    shareDialog?.dismiss()
                    reportAction.copyComment(view.context, comment)
                }
                else -> shareDialog?.dismiss()
            }
        }
        // Unwraps a RealActivityProvider so the dialog is shown on the real activity.
        val realContext = if (view.context is RealActivityProvider) (view.context as RealActivityProvider).realActivity else view.context
        dialog.showAt(
            realContext,
            if (comment.canShareComment()) 101 else 105,
            view,
            1006,
            comment.commentId
        )
        // These are set after showAt, and one array with the entity's shareUrl feeds both image
        // url setters.
        dialog.shareData?.actionSubType = "commentShareDialogBtnClick"
        val array = arrayOf(comment.shareUrl)
        dialog.shareData?.setImageWeiBoQZoneUrls(array)
        dialog.shareData?.setImageWeiXinQQUrls(array)

        // Choosing a channel from the panel sends the flow down the plugin download and poster
        // path.
        dialog.setChannelCallback {
            loadQrCodeShare(view.context, comment, comment.item)
        }
    }

    private fun showPosterShare(context: Context, comment: CommentEntity, item: Item?) {
        // Overrides the item title with the article title only when that title is non-blank and an
        // item exists.
        if (!StringUtil.isBlank(comment.articleTitle) && item != null) {
            item.title = comment.articleTitle
        }
        // Screen capture needs a ScreenCaptureHost context; any other context ends the poster step
        // here.
        if (context !is ScreenCaptureHost) return
        val helper = ScreenCaptureHelper2.fromContext(context)
        shareDialog?.let {
            it.setShareItemInfo(item, it.pageJumpType)
            it.shareData?.singleShareComment = this.comment
            it.shareData?.shareType = "comment"
            it.shareData?.doodleTheme = 2
            val posterView = PosterShareViewFactory.createShareView(
                context,
                12
            )
            posterView?.setData(arrayOf(this.comment), item)
            val posterCard = PosterShareViewFactory.createCardView(
                context,
                12
            )
            // The poster card type can only be set when an item exists; the card is still built
            // either way.
            if (item != null) {
                PosterCardTypes.setPosterCardType(item, 12)
            }
            posterCard.setInnerView(posterView as View?)
            posterCard.setData(item)
            helper?.showShareDialogOfType(
                posterCard.view,
                it.shareData,
                11
            )
            // Collects the reply id and both coral uids, with an empty current uid when no guest
            // is logged in, then adds the bucket id.
            helper?.setDialogListener { index, action ->
                val replyId = comment.replyId
                val commentCoralUid = comment.coralUid
                val guestInfo = UserInfoManager.getGuestInfo()
                val strCurrentCoralUid = if (guestInfo != null) guestInfo.coral_uid else ""

                val propertiesUtil = PropertiesSafeWrapper()
                propertiesUtil.put("replyId", replyId)
                propertiesUtil.put("commentCoralUid", commentCoralUid)
                propertiesUtil.put("currentCoralUid", strCurrentCoralUid)
                CommentRequestFactory.addBucketIdToProperties(propertiesUtil)
            }
            helper?.updateTitle("commentShareDialogBtnClick")
        }
    }

    // 填充分享面板中显示的操作项
    internal fun fillShareDialogIds(comment: CommentEntity, isDetail: Boolean) {
        // An existing list on the Comment is cleared and refilled in place.
        val ids = this.comment.shareDialogIds ?: mutableListOf()
        ids.clear()

        // A disliked comment on a detail page gets only id 76, and nothing else is added.
        if (isDetail && comment.isDislike) {
            ids.add(76)
            return
        }
        // Own comments get 83, and for a special group the list stops there.
        if (isDeletable(comment)) {
            ids.add(83)
            if (comment.isSpecialGroup()) return // 特殊分组不再添加其他操作项
        }

        // Example: an own comment, off the detail page, not in a special group, shareable, with
        // content and the user not the article owner, ends as [83, 55, 80].
        if (comment.canShareComment()) {
            ids.add(55)
        }
        if (!comment.isContentEmpty()) {
            ids.add(80)
        }
        val article = comment.item
        // Pick ids need picking not disabled remotely, the current user owning the article and an
        // ORIGIN comment; isTrue turns a null article into false.
        if (!RemoteValueConfig.isCommentPickDisabled() && GuestInfoUtils.isItemOwnerMe(article) && comment.commentType == CommentType.ORIGIN) {
            val contains = article?.let { ItemClassifier.containsArticleType233(it) }.isTrue()
            if (contains) {
                // Adds 105 when the comment can be picked and 106 when disablePick is "1".
                if (isPickable(this.comment)) {
                    ids.add(105)
                } else {
                    ids.add(106)
                }
            }
        }
        if (isDetail && !comment.isDislike) {
            ids.add(75)
        }
        // Another user's comment gets 81 last, so on a detail page that is not disliked the list
        // ends with 75 and then 81.
        if (isNotDeletable(comment)) {
            ids.add(81)
        }
    }

    private fun isDeletable(comment: CommentEntity): Boolean {
        return comment.isOwnComment()
    }

    private fun isNotDeletable(comment: CommentEntity): Boolean {
        return !comment.isOwnComment()
    }

    private fun isPickable(comment: Comment): Boolean {
        // A null or any other disablePick value counts as pickable, because TextUtils.equals only
        // matches exactly "1".
        return !TextUtils.equals(comment.disablePick, "1")
    }

    // 插件下载期间显示进度框, 结束后执行回调
    class ShareProgressCallback(private val context: Context, private val runnable: Runnable) : TNRepluginUtil.DownloadCallback() {
        /**
         * Created only in onDownloadStart.
         */
        private var progressDialog: ProgressDialog? = null

        override fun onDownloadStart(info: DownloadInfo) {
            progressDialog = ReportProgressDialog(context, ResourceIdSubset.progressDialogStyle)
            progressDialog?.setMessage("分享准备中...")
            ViewUtils.showDialogSafely(progressDialog, context)
        }

        /**
         * Dismisses first, then posts the runnable through the TaskBridge dispatcher instead of
         * running it inside the callback.
         */
        override fun onSuccess() {
            ViewUtils.dismissDialogSafely(progressDialog, context)
            TaskBridge.dispatcher.post {
                runnable.run()
            }
        }

        /**
         * Failure also runs the runnable, so the poster step is tried even when the plugin
         * download fails.
         */
        override fun onFail(msg: String) {
            ViewUtils.dismissDialogSafely(progressDialog, context)
            TaskBridge.dispatcher.post {
                runnable.run()
            }
        }
    }
}
