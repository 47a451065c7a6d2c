/*
 * Handles the server reply to an answer submission and passes the outcome to the caller's
 * PublishArticleCallback, analytics, RxBus, PublishFloatWindowNotifier and the QaUploadApi log
 * service. Code 0 clears the draft, reports success and broadcasts a QaItemInfo with a delayed tip
 * that links to the guest's page. It ends by opening nick setting on the top activity. Listed
 * ErrorInfo codes only show a toast; other codes, cancels and transport errors call onPublishError
 * and post show plus error or cancel events. Every method first asks PatchRedirectCenter for a
 * redirector in group 19458 and, if one exists, delegates and skips its own body.
 */
package com.tencent.news.pubqa

import android.app.Activity
import android.view.View

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.CommentModuleK
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.ReportEvent2.ReportEventBuilder
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.model.PublishAnswerResultData
import com.tencent.news.model.PublishData
import com.tencent.news.model.QAModel
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.pubarticle.PublishFloatWindowNotifier
import com.tencent.news.qa.api.QaDraftApi
import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.rx.RxBus
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.CommonTipsToast
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.ResponseCallback

public class PublishQACallback : ResponseCallback<PublishAnswerResultData> {
    /**
     * Assigned only by the constructor's local path, and read by every response handler. Touching
     * it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var data: PublishData
    /**
     * Optional listener; each notification goes through a safe call, so a null value just skips
     * it.
     */
    private var callback: IArticlePublish.PublishArticleCallback? = null

    public constructor(data: PublishData, callback: IArticlePublish.PublishArticleCallback?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 1)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this, data, callback)
            return
        }
        this.data = data
        this.callback = callback
    }

    /**
     * Returns silently when no top page activity is tracked or no CommentModuleK is registered.
     * Otherwise it asks that module to show nick setting on the activity with "answer",
     * "after_pub" and two null extras.
     */
    public fun jumpAfterPublish() {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 5)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(5.toShort(), this)
            return
        }
        val topPageActivity: Activity? = ActivityMonitor.getTopPageActivity()
        if (topPageActivity == null) {
            return
        }
        val commentK: CommentModuleK = Services.get(CommentModuleK::class.java) ?: return
        commentK.showNickSetting(topPageActivity, "answer", "after_pub", null, null)
    }

    /**
     * Reports ev_pub_success. article_id is the server's cmsId, or empty when the reply has no
     * data. pub_type is 2 when the submitted data carried a non-empty cms_id and 0 otherwise, so
     * cms_id "abc" gives 2. is_answerer is "1" or "0" from GuestInfoUtils.canAnswer().
     */
    public fun reportPublishSuccess(result: CommandResult<PublishAnswerResultData>, pData: PublishData) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 6)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(6.toShort(), this, result, pData)
            return
        }
        val builder: ReportEventBuilder = ReportEventBuilder().setId("ev_pub_success")
        val cmsId: String = result.getData()?.data?.cmsId ?: ""
        builder.putParam("article_id", cmsId).putParam("pub_type", if ((pData.cms_id.length > 0)) 2 else 0)
            .putParam("weibo_pub_type", "answer").putParam("question_id", pData.questionId)
            .putParam("article_type", "233")
            .putParam("is_answerer", if (GuestInfoUtils.canAnswer()) "1" else "0").report()
    }

    /**
     * Null arguments become empty strings. abs is parsed as JSON into a SimpleNewsDetail inside
     * runCatching, so a malformed body yields a null detail instead of throwing. The tip and
     * broadcast happen only when both cmsId and qaId are non-empty; otherwise only an error log
     * with all fields is uploaded.
     */
    public fun postQaEvent(isComment: Boolean, qaId: String?, cmsId: String?, title: String?, abs: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 8)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(8.toShort(), this, isComment, qaId, cmsId, title, abs)
            return
        }
        val newTitle: String = title ?: ""
        val newQaId: String = qaId ?: ""
        val newCmsId: String = cmsId ?: ""
        val comment: SimpleNewsDetail? = runCatching { GsonProvider2.getGson().fromJson(abs, SimpleNewsDetail::class.java) }.getOrNull()
        if (StringUtil.allNotEmpty(newCmsId, newQaId)) {
            scheduleShowPublishedTip()
            // Event kind 6 is sent when the submission carried a cms_id and kind 4 otherwise. Both
            // carry the same ids, title and parsed detail.
            if (isComment) {
                RxBus.getDefault().publish(QaItemInfo(6, newQaId, cmsId = newCmsId, title = newTitle, detail = comment))
            } else {
                RxBus.getDefault().publish(QaItemInfo(4, newQaId, cmsId = newCmsId, title = newTitle, detail = comment))
            }
            // After the broadcast, a trace with the ids and title is uploaded through the default
            // QaUploadApi implementation, if one is registered.
            val server: QaUploadApi? = Services.get(QaUploadApi::class.java, "_default_impl_", null)
            server?.uploadAnswer("发广播", "qaId=" + newQaId + ", cmsId=" + newCmsId + ", title=" + newTitle)
        } else {
            val server: QaUploadApi? = Services.get(QaUploadApi::class.java, "_default_impl_", null)
            server?.uploadE("解析失败了", "qaId=" + newQaId + ", cmsId=" + newCmsId + ", title=" + newTitle + ", content=" + comment + "}")
        }
    }

    /**
     * Posts to the main thread after 1500 ms. The activity for the tip is looked up only when the
     * task runs, not when it is scheduled.
     */
    public fun scheduleShowPublishedTip() {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 9)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(9.toShort(), this)
            return
        }
        AppUtil.postToMainThreadDelayed(Runnable {
            showPublishedTip()
        }, 1500)
    }

    /**
     * Shows the message with a fixed prefix only when AppUtil reports debug mode; otherwise it
     * does nothing.
     */
    public fun showDebugTip(msg: String) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 7)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(7.toShort(), this, msg)
            return
        }
        if (AppUtil.isDebugMode()) {
            ToastHelper.getInstance().showWithDuration("开发版本才有的提示: " + msg, 1)
        }
    }

    /**
     * Branches on the business code inside the reply: 0 is success, five ErrorInfo codes each get
     * their own toast, and anything else is logged and treated as failure. Whatever the branch, a
     * summary log is uploaded at the end.
     */
    public override fun onSuccess(taskId: TNRequest<PublishAnswerResultData>?, result: CommandResult<PublishAnswerResultData>) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 4)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(4.toShort(), this, taskId, result)
            return
        }
        val code: Int = result.getData().code
        if (code == 0) {
            // The draft is cleared before the caller hears of success, and only when QaDraftApi is
            // registered.
            val publishedTip: QaDraftApi? = Services.get(QaDraftApi::class.java)
            publishedTip?.clearDraft()
            val qaModel: QAModel? = result.getData().data
            val cmsId: String = qaModel?.cmsId ?: ""
            callback?.onPublishSuccess(cmsId)
            reportPublishSuccess(result, data)
            // A non-empty cms_id in the submitted data selects the kind 6 event. The server's
            // cmsId is preferred for the broadcast, with the submitted cms_id as fallback: if the
            // reply has null data and cms_id is "x", tmpCmsId is "x".
            val isComment: Boolean = data.cms_id.length > 0
            val qaId: String = data.questionId
            val tmpCmsId: String = qaModel?.cmsId ?: data.cms_id
            // The preview abstract becomes the title, and the preview content is the JSON text
            // that postQaEvent parses into the detail.
            val title: String? = result.getData().data?.previewData?.`abstract`
            val abs: String? = result.getData().data?.previewData?.content
            postQaEvent(isComment, qaId, tmpCmsId, title, abs)
            // The show event comes before the status event, the same order used on the failure,
            // error and cancel paths.
            PublishFloatWindowNotifier.postShowEvent(data)
            PublishFloatWindowNotifier.postSuccessEvent(data)
            jumpAfterPublish()
        } else if (code == ErrorInfo.ERROR_CODE_NO_CONTENT.code) {
            ToastHelper.getInstance().showWithDuration(ErrorInfo.ERROR_CODE_NO_CONTENT.msg, 1)
        } else if (code == ErrorInfo.ERROR_CODE_NO_PERMISSION.code) {
            ToastHelper.getInstance().showWithDuration(ErrorInfo.ERROR_CODE_NO_PERMISSION.msg, 1)
        } else if (code == ErrorInfo.ERROR_CODE_NEED_LOGIN.code) {
            ToastHelper.getInstance().showWithDuration(ErrorInfo.ERROR_CODE_NEED_LOGIN.msg, 1)
        } else if (code == ErrorInfo.ERROR_CODE_REPEAT.code) {
            ToastHelper.getInstance().showWithDuration(ErrorInfo.ERROR_CODE_REPEAT.msg, 1)
        } else if (code == ErrorInfo.ERROR_CODE_CANNOT_MODIFY_ANSWER.code) {
            ToastHelper.getInstance().showWithDuration(ErrorInfo.ERROR_CODE_CANNOT_MODIFY_ANSWER.msg, 1)
        } else {
            // Unrecognised codes are logged remotely, shown as a debug-only toast, reported to the
            // caller as an error, and posted to the float window as show then error.
            val server: QaUploadApi? = Services.get(QaUploadApi::class.java, "_default_impl_", null)
            server?.uploadE("PublishQACallback", "发布失败: code:" + code + " msg:" + result.getData().msg)
            showDebugTip("发布失败: code:" + code + " msg:" + result.getData().msg)
            callback?.onPublishError()
            PublishFloatWindowNotifier.postShowEvent(data)
            PublishFloatWindowNotifier.postErrorEvent(data)
        }
        // Runs after every branch, success included, so each reply leaves one summary log with the
        // title, questionId, code and msg.
        val server: QaUploadApi? = Services.get(QaUploadApi::class.java, "_default_impl_", null)
        server?.uploadE("PublishQACallback", "title:" + data.title + " questionId:" + data.questionId + " code:" + code + " msg:" + result.getData().msg + " info:" + ErrorInfo.ERROR_CODE_REPEAT.msg)
    }

    /**
     * A cancelled request is reported to the caller as an error, while the float window receives a
     * cancel event after the show event.
     */
    public override fun onCanceled(taskId: TNRequest<PublishAnswerResultData>?, result: CommandResult<PublishAnswerResultData>?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 11)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(11.toShort(), this, taskId, result)
            return
        }
        callback?.onPublishError()
        PublishFloatWindowNotifier.postShowEvent(data)
        PublishFloatWindowNotifier.postCancelEvent(data)
    }

    /**
     * A request-level failure uploads a generic log and then takes the same caller and
     * float-window path as an unrecognised server code.
     */
    public override fun onError(taskId: TNRequest<PublishAnswerResultData>?, result: CommandResult<PublishAnswerResultData>?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 10)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(10.toShort(), this, taskId, result)
            return
        }
        val server: QaUploadApi? = Services.get(QaUploadApi::class.java, "_default_impl_", null)
        server?.uploadE("PublishQACallback", "未知错误")
        callback?.onPublishError()
        PublishFloatWindowNotifier.postShowEvent(data)
        PublishFloatWindowNotifier.postErrorEvent(data)
    }

    companion object {
        /**
         * Shows an action tip on the activity that is current when the delayed task runs. The text
         * ends with an icon-font glyph resolved from ResourceIdTable.publishedTipIcon, and tapping
         * the tip calls onPublishedTipClick.
         */
        private fun showPublishedTip() {
            val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 13)
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(13.toShort())
                return
            }
            CommonTipsToast.getInstance().showActionTip(ActivityMonitor.getCurrentActivity(), "内容已发布，可在个人主页查看${IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.publishedTipIcon))}", "", 0, View.OnClickListener {
                onPublishedTipClick(it)
            })
        }

        private fun onPublishedTipClick(v: View) {
            val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19458, 12)
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(12.toShort(), v)
                return
            }
            // The click work sits between EventCollector's onViewClickedBefore and onViewClicked
            // calls on the same view.
            EventCollector.getInstance().onViewClickedBefore(v)
            // The CpLauncher service is handed to this anonymous consumer's apply. The consumer
            // uses its own redirector group 19457, and its init only notifies the redirector
            // without returning early.
            Services.callMayNull(CpLauncher::class.java, object : Consumer<CpLauncher> {
                init {
                    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19457, 1)
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect(1.toShort(), this)
                    }
                }

                public override fun apply(service: CpLauncher) {
                    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19457, 3)
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect(3.toShort(), this, service)
                    } else {
                        openCpPage(service)
                    }
                }

                private fun openCpPage(service: CpLauncher) {
                    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19457, 2)
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect(2.toShort(), this, service)
                        return
                    }
                    // The CP page opens only when UserInfoManager returns guest info; otherwise
                    // the tap does nothing beyond the EventCollector calls.
                    val guest: GuestInfo? = UserInfoManager.getGuestInfo()
                    if (guest != null) {
                        service.openCpSimple(AppUtil.getGlobalApplication(), guest, "", "qa")
                    }
                }
            })
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
