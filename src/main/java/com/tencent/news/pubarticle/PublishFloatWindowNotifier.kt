/*
 * Turns publishing milestones into events on the global RxBus. Most post methods build a
 * PublishEvent from a FloatWindowAction and a PublishLongContentProgress value and carry the
 * PublishData. postResultEvent instead publishes a PublishArticleResult built from a response
 * model. Listeners such as PublishTaskListener call postShowEvent first, then a success, error or
 * cancel event, then postResultEvent. Intermediate steps use the update action: cover upload,
 * upload progress scaled between the cover and video upload values, and the text publish step.
 * Every method returns early to a redirector under class id 19390 when one is registered.
 */
package com.tencent.news.pubarticle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.event.FloatWindowAction
import com.tencent.news.event.PublishEvent
import com.tencent.news.event.PublishLongContentProgress
import com.tencent.news.model.PublishArticleResult
import com.tencent.news.model.PublishData
import com.tencent.news.model.getPublishArticleEvent
import com.tencent.news.pubarticle.model.PublishResModel
import com.tencent.news.rx.RxBus

/**
 * desc: 通知 float window 重新刷新
 */
object PublishFloatWindowNotifier {
    @JvmStatic
    fun postShowEvent(data: PublishData) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), data)
            return
        }
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionShow.action, PublishLongContentProgress.Prepare.progress, data))
    }

    @JvmStatic
    fun postSuccessEvent(data: PublishData) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), data)
            return
        }
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionSuccess.action, PublishLongContentProgress.Success.progress, data))
    }

    @JvmStatic
    fun postErrorEvent(data: PublishData) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), data)
            return
        }
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionError.action, PublishLongContentProgress.Fail.progress, data))
    }

    @JvmStatic
    fun postCancelEvent(data: PublishData) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), data)
            return
        }
        // The cancel event reuses the Success progress value, so only the action distinguishes it
        // from postSuccessEvent.
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionCancel.action, PublishLongContentProgress.Success.progress, data))
    }

    /**
     * @param percent [0, 100]
     */
    @JvmStatic
    fun postUploadProgressEvent(data: PublishData, percent: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), data, percent)
            return
        }
        // Clamping keeps the interpolation inside the cover-to-video span, so 150 becomes 100 and
        // -5 becomes 0.
        var percent = percent
        if (percent > 100) {
            percent = 100
        } else if (percent < 0) {
            percent = 0
        }
        val startProgress: Int = PublishLongContentProgress.CoverUpload.progress
        // Linear interpolation with integer division, so fractions are truncated. With a start of
        // 10 and an end of 90, 55 percent gives 10 + 80 * 55 / 100 = 10 + 44 = 54.
        val process: Int = startProgress + (PublishLongContentProgress.VideoUpload.progress - startProgress) * percent / 100
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionUpdate.action, process, data))
    }

    @JvmStatic
    fun postCoverUploadEvent(data: PublishData) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), data)
            return
        }
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionUpdate.action, PublishLongContentProgress.CoverUpload.progress, data))
    }

    /**
     * 发布文章的文本部分
     */
    @JvmStatic
    fun postPublishTextEvent(data: PublishData) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), data)
            return
        }
        RxBus.getDefault().publish(PublishEvent(FloatWindowAction.ActionUpdate.action, PublishLongContentProgress.PublishText.progress, data))
    }

    /**
     * 发布结果事件
     */
    @JvmStatic
    fun postResultEvent(model: PublishResModel?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19390, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), model)
            return
        }
        // A null model publishes nothing. The cancel and error paths of the listeners pass null
        // when the response carries no data.
        if (model == null) return
        // Subscribers receive only articleId, code and msg from the model.
        val event: PublishArticleResult = getPublishArticleEvent(model.articleId, model.code, model.msg)
        RxBus.getDefault().publish(event)
    }
}
